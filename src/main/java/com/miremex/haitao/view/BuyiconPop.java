/*
 * Popup window built from pop_buyicon, 150 dp wide and as tall as its content. While it is shown,
 * the host activity's window is dimmed. showAtLocation lowers the window alpha and dim amount to
 * 0.5, and dismiss puts them back to 1. Both cast the constructor's context to Activity, so the
 * popup must be created with an Activity. The popup also closes when the Menu key is pressed while
 * it is showing.
 */
package com.miremex.haitao.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.miremex.haitao.R;
import com.miremex.library.DensityUtil;

public class BuyiconPop extends PopupWindow {

    private Context mContext;
    private View popView;
    private LayoutInflater inflater;

    public BuyiconPop(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    public void init() {

        popView = inflater.inflate(R.layout.pop_buyicon, null);

        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        this.setContentView(popView);

        // DensityUtil converts 150 dp to pixels for this device's density, so the popup keeps the
        // same physical width on every screen.
        this.setWidth(DensityUtil.dip2px(mContext, 150));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null, fully transparent background lets the popup be closed by touches outside it
        // and by Back, without drawing a visible frame.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);
        // The popup is focusable, and the content view can take focus in touch mode, so key events
        // reach the listener below.
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean b = false;
                // Only the Menu key is consumed, and only while the popup is showing; every other
                // key returns false and goes on to normal handling.
                if ((keyCode == KeyEvent.KEYCODE_MENU) && (isShowing())) {
                    dismiss();
                    b = true;
                }
                return b;
            }
        });
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Fades the whole host window to half opacity behind the popup. dismiss must undo this, or
        // the activity stays faded.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, including the Menu key and outside touches, so the host window
        // always returns to full opacity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1f;
        lp.dimAmount = 1;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
