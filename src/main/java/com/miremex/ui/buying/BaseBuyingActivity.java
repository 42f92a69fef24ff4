/*
 * Wraps each subclass's layout in a shared frame that holds a top bar, a content area and a hint
 * area, then runs a fixed setup sequence. setContentView inflates the frame, places the subclass
 * layout in the content area and injects the frame's views. It then calls initDatas, initViews,
 * initBaseTopbar, setListeners, initHandlers and initAsyncDatas in that order, so subclasses
 * override those hooks. The content and hint areas are toggled against each other, and a single
 * progress dialog is created lazily and dropped on dismiss or destroy.
 */
package com.miremex.ui.buying;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.base.e_base.BaseActivity;
import com.miremex.haitao.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.view.button.RoundButton;

/**
 * 海淘购项目Activity
 */
@SuppressLint("Registered")
public class BaseBuyingActivity extends BaseActivity {

    /**
     * viewRoot is the shared frame; vgHint and vgContent are its two swappable areas, and
     * viewContent is the subclass layout placed inside vgContent.
     */
    protected View viewRoot;
    protected ViewGroup vgHint;
    protected ViewGroup vgContent;

    protected View viewContent;
    protected ViewGroup viewHint;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent and then passed to super.setContentView, so the frame becomes
        // the activity's whole content.
        viewRoot = LayoutInflater.from(this).inflate(R.layout.activity_base_buying, null);

        vgHint = (ViewGroup) viewRoot.findViewById(R.id.vg_hint);
        vgContent = (ViewGroup) viewRoot.findViewById(R.id.vg_content);
        // The hint area starts INVISIBLE, still taking its layout space, until showHintView
        // reveals it.
        vgHint.setVisibility(View.INVISIBLE);
        viewContent = LayoutInflater.from(this).inflate(layoutResID, null);

        viewHint = (ViewGroup) viewRoot.findViewById(R.id.container_hint);

        vgContent.addView(viewContent);

        super.setContentView(viewRoot);
        // Injection must follow inflation and precede onViewCreated, because initBaseTopbar reads
        // ivBtpBack and tvBtpTitle.
        ButterKnife.inject(this, viewRoot);
        onViewCreated();
    }

    private void onViewCreated(){
        initDatas();

        initViews();

        initBaseTopbar(ivBtpBack, tvBtpTitle);

        setListeners();

        initHandlers();

        initAsyncDatas();
    }


    protected void initBaseTopbar(ImageView ivBtpBack,TextView tvBtpTitle){
        ivBtpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBackBn();
            }
        });
        // The default title is the runtime class's simple name, so each subclass shows its own
        // class name unless it overrides this method.
        tvBtpTitle.setText(getClass().getSimpleName());
    }

    public void clickBackBn(){
        finish();
    }

    protected void initDatas() {
        canSwipeBack = true;
        configUtil = ConfigUtil.getInstance(getApplicationContext());
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    protected void initHandlers() {
    }

    /**
     * Default loading state: spinner shown, content visible, hint hidden; the dialog stays until
     * dismissPageLoading is called, and an override that skips super loses this state.
     */
    protected void initAsyncDatas() {
        showPageLoading();
        vgContent.setVisibility(View.VISIBLE);
        vgHint.setVisibility(View.INVISIBLE);
    }

    protected MyProgressDialogA5Style progressDialog;

    public MyProgressDialogA5Style getProgressDialog(){
        return progressDialog;
    }

    /**
     * Reuses the current dialog if one exists, otherwise creates one with the loading text.
     */
    public void showPageLoading(){
        if (progressDialog == null) {
            progressDialog = new MyProgressDialogA5Style(this, "加载中");
        }
        progressDialog.show();
    }

    public void dismissPageLoading(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulling here makes the next showPageLoading build a fresh dialog; a dialog that
            // exists but is not showing is left as it is.
            progressDialog = null;
        }
    }

    public void showHintNetFail(View.OnClickListener onClickListener){
        showHintView(R.drawable.shujujiazaishibai,"数据加载失败", "请确保您的手机已经联网","重新加载",onClickListener);
    }

    /**
     * Hides the content and shows the hint area; the listener replaces any earlier one on the
     * button, so each call sets the current retry action.
     */
    public void showHintView(@DrawableRes int imageResId, String hint1, String hint2, String btnHint, View.OnClickListener onClickListener){
        vgHint.setVisibility(View.VISIBLE);
        vgContent.setVisibility(View.INVISIBLE);

        ivHint.setImageResource(imageResId);

        tvHint1.setText(hint1);
        tvHint2.setText(hint2);

        btnHintGoto.setText(btnHint);

        btnHintGoto.setOnClickListener(onClickListener);
    }

    /**
     * Filled by the injector from the frame layout; package-visible so the injector can assign
     * them.
     */
    @InjectView(R.id.base_topbar)
    ViewGroup baseTopbar;

    @InjectView(R.id.iv_btp_back)
    ImageView ivBtpBack;

    @InjectView(R.id.tv_btp_title)
    TextView tvBtpTitle;

    @InjectView(R.id.iv_hint)
    ImageView ivHint;
    @InjectView(R.id.tv_hint1)
    TextView tvHint1;
    @InjectView(R.id.tv_hint2)
    TextView tvHint2;
    @InjectView(R.id.btn_hint_goto)
    RoundButton btnHintGoto;

    private ConfigUtil configUtil;

    private boolean canSwipeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog still showing after super.onDestroy, so it is not left open on a
        // destroyed activity.
        dismissPageLoading();
    }
}
