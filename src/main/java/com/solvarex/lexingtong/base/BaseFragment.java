/*
 * Inflates the subclass's layout, binds its views with ButterKnife, optionally registers with the
 * default EventBus, and then calls initData before initView. Subclasses opt into events by
 * overriding needEventBus. Registration happens in onCreateView, unregistration in onDestroy, and
 * view bindings are released in onDestroyView. Two click listener bases are included, one of which
 * drops clicks that come within a second of the last accepted one.
 */
package com.solvarex.lexingtong.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription while the
        // view is recreated.
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (needEventBus()) {
            // The isRegistered check keeps a recreated view from registering the same fragment
            // twice.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }
        // Views are already bound here, and data setup runs before view setup.
        initData();
        initView();
        return view;
    }

    /**
     * 初始化布局文件
     */
    protected abstract int initLayout();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化视图
     */
    protected abstract void initView();

    protected boolean needEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView so the fragment stops holding the
        // destroyed view.
        unbinder.unbind();
    }

    /**
     * 点击工具类
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {
        /**
         * Forwards every click unfiltered.
         */
        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }

    public abstract class OnSingleClickListener implements View.OnClickListener {
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click passes. Example: after a click
            // accepted at 0 ms, a click at 1000 ms passes, while one at 999 ms is ignored and
            // leaves lastClickTime unchanged.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }
}
