/*
 * Shows a popup inflated from pop_buyicon at a fixed width, and dims the host activity while it is
 * on screen. The constructor inflates and sets up the window straight away, so the popup is ready
 * to show. showAtLocation sets the activity window's alpha and dimAmount to 0.5, and dismiss sets
 * both back to 1. Both methods cast the context to Activity, so the context passed in must be an
 * Activity.
 */
package com.miremex.view.pop_window;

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
    private LayoutInflater inflater;
    private View popView;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public BuyiconPop(Context context) {
        super(context);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.init();
    }

    public void init() {
        popView = inflater.inflate(R.layout.pop_buyicon, null);
        popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setContentView(popView);
        // The width is 150 dp converted to pixels for the device density, so the popup keeps the
        // same physical width on every density. The height follows the content.
        this.setWidth(DensityUtil.dip2px(mContext, 150));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is fully transparent, so only the inflated layout is drawn.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);

        // The content view must be focusable in touch mode to receive key events; otherwise the
        // menu-key listener below never runs.
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isHandel = false;
                // Only the menu key is consumed, and only while the popup is showing. Every other
                // key returns false, so normal handling such as back still happens.
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (BuyiconPop.this.isShowing()) {
                        BuyiconPop.this.dismiss();
                        isHandel = true;
                    }
                }

                return isHandel;
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x , y);
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow()
                .getAttributes();
        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 消除暗屏效果
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow()
                .getAttributes();
        lp.alpha = 1.0f;
        lp.dimAmount = 1f;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }
}
