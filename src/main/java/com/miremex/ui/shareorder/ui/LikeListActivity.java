/*
 * Shows the users who liked the share order given by the "SSID" extra. It fetches the whole list
 * in one request when created and parses it with fastjson into a BaseAdapter. An empty list turns
 * on the no-content view. Tapping a row opens that user's share order list, using the same adapter
 * item the row shows.
 */
package com.miremex.ui.shareorder.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.haitao.R;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;
import com.miremex.ui.shareorder.model.ShareOrderLikeListInfo.ShareOrderLikeInfo;
import com.miremex.ui.shareorder.net.GetShareOrderLikeListBySSID;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞过一条晒单（SSID）的人，点头像去他的晒单主页
 */
public class LikeListActivity extends BaseActivity {

	/** 一次取回全部 */
	private static final int PAGESIZE_ALL = 2000;

	/**
	 * This is 0 when the extra is absent.
	 */
	private int ssid;
	private LikeListAdapter adapter;
	private TextView tvNoContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_likelist);

		ssid = getIntent().getIntExtra("SSID", 0);

		((TextView) findViewById(R.id.tv_title)).setText("赞过的人");
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvNoContent = (TextView) findViewById(R.id.container_notify_no_content);

		ListView lv = (ListView) findViewById(R.id.lv);
		adapter = new LikeListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list has no header views, so the click position is the adapter index.
				UIHelper.showUserShareOrderListActivity(LikeListActivity.this, adapter.getItem(position).getUserID());
			}
		});

		getLikeList();
	}

	private void getLikeList() {
		// Page 1 with PAGESIZE_ALL as the page size asks for everything in one request.
		GetShareOrderLikeListBySSID.getInstance().getItemUseOkHttp(ssid, 1, PAGESIZE_ALL, 3, 1,
				new GetShareOrderLikeListBySSID.GetShareOrderLikeListCallback() {
					@Override
					public void onSuccess(String result) {
						// A parse error leaves list null and is only printed.
						List<ShareOrderLikeInfo> list = null;
						try {
							list = JSON.parseArray(result, ShareOrderLikeInfo.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// "[{}]" 也表示没人赞过
						if (list == null || "[{}]".equals(result)) {
							list = new ArrayList<ShareOrderLikeInfo>();
						}
						// Because null is replaced by an empty list above, setList and isEmpty
						// never see null.
						adapter.setList(list);
						tvNoContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
					}

					@Override
					public void onFailure(String errorMsg) {
						// On failure the previous list and the empty view are left as they were.
						toast("获取点赞列表错误");
					}
				});
	}

	class LikeListAdapter extends BaseAdapter {
		/**
		 * The list starts empty, so getCount works before the first response arrives.
		 */
		List<ShareOrderLikeInfo> list = new ArrayList<ShareOrderLikeInfo>();
		Context context;

		LikeListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * The given list is used directly, and the view refreshes at once.
		 */
		void setList(List<ShareOrderLikeInfo> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ShareOrderLikeInfo getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A new row is inflated on every call, and the recycled view is not used. The
			// follow-list row layout is reused with its follow button hidden.
			View convertView = LayoutInflater.from(context).inflate(R.layout.item_followlist, null);
			CircleImageView ivHead = (CircleImageView) convertView.findViewById(R.id.iv_head);
			TextView tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
			convertView.findViewById(R.id.btn_follow).setVisibility(View.GONE);

			ImageLoader.getImageLoader(context).loadImage(getItem(i).getHeadImage(), ivHead);
			tvUsername.setText(getItem(i).getNickName());
			return convertView;
		}
	}
}
