/*
 * Lists the current user's fans and lets the user follow or unfollow each one. onCreate binds the
 * views, installs an empty FollowListAdapter and requests the list once through
 * ShareOrderPostUtil.getFansList with the stored user id and app password; on success the returned
 * list replaces the adapter's contents. Each row's follow button takes its state from the shared
 * FollowWatcher, calls addFollow or delFollow, and writes confirmed changes back to FollowWatcher.
 * Tapping an avatar opens that fan's share-order list.
 */
package com.miremex.ui.shareorder.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.haitao.R;
import com.miremex.ui.shareorder.jmodimage.ui.BaseActivity;
import com.miremex.ui.shareorder.model.FollowUserListInfo;
import com.miremex.ui.shareorder.net.ShareOrderPostUtil;
import com.miremex.ui.shareorder.util.FollowWatcher;
import com.miremex.ui.shareorder.view.FollowButton;
import com.miremex.util.UIHelper;
import com.miremex.util.UserDataUtil;
import com.miremex.util.nfts.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansListActivity extends BaseActivity {

    @InjectView(R.id.btn_return)
    View btnReturn;
    @InjectView(R.id.lv)
    ListView lv;

    int ssid;

    FollowListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanslist);
        ButterKnife.inject(this);

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Defaults to 0 when the intent carries no SSID extra.
        ssid = getIntent().getIntExtra("SSID", 0);

        // Starting from null gives an empty list, so the ListView shows nothing until the request
        // returns.
        adapter = new FollowListAdapter(this, null);
        lv.setAdapter(adapter);

        getFansList();
    }

    private void getFansList() {
        UserDataUtil udu = UserDataUtil.getInstance(this);
        String userid = udu.getUserID();
        String pwd = udu.getAppPwd();
        ShareOrderPostUtil.getFansList(userid, pwd, new ShareOrderPostUtil.GetFollowListCallback() {
            @Override
            public void onSuccess(FollowUserListInfo info) {
                adapter.setList(info.getInfolist());
            }

            @Override
            public void onFailure(String msg) {
                // On failure the adapter keeps its current list and only a toast is shown.
                toast("获取粉丝列表错误");
            }
        });
    }

    /**
     * Adapter over FollowUserInfo entries. On this screen each entry is a fan, so rows use its
     * head image, nickname and user id.
     */
    class FollowListAdapter extends BaseAdapter {
        List<FollowUserListInfo.FollowUserInfo> list;
        Context context;

        FollowListAdapter(Context context, List<FollowUserListInfo.FollowUserInfo> list) {
            this.context = context;
            setList(list);
        }

        /**
         * Null becomes an empty list so that getCount never sees null. A non-null list is kept by
         * reference rather than copied, and the view is refreshed.
         */
        public void setList(List<FollowUserListInfo.FollowUserInfo> list) {
            if (list == null) {
                this.list = new ArrayList<>();
            } else {
                this.list = list;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public FollowUserListInfo.FollowUserInfo getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is not used, so
            // no row state carries over between calls.
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_followlist, null);

            CircleImageView ivHead = (CircleImageView) convertView.findViewById(R.id.iv_head);
            TextView tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
            final FollowButton btnFollow = (FollowButton) convertView.findViewById(R.id.btn_follow);

            ImageLoader.getImageLoader(context).loadImage(getItem(i).getHeadImage(), ivHead);
            tvUsername.setText(getItem(i).getNickname());

            final FollowUserListInfo.FollowUserInfo info = getItem(i);

            // The credentials are read when the row is bound and captured for the click handlers.
            UserDataUtil udu = UserDataUtil.getInstance(context);
            final String userid = udu.getUserID();
            final String pwd = udu.getAppPwd();
            // The fan's numeric id as a string, the form used for both FollowWatcher keys and the
            // follow requests.
            final String fansId = info.getUserID() + "";

            // The button state comes from FollowWatcher rather than the list data, so a follow
            // changed on another screen shows here.
            boolean isFollow = FollowWatcher.getInstance().checkFollow(fansId);
            if (isFollow) {
                btnFollow.setIsFollow(true);
            } else {
                btnFollow.setIsFollow(false);
            }

            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (btnFollow.isFollow()) {
                        // The button stays disabled until the request answers, so a second tap
                        // cannot send a duplicate request.
                        btnFollow.setEnabled(false);
                        ShareOrderPostUtil.delFollow(userid, pwd,
                                fansId,
                                new ShareOrderPostUtil.DefaultCallback() {

                                    @Override
                                    public void onSuccess(String msg) {
                                        // The button and FollowWatcher change only after the
                                        // server confirms; on failure the old state stays and the
                                        // button is just re-enabled.
                                        btnFollow.setIsFollow(false);
                                        btnFollow.setEnabled(true);
                                        FollowWatcher.getInstance().delFollow(fansId);

                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        btnFollow.setEnabled(true);
                                    }
                                });


                    } else {
                        btnFollow.setEnabled(false);
                        ShareOrderPostUtil.addFollow(userid, pwd,
                                fansId, new ShareOrderPostUtil.DefaultCallback() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Same as the unfollow path: FollowWatcher records the
                                        // follow only after the server confirms it.
                                        btnFollow.setIsFollow(true);
                                        btnFollow.setEnabled(true);
                                        FollowWatcher.getInstance().addFollow(fansId);
                                    }

                                    @Override
                                    public void onFailure(String s) {
                                        btnFollow.setEnabled(true);
                                    }

                                }
                        );
                    }
                }
            });

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception from opening the user's page is caught and reported with a
                    // toast instead of crashing.
                    try {
                        UIHelper.showUserShareOrderListActivity(FansListActivity.this, info.getUserID());
                    } catch (Exception e) {
                        toast("跳转失败");
                    }
                }
            });

            return convertView;
        }


    }

}
