/*
 * Shows one order's details and offers the actions its status allows. The order ID arrives in the
 * launching Intent. Each onResume, and each tap on the network-error button, calls getData, which
 * sends the user's credentials and that ID to the order API with handler as the reply target.
 * handler parses the JSON into orderModel and calls setValue, which fills the injected views,
 * builds the status line and wires the bottom buttons to the cancel, pay, logistics, confirm,
 * delete and review helpers. Confirm and delete report back through their own handlers, which
 * reload or close the screen. A payment ID recorded in onActivityResult changes both the status
 * line and the result that finish returns.
 */
package com.miremex.ui.usercenter.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.kefu.ChatOrderInfoModel;
import com.miremex.bean.usercenter.OrderCommodityListModel;
import com.miremex.bean.usercenter.OrderModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.AppManager;
import com.miremex.library.DebugUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.ui.MainActivity;
import com.miremex.ui.usercenter.adapter.OrderCommodityListAdapter;
import com.miremex.util.StaticDataUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.currency.CurrencyDao;
import com.miremex.util.currency.CurrencyDaoImpl;
import com.miremex.util.nfts.net.base.NftsRequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailActivity extends BackBnBaseActivityV2
{
	/**
	 * The view injector fills these fields from the matching IDs, so they must keep package access
	 * for it to reach them.
	 */
	@InjectView(R.id.scrollview_orderdetail)
	ScrollView scrollView;
	@InjectView(R.id.ordertime_tv_orderdetail)
	TextView ordertime_tv;
	@InjectView(R.id.orderdiscount_tv_orderdetail)
	TextView orderdiscount_tv;
	@InjectView(R.id.orderdiscount_line)
	ImageView orderdiscount_line;
	@InjectView(R.id.orderdiscount_title)
	TextView orderdiscount_title;
	@InjectView(R.id.copyorderid_bn_orderdetail)
	Button copyOrderId_bn;
	@InjectView(R.id.returntax_line)
	ImageView returnTaxLine_iv;
	@InjectView(R.id.returntax_title)
	TextView returnTaxTitle_tv;
	@InjectView(R.id.returntax_tv_orderdetail)
	TextView returnTax_tv;

	@InjectView(R.id.btn1_ordermenu_orderdetail)
	Button btn1;
	@InjectView(R.id.btn2_ordermenu_orderdetail)
	Button btn2;
	@InjectView(R.id.btn3_ordermenu_orderdetail)
	Button btn3;

	@InjectView(R.id.orderid_tv_orderdetail)
	TextView orderID_tv;
	@InjectView(R.id.orderstatu_tv_orderdetail)
	TextView orderStatus_tv;
	@InjectView(R.id.contact_tv_orderdetail)
	TextView contact_tv;
	@InjectView(R.id.mobile_tv_orderdetail)
	TextView mobile_tv;
	@InjectView(R.id.idcardnum_tv_orderdetail)
	TextView idcard_tv;
	@InjectView(R.id.address_tv_orderdetail)
	TextView address_tv;

	@InjectView(R.id.mallname_orderdetail)
	TextView mallName_tv;
	@InjectView(R.id.commodityprice_tv_orderdetail)
	TextView commodityPrice_tv;
	@InjectView(R.id.fremdnessfee_tv_orderdetail)
	TextView fremdnessFee_tv;
	@InjectView(R.id.purchasingfee_tv_orderdetail)
	TextView purchasingFee_tv;
	@InjectView(R.id.tax_price_tv_orderdetail)
	TextView tax_tv;
	@InjectView(R.id.total_price_tv_orderdetail)
	TextView totlePrice_tv;
	@InjectView(R.id.tradername_title_tv_orderdetail)
	TextView tradeName_tv;

	@InjectView(R.id.ordermenu_layout_orderdetail)
	RelativeLayout ordermenu_layout;
	@InjectView(R.id.commodity_listview_orderdetail)
	MyScrollListView listView;
	@InjectView(R.id.consult_bn_orderdetail)
	Button consult_bn;
	@InjectView(R.id.weixin_bn_orderdetail)
	Button weixinBn;

	/**
	 * Set from orderModel in setValue. toConsultActivity and the list's item clicks both index
	 * into it, so both need a loaded order.
	 */
	private ArrayList<OrderCommodityListModel> commodityList;
	private OrderCommodityListAdapter adapter;
	private OrderModel orderModel;
	private UserInfoModel userInfoModel;

	/**
	 * Read once in onCreate from the "orderID" extra. This value, not orderModel's own ID, is what
	 * getData requests, what is copied to the clipboard and what confirm and delete act on.
	 */
	private int orderID;// 订单ID
	/**
	 * Stays 0 until onActivityResult stores an ID from request 24 returning code 100. setValue
	 * compares it with orderID, and finish compares it with 0.
	 */
	private int oraderHadPayID;// 支付回调返回的订单ID
	/**
	 * Looked up through the currency DAO in setValue from the order cost's currency code. It is
	 * used as the price prefix in the list adapter and in the consult description.
	 */
	private String currencyUnit;// 当前显示的币种

	private CurrencyDao currencyDao;
	private AppManager appManager;

	/**
	 * Receives the reply to getData. It always hides the loading bar first, then skips all view
	 * work if scrollView has been nulled by the injector's reset. For what 100, obj is the
	 * response text as a String. For what 102, the error view appears only when no order was
	 * loaded before, so a failed refresh keeps the last shown order on screen.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			hideLoadingBar();
			if (scrollView != null)
			{
				switch (msg.what)
				{
				case 100:
					orderModel = JSON.parseObject((String) msg.obj, OrderModel.class);
					if (orderModel != null)
					{
						setValue();
					}
					else
					{
						showNetErrorView();
					}
					break;
				case 102:
					if (orderModel == null)
					{
						showNetErrorView();
					}
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Reply target for the confirm dialog. On what 100 it toasts and calls getData, so the screen
	 * shows the order's new status. For 101 and 102 it only toasts a network message and keeps the
	 * current data.
	 */
	private Handler orderManagerHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 100:
				UIHelper.showToast(getApplicationContext(), "操作成功！");
				getData();
				break;
			case 101:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case 102:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reply target for the delete dialog. On what 100 it closes the screen through the overridden
	 * finish. For 101 and 102 it only toasts.
	 */
	public Handler DeleHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 100:
				UIHelper.showToast(OrderDetailActivity.this, "操作成功！");
				finish();
				break;
			case 101:

				UIHelper.showToast(OrderDetailActivity.this, "貌似网络不给力");
				break;
			case 102:
				UIHelper.showToast(OrderDetailActivity.this, "貌似网络不给力");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Prepares state but does not load the order; the first fetch runs in onResume, which Android
	 * calls after onCreate. setListener dereferences the injected views, so they have to be bound
	 * before it runs. getData needs userInfoModel and orderID, and both are set here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_orderdetail);
		setTitle("订单详情");
		changeBarTheme(1);
		showLoadingBar();
		appManager = AppManager.getAppManager();
		userInfoModel = userDataUtil.getUserInfo();
		// If the extra is missing, orderID stays 0 and 0 is sent as the order to fetch.
		orderID = getIntent().getIntExtra("orderID", 0);
		currencyDao = CurrencyDaoImpl.getInstance(getApplicationContext());
		setRightbnTitleAndImage("咨询", 0);
		setListener();
	}

	@Override
	protected void onResume()
	{
		// Reloading on every resume refreshes the status after returning from the pay, cancel,
		// review or logistics screens. Android delivers onActivityResult before onResume, so the
		// reload also picks up a payment ID stored there.
		super.onResume();
		getData();
	}

	@Override
	public void clickNetErrorBn()
	{
		super.clickNetErrorBn();
		getData();
	}

	@Override
	public void clickRightbn()
	{
		super.clickRightbn();
		toConsultActivity();

	}

	/**
	 * Bundles the loaded order into a ChatOrderInfoModel and opens the consult screen for the
	 * order's trader; before the first load it only shows a wait toast. Each commodity becomes a
	 * numbered entry ending in an ideographic space. For example, a second item titled A with tag
	 * B, price 9.9, unit U and quantity 3 gives "2、A B U9.9x3". The status is read back from
	 * orderStatus_tv, so it matches what setValue displayed. The image is the first commodity's
	 * main image.
	 */
	private void toConsultActivity()
	{
		if (orderModel != null)
		{
			StringBuffer commodityDes = new StringBuffer();
			String mallName = orderModel.getStrMallName();
			for (int i = 0; i < commodityList.size(); i++)
			{
				OrderCommodityListModel orderCommodityListModel = commodityList.get(i);
				commodityDes.append((i + 1) + "、" + orderCommodityListModel.getStrInfoTitle() + " "
						+ orderCommodityListModel.getStrCommodityTagName() + " "
						+ currencyUnit + orderCommodityListModel.getDecCommodityPrice() + "x"
						+ orderCommodityListModel.getiQuantity() + "\u3000");
			}
			ChatOrderInfoModel chatOrderInfoModel = new ChatOrderInfoModel(orderID + "",
					orderStatus_tv.getText() + "",
					mallName, commodityDes.toString(),
					orderModel.getListOrdersCommodity().get(0).getStrMainImage());
			UIHelper.showConsultActivity(OrderDetailActivity.this, orderModel.getiTraderID(), "",
					chatOrderInfoModel);
		}
		else
		{

			UIHelper.showToast(OrderDetailActivity.this, "信息未加载完成，请稍候");
		}
	}

	/**
	 * Attaches the listeners that do not depend on the order status. The status-dependent button
	 * listeners are set in setValue.
	 */
	private void setListener()
	{
		consult_bn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View point)
			{
				toConsultActivity();
			}
		});
		DebugUtil.i("myScrollListView", listView.toString());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// position indexes commodityList directly, which lines up because setValue gives
				// the adapter that same list.
				OrderCommodityListModel orderCommodityListModel = commodityList
						.get(position);
				UIHelper.showInfoDetailBaseActivity(OrderDetailActivity.this, "",
						orderCommodityListModel.getStrInfoTitle(),
						orderCommodityListModel.getiInfoID());
			}
		});
		copyOrderId_bn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Copies the intent's orderID, not the displayed text, as plain text with an empty
				// label.
				ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("", orderID + "");
				clipboardManager.setPrimaryClip(clipData);
				UIHelper.showToast(OrderDetailActivity.this, "订单编号已复制");
			}
		});

	}

	/**
	 * Runs after every successful reload. It assumes orderModel and its cost model are non-null.
	 * It overwrites the state a previous load may have left, such as the button texts, before
	 * applying the new state.
	 */
	private void setValue()
	{
		scrollView.setVisibility(View.VISIBLE);
		currencyUnit = currencyDao.getCurrencyName(orderModel.getModelOrderCost().getiCurrency()
				+ "");
		orderID_tv.setText("订单编号：" + orderModel.getiOrderID());
		contact_tv.setText(orderModel.getStrContacts());
		String idCardNum = orderModel.getStrIDCardNumber();
		// 身份证号中间部分打码显示
		if (idCardNum.length() >= 15)
		{
			// A number of 15 or more characters keeps its first four characters and everything
			// from the fifteenth on, and the ten characters between are shown as asterisks. For
			// example, an 18-character number shows 4 characters, 10 asterisks and the last 4.
			// Shorter values are shown unchanged.
			idCardNum = idCardNum.replace(
					orderModel.getStrIDCardNumber().substring(4, 14), "**********");
		}
		idcard_tv.setText((idCardNum));
		mobile_tv.setText(orderModel.getStrMobilePhone());
		address_tv.setText(orderModel.getStrProvinceName() + orderModel.getStrCityName()
				+ orderModel.getStrDistrictName() + "\n" + orderModel.getStrAddress());

		mallName_tv.setText(orderModel.getStrMallName());
		tradeName_tv.setText(orderModel.getStrTraderName());
		// The order totals here are always prefixed with ￥. currencyUnit is only used for the
		// per-item prices in the list.
		totlePrice_tv.setText("订单金额：" + "￥" + orderModel.getModelOrderCost().getDecTotalPrice());
		fremdnessFee_tv.setText("+￥" + orderModel.getModelOrderCost().getDecFremdnessFee());
		purchasingFee_tv.setText("+￥" + orderModel.getModelOrderCost().getDecPurchasingFee());
		tax_tv.setText("+￥" + orderModel.getModelOrderCost().getDecTax());
		commodityPrice_tv.setText("￥" + orderModel.getModelOrderCost().getDecCommodityPrice());

		orderdiscount_tv.setText("-￥" + orderModel.getModelOrderCost().getDecDiscounts());
		orderdiscount_tv.setVisibility(View.VISIBLE);
		orderdiscount_line.setVisibility(View.VISIBLE);
		orderdiscount_title.setVisibility(View.VISIBLE);

		// Any nonzero refund-tax flag shows the refunded-tax row. Its amount is tax minus real
		// tax, both parsed from strings and rounded half up to two places. For example, "12.50"
		// and "10.00" give 2.5, which shows as "-￥2.5" because float formatting drops the trailing
		// zero.
		if (orderModel.getiIsRefundTax() != 0)
		{
			returnTax_tv.setVisibility(View.VISIBLE);
			returnTaxLine_iv.setVisibility(View.VISIBLE);
			returnTaxTitle_tv.setVisibility(View.VISIBLE);
			float tax = Float.parseFloat(orderModel.getModelOrderCost()
					.getDecTax());
			float realTax = Float.parseFloat(orderModel.getModelOrderCost().getDecRealTax());
			float returnTax = tax - realTax;
			float f1 = new BigDecimal(returnTax).setScale(2, BigDecimal.ROUND_HALF_UP)
					.floatValue();// 四舍五入
			returnTax_tv.setText("-￥" + f1);

		}
		else
		{
			returnTax_tv.setVisibility(View.GONE);
			returnTaxLine_iv.setVisibility(View.GONE);
			returnTaxTitle_tv.setVisibility(View.GONE);
		}

		// Keeps the part before the first '.' and replaces 'T' with a space before formatting. A
		// value shaped like yyyy-MM-ddTHH:mm:ss.fff becomes yyyy-MM-dd HH:mm:ss.
		String orderTime = orderModel.getDtOrderTime().split("\\.")[0].replace("T", " ");
		ordertime_tv.setText(TimeFormatUtil.FormatTimeOrder(orderTime));
		commodityList = orderModel.getListOrdersCommodity();
		// A new adapter is built on each load, so the list shows this load's commodities and
		// currency.
		adapter = new OrderCommodityListAdapter(getApplicationContext(), commodityList,
				currencyUnit);
		listView.setAdapter(adapter);
		// 隐藏微信支付
		weixinBn.setVisibility(View.GONE);
		StringBuffer orderStatusString = new StringBuffer();
		// 重新加载时先清掉上一状态的按钮文字，下面只显示有文字的按钮
		btn1.setText("");
		btn2.setText("");
		btn3.setText("");
		// 根据订单的状态设置底部操作按钮
		switch (orderModel.getiOrderStatus())
		{
		// Status 1 offers cancel and pay, and status 2 offers only cancel with btn3 hidden. 3 and
		// 4 hide the menu, and 5 offers logistics and confirm receipt. Status 6 offers delete and
		// logistics, plus review unless the first commodity is already reviewed, and 7 offers only
		// delete. Any other status leaves the menu's visibility as a previous load set it.
		case 1:
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("取消订单");
			btn3.setText("马上付款");
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderCancel();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderPay();
				}
			});
			break;
		case 2:
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn3.setVisibility(View.GONE);
			btn1.setText("取消订单");
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderCancel();
				}
			});
			break;
		case 3:
			ordermenu_layout.setVisibility(View.GONE);
			break;
		case 4:
			ordermenu_layout.setVisibility(View.GONE);
			break;
		case 5:
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("查看物流");
			btn3.setText("确认收货");
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderLogistic();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderConfirm();
				}
			});
			break;
		case 6:
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setVisibility(View.VISIBLE);
			btn1.setText("删除订单");
			btn2.setText("查看物流");
			OrderCommodityListModel commodityListModel_evaluation = orderModel
					.getListOrdersCommodity().get(0);
			// Only the first commodity's review flag decides whether the review button appears.
			if (commodityListModel_evaluation.getiIsReview() == 1)
			{
				btn3.setVisibility(View.GONE);
			}
			else
			{
				btn3.setText("评价订单");
			}
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderDelete();
				}
			});
			btn3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderReview();
				}
			});
			btn2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderLogistic();
				}
			});
			break;
		case 7:
			ordermenu_layout.setVisibility(View.VISIBLE);
			btn1.setText("删除订单");
			btn3.setVisibility(View.GONE);
			btn1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					OrderDelete();
				}
			});
			break;
		}
		// 底层状态
		String orderStatusDes = orderModel.getStrOrderStatusDes();
		String closeTypeDes = orderModel.getStrCloseTypeDes();
		String closeMark = orderModel.getStrCloseMark();
		// 1.订单状态
		if (!TextUtils.isEmpty(orderStatusDes))
		{
			orderStatusString.append(orderStatusDes);
		}
		// 2.订单关闭原因，拼接
		if (!TextUtils.isEmpty(closeTypeDes))
		{
			// The close mark is added as a reason only when it is present and differs from the
			// close type. For example, type X with mark Y gives " (X，原因：Y)", while mark X or an
			// empty mark gives " (X)".
			if (TextUtils.isEmpty(closeMark) || closeMark.equals(closeTypeDes))
			{
				orderStatusString.append(" (" + closeTypeDes + ")");
			}
			else
			{
				orderStatusString.append(" (" + closeTypeDes + "，原因：" + closeMark + ")");
			}

		}
		// 3.退款，拼接
		if (orderModel.getiIsRefund() == 1)
		{
			orderStatusString.append("，已退款");
		}
		else if (orderModel.getiIsRefund() == 2)
		{
			// A refund in progress hides the whole action menu, overriding what the status switch
			// showed.
			ordermenu_layout.setVisibility(View.GONE);
			orderStatusString.append("，退款中");
		}
		// 4.退税费，拼接
		if (orderModel.getiIsRefundTax() == 1)
		{
			orderStatusString.append("，已退税费");
		}
		else if (orderModel.getiIsRefundTax() == 2)
		{
			orderStatusString.append("，退税费中");
		}
		/*
		 * 5.支付特殊处理：回调传入的ID和订单ID相同，并且状态仍然是待支付时，显示支付结果确认中
		 */
		if (orderID == oraderHadPayID && orderModel.getiOrderStatus() == 1)
		{
			// Hides the pay and cancel buttons while the payment result is pending. The message is
			// appended straight after the earlier parts, with no separator.
			ordermenu_layout.setVisibility(View.GONE);
			orderStatusString.append("支付结果确认中...");
		}
		orderStatus_tv.setText(orderStatusString + "");
		// Only buttons that received text are made visible. A button left with empty text keeps
		// whatever visibility it had, so one hidden under an earlier status stays hidden.
		if (!TextUtils.isEmpty(btn1.getText().toString()))
		{
			btn1.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(btn2.getText().toString()))
		{
			btn2.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(btn3.getText().toString()))
		{
			btn3.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes orderModel's own ID and status to the cancel dialog, while confirm and delete use the
	 * intent's orderID.
	 */
	private void OrderCancel()
	{
		UIHelper.showOrderCancelDialogActivity(OrderDetailActivity.this,
				orderModel.getiOrderID(),
				orderModel.getiOrderStatus());
	}

	private void OrderPay()
	{
		UIHelper.showSettlementActivity(this, orderModel);
	}

	/**
	 * With one commodity the tracking screen opens directly with a null extra argument. With more
	 * than one, a logistics list screen opens.
	 */
	private void OrderLogistic()
	{
		if (orderModel.getListOrdersCommodity().size() == 1)
		{
			UIHelper.showLogisticActivity(OrderDetailActivity.this,
					orderModel.getiOrderID(), null);
		}
		else
		{
			UIHelper.showOrderLogisticListActivity(OrderDetailActivity.this,
					orderModel.getiOrderID());
		}
	}

	/**
	 * The dialog gets orderManagerHandler, whose success case reloads this screen.
	 */
	private void OrderConfirm()
	{
		UIHelper.showConfirmDialog(OrderDetailActivity.this, orderID,
				userInfoModel.getUserID(), userInfoModel.getStrAPPPwd(),
				orderManagerHandler, appDataHelper);
	}

	/**
	 * Success comes back through DeleHandler, which closes the screen.
	 */
	private void OrderDelete()
	{
		UIHelper.showDeleteDialog(OrderDetailActivity.this, orderID, userInfoModel.getUserID(),
				userInfoModel.getStrAPPPwd(), DeleHandler, appDataHelper);
	}

	private void OrderReview()
	{
		UIHelper.showOrderTraderReviewActivity(OrderDetailActivity.this, orderModel);
	}

	/**
	 * The reply goes to handler. No loading bar is shown here, so only the first load from
	 * onCreate displays one, although handler hides it on every reply.
	 */
	private void getData()
	{
		NftsRequestParams params = new NftsRequestParams();
		params.add("p_iUserID", userInfoModel.getUserID());
		params.add("p_strPwd", userInfoModel.getStrAPPPwd());
		params.add("p_iOrderID", orderID + "");

		appDataHelper.StringQuery(params,
				StaticDataUtil.getUrlWithApi("OrdersWithCommodityListByOrderID"),
				handler);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
	{
		super.onActivityResult(requestCode, resultCode, resultIntent);
		DebugUtil.i("OrderManagerActivity", "onActivityResult-resultCode=" + resultCode);
		// Only request 24 returning code 100 is recorded, and the ID is read from the returned
		// Intent's extras.
		if (requestCode == 24 && resultCode == 100)
		{
			oraderHadPayID = resultIntent.getExtras().getInt("orderID");
		}
	}

	/**
	 * When MainActivity is not open, the splash screen is shown and no result is set. Otherwise, a
	 * recorded payment makes the result 100, with this order's ID put back into the launching
	 * Intent. Without a recorded payment the result is 1. The delete handler's close also passes
	 * through here.
	 */
	@Override
	public void finish()
	{
		if (!appManager.isActivityExist(MainActivity.class))
		{
			UIHelper.showSplashActivity(this);
		}
		else
		{
			if (oraderHadPayID != 0)
			{
				Bundle b = new Bundle();
				b.putInt("orderID", orderID);
				getIntent().putExtras(b);
				setResult(100, getIntent());
			}
			else
			{
				setResult(1);
			}
		}

		super.finish();
	}
}
