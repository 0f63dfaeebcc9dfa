/*
 * Wires a LetterDetActivity to its layout: the constructor finds the back button and the title,
 * content and time text views under a root view, assigns them to the activity's fields and
 * forwards back-button clicks to onClicked. unbind nulls those fields and detaches the listener,
 * and it throws if called a second time.
 */
package com.solvarex.lexingtong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarex.lexingtong.R;

public class LetterDetActivity_ViewBinding implements Unbinder {
  private LetterDetActivity target;

  /**
   * Holds the back button so unbind can clear its click listener after the target is dropped.
   */
  private View view7f090244;

  public LetterDetActivity_ViewBinding(LetterDetActivity target) {
    // The decor view is the root, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LetterDetActivity_ViewBinding(final LetterDetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLetterContent = Utils.findRequiredViewAsType(source, R.id.tv_letter_det_content, "field 'tvLetterContent'", TextView.class);
    target.tvLetterTime = Utils.findRequiredViewAsType(source, R.id.tv_letter_det_time, "field 'tvLetterTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LetterDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvLetterContent = null;
    target.tvLetterTime = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
