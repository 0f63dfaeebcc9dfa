/*
 * Connects StationLetterActivity's view fields to views looked up by id under a root view, and
 * routes clicks on the back, read-all, tip-close and open-settings views to target.onClicked. The
 * one-argument constructor uses the activity window's decor view as the root. unbind nulls the
 * fields and detaches the click listeners. It may be called only once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.solvarex.lexingtong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarex.lexingtong.R;

public class StationLetterActivity_ViewBinding implements Unbinder {
  private StationLetterActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View tvReadAllView;

  private View ivLetterMessageCloseView;

  private View tvOpenMessageView;

  public StationLetterActivity_ViewBinding(StationLetterActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set; a
    // missing id makes the required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public StationLetterActivity_ViewBinding(final StationLetterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the untyped view is also needed to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps so a burst of clicks does not enter
    // onClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Views with no click handler are found and typed in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read_all, "field 'tvReadAll' and method 'onClicked'");
    target.tvReadAll = Utils.castView(view, R.id.tv_read_all, "field 'tvReadAll'", TextView.class);
    tvReadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.rvLetter = Utils.findRequiredViewAsType(source, R.id.rv_letter, "field 'rvLetter'", RecyclerView.class);
    target.llMessageTip = Utils.findRequiredViewAsType(source, R.id.ll_message_tip, "field 'llMessageTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_letter_message_close, "field 'ivLetterMessageClose' and method 'onClicked'");
    target.ivLetterMessageClose = Utils.castView(view, R.id.iv_letter_message_close, "field 'ivLetterMessageClose'", ImageView.class);
    ivLetterMessageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_message, "field 'tvOpenMessage' and method 'onClicked'");
    target.tvOpenMessage = Utils.castView(view, R.id.tv_open_message, "field 'tvOpenMessage'", TextView.class);
    tvOpenMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StationLetterActivity target = this.target;
    // A null target marks the bindings as already cleared, which is what makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvReadAll = null;
    target.rvLetter = null;
    target.llMessageTip = null;
    target.ivLetterMessageClose = null;
    target.tvOpenMessage = null;
    target.llNotice = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvReadAllView.setOnClickListener(null);
    tvReadAllView = null;
    ivLetterMessageCloseView.setOnClickListener(null);
    ivLetterMessageCloseView = null;
    tvOpenMessageView.setOnClickListener(null);
    tvOpenMessageView = null;
  }
}
