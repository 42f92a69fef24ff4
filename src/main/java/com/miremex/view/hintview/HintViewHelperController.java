package com.miremex.view.hintview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.haitao.R;

/**
 * Shows a loading, empty or network-error page in place of a content view: the hint page takes
 * the content's place in its parent, and restore puts the content back. The content view may be
 * handed in before it is attached; nothing shows until it has a parent. A null content view makes
 * every call do nothing.
 */
public class HintViewHelperController {

    /**
     * Final: restore always returns to this view, and its layout params are given to every hint
     * page.
     */
    private final View mContentView;
    /**
     * The view that stands in the content's place now: the content itself or a hint page.
     */
    private View mCurrentView;
    /**
     * Each page is inflated once on first use and reused afterwards.
     */
    private View mLoadingView;
    private View mEmptyView;
    private View mNetworkErrorView;

    public HintViewHelperController(View contentView) {
        mContentView = contentView;
        mCurrentView = contentView;
    }

    public void showLoading() {
        if (mContentView == null) {
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = inflate(R.layout.view_hint_loading);
        }
        showView(mLoadingView);
    }

    /**
     * An empty subtitle, a resID of 0 or an empty button title leaves that part out.
     */
    public void showEmpty(String mainTitle, String subTitle, int resID, String buttonTitle,
                          View.OnClickListener onClickListener) {
        if (mContentView == null) {
            return;
        }
        if (mEmptyView == null) {
            mEmptyView = inflate(R.layout.view_hint_empty);
        }
        // The empty page is reused, so every part is set again on each call, including hiding the
        // unused ones.
        ImageView iconView = (ImageView) mEmptyView.findViewById(R.id.icon_iv_hintview);
        if (resID != 0) {
            iconView.setImageResource(resID);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        ((TextView) mEmptyView.findViewById(R.id.maintitle_tv_hintview)).setText(mainTitle);
        TextView subTitleView = (TextView) mEmptyView.findViewById(R.id.subtitle_tv_hintview);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        Button button = (Button) mEmptyView.findViewById(R.id.button_hintview);
        button.setText(buttonTitle);
        button.setOnClickListener(onClickListener);
        button.setVisibility(TextUtils.isEmpty(buttonTitle) ? View.GONE : View.VISIBLE);
        showView(mEmptyView);
    }

    /**
     * The retry button shows only when a listener is given.
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        if (mContentView == null) {
            return;
        }
        if (mNetworkErrorView == null) {
            mNetworkErrorView = inflate(R.layout.view_hint_neterror);
        }
        Button button = (Button) mNetworkErrorView.findViewById(R.id.button_hintview);
        // Set even when null, so a listener from an earlier call is cleared.
        button.setOnClickListener(onClickListener);
        button.setVisibility(onClickListener == null ? View.GONE : View.VISIBLE);
        showView(mNetworkErrorView);
    }

    /**
     * Puts the content view back in place of whichever hint page shows.
     */
    public void restore() {
        if (mContentView == null) {
            return;
        }
        showView(mContentView);
    }

    private View inflate(int layoutId) {
        // Inflated without a parent; showView gives it the content's layout params when adding it.
        return LayoutInflater.from(mContentView.getContext()).inflate(layoutId, null);
    }

    private void showView(View view) {
        // Showing what already stands there does nothing, so the view is not removed and re-added.
        if (mCurrentView == view) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        // Not attached yet: nothing changes and mCurrentView stays, so a later call tries again.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mCurrentView);
        // Same index and params as the view it replaces, so the page keeps the content's spot and
        // size.
        parent.removeViewAt(index);
        parent.addView(view, index, mContentView.getLayoutParams());
        mCurrentView = view;
    }
}
