/*
 * Shows one of two tab fragments in fl_layout. Each is created on its first selection and
 * afterwards hidden rather than removed, so it keeps its state while the other tab is shown. The
 * bar's starting position and the first showTab both read ApiConstant.currentTab, which showTab
 * overwrites on every switch.
 */
package com.solvarex.lexingtong;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.ui.fragment.TabHomeFragment;
import com.solvarex.lexingtong.ui.fragment.TabMineFragment;

/**
 * 首页: the bottom bar switches between 首页 and 我的 in fl_layout; ApiConstant.currentTab is the
 * tab it opens on and follows the selection.
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Index 0 holds TabHomeFragment and index 1 TabMineFragment, matching the order of the bar's
     * items; a null slot has not been added yet.
     */
    private final Fragment[] fragments = new Fragment[2];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        BottomNavigationBar bottomNavigationBar = findViewById(R.id.bottomNavigationBar);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.color_text)
                .setInActiveColor(R.color.color_text_unselected)
                .addItem(new BottomNavigationItem(R.mipmap.home_selected, "首页").setInactiveIconResource(R.mipmap.home_unselected))
                .addItem(new BottomNavigationItem(R.mipmap.mine_selected, "我的").setInactiveIconResource(R.mipmap.mine_unselected))
                .setFirstSelectedPosition(ApiConstant.currentTab)
                .initialise();
        // The starting tab is shown by the direct showTab call below, not through this listener.
        bottomNavigationBar.setTabSelectedListener(this);
        showTab(ApiConstant.currentTab);
    }

    private void showTab(int position) {
        ApiConstant.currentTab = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden first, so only the chosen one stays visible after the
        // commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = position == 0 ? new TabHomeFragment() : TabMineFragment.newInstance();
            transaction.add(R.id.fl_layout, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        // Commits even if the activity state has already been saved, in which case the change may
        // not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int position) {
        showTab(position);
    }

    @Override
    public void onTabUnselected(int position) {
    }

    /**
     * Tapping the selected tab again does nothing.
     */
    @Override
    public void onTabReselected(int position) {
    }
}
