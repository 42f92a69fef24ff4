/*
 * Wraps a given view, or an image built from a drawable resource, in a popup bubble that drops
 * down below an anchor view. Instances come only from the two newInstance factories, and both end
 * in the private constructor and init. show dims the host activity to half alpha before showing,
 * and dismiss restores full alpha, so the context must be an Activity. A click on the content or
 * any touch passing the interceptor closes the bubble.
 */
package com.miremex.view.pop_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.miremex.haitao.R;
import com.miremex.library.LogUtils;

/**
 * 弹出气泡View
 */
public class PopHintView extends PopupWindow {

    private Context context;
    private View contentView;
    private View anchor;

    private PopHintView(Context context, View anchor, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.contentView = contentView;
        this.anchor = anchor;
        this.init();
    }

    /**
     * 创建一个包含ContentView的弹出气泡
     */
    public static PopHintView newInstance(Context context, View anchor,
                                        View contentView) {
        return new PopHintView(context, anchor, contentView);
    }
    /**
     * 创建一个包含图片的弹出气泡
     */
    public static PopHintView newInstance(Context context, View anchor,
                                        int drawableIdHint) {
        // The image view wraps its content, so the bubble takes the drawable's own size.
        ImageView iv = new ImageView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(lp);
        Drawable drawable = ContextCompat.getDrawable(context, drawableIdHint);
        iv.setImageDrawable(drawable);
        return new PopHintView( context,  anchor, iv);
    }

    private void init() {

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.miremex_blank);
        this.setBackgroundDrawable(drawable);
        // 设置点击事件可以响应以外事件
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtils.d("");
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopHintView.this.dismiss();

            }
        });
        // The interceptor sees each touch sent to the popup and dismisses on the first one.
        // Returning false lets the event still reach the content, so one tap closes the bubble and
        // may also fire the content's click listener, which calls dismiss again.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PopHintView.this.dismiss();
                LogUtils.d("");
                return false;
            }
        });
    }


    /**
     * 展示
     */
    public void show() {
        // The isShowing check stops a second call from showing the popup again while it is already
        // up.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                    .getAttributes();
            lp.alpha = 0.5f;
            ((Activity) context).getWindow().setAttributes(lp);
            this.showAsDropDown(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on the activity window. This runs on every dismissal path,
        // including the click and touch handlers set in init.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = 1.0f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
