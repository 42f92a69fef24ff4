package com.miremex.base.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.ButterKnife;

import com.miremex.view.hintview.HintViewHelperController;

/**
 * Fragment that tells its subclass when the user starts and stops seeing it, for pages inside a
 * ViewPager as well as pages shown on their own. A page counts as seen while its activity is
 * created, it is resumed and its user-visible hint is set. The first time, onFirstUserVisible runs
 * before onUserVisible; onUserInvisible runs each time it stops being seen. initViewsAndEvents
 * runs once for each view the fragment creates.
 * The loading, empty and network-error overlays go through mHintViewHelperController, which the
 * subclass must set before any toggle method is called.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected static String TAG_LOG = BaseLazyFragment.class.getSimpleName();
    protected Context mContext;
    protected HintViewHelperController mHintViewHelperController;

    private View initializedView;
    private boolean isPrepared;
    /**
     * Set to false the first time the fragment is seen and never reset. So onFirstUserVisible runs
     * at most once per instance, even across new views.
     */
    private boolean isFirstVisible = true;
    /**
     * The last state reported to the subclass. Callbacks fire only when this changes.
     */
    private boolean isUserVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG_LOG is static and shared by all subclasses. It holds the simple name of the fragment
        // created last.
        TAG_LOG = getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again with a new view after onDestroyView. This check injects and
        // initializes once per view, not once per call.
        if (view != initializedView) {
            initializedView = view;
            ButterKnife.inject(this, view);
            initViewsAndEvents();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until now checkUserVisible reports not seen, so hints set early by a ViewPager fire
        // nothing before onResume.
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true explicitly instead of reading isResumed.
        checkUserVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        checkUserVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager may call this before the fragment is attached. isPrepared is still false
        // then, so nothing fires.
        checkUserVisible(isResumed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause has already reported the page as not seen by this point. The next view starts
        // from isPrepared being false.
        isPrepared = false;
    }

    private void checkUserVisible(boolean resumed) {
        // All three conditions must hold. A hidden page in a resumed ViewPager stays not seen.
        boolean visible = isPrepared && resumed && getUserVisibleHint();
        if (visible == isUserVisible) {
            return;
        }
        isUserVisible = visible;
        if (visible) {
            // onFirstUserVisible always runs before onUserVisible on the first showing.
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            }
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    protected FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * 视图创建后初始化控件与事件
     */
    protected abstract void initViewsAndEvents();

    /**
     * 第一次对用户可见
     */
    protected abstract void onFirstUserVisible();

    /**
     * 对用户可见（包括第一次）
     */
    protected abstract void onUserVisible();

    /**
     * 对用户不可见
     */
    protected abstract void onUserInvisible();

    protected void toggleNetErrorViewVisiable(boolean isVisiable, OnClickListener onClickListener) {
        if (null == mHintViewHelperController) {
            // Throws if the subclass never set mHintViewHelperController.
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isVisiable) {
            mHintViewHelperController.showNetworkError(onClickListener);
        } else {
            mHintViewHelperController.restore();
        }
    }

    protected void toggleEmptyViewVisiable(boolean isVisiable, String mainTitle, String subTitle, int resID, String buttonTitle, OnClickListener onClickListener) {
        if (null == mHintViewHelperController) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isVisiable) {
            mHintViewHelperController.showEmpty(mainTitle, subTitle, resID, buttonTitle, onClickListener);
        } else {
            mHintViewHelperController.restore();
        }
    }

    protected void toggleLoadingViewVisiable(boolean isVisiable) {
        if (null == mHintViewHelperController) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isVisiable) {
            mHintViewHelperController.showLoading();
        } else {
            mHintViewHelperController.restore();
        }
    }
}
