/*
 * Connects a HelpDetailActivity to its layout: the constructor looks up the back button, title,
 * web view and progress bar under a root view, stores them in the activity's fields and routes
 * back-button clicks to onClicked. unbind later undoes each step, and it may run only once after
 * construction.
 */
package com.solvarex.lexingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarex.lexingtong.R;

public class HelpDetailActivity_ViewBinding implements Unbinder {
  private HelpDetailActivity target;

  /**
   * Keeps the back button view so unbind can remove the click listener installed on it after the
   * target reference is dropped.
   */
  private View view7f090244;

  public HelpDetailActivity_ViewBinding(HelpDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HelpDetailActivity_ViewBinding(final HelpDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks this id, instead of leaving ivBack
    // null.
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
    target.webViewQuestion = Utils.findRequiredViewAsType(source, R.id.webview_question, "field 'webViewQuestion'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HelpDetailActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webViewQuestion = null;
    target.progressBar = null;

    view7f090244.setOnClickListener(null);
    view7f090244 = null;
  }
}
