package com.miremex.base.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.view.hintview.HintViewHelperController;

/**
 * Fragment built from the layout getLayoutID names; the subclass finds its views in
 * onCreateView(View). The layout sits in a frame of its own, so the loading and network-error
 * views can take its place without touching the host's view tree. A layout id of 0 means the
 * fragment has no view.
 */
public abstract class BaseFragment extends Fragment {

    public AppDataHelper appDataHelper;
    protected UserDataUtil userDataUtil;
    protected UserInfoModel userInfoModel;
    protected HintViewHelperController mHintViewHelperController;

    /**
     * Fragment要显示的布局的id
     */
    public abstract int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These helpers are read before the layout id check, so they are set even for a fragment
        // without a view.
        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
        userDataUtil = UserDataUtil.getInstance(getActivity());
        userInfoModel = userDataUtil.getUserInfo();
        if (getLayoutID() == 0) {
            // With no view, mHintViewHelperController stays null, and the loading and error
            // methods do nothing.
            return null;
        }
        FrameLayout frame = new FrameLayout(getActivity());
        // Passing the frame as parent gives the view the frame's layout params. attachToRoot is
        // false, so addView adds the view exactly once.
        View view = inflater.inflate(getLayoutID(), frame, false);
        frame.addView(view);
        // The controller swaps the inner view, not the frame returned to the fragment.
        mHintViewHelperController = new HintViewHelperController(view);
        // getView() still returns null during this call, so subclasses must use the argument.
        onCreateView(view);
        return frame;
    }

    /**
     * 布局已加载，在这里找到控件
     *
     * @param view the view inflated from getLayoutID
     */
    public void onCreateView(View view) {
    }

    /**
     * 显示Toast提示
     */
    public void toast(String toastStr) {
        UIHelper.showToast(getActivity(), toastStr);
    }

    public void showLoadingBar() {
        if (mHintViewHelperController != null) {
            mHintViewHelperController.showLoading();
        }
    }

    public void hideLoadingBar() {
        if (mHintViewHelperController != null) {
            mHintViewHelperController.restore();
        }
    }

    /**
     * 显示网络异常提示，点击按钮时调用 clickNetErrorBn
     */
    public void showNetErrorView() {
        if (mHintViewHelperController != null) {
            mHintViewHelperController.showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickNetErrorBn();
                }
            });
        }
    }

    /**
     * 网络异常提示的按钮被点击，先恢复内容
     */
    public void clickNetErrorBn() {
        // The default retry only restores the content. Subclasses add the new request.
        hideLoadingBar();
    }
}
