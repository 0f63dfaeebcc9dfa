/*
 * Holds the banner page's image view, looked up once from the inflated banner layout so each bind
 * can reuse it.
 */
package com.solvarex.lexingtong.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.lexingtong.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.im_banner);
    }
}
