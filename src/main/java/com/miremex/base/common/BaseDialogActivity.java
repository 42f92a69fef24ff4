/*
 * Shows a dialog-styled activity with a title, a close icon and a content container. onCreate sets
 * the shell layout and finds its views. Subclasses then call setContentLayout to inflate their own
 * view into the container. Of the BaseDialogInterface methods, only setDialogTitle does anything
 * here; the button methods are empty.
 */
package com.miremex.base.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.library.Interface.BaseDialogInterface;
import com.miremex.library.widget.MyProgressDialogA5Style;

/**
 * Suppresses the lint warning for an activity missing from the manifest, since this class is meant
 * to be extended.
 */
@SuppressLint("Registered")
public class BaseDialogActivity extends Activity implements BaseDialogInterface {

	private TextView title_tv;
	private LinearLayout contentview_layout;
	private View contentView;
	private MyProgressDialogA5Style pgdialog;
	private ImageView close_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_base_dialog);
		initViewID();
		setListener();
	}

	/**
	 * Creates and shows a new dialog on every call and overwrites the field. dismissPGDialog
	 * therefore reaches only the dialog stored last.
	 */
	public void showPGDialog(String title) {
		pgdialog = new MyProgressDialogA5Style(this, title);
		pgdialog.show();
	}

	public void dismissPGDialog() {
		if (pgdialog != null && pgdialog.isShowing())
			pgdialog.dismiss();
	}

	/**
	 * The close icon finishes the activity directly; no subclass hook runs.
	 */
	private void initViewID() {
		title_tv = (TextView) this.findViewById(R.id.title_basedialog);
		contentview_layout = (LinearLayout) this.findViewById(R.id.contentView_basedialog);
		close_iv = (ImageView) this.findViewById(R.id.close_iv_basedialog);
		close_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Inflates with no parent, so match-parent params are set by hand. The view is kept in
	 * contentView and appended to the container, so a second call adds another child.
	 */
	public void setContentLayout(int resId) {
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams
				(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(layoutParams);
		this.contentView = contentView;
		if (contentview_layout != null)
			contentview_layout.addView(contentView);
	}

	private void setListener() {

	}


	@Override
	public void setDialogTitle(String title) {
		title_tv.setText(title);
	}

	@Override
	public void ClickLeftButton(View view) {

	}

	@Override
	public void ClickRightButton(View view) {

	}

	@Override
	public void setLeftButtonTitle(String title) {

	}

	@Override
	public void setRightButtonTitle(String title) {

	}

	@Override
	public void hideButton() {

	}

}
