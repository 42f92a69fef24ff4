/*
 * Shows the share orders of the circle channel, hosting ShareOrderListFragment under a titled bar
 * that has a return button.
 */
package com.miremex.ui.shareorder.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miremex.haitao.R;
import com.miremex.ui.shareorder.fragment.ShareOrderListFragment;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;

/**
 * 圈子：我关注的人的晒单（ShareOrderListFragment 的圈子频道，GetShareShoppingInfoByBeUserIDs）
 */
public class QuanziActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quanzi);

		((TextView) findViewById(R.id.tv_title)).setText("圈子");
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// On recreation the fragment manager restores the existing fragment, so adding one again
		// would stack a second list.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container_fragment, ShareOrderListFragment.create(ShareOrderListFragment.CHANEL_QUANZI))
					.commit();
		}
	}
}
