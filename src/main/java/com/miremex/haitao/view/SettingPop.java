/*
 * A popup window with a seek bar that scales the text of an InfoDetailFragment. The constructor
 * stores the context, the fragment and the starting progress, then init builds the view and wires
 * the listeners. When the user lets go of the seek bar, a toast shows the progress divided by 100
 * as a multiplier, and the raw progress goes to the fragment's ChangeTextSize. The default button
 * resets the size to 100, and the confirm button or the menu key closes the popup.
 */
package com.miremex.haitao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.miremex.haitao.R;
import com.miremex.haitao.util.UIHelper;

public class SettingPop extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    /**
     * Starting seek bar position, read once in init.
     */
    private int progress;
    private InfoDetailFragment fragment;// 用于改变字体大小的fragment
    private LayoutInflater inflater;
	private Handler handler;
	private View popView;
	private SeekBar seekbar;
	private Button confirmbn;
	private Button defaultbn;

	/**
	 * All fields must be assigned before init runs, because init reads inflater, progress and,
	 * from its listeners, fragment and mContext.
	 */
	public SettingPop(Context context,InfoDetailFragment sv,
			int progress) {
		super(context);
		mContext=context;
		this.inflater=LayoutInflater.from(context);
		this.fragment=sv;
		this.progress=progress;
		init();

	}
	/**
	 * 初始化界面
	 */
	public void init(){
		// The view is inflated with no parent, so its layout params are set by hand just below.
		popView = inflater.inflate(R.layout.pop_setting, null);
		popView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 设置弹出窗体的View
		this.setContentView(popView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.umeng_socialize_dialog_animations);
		// 实例化一个ColorDrawable颜色为透明
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Focus lets the popup's own view receive the menu key handled by the key listener below.
		this.setFocusable(true);

		seekbar=(SeekBar) popView.findViewById(R.id.textsize_seekbar_popsetting);
		seekbar.setProgress(progress);
		confirmbn=(Button) popView.findViewById(R.id.confirm_popsetting);
		defaultbn=(Button) popView.findViewById(R.id.default_popsetting);
        confirmbn.setOnClickListener(this);
        defaultbn.setOnClickListener(this);
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Converted to float before dividing so fractions survive: progress 150 gives 1.5
				// and the toast "1.5倍", whereas integer division would give 1.
				float fprogress=seekBar.getProgress();
				fprogress=fprogress/100;
				UIHelper.showToast(mContext, fprogress+"倍");
				int progress=seekBar.getProgress();
				// The fragment gets the raw integer progress, such as 150, not the scaled value
				// shown in the toast.
				fragment.ChangeTextSize(progress);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
			}
		});
		
	//监听menu键
		popView.setFocusableInTouchMode(true);
		// Closes the popup on the menu key while it is showing and reports only that case as
		// consumed, so other keys pass on.
		popView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean isconsume = false;
				if ((keyCode == KeyEvent.KEYCODE_MENU) && isShowing()) {
					dismiss();
					isconsume = true;
				}
				return isconsume;
			}
		});
	}
	
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.default_popsetting:
				// 100 is the neutral size, shown as 1.0 times by the toast scale.
				int defaulttext=100;
				fragment.ChangeTextSize(defaulttext);
				// A programmatic setProgress does not call onStopTrackingTouch, so the fragment is
				// updated explicitly on the line above.
				seekbar.setProgress(100);
				break;
			case R.id.confirm_popsetting:
				// Confirm only closes the popup, because each size change is applied as soon as
				// the seek bar is released.
				this.dismiss();
				break;
			default:
				break;
			}
			
		}

	
}
