/*
 * Runs a report form with a text box and live character count, a row of picked photos, and a
 * commit button. The activity is its own click listener and text watcher, so initView registers
 * this for every tappable view and onClick dispatches by view id. Tapping the first add slot opens
 * PictureSelector for one image. onActivityResult then appends the image's path to list, which
 * MyAdapter shows in a horizontal RecyclerView, and each delete icon removes an entry. After every
 * add or delete, setAddImgView hides the add slot or the tips depending on how many paths list
 * holds.
 */
package com.hyphenate.easeim.section.chat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.utils.GlideEngine;
import com.hyphenate.easeim.common.utils.GlidesUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity  extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    private TextView ivBack;
    private TextView tvTitle;
    private TextView tvReport;
    private EditText etContent;
    private TextView tvCommit;
    private TextView tvInputNum;
    private TextView tvTips;
    private ImageView iv1,iv2,iv3,ivDel1,ivDel2,ivDel3;
    private RelativeLayout rlPhoto1,rlPhoto2,rlPhoto3;
    private RecyclerView recyclerView;
    private Uri uri;

    private int selectType = 1;

    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private ProgressDialog progressDialog;

    private boolean isFaceB;

    private MyAdapter myAdapter;

    /**
     * Holds the paths of the picked photos in the order they were added, and MyAdapter reads its
     * items straight from it.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> listUrl = new ArrayList<String>();
    private int selectPhoto;
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        immersionBar = ImmersionBar.with(this);
        immersionBar.barColor(R.color.white).statusBarDarkFont(true).keyboardEnable(false).init();
        initView();

    }


    private void initView() {
        ivBack = findViewById(R.id.titleBar_back);
        tvTitle = findViewById(R.id.tv_title);
        tvReport = findViewById(R.id.tv_report);
        etContent = findViewById(R.id.et_content_report);
        tvCommit = findViewById(R.id.tv_commit_report);
        tvInputNum = findViewById(R.id.tv_input_num_report);
        tvTips = findViewById(R.id.tv_tips_report);
        iv1 = findViewById(R.id.iv_1_report);
        iv2 = findViewById(R.id.iv_2_report);
        iv3 = findViewById(R.id.iv_3_report);
        ivDel1 = findViewById(R.id.iv_del1_report);
        ivDel2 = findViewById(R.id.iv_del2_report);
        ivDel3 = findViewById(R.id.iv_del3_report);
        rlPhoto1 = findViewById(R.id.rl_photo1_report);
        rlPhoto2 = findViewById(R.id.rl_photo2_report);
        rlPhoto3 = findViewById(R.id.rl_photo3_report);
        recyclerView = findViewById(R.id.recyclerView_report);


        tvTitle.setText("举报");


        ivBack.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        etContent.addTextChangedListener(this);
        iv1.setOnClickListener(this);
        ivDel1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        ivDel2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        ivDel3.setOnClickListener(this);
        tvCommit.setOnClickListener(this);


        myAdapter = new MyAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL); //横向排列
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(myAdapter);
    }


    /**
     * Binds one item per entry in list, with item views inflated from item_feed_back_report.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_back_report,parent,false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.ivDel.setVisibility(View.VISIBLE);
            // Passes the stored path and a radius of 10 to GlidesUtils.showRadiusImg to show the
            // thumbnail.
            GlidesUtils.showRadiusImg(ReportActivity.this,holder.ivPhoto,list.get(position),10);
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. After the removal,
                    // notifyDataSetChanged rebinds the items, so the remaining delete icons
                    // capture their new positions.
                    list.remove(position);
                    notifyDataSetChanged();
                    setAddImgView();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }

    /**
     * Looks up the photo, delete icon and container by their ids inside the inflated item view.
     */
    class ViewHolder extends  RecyclerView.ViewHolder {
        ImageView ivPhoto,ivDel;
        RelativeLayout rlItem;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_3_report);
            ivDel = itemView.findViewById(R.id.iv_del3_report);
            rlItem = itemView.findViewById(R.id.rl_photo3_report);
        }
    }


    /**
     * Three or more photos hide the add slot, and two or more hide the tips. For example, 2 photos
     * leave the add slot shown and the tips hidden, and 3 hide both.
     */
    private void setAddImgView(){
        if(list.size() > 2){
            rlPhoto1.setVisibility(View.GONE);
        }else{
            rlPhoto1.setVisibility(View.VISIBLE);
        }
        if(list.size() < 2){
            tvTips.setVisibility(View.VISIBLE);
        }else{
            tvTips.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the image gallery in a 3-column grid with a camera option and allows exactly one pick.
     * The result returns through onActivityResult with request code extraCode_report.
     */
    private void selectPhoto(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .isSelectZoomAnim(true)
                .isPreviewZoomEffect(false)
                .isOriginalSkipCompress(true)
                .forResult(extraCode_report);
    }


    /**
     * Creates the spinner dialog once and reuses it, changing only its message on later calls. The
     * user can cancel it.
     */
    public void buildProgressDialog(String content) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(content);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Keeps the instance so buildProgressDialog can show it again.
     */
    public void cancelProgressDialog() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Request code 188 is passed to forResult, and onActivityResult does not compare against it.
     */
    private int extraCode_report = 188;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Any RESULT_OK result is read as a picker result, and only the first selected item is
        // kept, which matches setMaxSelectNum(1).
        if(resultCode == RESULT_OK){
            List<LocalMedia> list1 = PictureSelector.obtainSelectorList(data);
            list.add(list1.get(0).getRealPath());
            myAdapter.notifyDataSetChanged();
            setAddImgView();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing and then drops it, so it does not outlive
        // the window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button, the first add slot and commit are handled here. Taps on the other
        // registered views fall through with no action.
        if (id == R.id.titleBar_back) {
            finish();
        } else if (id == R.id.iv_1_report) {
            selectPhoto();
            selectPhoto = 1;
        } else if (id == R.id.tv_commit_report) {
            // Empty text stops the commit with a prompt. Text of only spaces is not empty and
            // passes.
            if (etContent.getText().toString().equals("")) {
                Toast.makeText(ReportActivity.this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    // Waits one second on the calling thread, then shows success and closes.
                    // Nothing from the form is sent in this method.
                    Thread.sleep(1000);
                    Toast.makeText(ReportActivity.this,"反馈成功",Toast.LENGTH_SHORT).show();
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!s.equals("")){
            // Shows the typed length over 200, so 15 characters read "15/200".
            tvInputNum.setText(s.length() + "/200");
        }else{
            tvInputNum.setText("0/200");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
