/*
 * Lists the hot questions, fetched when the view is set up, and on each non-empty search replaces
 * a second list with the matches; both requests send app_id 16. Each list object is handed to its
 * adapter once and afterwards only cleared and refilled, followed by notifyDataSetChanged. Tapping
 * a row reads the id at that position and opens HelpDetailActivity with it under the key id.
 */
package com.solvarex.lexingtong.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.adapter.QuestionHotAdapter;
import com.solvarex.lexingtong.adapter.QuestionSearchAdapter;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.bean.QuestionHotBean;
import com.solvarex.lexingtong.bean.QustionSearchBean;
import com.solvarex.lexingtong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帮助中心: the hot questions, and a search by keyword; a question opens its detail.
 */
public class HelpCenterActivity extends BaseActivity {
    private EditText etSearch;
    /**
     * Final and filled in place: the adapter is built with this instance, and the lists are never
     * reassigned.
     */
    private final List<QuestionHotBean.DataDTO> hotList = new ArrayList<>();
    private final List<QustionSearchBean.DataDTO> searchList = new ArrayList<>();
    private QuestionHotAdapter questionHotAdapter;
    private QuestionSearchAdapter questionSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("帮助中心");
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> MyApplication.getInstance().finishCurrentActivity(this));
        // The search listener is set in initData but can only fire after onCreate, by which time
        // initView has built the adapters the answer uses.
        findViewById(R.id.tv_help_search).setOnClickListener(v -> {
            // The keyword is trimmed, so input of spaces alone is refused like an empty field.
            String keyword = etSearch.getText().toString().trim();
            if (keyword.isEmpty()) {
                ToastUtils.showShort(this, "请输入搜索内容");
                return;
            }
            getQuestionSearch(keyword);
        });
    }

    @Override
    protected void initView() {
        RecyclerView rvQuestionHot = findViewById(R.id.rv_question_hot);
        rvQuestionHot.setLayoutManager(new LinearLayoutManager(this));
        questionHotAdapter = new QuestionHotAdapter(hotList);
        // The position indexes the same list the adapter shows, so it picks the tapped question's
        // id.
        questionHotAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(hotList.get(position).id));
        rvQuestionHot.setAdapter(questionHotAdapter);

        RecyclerView rvQuestionSearch = findViewById(R.id.rv_question_search);
        rvQuestionSearch.setLayoutManager(new LinearLayoutManager(this));
        questionSearchAdapter = new QuestionSearchAdapter(searchList);
        questionSearchAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(searchList.get(position).id));
        rvQuestionSearch.setAdapter(questionSearchAdapter);

        // Requested after the adapter is assigned, so the answer always finds questionHotAdapter
        // set.
        getQuestionHot();
    }

    private void openDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        MyApplication.getInstance().jumpActivity(this, HelpDetailActivity.class, bundle);
    }

    /**
     * 热门问题
     */
    private void getQuestionHot() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("app_id", 16);
        HttpImpl.postParams(ApiConstant.getQuestionHot).request(new OkHttpBaseRequest(maps)).bind(this).build()
                .enqueue(new OkRequestCallback<QuestionHotBean>() {
                    @Override
                    public void onResponse(QuestionHotBean bean) {
                        // A non-zero code or null data leaves the current list untouched;
                        // otherwise the old rows are cleared before the new ones are added.
                        if (bean.code == 0 && bean.data != null) {
                            hotList.clear();
                            hotList.addAll(bean.data);
                            questionHotAdapter.notifyDataSetChanged();
                        }
                    }

                    // Failures are ignored, leaving the list as it was.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 搜索问题
     */
    private void getQuestionSearch(String keyword) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("app_id", 16);
        maps.put("keyword", keyword);
        HttpImpl.postParams(ApiConstant.getQuestionSearch).request(new OkHttpBaseRequest(maps)).bind(this).build()
                .enqueue(new OkRequestCallback<QustionSearchBean>() {
                    @Override
                    public void onResponse(QustionSearchBean bean) {
                        // Each successful search replaces the previous results instead of adding
                        // to them; a failed one keeps them.
                        if (bean.code == 0 && bean.data != null) {
                            searchList.clear();
                            searchList.addAll(bean.data);
                            questionSearchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
