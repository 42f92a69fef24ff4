/*
 * Shows four guide images in a horizontal RecyclerViewPager and opens MainActivity when the user
 * leaves. initData fills the image id list and the bitmap cache that the adapter reads, so it runs
 * before initViews sets the adapter. The page listener shows the start button only on the last
 * page. That button and the back key both call loadmain, which starts MainActivity and finishes
 * this activity.
 */
package com.miremex.ui.starting_guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.haitao.R;
import com.miremex.ui.MainActivity;
import com.miremex.view.recyclerviewpager.RecyclerViewPager;
import com.miremex.view.recyclerviewpager.RecyclerViewPagerAdapter;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideActivityV2 extends AppCompatActivity {


	@InjectView(R.id.recycler_viewpager_guide_v2)
	RecyclerViewPager recyclerViewPager;

	@InjectView(R.id.start_ivbn_guide_v2)
	ImageView start_ivbn;

	private List<Integer> mDatas;
	
	/**
	 * Maps each page position to its decoded bitmap through a weak reference. The collector may
	 * clear an entry, and the adapter then decodes that image again.
	 */
	private Map<Integer,WeakReference<Bitmap>> mCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_v2);

		ButterKnife.inject(this);

		initData();
		initViews();
		initEvent();

	}

	void initData() {

		mDatas = new ArrayList<>();
		mDatas.add(R.drawable.yindao1);
		mDatas.add(R.drawable.yindao2);
		mDatas.add(R.drawable.yindao3);
		mDatas.add(R.drawable.yindao4);
		mCache = new HashMap<>();
	}

	void initEvent(){
		
		recyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
			@Override
			public void OnPageChanged(int oldPosition, int newPosition) {

				// With four images, newPosition 3 gives 3 + 1 == 4, so only the fourth page shows
				// the start button.
				if (newPosition+1 == mDatas.size()){
					start_ivbn.setVisibility(View.VISIBLE);
				}else {
					start_ivbn.setVisibility(View.GONE);
				}
			}
		});
		start_ivbn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadmain();
			}
		});
	}
	
	void loadmain(){
		Intent mIntent = new Intent(this,MainActivity.class);
		startActivity(mIntent);
		finish();
	}

	void initViews() {

		start_ivbn.setImageResource(R.drawable.go_bn);

		LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		recyclerViewPager.setLayoutManager(layout);
		recyclerViewPager.setHasFixedSize(true);
		recyclerViewPager.setLongClickable(true);
		recyclerViewPager.setSinglePageFling(true);
		recyclerViewPager.setmLoopEnabled(false);
		
		recyclerViewPager.setAdapter(new RecyclerViewPagerAdapter<>(recyclerViewPager, new GuideAdapter(this)));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles each cached bitmap still held so its pixel memory is released; any exception
		// from the loop is printed rather than thrown.
		try{
			for (int position : mCache.keySet()) {
				if(!mCache.get(position).get().isRecycled()){
					mCache.get(position).get().recycle();
				}
			}
			System.gc();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity, as the start button does, instead of returning to the previous
		// screen; false leaves the event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loadmain();
		}
		return false;
	}
	
	class ViewHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;

		public ViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.image_iv_item_guide);
		}
	}

	class GuideAdapter extends RecyclerView.Adapter<ViewHolder> {

		private LayoutInflater mInflater;
		private Context mContext;

		public GuideAdapter(Context mContext) {

			this.mContext = mContext;
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			return new ViewHolder(mInflater.inflate(R.layout.item_guide, parent, false));
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {

			Bitmap btp = null;
			// On a position's first bind the map has no entry, so get throws, the exception is
			// printed and btp stays null. A cleared weak reference also yields null. Both cases
			// fall through to decoding.
			try {
				btp = mCache.get(position).get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if( btp == null){
				int resID = mDatas.get(position);
				InputStream is = mContext.getResources().openRawResource(resID);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				// A sample size of 1 decodes the raw resource at its full pixel size, with no
				// downscaling.
				options.inSampleSize = 1;
				btp = BitmapFactory.decodeStream(is, null, options);
				mCache.put(position, new WeakReference<>(btp));
			}
			
			holder.imageView.setImageBitmap(btp);

		}

		@Override
		public int getItemCount() {
			return mDatas.size();
		}
	}
}
