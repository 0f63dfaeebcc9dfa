/*
 * Shows the user's in-site letters in a list and lets them open one, delete one or mark all as
 * read. Each change is a POST request whose success calls getLetter to fetch the whole list again.
 * getLetter refills the shared list field in place, and the click handlers index into that same
 * field by adapter position. The list loads in initView and again on every onResume when the user
 * is logged in. onResume also re-checks whether system notifications are enabled, which shows or
 * hides a tip bar linking to the settings screen.
 */
package com.solvarex.lexingtong.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.comon.ApiConstant;
import com.example.http_api.v2okhttp.comon.SharedPreferencesUtils;
import com.solvarex.lexingtong.R;
import com.solvarex.lexingtong.adapter.StationLetterAdapter;
import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.base.BaseActivity;
import com.solvarex.lexingtong.bean.LetterBean;
import com.solvarex.lexingtong.bean.LetterDeleteBean;
import com.solvarex.lexingtong.bean.LetterReadBean;
import com.solvarex.lexingtong.bean.TestBean;
import com.solvarex.lexingtong.dialog.CommonDialog;
import com.solvarex.lexingtong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 站内信
 */
public class StationLetterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read_all)
    TextView tvReadAll;
    @BindView(R.id.rv_letter)
    RecyclerView rvLetter;
    @BindView(R.id.ll_message_tip)
    LinearLayout llMessageTip;
    @BindView(R.id.iv_letter_message_close)
    ImageView ivLetterMessageClose;
    @BindView(R.id.tv_open_message)
    TextView tvOpenMessage;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;

    /**
     * Holds the most recent confirmation dialog; each long press builds a new one and overwrites
     * this reference.
     */
    private CommonDialog commonDialog;
    private List<TestBean> mList = new ArrayList<>();
    private StationLetterAdapter stationLetterAdapter;
    /**
     * The adapter is constructed with this same list object, so it is only ever refilled in place
     * and never reassigned. Item positions from click callbacks index directly into it.
     */
    private List<LetterBean.DataDTO.ListDTO> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_letter;
    }

    @Override
    protected void initData() {
        tvTitle.setText("通知");
        // Makes the read-all action visible in the shared header; taps on it reach
        // setAllLetterRead through onClicked.
        tvReadAll.setVisibility(View.VISIBLE);
        tvReadAll.setText("全部已读");
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the tip bar reflects any change the user made in
        // system settings while away.
        super.onResume();
        //查询手机状态是否开启通知权限
        checkNotifySetting();
        // Only this refresh is gated on login; the load at the end of initView is not.
        if (MyApplication.getInstance().isLogin()) {
            getLetter(SharedPreferencesUtils.getInstance().getString("uuid"),
                    SharedPreferencesUtils.getInstance().getString("token"));
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLetter.setLayoutManager(layoutManager);
        stationLetterAdapter = new StationLetterAdapter(list);
        rvLetter.setAdapter(stationLetterAdapter);

        // Only the letter's id is passed on, under the key "id"; the detail screen gets nothing
        // else from this list.
        stationLetterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", list.get(position).id);
                MyApplication.getInstance().jumpActivity(StationLetterActivity.this,
                        LetterDetActivity.class, bundle);
            }
        });
        // Returning true marks the long press as handled.
        stationLetterAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDialog("确定要删除此条消息吗", list.get(position).id);
                return true;
            }
        });

        getLetter(SharedPreferencesUtils.getInstance().getString("uuid"),
                SharedPreferencesUtils.getInstance().getString("token"));
    }

    /**
     * The id is captured by the listener, so the letter chosen at long-press time is the one
     * deleted. Deletion runs from the exit callback, and callBack does nothing.
     */
    private void showDialog(String tip, int id) {
        commonDialog = new CommonDialog(this, 2131951877, new CommonDialog.OnCustomListener() {
            @Override
            public void exit() {
                deleteLetter(SharedPreferencesUtils.getInstance().getString("uuid"),
                        SharedPreferencesUtils.getInstance().getString("token"), id);
            }

            @Override
            public void callBack() {

            }
        });
        commonDialog.setTitle("提示");
        commonDialog.setContent(tip);
        commonDialog.setLeftButton("取消");
        commonDialog.setRightButton("确定");
        commonDialog.setLeftButtonColor(getResources().getColor(R.color.marqueen));
        commonDialog.setRightButtonColor(getResources().getColor(R.color.color_text));
        commonDialog.show();
    }


    /**
     * First tries the per-app notification settings screen. The package and uid are put under two
     * sets of extra keys, the standard ones and the plain "app_package"/"app_uid" ones. If
     * starting it throws, it opens this app's details page instead, addressed by a package: URI.
     */
    private void jump2Message() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            //出现异常则跳转到应用设置界面
            Intent intent = new Intent();

            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Decides tip visibility from NotificationManagerCompat.areNotificationsEnabled. Device
     * details are logged only in the enabled branch.
     */
    private void checkNotifySetting() {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            Log.e("StationLetter", "手机品牌" + Build.BRAND + "\n" + "手机型号:" + Build.MODEL + "\n" + "SDK版本:"
                    + Build.VERSION.SDK + "\n" + "系统版本:" + Build.VERSION.RELEASE + "\n"
                    + "软件包名:" + getPackageName());
            //已开启通知
            llMessageTip.setVisibility(View.GONE);
        } else {
            //未开启通知
            llMessageTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closing the tip only hides it until the next onResume. If notifications are still off then,
     * checkNotifySetting shows it again.
     */
    @OnClick({R.id.iv_back, R.id.tv_read_all, R.id.iv_letter_message_close, R.id.tv_open_message})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                MyApplication.getInstance().finishCurrentActivity(this);
                break;
            case R.id.tv_read_all:
                //全部已读
                setAllLetterRead(SharedPreferencesUtils.getInstance().getString("uuid"),
                        SharedPreferencesUtils.getInstance().getString("token"));
                break;
            case R.id.iv_letter_message_close:
                llMessageTip.setVisibility(View.GONE);
                break;
            case R.id.tv_open_message:
                jump2Message();
                break;
        }
    }


    /**
     * Posts uuid and token and updates the screen only when the response code is 0 and data is
     * non-null. Any other code, and onError, leave the list and views as they were.
     */
    public void getLetter(String uuid, String token) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("token", token);
        OkHttpBaseRequest request = new OkHttpBaseRequest(param);
        HttpImpl.postParams(ApiConstant.getLetterList)
                .request(request)
                .bind(this)
                .build()
                .enqueue(new OkRequestCallback<LetterBean>() {
                    @Override
                    public void onResponse(LetterBean bean) {
                        if (bean.code == 0) {
                            if (bean.data == null) return;
                            if (bean.data.list != null && bean.data.list.size() > 0) {
                                rvLetter.setVisibility(View.VISIBLE);
                                llNotice.setVisibility(View.GONE);
                                // Clearing first makes a refresh replace the rows rather than
                                // append them. For example, if 3 letters are shown and one is
                                // deleted, the server returns 2 and the list ends with 2, not 5.
                                list.clear();
                                list.addAll(bean.data.list);
                                stationLetterAdapter.notifyDataSetChanged();
                            } else {
                                // An empty or null list only swaps visibility to the empty notice;
                                // the backing list keeps whatever it held before.
                                rvLetter.setVisibility(View.GONE);
                                llNotice.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Sends the letter id along with the credentials. On code 0 it shows a toast and refetches the
     * full list instead of removing the row locally, so the shown list matches the server.
     * Failures are silent.
     */
    public void deleteLetter(String uuid, String token, int id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("token", token);
        param.put("id", id);
        OkHttpBaseRequest request = new OkHttpBaseRequest(param);
        HttpImpl.postParams(ApiConstant.getLetterDelete)
                .request(request)
                .bind(this)
                .build()
                .enqueue(new OkRequestCallback<LetterDeleteBean>() {
                    @Override
                    public void onResponse(LetterDeleteBean bean) {
                        if (bean.code == 0) {
                            ToastUtils.showShort(StationLetterActivity.this, "删除成功");
                            getLetter(SharedPreferencesUtils.getInstance().getString("uuid"),
                                    SharedPreferencesUtils.getInstance().getString("token"));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * On code 0 it refetches the list so rows show the server's updated read state. Other codes
     * and errors change nothing.
     */
    public void setAllLetterRead(String uuid, String token) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("uuid", uuid);
        param.put("token", token);
        OkHttpBaseRequest request = new OkHttpBaseRequest(param);
        HttpImpl.postParams(ApiConstant.getLetterAllRead)
                .request(request)
                .bind(this)
                .build()
                .enqueue(new OkRequestCallback<LetterReadBean>() {
                    @Override
                    public void onResponse(LetterReadBean bean) {
                        if (bean.code == 0) {
                            getLetter(SharedPreferencesUtils.getInstance().getString("uuid"),
                                    SharedPreferencesUtils.getInstance().getString("token"));
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
