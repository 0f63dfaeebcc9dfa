/*
 * Feeds banner entries to the Banner widget. Each page inflates the banner_home layout into a
 * BannerViewHolder, and binding loads the entry's image_url through Glide into that holder's image
 * view with rounded corners.
 */
package com.solvarex.lexingtong.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean.DataDTO, BannerViewHolder> {


    public HomeBannerAdapter(List<BannerBean.DataDTO> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_home);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean.DataDTO data, int position, int size) {
        // Tying the Glide request to the item view ties the load to that view's lifecycle. The
        // RoundedCorners radius of 5 is in pixels.
        Glide.with(holder.itemView)
                .load(data.image_url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                .into(holder.imageView);
    }
}
