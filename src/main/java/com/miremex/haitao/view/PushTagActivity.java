/*
 * Lists push content categories with checkboxes and records each choice as a push tag in
 * ConfigUtil. The categories come from a JSON string resource, parsed with fastjson into
 * PushTagModel items and shown through PushTagAdapter in a list with a pinned header. Toggling an
 * item updates the adapter's shared isSelected map and adds or removes the item's menu URL in
 * config. When the screen stops, PushUtil.setTag pushes the current tags on a background thread.
 */
package com.miremex.haitao.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.miremex.haitao.R;
import com.miremex.haitao.adapter.PushTagAdapter;
import com.miremex.util.push.PushUtil;
import com.miremex.util.AppDataHelper;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.PushTagModel;
import com.miremex.library.widget.PinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PushTagActivity extends BackBnBaseActivity{
	
	private PinnedHeaderListView taglistview;
	private PushTagAdapter tagadapter;
	private ConfigUtil config;
	/**
	 * Indexed by the clicked list position, so it must be the same list the adapter shows.
	 */
	private ArrayList<PushTagModel> PushTagList;
	
	private AppDataHelper appDataHelper;
	private AppManager appmanager = AppManager.getAppManager();
	
	private static final String TAG = "PushTagActivity";
	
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appmanager.finishActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_pushtag);
		appmanager.addActivity(this);
		
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		
		config = new ConfigUtil(getApplicationContext());
		
		setTitle("推送内容");
		
		initWidget();
		initView();
		
		setListener();
	}

	private void initWidget() {
		taglistview = (PinnedHeaderListView)findViewById(R.id.pushtag_listview);
		// The header is inflated against the list so it gets the list's layout params, but it is
		// not attached. setPinnedHeader takes it over.
		View HeaderView = (View)this.getLayoutInflater().inflate(R.layout.item_menu_header,taglistview, false);
		taglistview.setPinnedHeader(HeaderView);		
	}

	private void initView() {
		String result = getApplicationContext().getResources().getString(R.string.pushcategory_data);
		
		// Each JSON array element becomes one PushTagModel, and the list order becomes the row
		// order.
		PushTagList = (ArrayList<PushTagModel>) JSON.parseArray(result, PushTagModel.class); 
		tagadapter = new PushTagAdapter(this,PushTagList);
		taglistview.setAdapter(tagadapter);
		// The adapter also gets scroll events, which the pinned-header list uses.
		taglistview.setOnScrollListener(tagadapter);
	}
	
	private void setListener() {
		taglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				  // The row's ViewHolder is stored as the view tag, so the checkbox can be toggled
				  // without a new lookup.
				  PushTagAdapter.ViewHolder holder = (PushTagAdapter.ViewHolder) view.getTag();
	              holder.cbox.toggle();
	              // The adapter keeps its checked states in a static map keyed by position, so the
	              // state recorded here is what rows show when they are rebound.
	              PushTagAdapter.isSelected.put(position, holder.cbox.isChecked());
	              if(holder.cbox.isChecked() == true)
	              {
	            	  // The tag is stored under the item's menu URL. addPushTag and delePushTag
	            	  // keep config in step with the checkbox.
	            	  config.addPushTag(PushTagList.get(position).getMenuUrl());
	              }
	              else
	              {
	            	  config.delePushTag(PushTagList.get(position).getMenuUrl());
	              }
			}
		});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Tags are sent to the push service off the main thread, once per stop, so all toggles
		// made on the screen go out together.
		new Thread() {
			public void run() {
				super.run();	
				PushUtil.setTag(getApplicationContext());								
			}
		}.start();
	}
	 
	/**
	 * When a message's what is 88, its obj is taken as a new category list and replaces both the
	 * list and the adapter. Other codes are ignored.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 88:
				PushTagList = (ArrayList<PushTagModel>)msg.obj;
				tagadapter = new PushTagAdapter(PushTagActivity.this,PushTagList);
				taglistview.setAdapter(tagadapter);
				taglistview.setOnScrollListener(tagadapter);
				break;

			default:
				break;
			}
		}
	};
}
