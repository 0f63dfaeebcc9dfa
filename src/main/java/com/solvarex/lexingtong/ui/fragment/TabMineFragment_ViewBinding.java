/*
 * Connects TabMineFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view by id and assigns the fragment's typed fields. It also attaches a debouncing click
 * listener to nine views, each forwarding to target.onClicked. Those nine views are kept in fields
 * so unbind can detach their listeners. unbind then nulls the fragment's ten view fields and
 * clears target, so a second call throws.
 */
package com.solvarex.lexingtong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvarex.lexingtong.R;

public class TabMineFragment_ViewBinding implements Unbinder {
  private TabMineFragment target;

  /**
   * settingView and updateView are held only so unbind can remove their listeners; the fragment
   * has no fields for those two views.
   */
  private View settingView;

  private View customerOnlineView;

  private View mineDestroyView;

  private View clearCacheView;

  private View kefuView;

  private View updateView;

  private View mineFeedbackView;

  private View mineHelpView;

  private View mineAboutusView;

  public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error. castView then checks that the found view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_customer_online, "field 'llCustomerOnline' and method 'onClicked'");
    target.llCustomerOnline = Utils.castView(view, R.id.ll_customer_online, "field 'llCustomerOnline'", LinearLayout.class);
    customerOnlineView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_destroy, "field 'llMineDestroy' and method 'onClicked'");
    target.llMineDestroy = Utils.castView(view, R.id.ll_mine_destroy, "field 'llMineDestroy'", LinearLayout.class);
    mineDestroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The text views are display-only, so they get a typed lookup and no click listener.
    target.tvMineNickName = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tvMineNickName'", TextView.class);
    target.tvMinePhonenum = Utils.findRequiredViewAsType(source, R.id.tv_mine_phonenum, "field 'tvMinePhonenum'", TextView.class);
    target.tvCustmerPhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_telephonenum, "field 'tvCustmerPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_aboutus, "field 'llMineAboutus' and method 'onClicked'");
    target.llMineAboutus = Utils.castView(view, R.id.ll_mine_aboutus, "field 'llMineAboutus'", LinearLayout.class);
    mineAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onClicked'");
    target.llKefu = Utils.castView(view, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_feedback, "field 'llMineFeedback' and method 'onClicked'");
    target.llMineFeedback = Utils.castView(view, R.id.ll_mine_feedback, "field 'llMineFeedback'", LinearLayout.class);
    mineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_help, "field 'llMineHelp' and method 'onClicked'");
    target.llMineHelp = Utils.castView(view, R.id.ll_mine_help, "field 'llMineHelp'", LinearLayout.class);
    mineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // iv_setting gets a click listener only; nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_update, "method 'onClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabMineFragment target = this.target;
    // target doubles as the bound flag: it is non-null only until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCustomerOnline = null;
    target.llMineDestroy = null;
    target.tvMineNickName = null;
    target.tvMinePhonenum = null;
    target.tvCustmerPhone = null;
    target.llMineAboutus = null;
    target.llKefu = null;
    target.llClearCache = null;
    target.llMineFeedback = null;
    target.llMineHelp = null;

    // Removing each listener drops the anonymous listener's reference to the fragment. Each view
    // field is then nulled.
    customerOnlineView.setOnClickListener(null);
    customerOnlineView = null;
    mineDestroyView.setOnClickListener(null);
    mineDestroyView = null;
    mineAboutusView.setOnClickListener(null);
    mineAboutusView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    mineFeedbackView.setOnClickListener(null);
    mineFeedbackView = null;
    mineHelpView.setOnClickListener(null);
    mineHelpView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
