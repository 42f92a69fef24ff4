/*
 * The activity and its adapter share one addresses list. Every successful load clears it and
 * refills it in place, then calls notifyDataSetChanged. Both network calls sign in with the user
 * id and app password from GlobalContext. A successful set-default call reloads the whole list, so
 * the new order and flags come from the server. Both network objects have closeListener called in
 * onDestroy.
 */
package com.miremex.ui.usercenter.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.usercenter.UserAddressModel;
import com.miremex.bean.usercenter.UserInfoModel;
import com.miremex.haitao.R;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetUserAddressListDefaultNetData;
import com.miremex.util.nfts.net.impl.UserAddressSetDefaultNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的收货地址列表（默认地址在前）。"addressNum" 为当前使用的地址编号，列表中标为选中；不在编辑状态
 * （"isEditMode" 为 false）时点一个地址，以结果码 515 把它放在 "UserAddressModel" 里返回（请求码 512）；
 * 编辑状态时点一个地址，把它设为默认地址并重新加载列表。
 */
public class UserAddressListActivity extends BackBnBaseActivityV2 {

	/**
	 * The caller checks for this result code and reads the chosen address from the
	 * "UserAddressModel" extra.
	 */
	public static final int RESULT_ADDRESS_CHOOSEN = 515;

	private boolean isEditMode;
	/**
	 * Defaults to 0 when the extra is missing, so then only an address numbered 0 would show as
	 * selected.
	 */
	private int addressNum;
	/**
	 * Never reassigned, because AddressAdapter holds this same object; replacing it would leave
	 * the adapter drawing a stale list.
	 */
	private List<UserAddressModel> addresses = new ArrayList<>();
	private AddressAdapter addressAdapter;
	private GetUserAddressListDefaultNetData getUserAddressListNetData;
	private UserAddressSetDefaultNetData setDefaultNetData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_user_address_list);
		setTitle("收货地址");

		isEditMode = getIntent().getBooleanExtra("isEditMode", false);
		addressNum = getIntent().getIntExtra("addressNum", 0);

		ListView lvAddress = (ListView) findViewById(R.id.lv_user_address);
		addressAdapter = new AddressAdapter(this, addresses);
		lvAddress.setAdapter(addressAdapter);
		lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!isEditMode) {
					// The position indexes straight into addresses, which is the adapter's own
					// list, so the row and the model always match.
					chooseAddress(addresses.get(position));
				} else {
					setDefaultAddress(addresses.get(position));
				}
			}
		});

		getUserAddressListNetData = new GetUserAddressListDefaultNetData(this);
		// The whole list is wanted here, so this listener replaces the net class's own one, which
		// would pass on only the default address.
		getUserAddressListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
			@Override
			public void onRefreshListDataSuccess(Object data) {
				hideLoadingBar();
				addresses.clear();
				// Assumes data is a List of UserAddressModel. The contents are replaced in place
				// rather than the reference being swapped, to keep the adapter's list in step.
				addresses.addAll((List<UserAddressModel>) data);
				addressAdapter.notifyDataSetChanged();
			}

			@Override
			public void onRefreshListDataEmpty() {
				hideLoadingBar();
				showEmptyView("暂无收货地址", "", R.drawable.icon_zhaobudaoshangpin);
			}

			@Override
			public void onRefreshListDataTimeOut() {
				hideLoadingBar();
				showNetErrorView();
			}
		});
		setDefaultNetData = new UserAddressSetDefaultNetData(this);
		setDefaultNetData.setOnStringDataListener(new StringDataListener() {
			@Override
			public void onQueryComplete() {
				hideLoadingBar();
			}

			@Override
			public void onQuerySuccess(String result) {
				getAddresses();
			}

			@Override
			public void onQueryTimeout() {
				UIHelper.showToast(UserAddressListActivity.this, getString(R.string.wangluobugeili));
			}

			@Override
			public void onQueryEmpty() {
				UIHelper.showToast(UserAddressListActivity.this, "设置默认地址失败");
			}
		});
		getAddresses();
	}

	/**
	 * Shows the loading bar, which each of the three list callbacks hides again. Results arrive
	 * only through the listener set in onCreate.
	 */
	private void getAddresses() {
		showLoadingBar();
		UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
		getUserAddressListNetData.getData(userInfoModel.getiUserID(), userInfoModel.getStrAPPPwd());
	}

	private void setDefaultAddress(UserAddressModel userAddressModel) {
		showLoadingBar();
		UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
		setDefaultNetData.setDefault(userInfoModel.getiUserID(), userInfoModel.getStrAPPPwd(),
				userAddressModel.getiAddressNumber());
	}

	@Override
	public void clickNetErrorBn() {
		super.clickNetErrorBn();
		hideNetErrorView();
		getAddresses();
	}

	private void chooseAddress(UserAddressModel userAddressModel) {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		// The model travels as a Serializable inside the bundle, under the same key the caller
		// reads.
		bundle.putSerializable("UserAddressModel", userAddressModel);
		data.putExtras(bundle);
		setResult(RESULT_ADDRESS_CHOOSEN, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getUserAddressListNetData.closeListener();
		setDefaultNetData.closeListener();
	}

	/**
	 * Uses the view-holder pattern. A row layout is inflated and its views are looked up only when
	 * no recycled view is given; otherwise the holder comes from the view's tag.
	 */
	private class AddressAdapter extends BaseAdapter {
		private Context context;
		private List<UserAddressModel> addressModels;

		AddressAdapter(Context context, List<UserAddressModel> addressModels) {
			this.context = context;
			this.addressModels = addressModels;
		}

		@Override
		public int getCount() {
			return addressModels.size();
		}

		@Override
		public UserAddressModel getItem(int position) {
			return addressModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; the click listener uses position, not id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_user_address, parent, false);
				holder = new ViewHolder();
				holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_addr_select);
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_addr_name);
				holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_addr_phone);
				holder.tvDistrict = (TextView) convertView.findViewById(R.id.tv_addr_distict);
				holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_addr_detail);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			UserAddressModel address = getItem(position);
			// Set on every bind, because a recycled row keeps the previous icon. With addressNum
			// 7, only the row numbered 7 gets the selected icon.
			holder.ivSelect.setImageResource(address.getiAddressNumber() == addressNum ? R.drawable.cart_xuanzhong_2x
					: R.drawable.cart_weixuanzhong_2x);
			holder.tvName.setText(address.getStrContacts());
			holder.tvPhone.setText(address.getStrMobilePhone());
			// The three parts are joined with no separator.
			holder.tvDistrict.setText(address.getStrProvinceName() + address.getStrCityName()
					+ address.getStrDistrictName());
			holder.tvDetail.setText(address.getStrAddress());
			return convertView;
		}

		private class ViewHolder {
			ImageView ivSelect;
			TextView tvName;
			TextView tvPhone;
			TextView tvDistrict;
			TextView tvDetail;
		}
	}
}
