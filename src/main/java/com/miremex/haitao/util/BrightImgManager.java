/*
 * Provides row labels and image-view helpers that share static state. getBrightImgManager builds
 * the shared instance and parses a JSON string resource into menu entries, filling the url-to-name
 * map that settag reads. The load methods record per ImageView the url or index last asked for,
 * and their handlers apply a drawable resource only while that record still matches.
 */
package com.miremex.haitao.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.haitao.R;
import com.miremex.library.model.MenuModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BrightImgManager {
	private static ExecutorService pool;
	private static Map<ImageView, Integer> salestatusimageview = new HashMap<ImageView, Integer>();
	private static Map<ImageView, String> imageViews = new HashMap<ImageView, String>(); // 保存Image和Url的映射
	private static BrightImgManager bm = null;

	private static Map<String, String> map = new HashMap<String, String>();
	private static List<MenuModel> brightlist = null;

	public static BrightImgManager getBrightImgManager(Context context) {
		// Rebuilds when either static is null; a rebuild adds to the map without clearing it, so a
		// repeated url keeps the later name.
		if (brightlist == null || bm == null) {
			bm = new BrightImgManager();
			String result = context.getString(R.string.brighttag_data);

			brightlist = JSON.parseArray(result, MenuModel.class);
			for (MenuModel mm : brightlist) {
				map.put(mm.getMenuUrl(), mm.getMenuName());
			}
		}

		return bm;
	}

	public void settag(String url, TextView tv) {
		if (map != null && map.size() > 0) {
			// An unknown url yields null from the map, and that null is passed to setText.
			tv.setText(map.get(url));
		}
	}

	public void setSalesStatues(int salestatus, TextView tv) {
		// Codes other than 1, 2 and 3 leave the current text, which a recycled row keeps from its
		// previous item.
		switch (salestatus) {
		case 1:
			tv.setText("涨价");
			break;
		case 2:
			tv.setText("售罄");
			break;
		case 3:
			tv.setText("过期");
			break;
		}
	}

	public BrightImgManager(Context context) {
		// Always replaces the shared pool with a new six-thread pool, whereas the no-argument
		// constructor creates one only if none exists.
		pool = Executors.newFixedThreadPool(6);
	}

	public BrightImgManager() {
		if (pool == null) {
			pool = Executors.newFixedThreadPool(6);
		}
	}

	public void loadBrightImg(final String url, final ImageView imageview) {
		imageViews.put(imageview, url);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String tag = imageViews.get(imageview);
				if (tag != null && tag.equals(url)) {
					imageview.setImageResource(msg.what);
				}
			}
		};
		pool.execute(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	public void loadSaleStatuesImg(final int index, final ImageView imageview) {
		salestatusimageview.put(imageview, index);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int tag = salestatusimageview.get(imageview);
				if (tag == index) {
					imageview.setImageResource(msg.what);
				}
			}
		};

		pool.execute(new Runnable() {

			@Override
			public void run() {
			}
		});
	}
}
