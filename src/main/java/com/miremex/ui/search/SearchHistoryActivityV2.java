/*
 * Builds the entry screen from three sources: the saved history under KEY, the hot tags from the
 * intent, and suggestions fetched as the keyword changes. Each route to a search (a history tag, a
 * hot tag or a committed input) ends in search(), which updates and saves the history, starts
 * SearchResultActivityV3 and finishes this screen. Suggestions go from onKeyWordChange to
 * GetAssociationTagNetData and come back through its listener into the input controller.
 */
package com.miremex.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.haitao.R;
import com.miremex.ui.search.inputview.SearchInputViewHelperController;
import com.miremex.ui.search.inputview.inter.OnSearchInputViewListener;
import com.miremex.ui.search.inter.ISearchHistoryView;
import com.miremex.util.UIHelper;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.impl.GetAssociationTagNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.flowlayout.TagAdapter;
import com.miremex.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword entry before a search: the input bar with suggestions (ui/search/inputview), the search
 * history (the cache entry that the result screen's presenter keeps too) and the hot tags handed in
 * as "cattagjson" (a JSON list of HotTagGroupListBean, may be empty). Any chosen keyword or tag
 * opens SearchResultActivityV3.
 */
public class SearchHistoryActivityV2 extends BackBnBaseActivityV2 implements ISearchHistoryView {

    private static final String KEY = "SearchHistoryCache";
    /**
     * For example, with ten saved entries a new search puts its tag first, and the trim in search
     * drops the oldest, now the eleventh.
     */
    private static final int MAX_HISTORY = 10;

    private SearchInputViewHelperController mSearchInputViewHelperController;
    private GetAssociationTagNetData mGetAssociationTagNetData;
    private NftsCacheUtil nftsCacheUtil;

    private EditText search_et;
    private View history_layout;
    private View hot_layout;
    private TagFlowLayout history_flowlayout;
    private TagFlowLayout hot_flowlayout;

    private List<HotTagGroupBean> mHistoryList = new ArrayList<>();
    private List<HotTagGroupBean> mHotTagList = new ArrayList<>();
    private SearchTagAdapter mHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_history_v2);
        hideTopBar();
        nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(this);
        // Created before initEvent, which sets its listener.
        mGetAssociationTagNetData = new GetAssociationTagNetData(this);

        history_layout = findViewById(R.id.history_layout_search_history);
        hot_layout = findViewById(R.id.hot_layout_search_history);
        history_flowlayout = (TagFlowLayout) findViewById(R.id.history_flowlayout_search_history);
        hot_flowlayout = (TagFlowLayout) findViewById(R.id.hot_flowlayout_search_history);
        mSearchInputViewHelperController = new SearchInputViewHelperController((FrameLayout) findViewById(R.id.input_layout_search_history));
        search_et = (EditText) findViewById(R.id.search_et_search_result_input);
        search_et.requestFocus();

        initHistory();
        initHotTag(getIntent().getStringExtra("cattagjson"));
        initEvent();
    }

    private void initEvent() {
        // Clearing empties both the in-memory list and the saved entry, then hides the section.
        findViewById(R.id.clear_tv_search_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryList.clear();
                // An empty string is what initHistory reads as no history.
                nftsCacheUtil.put(KEY, "");
                refreshHistoryView();
            }
        });

        mSearchInputViewHelperController.setOnSearchInputViewListener(new OnSearchInputViewListener() {
            @Override
            public void onKeyWordChange(String newKeyWord) {
                // Each change of the keyword starts a suggestion request.
                mGetAssociationTagNetData.refreshData(newKeyWord);
            }

            @Override
            public void onSearchKeyPress(HotTagGroupBean hotTagGroupBean) {
            }

            @Override
            public void onAssoViewItemClick(HotTagGroupBean hotTagGroupBean) {
            }

            @Override
            public void cancel() {
                // Leaves the screen without searching or touching the history.
                finish();
            }

            /**
             * The input view appends the new tag last; that tag is what is searched.
             */
            @Override
            public void commit(List<HotTagGroupBean> hotTagGroupBeanList) {
                // A null or empty list searches nothing, and the screen stays open.
                if (hotTagGroupBeanList != null && !hotTagGroupBeanList.isEmpty()) {
                    search(hotTagGroupBeanList.get(hotTagGroupBeanList.size() - 1));
                }
            }
        });

        mGetAssociationTagNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                // A reply that comes after the text was cleared would cover the history again.
                if (!TextUtils.isEmpty(search_et.getText())) {
                    // The data object is cast unchecked to List<HotTagGroupListBean> before it
                    // goes to the controller.
                    mSearchInputViewHelperController.refresh((List<HotTagGroupListBean>) data);
                }
            }

            @Override
            public void onRefreshListDataEmpty() {
            }

            @Override
            public void onRefreshListDataTimeOut() {
            }
        });
    }

    private void initHistory() {
        // With the default "" or a cleared entry the history starts empty; otherwise the saved
        // JSON array is parsed back into beans.
        String historyJson = nftsCacheUtil.getString(KEY, "");
        if (!TextUtils.isEmpty(historyJson)) {
            mHistoryList.addAll(JSON.parseArray(historyJson, HotTagGroupBean.class));
        }
        mHistoryAdapter = new SearchTagAdapter(mHistoryList);
        history_flowlayout.setAdapter(mHistoryAdapter);
        refreshHistoryView();
    }

    /**
     * Every tag of every group, typed with its group's url when it has none of its own.
     */
    private void initHotTag(String catTagJson) {
        if (!TextUtils.isEmpty(catTagJson)) {
            List<HotTagGroupListBean> groupList = JSON.parseArray(catTagJson, HotTagGroupListBean.class);
            for (HotTagGroupListBean group : groupList) {
                // Groups without a tag list and tags without a tag url are dropped, so with no
                // usable tag at all the hot section is hidden.
                if (group.getListHotTag() == null) {
                    continue;
                }
                for (HotTagGroupBean tag : group.getListHotTag()) {
                    if (TextUtils.isEmpty(tag.getStrTagUrl())) {
                        continue;
                    }
                    if (TextUtils.isEmpty(tag.getStrGroupUrl())) {
                        tag.setStrGroupUrl(group.getStrGroupUrl());
                    }
                    mHotTagList.add(tag);
                }
            }
        }
        hot_flowlayout.setAdapter(new SearchTagAdapter(mHotTagList));
        // Hidden when no tag was kept, including when the extra is missing or empty.
        hot_layout.setVisibility(mHotTagList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void refreshHistoryView() {
        // The history section hides once the list is empty, for example right after clear.
        history_layout.setVisibility(mHistoryList.isEmpty() ? View.GONE : View.VISIBLE);
        mHistoryAdapter.notifyDataChanged();
    }

    /**
     * Moves the tag to the front of the history (at most ten entries, one per toString()), saves
     * it for the result screen, and opens the results.
     */
    private void search(HotTagGroupBean hotTagGroupBean) {
        // Entries count as the same when their toString() results match. The loop breaks right
        // after the removal, since removing from the list while the for-each iterator goes on
        // would throw ConcurrentModificationException.
        for (HotTagGroupBean historyTag : mHistoryList) {
            if (historyTag.toString().equals(hotTagGroupBean.toString())) {
                mHistoryList.remove(historyTag);
                break;
            }
        }
        // For example, history B, A, C and a search for A gives A, B, C.
        mHistoryList.add(0, hotTagGroupBean);
        while (mHistoryList.size() > MAX_HISTORY) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }
        // Saved as a JSON array under KEY, the same format initHistory parses.
        nftsCacheUtil.put(KEY, JSON.toJSONString(mHistoryList));
        refreshHistoryView();

        UIHelper.showSearchResultV3(this, hotTagGroupBean);
        // Finishing leaves only the result screen, so pressing back from it skips this entry page.
        finish();
    }

    @Override
    public String getKeyWork() {
        // The box's text with leading and trailing spaces removed.
        return search_et.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The suggestion request's listener is closed after the activity's own teardown.
        mGetAssociationTagNetData.closeListener();
    }

    /**
     * History and hot tags: a tap searches the tag.
     */
    private class SearchTagAdapter extends TagAdapter<HotTagGroupBean> {

        public SearchTagAdapter(List<HotTagGroupBean> datas) {
            super(datas);
        }

        @Override
        public View getView(TagFlowLayout parent, int position, final HotTagGroupBean hotTagGroupBean) {
            TextView tag_tv = (TextView) LayoutInflater.from(SearchHistoryActivityV2.this).inflate(R.layout.item_search_history_tag, parent, false);
            tag_tv.setText(hotTagGroupBean.getStrTagName());
            tag_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // History and hot tags both go through search, so a tapped hot tag also moves
                    // into the history.
                    search(hotTagGroupBean);
                }
            });
            return tag_tv;
        }
    }
}
