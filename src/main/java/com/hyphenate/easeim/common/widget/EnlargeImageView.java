/*
 * Feeds every touch to a GestureDetector whose listener sorts each event by inImage. A press goes
 * to touchInImageView or touchInBlank, a confirmed single tap to clickInImageView or clickInBlank,
 * and a long press to longClickInImageView only when it falls inside the image. With no listener
 * set, presses are still consumed but nothing is called.
 */
package com.hyphenate.easeim.common.widget;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that tells its listener whether a touch, a tap or a long press falls inside the
 * drawn image or in the blank around it.
 */
public class EnlargeImageView extends AppCompatImageView {

    public interface EnlargeClickLister {
        void clickInImageView();

        void touchInImageView();

        void clickInBlank();

        void touchInBlank();

        void longClickInImageView();
    }

    private EnlargeClickLister lister;
    private final GestureDetector detector;

    public EnlargeImageView(Context context) {
        this(context, null);
    }

    public EnlargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (lister != null) {
                    if (inImage(e)) {
                        lister.touchInImageView();
                    } else {
                        lister.touchInBlank();
                    }
                }
                // Returning true from onDown claims the gesture, so the view receives the rest of
                // it and the detector can report taps and long presses.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (lister != null) {
                    if (inImage(e)) {
                        lister.clickInImageView();
                    } else {
                        lister.clickInBlank();
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (lister != null && inImage(e)) {
                    lister.longClickInImageView();
                }
            }
        });
    }

    public void setEnlargeClickLister(EnlargeClickLister lister) {
        this.lister = lister;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the image view's own handling for events the detector does not consume.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Whether the point lies on the drawable as the image matrix places it.
     */
    private boolean inImage(MotionEvent e) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        // Maps the drawable's natural rectangle through the image matrix, then shifts it by the
        // padding, since the matrix works inside the padded area: a 100 by 50 image scaled by 2
        // and moved 10 right, with padding 8 left and 4 top, covers (18, 4) to (218, 104).
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds.contains(e.getX(), e.getY());
    }
}
