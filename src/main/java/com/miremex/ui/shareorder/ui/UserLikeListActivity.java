/*
 * Lists the share orders liked by the user given by the "USERID" extra. They are fetched once with
 * the stored app password, parsed into a ShareOrderListCombineInfo and shown by a
 * ShareOrderAdapter. The no-content view follows the adapter's count.
 */
package com.miremex.ui.shareorder.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.haitao.R;
import com.miremex.ui.shareorder.adapter.ShareOrderAdapter;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;
import com.miremex.ui.shareorder.model.ShareOrderListCombineInfo;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.util.FunctionBarLinkUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;

/**
 * 用户（USERID）赞过的晒单
 */
public class UserLikeListActivity extends BaseActivity {

	private ListView lv;
	private ShareOrderAdapter adapter;
	private View containerNoContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_likelist);

		// This is 0 when the extra is absent.
		int userId = getIntent().getIntExtra("USERID", 0);

		((TextView) findViewById(R.id.tv_title)).setText("赞过的晒单");
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		containerNoContent = findViewById(R.id.container_notify_no_content);

		lv = (ListView) findViewById(R.id.lv);
		adapter = new ShareOrderAdapter(this, null, false, true);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShareOrderListCombineInfo.ShareOrderListItemCombineInfo info = adapter.getItem(position);
				// The tapped item is handed to FunctionBarLinkUtil before the detail screen opens.
				FunctionBarLinkUtil.getInstance().onClick(info, adapter, lv);
				UIHelper.showShareOrderDetailActivity(UserLikeListActivity.this, info.getSSID(), info.getUserID());
			}
		});

		String pwd = UserDataUtil.getInstance(this).getAppPwd();
		ShareOrderPostUtil.getUserLikeList(userId, pwd, new ShareOrderPostUtil.DefaultCallback() {
			@Override
			public void onSuccess(String result) {
				ShareOrderListCombineInfo info = null;
				try {
					// 去掉首尾的 [ ]
					info = JSON.parseObject(result.substring(1, result.length() - 1), ShareOrderListCombineInfo.class);
				} catch (Exception e) {
					// A parse failure leaves info null, and it is still passed to setList, after
					// which the adapter's count decides the empty view.
					e.printStackTrace();
				}
				adapter.setList(info);
				containerNoContent.setVisibility(adapter.getCount() < 1 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(String errorMsg) {
				// On failure the list and the empty view are left unchanged.
				toast("获取赞过的晒单错误");
			}
		});
	}
}
