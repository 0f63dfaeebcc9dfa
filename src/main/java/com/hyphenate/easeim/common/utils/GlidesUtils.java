/*
 * Static helpers load an image into an ImageView through Glide, taking the Context, a source given
 * as a string or an int resource id, and an optional transformation applied before display. They
 * offer circle crops, plain loads and center-crop with rounded corners, and share no state between
 * calls.
 */
package com.hyphenate.easeim.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlidesUtils {
    //加载圆形图片
    public static  void showHeadImg(Context  context, ImageView imageView, String  imgUrl){
        // Glide的RequestOptions
        Glide.with(context).load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }
    /**
     * Glide's load(Integer) treats the int as a drawable resource id.
     */
    public static  void showHeadImgid(Context  context, ImageView imageView,int  imgUrl){
        // Glide的RequestOptions
        Glide.with(context).load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }
    public static  void showImg(Context  context, ImageView imageView, String  imgUrl){
        // Glide的RequestOptions
        RequestOptions options = new RequestOptions();
        // asBitmap decodes the source to a still Bitmap, so an animated GIF shows only one frame.
        Glide.with(context).asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }
    public static  void showImgs(Context  context, ImageView imageView,int  imgUrl){
        // Glide的RequestOptions
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    // 显示图片的圆角半径
    public static void showRadiusImg(Context context, ImageView imageView, String imageUrl, int cornerRadius) {
        // The crop must run before the rounding, or the crop would cut the rounded corners off;
        // cornerRadius is in pixels.
        Glide.with(context)
                .load(imageUrl)//居中裁切，再切圆角
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius))))
                .into(imageView);
    }

}
