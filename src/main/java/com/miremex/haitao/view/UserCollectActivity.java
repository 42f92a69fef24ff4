/*
 * Shows the current user's saved items as a paged list that loads more as it scrolls, and lets a
 * long press remove an item. onCreate sets up the shared image loader, finds the views, requests
 * page 1 and wires the listeners. Every request passes the single handler, which appends results,
 * sets the list footer state and toggles the empty, error and progress views. The page counter
 * index goes up before each load-more request and back down when a request fails, so the next
 * scroll asks for the same page again. infolist is the one list the adapter reads.
 */
package com.miremex.haitao.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.haitao.R;
import com.miremex.haitao.adapter.UserCollectAdapter;
import com.miremex.util.GlobalContext;
import com.miremex.util.UIHelper;
import com.miremex.util.AppDataHelper;
import com.miremex.library.BitmapHelp;
import com.miremex.library.model.UserCollectModel;
import com.miremex.library.widget.MyListView;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @Description: 我的收藏
 */
public class UserCollectActivity extends BackBnBaseActivity {

	private MyListView listview;
	/**
	 * 1-based number of the last page requested; load-more increments it before sending the
	 * request.
	 */
	private int index = 1;
	private int pagesize = 20;
	private int infotype = 0;

	private GlobalContext appUtil;
	private AppDataHelper appDataHelper;
	private UserCollectAdapter adapter;
	private ArrayList<UserCollectModel> infolist;
	private BitmapUtils bitmapUtils;

	private TextView nocollectinfo_tv;
	private ImageView errortips_iv;
	private ProgressBar loadbar;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_usercollect);
		this.setTitle("我的收藏");
		appUtil = (GlobalContext) getApplication();
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		bitmapUtils = BitmapHelp.getBitmapUtils(getApplicationContext());
		// Transparent placeholder while loading and a fallback image on failure; RGB_565 stores 2
		// bytes per pixel instead of 4 for the thumbnails.
		bitmapUtils.configDefaultLoadingImage(R.color.transcolor);
		bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.scrollerviewdefaultimage);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		// setListener and the handler both use the view fields, so the views are found first.
		initViewID();
		initData();
		setListener();

	}

	private void initViewID() {

		listview = (MyListView) this.findViewById(R.id.listview_usercollect);
		nocollectinfo_tv = (TextView) this.findViewById(R.id.nocollectinfo);
		errortips_iv = (ImageView) this.findViewById(R.id.errortips_iv_usercollect);
		loadbar = (ProgressBar) this.findViewById(R.id.loadbar_pb);

	}

	private void initData() {

		// Created empty so that the handler's first response takes the branch that builds and
		// attaches the adapter.
		infolist = new ArrayList<UserCollectModel>();
		
		appDataHelper.getUserCollectInfo(index, pagesize, appUtil
				.getUserinfo().getUserID(),infotype, handler);

	}

	private void setListener() {

		listview.setOnLoadingListener(new MyListView.OnLoadingListener() {

			public void onLoading(MyListView listView) {

				appDataHelper.getUserCollectInfo(++index, pagesize,
						appUtil.getUserinfo().getUserID(),infotype, handler);
			}
		});

		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

				showItemDialog(position);

				return true;
			}

		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Ignores taps on the footer row and taps made before any data has arrived;
				// otherwise position indexes infolist directly.
				if (view.getId() != listview.getFootView().getId()&&
						infolist!=null&&infolist.size()>0) {
					int infoid=infolist.get(position).getInfoID();
					String infotitle=infolist.get(position).getInfoTitle();
					
					UIHelper.showInfoDetailBaseActivity(UserCollectActivity.this,
							"",infotitle, infoid);
					
				}
			}

		});
		
		errortips_iv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Retry from the error image restarts at page 1; the image is only made visible
				// while infolist is empty.
				errortips_iv.setVisibility(View.GONE);
				loadbar.setVisibility(View.VISIBLE);
				
				appDataHelper.getUserCollectInfo(1, pagesize, appUtil
						.getUserinfo().getUserID(),infotype, handler);
				
			}
		});
		

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			switch (msg.what) {

			case 37:
				// An empty list means this is the first page, so the adapter is created and
				// attached once; later pages are appended and only notify the adapter.
				if (infolist.size() == 0) {

					infolist.addAll((ArrayList<UserCollectModel>) msg.obj);
                    
					adapter = new UserCollectAdapter(getApplicationContext(),
							infolist,bitmapUtils);
				
					listview.setAdapter(adapter);

				} else {
					infolist.addAll((ArrayList<UserCollectModel>) msg.obj);
					adapter.notifyDataSetChanged();

				}

				// Compares the total loaded count, not the page just received: a first page of 12
				// rows gives 12 < 20 and stops further loading, while two full pages give 40 and
				// keep the footer active.
				if (infolist.size() < pagesize) {
					listview.onLoadingNoMore();

				} else {
					listview.onLoadingComplete();

				}
				
				loadbar.setVisibility(View.GONE);
				
				break;

			case 38:

				UIHelper.showToast(getApplicationContext(), "貌似网络不给力",
						Toast.LENGTH_LONG);

				listview.onLoadingFaild();
				
				if(infolist.size()==0){
					
					errortips_iv.setVisibility(View.VISIBLE);
					
				}
				
				loadbar.setVisibility(View.GONE);
				
				// Undoes the increment made by load-more so a retry asks for the same page; a
				// failed first page leaves index at 1.
				if (index >= 2) {
					index--;
				}
				
				break;

			case 26:

				// With nothing loaded, the empty-collection text is shown; otherwise the end of
				// the list has been reached.
				if (infolist.size() == 0) {

					nocollectinfo_tv.setVisibility(View.VISIBLE);

				} else {
					listview.onLoadingNoMore();

					UIHelper.showToast(getApplicationContext(), "已经到底了",
							Toast.LENGTH_LONG);

				}
				
				loadbar.setVisibility(View.GONE);
				
				break;

			}
		}

	};

	// 长按事件dialog
	public void showItemDialog(final int position) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String[] listDialog = { "删除" };

		builder.setItems(listDialog, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// Sends the server call and removes the row at once, without waiting for the
				// handler's response; position is the long-pressed row captured when the dialog
				// opened.
				appDataHelper.setCollectInfo(infolist.get(position).getInfoID(),
						appUtil.getUserinfo().getUserID(), appUtil
								.getUserinfo().getUserName(), handler);
				
				infolist.remove(position);
				adapter.notifyDataSetChanged();
				dialog.cancel();
			}
		});

		builder.create().show();
	}

}
