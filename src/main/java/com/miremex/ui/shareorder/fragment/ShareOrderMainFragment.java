/*
 * Hosts the share-order screen: a top bar, a three-tab pager of list fragments and a publish
 * button. Once the view exists, the tab fragments are built and bound to the pager and tab strip.
 * Publishing sends a logged-in user to image picking and anyone else to login. The host passes
 * activity results into handleActivityResult, where a picked image opens the image editor and the
 * "mine" list also receives the result. A static instance field lets onPublishSuccess reach the
 * live fragment to switch tabs and refresh that list.
 */
package com.miremex.ui.shareorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.adapter.MyPagerAdapter;
import com.miremex.base.e_base.LazyFragment;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.ui.shareorder.imagepick.util.ImagePickHelper;
import com.miremex.ui.shareorder.jmodimage.ui.ModImageActivity;
import com.miremex.ui.shareorder.jmodimage.util.ModImageHelper;
import com.miremex.ui.shareorder.util.DisplayUnitUtil;
import com.miremex.ui.shareorder.view.BybAnimateLabelView;
import com.miremex.util.EventUtil;
import com.miremex.util.FirstTimeUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.view.MyViewPager;
import com.miremex.view.tipsview.BitmapBottomTipsView;
import com.miremex.view.tipsview.TipsModel;
import com.miremex.view.tipsview.TipsView;
import com.miremex.view.topbar.BybTopbarCompat;

import java.util.ArrayList;
import java.util.List;

public class ShareOrderMainFragment extends LazyFragment {
	
	private static final String TAG = "ShareOrderMainFragment";
	
    private final String[] TITLES = { "精选", "最新", "我的" };
    
    /**
     * Tab fragments in the same order as TITLES; initDatas fills this list before initViews hands
     * it to the pager adapter.
     */
    private List<Fragment> fragments;
    
    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    
    /**
     * 晒单发布成功时，切换到“我的”界面并刷新本list
     */
    private ShareOrderListFragment mineListFragment;
    
    /**
     * Set in onActivityCreated and read by the static onPublishSuccess; it is null before that and
     * after onDestroy.
     */
    public static ShareOrderMainFragment instance;
    
    ModImageHelper mih;
    
    private Handler handler=new Handler();
	private FirstTimeUtil firstTimeUtil;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	mih = new ModImageHelper();
    	instance = this;
    	
