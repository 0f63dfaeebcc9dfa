/*
 * Home tab. onViewCreated builds a banner that starts empty and wires the letters entry, then
 * initData posts app_id 16 to the banner endpoint and hands the returned list to the banner. The
 * response callback writes to the banner field that onViewCreated set, so the view must exist
 * before the answer arrives.
 */
package com.solvarex.lexingtong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.adapter.HomeBannerAdapter;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseFragment;
import com.solvarex.lexingtong.bean.BannerBean;
import com.solvarex.lexingtong.ui.activity.StationLetterActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页: the banners of getBanners and the entry to the letters.
 */
public class TabHomeFragment extends BaseFragment {

    /**
     * Set in onViewCreated and filled by getBanner's callback; it is null before the view is
     * created.
     */
    private Banner<BannerBean.DataDTO, HomeBannerAdapter> banner;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    /**
     * The views exist only once onCreateView has returned, so they are looked up here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        banner = view.findViewById(R.id.mine_banner);
        // The adapter starts with an empty list, so nothing shows until setDatas replaces it; the
        // banner is also registered as an observer of this fragment's lifecycle.
        banner.setAdapter(new HomeBannerAdapter(new ArrayList<>()))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));
        // The letters entry opens StationLetterActivity through MyApplication's jumpActivity.
        view.findViewById(R.id.fl_station_letter).setOnClickListener(
                v -> MyApplication.getInstance().jumpActivity(getActivity(), StationLetterActivity.class));
    }

    @Override
    protected void initData() {
        getBanner();
    }

    @Override
    protected void initView() {
    }

    /**
     * 获取轮播图
     */
    private void getBanner() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("app_id", 16);
        HttpImpl.postParams(ApiConstant.getBannerTop).request(new OkHttpBaseRequest(maps)).bind(this).build()
                .enqueue(new OkRequestCallback<BannerBean>() {
                    @Override
                    public void onResponse(BannerBean bean) {
                        // Only a zero code with data replaces the banner items; any other answer,
                        // or a failed request, keeps what is already shown.
                        if (bean.code == 0 && bean.data != null) {
                            banner.setDatas(bean.data);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
