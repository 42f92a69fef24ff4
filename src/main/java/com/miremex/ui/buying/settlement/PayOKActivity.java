/*
 * Shows the screen after a successful payment. It reads the order ID from the intent extras, binds
 * its views and sets the title, then initialises the screen in one pass. That pass records a
 * payment event, wires the two buttons to the order manager or the home view, and loads a
 * recommendation grid from a server query. It also asks for share-coupon data for the first order
 * ID and opens a coupon dialog when the share flag is 1. The two network requests run
 * independently, and their callbacks fill the grid and show the dialog.
 */
package com.miremex.ui.buying.settlement;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyScrollGridView;
import com.miremex.ui.usercenter.order.OrderManagerActivity;
import com.miremex.util.AppDataHelper;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.impl.GetOrderSuccessShareCouponApp;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.ArrayList;
import java.util.List;

public class PayOKActivity extends BackBnBaseActivityV2 {
	/**
	 * Extra key for the paid order ID, which may hold several IDs joined by commas.
	 */
	public static final String ORDERID_KEY = "orderID";
	
	@InjectView(R.id.btn_bill)
	Button btnBill;
	@InjectView(R.id.btn_main)
	Button btnMain;
	@InjectView(R.id.listview_payok)
	MyScrollGridView mlistView;
	
	private List<InfoListModel> mData;
	private MultiColumnListAdapter adapter;
	private String p_orderID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.activity_payok);
		
		Bundle bundle = this.getIntent().getExtras();
		
		// Falls back to "0" when the extra is absent.
		p_orderID = bundle.getString(ORDERID_KEY,"0");
		
		setCanSwipeBack(false);
		
		setTitle("支付成功");
		getBackbn().setVisibility(View.GONE);
		
		// Must come after setContentLayout so the views exist, and before p_initBaseData, which
		// sets listeners on these fields.
		ButterKnife.inject(this);
		
		btnMain.setSelected(true);
		
		p_initBaseData();
	}

	private void p_initBaseData() {
		
		final UserInfoModel userInfoModel = UserDataUtil.getInstance(PayOKActivity.this).getUserInfo();
				
		// Reports the payment to TalkingData with only the user's nickname; the amount is 0 and
		// the other fields are blank.
		TalkingDataAppCpa.onOrderPaySucc(userInfoModel.getNickname(), "", 0, "", "");
		
		btnBill.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 前往订单管理
				startStardard(OrderManagerActivity.class);
				// Finishing removes this screen, so going back from the order manager does not
				// return here.
				finish();
			}
		});
		
		btnMain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.gotoHomeView(PayOKActivity.this,29);
				finish();
			}
		});
		
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Reads the model through the adapter, so the clicked position matches the list
                // the grid is actually showing.
                InfoListModel item = (InfoListModel) parent.getAdapter().getItem(position);
                UIHelper.showInfoDetailActivity(PayOKActivity.this, item.getInfoID(), item.getInfoType(),
                		7);
            }
		});
		
        NftsRequestParams mlNftsRequestParams = new NftsRequestParams();
		mlNftsRequestParams.add("infoID", "0");
		mlNftsRequestParams.add("infoType", "0");
		mlNftsRequestParams.add("homeShow", "0");
		mlNftsRequestParams.add("mayLikeCatCount", "8");
		mlNftsRequestParams.add("catUrl", "");
		mlNftsRequestParams.add("keyword", "");

		appDataHelper.postStringQuery(mlNftsRequestParams,
				appDataHelper.getUrlWithApi("MayLikeCatInfoListQueryJson_V2"),
				new StringDataListener() {

					@Override
					public void onQueryTimeout() {
					}

					@Override
					public void onQuerySuccess(String result) {
						// Only a result that passes this check is parsed; otherwise the grid keeps
						// no adapter and stays empty.
						if (AppDataHelper.checkResultForJson(result)) {
							mData = JSON.parseArray(result, InfoListModel.class);
							adapter = new MultiColumnListAdapter(PayOKActivity.this,mData);
							mlistView.setAdapter(adapter);
						}
					}

					public void onQueryEmpty() {
					}

					public void onQueryComplete() {
					}
				});
		
		// 获取分享内容
		GetOrderSuccessShareCouponApp httpApp = new GetOrderSuccessShareCouponApp(this);
		httpApp.setOnRefreshListDataListener(new OnRefreshListDataListener() {
			
			@Override
			public void onRefreshListDataTimeOut() {
				
			}
			
			@Override
			public void onRefreshListDataSuccess(Object arrayList) {
				// Only the first element of the returned list is used.
				OrderSuccessShareCouponApp app = ((ArrayList<OrderSuccessShareCouponApp>)arrayList).get(0);
				
				if(app.getIsShare() == 1){
					String mainImageUrl = "file:///android_asset/hongbao.png";
					String closeImageUrl = "file:///android_asset/guanbi.png";
					// Stored in the global context before the dialog opens, so the coupon data is
					// reachable outside this activity.
					GlobalContext.getInstance().setOrderSuccessShareCouponApp(app);
					UIHelper.showShareCouponDialog(PayOKActivity.this,mainImageUrl,closeImageUrl,"");
				}
				
			}
			
			@Override
			public void onRefreshListDataEmpty() {
				
			}
		});
		
		// 多个订单号时只取第一个
		String orderID = p_orderID;
		
		// With several paid orders, for example "123,456", only "123" is sent for the coupon
		// lookup.
		if (p_orderID.contains(",")) {
			orderID = p_orderID.split(",")[0];
		}
		
		// The listener is registered above before this call, so the response has a handler when it
		// arrives.
		httpApp.getData(userInfoModel.getUserID(), orderID);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always routes to the home view; passing the event on lets the default back
		// handling close this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIHelper.gotoHomeView(this,29);
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
