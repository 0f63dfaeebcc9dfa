/*
 * Lists question search results as one-line rows. Entries are registered under item type 1 with
 * the item_question_search layout, and binding writes only the entry's title.
 */
package com.solvarex.lexingtong.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.bean.QustionSearchBean;

import java.util.List;

public class QuestionSearchAdapter extends BaseMultiItemQuickAdapter<QustionSearchBean.DataDTO, BaseViewHolder> {
    public QuestionSearchAdapter(List<QustionSearchBean.DataDTO> data) {
        super(data);
        // An entry reporting any item type other than 1 has no layout registered here.
        addItemType(1, R.layout.item_question_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, QustionSearchBean.DataDTO data) {
        convertItemView(helper, data);
    }

    private void convertItemView(BaseViewHolder holder, QustionSearchBean.DataDTO item) {

        holder.setText(R.id.tv_question_search_name, item.title);
    }
}
