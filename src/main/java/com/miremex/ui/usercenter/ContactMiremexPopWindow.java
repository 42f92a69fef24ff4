/*
 * Provides a full-width popup with phone, QQ and online-consult buttons for a host Activity. The
 * constructor inflates the layout and wires the buttons through init, and onClick starts the
 * dialer or the consult screen. showAtLocation and dismiss are overridden as a pair: showing sets
 * the host window's alpha and dimAmount to 0.5, and dismissing sets both back to 1, so each show
 * needs a matching dismiss to return the host window to normal.
 */
package com.miremex.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.miremex.bean.infodetail.InfoDetailModel;
import com.miremex.haitao.R;
import com.miremex.util.AppDataHelper;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;

public class ContactMiremexPopWindow extends PopupWindow implements View.OnClickListener{
	
	/**
	 * The host Activity; its window is dimmed while the popup shows, and it starts the dialer
	 * intent.
	 */
	private Activity mContext;
	private LayoutInflater inflater;
    private View popView;
    private Button qq_bn,tel_bn,online_bn;
    private final String TEL = "4000000000";
    private final String QQ = "100000000";
    private int InfoId;

    private InfoDetailModel infodetailModel;

	private UserDataUtil userdata;

    private AppDataHelper appDataHelper;
    private Handler handler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg) 
    	{
    		super.handleMessage(msg);
    	};
    };

	public ContactMiremexPopWindow(Activity mContext){
		super(mContext);
		this.mContext=mContext;
		inflater=LayoutInflater.from(mContext);
		init();
	}
	
	public void init(){
		// Inflated without a parent, so the root gets no layout params from XML and they are set
		// by hand below.
		popView = inflater.inflate(R.layout.pop_contactbiyabi, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set so the popup has a background drawable; PopupWindow
        // relies on one to handle outside touches and the back key on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);

        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        tel_bn = (Button) popView
                .findViewById(R.id.tel_bn_contactbiyabi);
        tel_bn.setText("客服电话："+TEL);
        qq_bn = (Button) popView
                .findViewById(R.id.qq_bn_contactbiyabi);
        qq_bn.setText("客服QQ："+QQ);
        online_bn = (Button) popView.findViewById(R.id.online_bn_contactbiyabi);
		tel_bn.setOnClickListener(this);
        qq_bn.setOnClickListener(this);
        online_bn.setOnClickListener(this);

        // The root must be focusable in touch mode for the key listener to receive keys; pressing
        // Menu while the popup is showing dismisses it and consumes the event.
        popView.setFocusableInTouchMode(true);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_MENU)&&isShowing())
                {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            // ACTION_DIAL only fills in the dialer with the number; the user still places the
            // call.
            case R.id.tel_bn_contactbiyabi:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TEL));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.online_bn_contactbiyabi:
                UIHelper.showConsultActivity(mContext,168921, "示例商城");
                break;
		}
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
        // Reads the host window's attributes, lowers opacity and dim to 0.5, and writes them back,
        // since the change only takes effect through setAttributes.
        WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
        lp2.alpha = 0.5f;
        lp2.dimAmount=0.5f;
        mContext.getWindow().setAttributes(lp2);
    }

    /**
     * Every close path, including the Menu key handler, goes through this override, so the host
     * window's opacity is restored to 1 whenever the popup closes.
     */
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams lp2 = mContext.getWindow().getAttributes();
        lp2.alpha = 1f;
        lp2.dimAmount=1f;
        mContext.getWindow().setAttributes(lp2);
    }

}
