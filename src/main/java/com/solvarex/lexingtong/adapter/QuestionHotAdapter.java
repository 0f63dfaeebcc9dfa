/*
 * Lists hot questions as one-line rows. Entries are registered under item type 1 with the
 * item_question_hot layout, and binding writes only the entry's title.
 */
package com.solvarex.lexingtong.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.bean.QuestionHotBean;

import java.util.List;

public class QuestionHotAdapter extends BaseMultiItemQuickAdapter<QuestionHotBean.DataDTO, BaseViewHolder> {
    public QuestionHotAdapter(List<QuestionHotBean.DataDTO> data) {
        super(data);
        // Entries must report item type 1 for this layout to be chosen, because no other type is
        // registered.
        addItemType(1, R.layout.item_question_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionHotBean.DataDTO data) {
        convertItemView(helper, data);
    }

    private void convertItemView(BaseViewHolder holder, QuestionHotBean.DataDTO item) {

        holder.setText(R.id.tv_question_hot_name, item.title);
    }
}
