/*
 * Holds the hint controller that covers a target view with a loading, empty or network-error
 * state. Each toggle throws IllegalArgumentException while the controller is null. Subclasses must
 * therefore assign it before any toggle, as BackBnBaseActivityV2.setContentLayout does. Every hide
 * path calls restore() on the controller.
 */
package com.miremex.base.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View.OnClickListener;

import butterknife.ButterKnife;

import com.miremex.view.hintview.HintViewHelperController;

public abstract class BaseAppCompatActivity extends AppCompatActivity{

    /**
     * Static, so all instances share one value; each onCreate overwrites it with the class that
     * was created last.
     */
    protected static String TAG_LOG = BaseAppCompatActivity.class.getSimpleName();
    protected HintViewHelperController mHintViewHelperController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = getClass().getSimpleName();
    }

    protected void toggleNetErrorViewVisiable(boolean isVisiable,OnClickListener onClickListener){
        if (null == mHintViewHelperController){
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isVisiable){
            mHintViewHelperController.showNetworkError(onClickListener);
        }else {
            mHintViewHelperController.restore();
        }
    }

    protected void toggleEmptyViewVisiable(boolean isVisiable,String mainTitle,String subTitle,int resID,String buttonTitle,OnClickListener onClickListener){
        if (null == mHintViewHelperController){
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isVisiable){
            mHintViewHelperController.showEmpty(mainTitle, subTitle, resID, buttonTitle, onClickListener);
        }else {
            mHintViewHelperController.restore();
        }
    }

    protected void toggleLoadingViewVisiable(boolean isVisiable){
        if (null == mHintViewHelperController){
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (isVisiable){
            mHintViewHelperController.showLoading();
        }else {
            mHintViewHelperController.restore();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views that ButterKnife injected, once the activity is destroyed.
        ButterKnife.reset(this);
    }
}
