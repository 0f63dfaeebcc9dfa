/*
 * Calls setContentView with getLayoutId before initData, so subclasses can find their views in
 * initData; neither hook receives the saved state.
 */
package com.hyphenate.easeim.section.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout of getLayoutId, then runs initData.
 */
public abstract class BaseInitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
