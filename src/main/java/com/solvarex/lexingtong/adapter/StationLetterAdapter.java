/*
 * Shows letter entries in a list using the item_letter layout. Each row shows the entry's title,
 * intro and creation time, and shows a tip marker only while the entry is unread.
 */
package com.solvarex.lexingtong.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.bean.LetterBean;

import java.util.List;

public class StationLetterAdapter extends BaseMultiItemQuickAdapter<LetterBean.DataDTO.ListDTO, BaseViewHolder> {
    public StationLetterAdapter(List<LetterBean.DataDTO.ListDTO> data) {
        super(data);
        addItemType(1, R.layout.item_letter);
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterBean.DataDTO.ListDTO data) {

        convertItemView(helper, data);
    }

    private void convertItemView(BaseViewHolder holder, LetterBean.DataDTO.ListDTO item) {
        // Only is_read equal to 0 counts as unread, and any other value hides the marker. Both
        // branches set visibility, so a recycled row never keeps a marker from an earlier entry.
        if (item.is_read == 0) {
            holder.setVisible(R.id.tv_letter_tip, true);
        } else {
            holder.setVisible(R.id.tv_letter_tip, false);
        }


        holder.setText(R.id.tv_message_type, item.title);
        holder.setText(R.id.tv_message_content, item.intro);
        holder.setText(R.id.tv_message_time, item.create_time);
    }
}
