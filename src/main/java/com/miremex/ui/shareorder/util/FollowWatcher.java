package com.miremex.ui.shareorder.util;

import android.util.Log;

import com.miremex.ui.shareorder.model.FollowUserListInfo;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.view.FollowButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 关注情况观察者,依被关注用户ID记录
 * 
 * 提供查询是否关注，关注的操作，取消关注的操作
 * 
 *
 */
public class FollowWatcher {
	private static FollowWatcher instance = null;

	private FollowWatcher() {
	}

	public static FollowWatcher getInstance() {
		// Lazily created with no synchronization, so it holds one instance only when reached from
		// a single thread such as the UI thread.
		if (instance == null) {
			instance = new FollowWatcher();
		}
		return instance;
	}

	private String followListUserID = null;
	ArrayList<String> followList = new ArrayList<>();


	public void addWatcherView(FollowButton view) {
		// Once the list holds more than 300 buttons it is emptied, so earlier buttons stop getting
		// follow-change callbacks.
		if (watcherViewList.size() > 300) {
			watcherViewList.clear();
		}
		watcherViewList.add(new WeakReference<>(view));
		Log.d("FollowWatcher", "list size: " + watcherViewList.size());
	}

	public void getFollowList(String userID, String ibUserID) {
		// The user is noted before the request and cleared again if it fails, so a failed fetch is
		// retried on the next call; another signed-in user gets the list fetched afresh.
		if (!userID.equals(followListUserID)) {
			followListUserID = userID;
			followList.clear();
			ShareOrderPostUtil.getFollowList(userID, ibUserID,
					new ShareOrderPostUtil.GetFollowListCallback() {
						@Override
						public void onSuccess(FollowUserListInfo info) {
							if (info != null && info.getInfolist() != null
									&& info.getInfolist().size() > 0) {
								for (FollowUserListInfo.FollowUserInfo i : info.getInfolist()) {
									// IDs are stored as strings so checkFollow matches the string
									// IDs passed to addFollow and delFollow.
									followList.add(i.getBeUserID() + "");
								}
							}
							noti();
						}

						@Override
						public void onFailure(String msg) {
							followListUserID = null;
						}
					});
		}
	}

	// Weak references, so a closed screen's buttons are not kept alive here.
	ArrayList<WeakReference<FollowButton>> watcherViewList = new ArrayList<>();


	public void addFollow(String beUserID) {
		if (!followList.contains(beUserID)) {
			followList.add(beUserID);
		}
		// Listeners run even when the ID was already followed.
		noti();
	}

	/**
	 * 删除关注
	 */
	public void delFollow(String beUserID) {
		followList.remove(beUserID);
		noti();
	}

	/**
	 * 检查是否关注
	 */
	public boolean checkFollow(String beUserID) {
		return followList.contains(beUserID);
	}

	private void noti() {
		for (WeakReference<FollowButton> ref : watcherViewList) {
			FollowButton view = ref.get();
			if (view != null) {
				view.onFollowChange();
			}
		}
	}


}
