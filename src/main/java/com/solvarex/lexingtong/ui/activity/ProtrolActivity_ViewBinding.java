/*
 * Links ProtrolActivity's annotated fields to views looked up by id, and sends back-icon clicks to
 * its onClicked method. The constructor fails if a required view is missing or has the wrong type.
 * unbind reverses every assignment and listener, and may run only once per binding.
 */
package com.solvarex.lexingtong.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarex.lexingtong.R;

public class ProtrolActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProtrolActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View ivBackClickView;

  @UiThread
  public ProtrolActivity_ViewBinding(ProtrolActivity target) {
    // Searches the window's whole decor view, so the ids must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtrolActivity_ViewBinding(final ProtrolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webViewProtrol = Utils.findRequiredViewAsType(source, R.id.webview_protrol, "field 'webViewProtrol'", WebView.class);
    target.progressBarProtrol = Utils.findRequiredViewAsType(source, R.id.progressbar_protrol, "field 'progressBarProtrol'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtrolActivity target = this.target;
    // A second call reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webViewProtrol = null;
    target.progressBarProtrol = null;

    // Removing the listener drops the view's reference to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
