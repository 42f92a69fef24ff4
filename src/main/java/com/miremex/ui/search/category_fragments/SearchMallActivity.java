/*
 * Lists the malls of every nation and opens a search for a mall's goods when its row is tapped.
 * onCreate binds the adapter, attaches listeners, then requests the list with ALL_NATION. A
 * successful reply replaces mMallList and redraws. An empty reply shows the empty view, and a
 * timeout shows the network error view, whose retry button calls initData again. A tapped mall
 * becomes a MallUrl search tag.
 */
package com.miremex.ui.search.category_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.MallBean;
import com.miremex.haitao.R;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetMallListNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

//全部商家：点击商家搜索该商家的商品
public class SearchMallActivity extends BackBnBaseActivityV2 {

    /**
     * 0 asks for the malls of every nation.
     */
    private static final int ALL_NATION = 0;

    private ListView mall_lv;
    private GetMallListNetData mGetMallListNetData;
    /**
     * Backing list shared by MallAdapter and the row click handler, so a row position indexes it
     * directly.
     */
    private List<MallBean> mMallList = new ArrayList<>();
    private MallAdapter mMallAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_mall);
        changeBarTheme(1);
        setTitle("全部商家");

        mall_lv = (ListView) findViewById(R.id.mall_lv_search_mall);
        mMallAdapter = new MallAdapter();
        mall_lv.setAdapter(mMallAdapter);
        mGetMallListNetData = new GetMallListNetData(this);

        // The listener is attached before the first request so the reply is not missed.
        initEvent();
        initData();
    }

    private void initData() {
        showLoadingBar();
        mGetMallListNetData.refresh(ALL_NATION);
    }

    private void initEvent() {
        mGetMallListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object data) {
                hideLoadingBar();
                // Clearing first means a retry replaces the list instead of appending to it.
                mMallList.clear();
                mMallList.addAll((List<MallBean>) data);
                mMallAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRefreshListDataEmpty() {
                showEmptyView("暂无商家", "", R.drawable.icon_zhaobudaoshangpin);
            }

            @Override
            public void onRefreshListDataTimeOut() {
                showNetErrorView();
            }
        });

        mall_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MallBean mallBean = mMallList.get(position);
                // Builds a MallUrl tag from the mall url, with the mall name passed for both name
                // arguments.
                HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.MallUrl.name(),
                        mallBean.getStrMallUrl(), mallBean.getStrMallName(), mallBean.getStrMallName());
                UIHelper.showSearchResultV2(SearchMallActivity.this, hotTagGroupBean);
            }
        });
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        // Retrying shows the loading bar and requests the whole mall list again.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetMallListNetData.closeListener();
    }

    private class MallAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMallList.size();
        }

        @Override
        public MallBean getItem(int position) {
            return mMallList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions into mMallList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, and only its name text is reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchMallActivity.this).inflate(R.layout.item_search_mall, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.name_tv_search_mall)).setText(getItem(position).getStrMallName());
            return convertView;
        }
    }
}
