/*
 * Links SettingActivity's annotated fields to views looked up by id, and routes clicks on the dial
 * row, the logout row and the common back button to its onClicked method. The constructor fails if
 * a required view is missing or has the wrong type. unbind nulls every field and removes each
 * listener, and may run only once.
 */
package com.solvarex.lexingtong.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarex.lexingtong.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind is detected and rejected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is held in its own field so unbind can remove the listener installed on
   * it.
   */
  private View tvSettingDialView;

  private View tvSettingLogoutView;

  private View tvCommonBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up in the window's decor view, so every bound id must be in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The dial row is both assigned to a field and given a click listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_setting_dial, "field 'tvSettingDial' and method 'onClicked'");
    target.tvSettingDial = Utils.castView(view, R.id.tv_setting_dial, "field 'tvSettingDial'", TextView.class);
    tvSettingDialView = view;
    // Debouncing drops rapid repeated clicks before they reach onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onClicked'");
    target.tvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", TextView.class);
    tvSettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvTitle'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_common_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvSettingNickname = Utils.findRequiredViewAsType(source, R.id.tv_setting_nickname, "field 'tvSettingNickname'", TextView.class);
    target.tvSettingPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_setting_phonenum, "field 'tvSettingPhonenum'", TextView.class);
    // The back button has no activity field; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_common_back, "method 'onClicked'");
    tvCommonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on the second call because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingDial = null;
    target.tvSettingLogout = null;
    target.tvTitle = null;
    target.rlStatus = null;
    target.tvSettingNickname = null;
    target.tvSettingPhonenum = null;

    // Clearing each listener drops the view's reference to the activity.
    tvSettingDialView.setOnClickListener(null);
    tvSettingDialView = null;
    tvSettingLogoutView.setOnClickListener(null);
    tvSettingLogoutView = null;
    tvCommonBackView.setOnClickListener(null);
    tvCommonBackView = null;
  }
}