    	// Label text size is set once here, as 12sp converted to pixels for this device.
    	BybAnimateLabelView.setTextSize(DisplayUnitUtil.sp2px(getActivity(), 12));
    }
    
    
    
    
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
    	// 101：选图结果
    	if (requestCode == 101) {
        	if (resultCode == Activity.RESULT_OK) {
        		
        		// The returned Uri is forwarded as the intent data, and MOD_MODE 0 is passed to
        		// the editor.
        		Uri cropedUri = data.getData();
        		 Intent intent = new Intent(getActivity(), ModImageActivity.class);
                 intent.putExtra("MOD_MODE", 0);
                 intent.setData(cropedUri);
                 startActivity(intent);
        	}
        }
    	
    	//外发晒单，使“我的”能刷新
    	if (mineListFragment != null) {
    		// Runs for every request code, not only 101, so the list fragment can react to its own
    		// results.
    		mineListFragment.onActivityResult(requestCode, resultCode, data);
    	}
    }

    @Override
    public void onResume() {
        super.onResume();
        EventUtil.onPageStart(getActivity(), this);
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        EventUtil.onPageEnd(getActivity(), this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer fragment's reference if that fragment set it before
        // this one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
    
    @InjectView(R.id.ib_publish_shareOrder)
    ImageButton btnPublish;
    @InjectView(R.id.anchorview)
    View anchorView;
    @InjectView(R.id.miremex_topbar)
	BybTopbarCompat topbar;
	
	
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_share_order_main_v2, null);
		// Injection must run before topbar is used below, because the injected fields stay null
		// until then.
		ButterKnife.inject(this, view);
		topbar.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {

					@Override
					public void onTitleLongClick() {

					}

					@Override
					public void onTitleClick() {

					}

					@Override
					public void onRightClick() {
						// Only the right button has an action, which opens the trader consult
						// screen.
						UIHelper.showTraderConsultActivity(getActivity());
					}

					@Override
					public void onLeftClick() {

					}
				});

		return view;
	}
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initDatas must run before initViews, because initViews passes the fragments list to the
		// adapter.
		initDatas();
		initViews(view);
		firstTimeUtil = new FirstTimeUtil(getContext());
	}
    
   
	private void initDatas() {
		fragments = new ArrayList<Fragment>();
		
        // The arguments 2, 0 and 1 go to the tabs in order, so the third tab, "我的", gets 1 and is
        // also kept in mineListFragment.
        mineListFragment = ShareOrderListFragment.create(1);
        fragments.add(ShareOrderListFragment.create(2));
		fragments.add(ShareOrderListFragment.create(0));
		fragments.add(mineListFragment);
	}

	private void initViews(View view) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_main); 
        viewPager = (MyViewPager) view.findViewById(R.id.viewpager_main);
        // A limit of 3 keeps the fragments of all three pages alive, so switching tabs does not
        // rebuild the lists.
        viewPager.setOffscreenPageLimit(3);
        
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(
				getChildFragmentManager(),
				fragments,
				viewPager,
				TITLES);
		
        viewPager.setAdapter(pagerAdapter);
        
        tabStrip.setTextSize(16);
        tabStrip.setTextColorResource(R.color.white);
        tabStrip.setShouldWrapIndicatorWidth(true);//宽度刚好
        tabStrip.setViewPager(viewPager);
        
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
			
			@Override
			public void onPageSelected(int pos) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
		});
        
        
        btnPublish.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without login the user is sent to the login screen with a toast, and no picking
				// starts.
				if (!UserDataUtil.getInstance(getActivity()).isLogin()) {
					UIHelper.showLoginActivity(getActivity());
					Toast.makeText(getActivity(), "发布晒单功能需要先登录!",Toast.LENGTH_SHORT).show();
					return;
				}
				
				ImagePickHelper.getInstance().pick(getActivity());
			}
		});
	}






	public static void onPublishSuccess() {
		// A null instance, or any exception from the two calls, is caught and logged instead of
		// reaching the caller.
		try {
			instance.switchToMineList();
			instance.refreshMineList();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, e.getMessage());
		}
		
	}


	private void switchToMineList() {
		viewPager.setCurrentItem(3);
	}
	

	private void refreshMineList() {
		mineListFragment.refresh();
	}
    
    public MyViewPager getViewPager(){
    	return viewPager;
    }

	@Override
	public void onDisplay() {
		// Forwards display only to the mine list, and only once that fragment has been added.
		if (mineListFragment!= null && mineListFragment.isAdded()) {
			mineListFragment.onDisplay();
		}
		
	}

	public void initTipsView(final Context context) {
		// The tip appears only while the first-time flag is set and after onViewCreated has
		// created firstTimeUtil.
		if (firstTimeUtil != null && firstTimeUtil.isFirstTimeShowShaiDanBnTips()) {
			List<TipsModel> tipsModelList=new ArrayList<TipsModel>();
			tipsModelList.add(new TipsModel(btnPublish, "sda", 4, 1));
			// The tip is shown after a one-second delay, and context must be an Activity because
			// it is cast for show.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
				BitmapBottomTipsView tipsView = new BitmapBottomTipsView(context, tipsModelList);
				tipsView.setBitMapResID(R.drawable.tips_shaidan_bn);
				tipsView.setMarginRight(100);
				tipsView.show((Activity) context);
				tipsView.setOnTipsViewClickListener(new TipsView.OnTipsViewClickListener() {
					
					@Override
					public void dismiss() {
						
						DebugUtil.i("TipsView", "dismiss");
						// Dismissing clears the flag so the tip is not shown again.
						firstTimeUtil.setIsFirstTimeShowShaiDanBnTips(false);
					}
				});
			}
			}, 1000);
		}
		
	}
	
}
