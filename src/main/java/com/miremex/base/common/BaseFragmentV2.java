/*
 * A base fragment that wraps a subclass layout in a shared frame and adds helpers for analytics,
 * toasts, progress dialogs and hint views. onCreateView inflates the frame once and keeps it in
 * contentView. It adds the subclass layout through setContentLayout and builds the hint-view
 * controller on HintView. Later calls to onCreateView reuse the cached view after detaching it
 * from its old parent, and onDestroyView detaches it again. The empty-view defaults held in fields
 * are read by the no-argument showEmptyView.
 */
package com.miremex.base.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.util.AppDataHelper;
import com.miremex.util.EventUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.view.hintview.HintViewHelperController;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentV2 extends BaseLazyFragment {
    public AppDataHelper appDataHelper;
    protected View contentView;
    /**
     * Holds the subclass layout inflated by setContentLayout; it stays null when
     * getContentViewLayoutID returns 0.
     */
    protected View SubContentView;
    protected UserDataUtil userDataUtil;
    protected UserInfoModel userInfoModel;
    protected ImageView backTopIv;

    /* 全屏圆形进度提示*/
    private MyProgressDialogA5Style pgdialog;

    /**
     * Default texts and icon for the no-argument showEmptyView; the setters below change them
     * before the call.
     */
    public String emptyMainTitle = "暂无数据";
    public String emptySubTitle = "";
    protected int emptyIconID = R.drawable.icon_zhaobudaoshangpin;
    /* 当前页面所有的内容都处于contentLayout上 或者其子view组中*/
    private FrameLayout contentLayout;
    /* 提示界面/网络异常/刷新动画等*/
    protected View HintView;


    /**
     * Fragment要显示的内容布局的id
     *
     * @return layout resource id
     */
    protected abstract int getContentViewLayoutID();




    @Override
    public void onResume() {
        super.onResume();
        EventUtil.onPageStart(mContext, TAG_LOG);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_LOG);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached root is reused across view recreation, but Android refuses to add a view that
        // still has a parent, so it is detached first.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            // The fields below are set only on this first inflation and keep their values for the
            // life of the fragment instance.
            contentView = inflater.inflate(R.layout.main_basefragment, null);
            contentLayout = (FrameLayout) contentView.findViewById(R.id.content_layout_basefragment);

            backTopIv=(ImageView)contentView.findViewById(R.id.backtop_iv_basefragmnt);
            appDataHelper = AppDataHelper.getAppDataHelper(mContext);
            userDataUtil = UserDataUtil.getInstance(mContext);
            userInfoModel = userDataUtil.getUserInfo();
            // A layout id of 0 means no subclass layout, and SubContentView then stays null.
            if (getContentViewLayoutID() != 0) {
                setContentLayout(getContentViewLayoutID());
            }
            // When a subclass layout exists, it replaces any custom hint view set earlier. The
            // hint controller then overlays its states on the whole subclass layout.
            if (SubContentView != null) {
                HintView = SubContentView;
            }

            // HintView may still be null here if there is no subclass layout and setCustomHintView
            // was never called.
            mHintViewHelperController = new HintViewHelperController(HintView);

        }
        return contentView;
    }

    /**
     * 显示Toast提示
     *
     * @param toastStr
     */
    public void toast(String toastStr) {
        UIHelper.showToast(mContext, toastStr);
    }

    /**
     * 自定义HintView(网络异常/空数据/加载等)的承载View
     *
     * @param customHintView
     */
    public void setCustomHintView(View customHintView) {
        HintView = customHintView;
        mHintViewHelperController = new HintViewHelperController(HintView);
    }

    /* 设置布局,加入到contentLayout中*/
    public View setContentLayout(int resId) {
        // The layout is inflated with a null root, so its XML root layout params are ignored and
        // replaced just below.
        SubContentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
        // Both dimensions are MATCH_PARENT, so the subclass layout fills the frame.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        SubContentView.setLayoutParams(layoutParams);
        if (contentLayout != null) {
            contentLayout.addView(SubContentView);
        }
        // Returns the frame root, not the inflated subclass view. If contentLayout is still null,
        // the view is inflated but never attached.
        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setEmptyMainTitle(String emptyMainTitle) {
        this.emptyMainTitle = emptyMainTitle;
    }

    public void setEmptySubTitle(String emptySubTitle) {
        this.emptySubTitle = emptySubTitle;
    }

    public void setEmptyIconID(int emptyIconID) {
        this.emptyIconID = emptyIconID;
    }

    public void setEmptyViewTitleAndIconID(String emptyMainTitle, String emptySubTitle, int emptyIconID) {
        this.setEmptyMainTitle(emptyMainTitle);
        this.setEmptySubTitle(emptySubTitle);
        this.setEmptyIconID(emptyIconID);
    }
    /**
     * 显示全屏圆形进度提示
     * @param content
     */
    public void showPGDialog(String content){
        // A new dialog is created on each call and replaces the reference, so dismissPGDialog only
        // reaches the one from the latest call.
        pgdialog = new MyProgressDialogA5Style(mContext,content);
        pgdialog.show();

    }

    /**
     * 取消进度提示
     */
    public void dismissPGDialog(){
        // The null check lets this be called before any showPGDialog. The isShowing check skips a
        // dialog already closed.
        if (pgdialog != null&&pgdialog.isShowing()){
            pgdialog.dismiss();
        }
    }

    public ImageView getBackTopIv() {
        return backTopIv;
    }
    /**
     * 显示请求数据异常提示的View
     */
    public void showNetErrorView(){
        toggleNetErrorViewVisiable(true, null);
    }

    /**
     * 显示请求数据异常提示的View
     *
     * @param onClickListener 传入重新刷新数据的点击方法
     */
    public void showNetErrorView(View.OnClickListener onClickListener){
        toggleNetErrorViewVisiable(true, onClickListener);
    }

    /**
     * 隐藏请求数据异常提示的View
     */
    public void hideNetErrorView(){
        toggleNetErrorViewVisiable(false, null);

    }


    /**
     * 显示数据为空时候的以指定的自定义提示的View
     *
     * @param mainTitle   主标题
     * @param subTitle    副标题
     * @param resID       图标资源ID
     * @param buttonTitle 按钮文字（如有）
     */
    public void showEmptyView(String mainTitle, String subTitle, int resID, String buttonTitle, View.OnClickListener onClickListener) {
        toggleEmptyViewVisiable(true, mainTitle, subTitle, resID, buttonTitle, onClickListener);
    }

    public void showEmptyView(String mainTitle, String subTitle, int resID) {
        showEmptyView(mainTitle, subTitle, resID, null, null);

    }

    /**
     * 显示数据为空时的默认提示
     */
    public void showEmptyView() {
        // Uses whatever the empty-view fields hold at call time: "暂无数据", an empty subtitle and the
        // default icon unless the setters changed them.
        showEmptyView(emptyMainTitle, emptySubTitle, emptyIconID);
    }

    /**
     * 隐藏数据为空时的提示
     */
    public void hideEmptyView() {
        toggleEmptyViewVisiable(false, null, null, 0, null, null);

    }

    /**
     * 显示数据时等待的progressBar转圈动画
     */
    public void showLoadingBar() {
        toggleLoadingViewVisiable(true);

    }

    /**
     * 隐藏数据时等待的progressBar转圈动画
     */
    public void hideLoadingBar() {
        toggleLoadingViewVisiable(false);

    }

  @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            // Detaching here lets the cached contentView be attached again by the next
            // onCreateView. The catch also covers a view that has no parent.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.removeView(contentView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
