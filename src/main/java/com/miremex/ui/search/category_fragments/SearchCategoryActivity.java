/*
 * Shows a two-pane category browser, with top-level categories in a list and the children of the
 * selected one in a three-column grid. Loading the parent list selects the first parent. Selecting
 * a parent resets the grid to a single "全部" entry and requests that parent's children by its cat
 * url, and the reply refills the grid. mSelectedPosition is shared by selectParent, fillChildList
 * and the parent row highlight. Tapping a grid entry opens search results for a CatUrl tag.
 */
package com.miremex.ui.search.category_fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.adapter.CommonBaseRecyclerAdapter;
import com.miremex.adapter.search.ChildCategoryAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.search.CategoryBean;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetChildCatagoryListNetData;
import com.miremex.util.nfts.net.impl.GetParentCatagoryListNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

//全部分类：左边一级分类，右边所选一级分类的子分类
public class SearchCategoryActivity extends BackBnBaseActivityV2 {

    private ListView parent_lv;
    private RecyclerView child_rv;

    private GetParentCatagoryListNetData mGetParentCatagoryListNetData;
    private GetChildCatagoryListNetData mGetChildCatagoryListNetData;

    private List<CategoryBean> mParentList = new ArrayList<>();
    private List<CategoryBean> mChildList = new ArrayList<>();
    private ParentCategoryAdapter mParentAdapter;
    private ChildCategoryAdapter mChildAdapter;
    /**
     * Index into mParentList of the highlighted parent. fillChildList reads it to build the "全部"
     * entry, and the parent adapter reads it to mark the selected row.
     */
    private int mSelectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_category);
        changeBarTheme(1);
        setTitle("全部分类");

        parent_lv = (ListView) findViewById(R.id.parent_lv_search_category);
        child_rv = (RecyclerView) findViewById(R.id.child_rv_search_category);
        child_rv.setBackgroundColor(Color.WHITE);

        mGetParentCatagoryListNetData = new GetParentCatagoryListNetData(this);
        mGetChildCatagoryListNetData = new GetChildCatagoryListNetData(this);

        mParentAdapter = new ParentCategoryAdapter();
        parent_lv.setAdapter(mParentAdapter);
        mChildAdapter = new ChildCategoryAdapter(this, mChildList);
        // Children are laid out three per row.
        child_rv.setLayoutManager(new GridLayoutManager(this, 3));
        child_rv.setAdapter(mChildAdapter);

        // Listeners are attached before initData starts the first request, so its callbacks have
        // somewhere to go.
        initEvent();
        initData();
    }

    private void initData() {
        showLoadingBar();
        mGetParentCatagoryListNetData.refresh();
    }

    private void initEvent() {
        mGetParentCatagoryListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                hideLoadingBar();
                mParentList.clear();
                // Unchecked cast: the parent loader's success payload is used as a
                // List<CategoryBean>.
                mParentList.addAll((List<CategoryBean>) data);
                // Selecting index 0 also requests the first parent's children. If the list is
                // empty, selectParent returns without touching the grid.
                selectParent(0);
            }

            @Override
            public void onRefreshListDataEmpty() {
                showEmptyView("暂无分类", "", R.drawable.icon_zhaobudaoshangpin);
            }

            @Override
            public void onRefreshListDataTimeOut() {
                showNetErrorView();
            }
        });

        mGetChildCatagoryListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                // The grid is rebuilt as the "全部" entry for the parent at mSelectedPosition,
                // followed by these children.
                fillChildList((List<CategoryBean>) data);
            }

            @Override
            public void onRefreshListDataEmpty() {
                // With no children, the grid still holds the "全部" entry for the selected parent.
                fillChildList(null);
            }

            @Override
            public void onRefreshListDataTimeOut() {
                // On timeout the grid keeps its current contents, which after selectParent is only
                // the "全部" entry.
                UIHelper.showToast(SearchCategoryActivity.this, "貌似网络不给力");
            }
        });

        parent_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a parent always reloads its children, even if that parent is already
                // selected.
                selectParent(position);
            }
        });

        mChildAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index mChildList directly, and position 0 is the "全部" entry that
                // fillChildList puts first.
                CategoryBean item = mChildList.get(position);
                HotTagGroupBean hotTagGroupBean = new HotTagGroupBean();
                hotTagGroupBean.setStrGroupUrl(HotTagGroupBean.TagType.CatUrl.name());
                // 全部：搜索整个一级分类
                if (TextUtils.isEmpty(item.getCatUrl())) {
                    // An entry without a cat url searches by the url and name of its parent
                    // instead.
                    hotTagGroupBean.setStrTagUrl(item.getParentUrl());
                    hotTagGroupBean.setStrTagName(item.getParentName());
                } else {
                    hotTagGroupBean.setStrTagUrl(item.getCatUrl());
                    hotTagGroupBean.setStrTagName(item.getCatName());
                }
                // The full tag name copies whichever name was chosen above.
                hotTagGroupBean.setStrFullTagName(hotTagGroupBean.getStrTagName());
                UIHelper.showSearchResultV2(SearchCategoryActivity.this, hotTagGroupBean);
            }
        });
    }

    private void selectParent(int position) {
        // Out-of-range positions are ignored. For example, with an empty parent list
        // selectParent(0) returns here and no child request is sent.
        if (position >= mParentList.size()) {
            return;
        }
        mSelectedPosition = position;
        // Redraws the parent list so the highlight moves to the new position.
        mParentAdapter.notifyDataSetChanged();
        CategoryBean parent = mParentList.get(position);
        // The grid is cleared to the "全部" entry at once, so the previous parent's children do not
        // stay visible while the new ones load.
        fillChildList(null);
        // Children are requested by the parent's cat url.
        mGetChildCatagoryListNetData.refresh(parent.getCatUrl());
    }

    /**
     * The children of the selected parent, after an entry for the whole parent.
     */
    private void fillChildList(List<CategoryBean> children) {
        mChildList.clear();
        // If no parent exists at mSelectedPosition, no "全部" entry is added and the grid holds only
        // the given children.
        if (mSelectedPosition < mParentList.size()) {
            CategoryBean parent = mParentList.get(mSelectedPosition);
            mChildList.add(new CategoryBean("", "全部", parent.getCatUrl(), parent.getCatName(), "file:///android_asset/icon_allcat.png"));
        }
        if (children != null) {
            mChildList.addAll(children);
        }
        mChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // Retrying after a network error reloads the parent list from the start, which reselects
        // the first parent.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetParentCatagoryListNetData.closeListener();
        mGetChildCatagoryListNetData.closeListener();
    }

    private class ParentCategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mParentList.size();
        }

        @Override
        public CategoryBean getItem(int position) {
            return mParentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchCategoryActivity.this).inflate(R.layout.item_search_category_parent, parent, false);
            }
            TextView name_tv = (TextView) convertView.findViewById(R.id.name_tv_search_category_parent);
            name_tv.setText(getItem(position).getCatName());
            // The selected state marks only the row at mSelectedPosition.
            name_tv.setSelected(position == mSelectedPosition);
            return convertView;
        }
    }
}
