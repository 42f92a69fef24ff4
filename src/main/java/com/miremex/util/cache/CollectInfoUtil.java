/*
 * Keeps a per-user set of collected info IDs in a SharedPreferences file named after the user ID,
 * stored as strings under one key. Callers get the shared instance through getCollectInfoUtil,
 * then add, remove or test single IDs; each of these reads a copy of the stored set, edits it and
 * writes it back whole. syncUserCollectionInfoID replaces the local set with the IDs from the
 * server's first result page.
 */
package com.miremex.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.util.AppDataHelper;
import com.miremex.util.cache.bean.CollectionInfoBean;
import com.miremex.util.nfts.net.base.NftsRequestParams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectInfoUtil {

    private static CollectInfoUtil collectInfoUtil = null;
    /**
     * Static, so building any instance repoints every existing instance at the new user's file.
     */
    private static SharedPreferences sharedPreferences;
    private final String CollectionInfoKey = "CollectionInfo";
    private Context mContext;
    /**
     * Static like sharedPreferences; getCollectInfoUtil compares against it, and the sync request
     * sends it as userID.
     */
    private static String mUserID;


    public CollectInfoUtil(Context context,String userID)
    {
        mContext = context;
        mUserID = userID;
        sharedPreferences = context.getSharedPreferences(userID, Context.MODE_PRIVATE);
    }

    public static CollectInfoUtil getCollectInfoUtil(Context context, String userID)
    {
        // The instance is rebuilt whenever the user ID differs from the one it was built for.
        if (collectInfoUtil == null || !TextUtils.equals(mUserID, userID))
        {
            collectInfoUtil = new CollectInfoUtil(context,userID);
        }
        return collectInfoUtil;
    }

    /**
     * 添加情报ID到本地
     * @param infoID
     */
    public void addInfoID(int infoID){
        Set<String> tempSet = getCollectInfoIDSet();
        // IDs are stored as decimal strings, so 42 becomes "42"; adding an ID already present
        // leaves the set unchanged.
        tempSet.add(infoID + "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(CollectionInfoKey, tempSet);
        editor.apply();
    }
    /**
     * 删除情报ID到本地
     * @param infoID
     */
    public void removeInfoID(int infoID){
        Set<String> tempSet = getCollectInfoIDSet();
        tempSet.remove(infoID + "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(CollectionInfoKey, tempSet);
        // commit writes synchronously, unlike apply in addInfoID, so the removal is on disk when
        // this returns.
        editor.commit();
    }

    public boolean isHasCollectByInfoID(int infoID){
        Set<String> tempSet = getCollectInfoIDSet();
        return  tempSet.contains(infoID + "");
    }
    public Set<String> getCollectInfoIDSet()
    {
        // copy: the set returned by SharedPreferences must not be modified
        Set<String> collectInfoIDSet = new HashSet<String>(sharedPreferences.getStringSet(CollectionInfoKey, new HashSet<String>()));
        return collectInfoIDSet;
    }


    /**
     * 同步情报ID
     */
    public void syncUserCollectionInfoID()
    {

        AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(mContext);
        NftsRequestParams params = new NftsRequestParams();
        // Only page 1 with size 100 is requested and no further pages are loaded here.
        params.add("pageIndex", "1");
        params.add("pageSize", "100");
        params.add("userID", mUserID);
        params.add("infoType", "0");


        appDataHelper.postListQuery(params, appDataHelper.getUrlWithApi("GetCollectInfoIDJson"), CollectionInfoBean.class, true, new InfoListDataListener() {
            @Override
            public void onRefreshNoMore() {

            }

            @Override
            public void onRefreshSuccess(Object data) {

                // Clearing makes the server list replace the local set rather than merge with it;
                // IDs added locally but absent from the response are dropped.
                Set<String> tempSet = getCollectInfoIDSet();
                tempSet.clear();
                // data is treated as a list of CollectionInfoBean, the class passed to
                // postListQuery.
                for (CollectionInfoBean collectionInfoBean : (List<CollectionInfoBean>)data)
                {
                    tempSet.add(collectionInfoBean.getInfoID() + "");
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet(CollectionInfoKey, tempSet);
                editor.apply();
            }

            @Override
            public void onRefreshTimeout() {

            }

            @Override
            public void onLoadMoreNoMore() {

            }

            @Override
            public void onLoadMoreSuccess(Object data) {

            }

            @Override
            public void onLoadMoreTimeout() {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
