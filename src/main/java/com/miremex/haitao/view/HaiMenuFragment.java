/*
 * Menu list fragment for the main screen. It fills a pinned-header list with MenuModel entries
 * and, on a tap, asks MainActivity to switch content to that entry's URL and type. Data comes
 * first from the ACache entry under GetMenuListQuery1, or from a bundled JSON string if there is
 * none. Two seconds later it asks AppDataHelper for fresh data, and the answer comes back through
 * the handler, which rebuilds the adapter. The inflated view is kept across onCreateView calls,
 * and init only loads data while the adapter is null, so recreating the view does not reload or
 * re-add listeners.
 */
package com.miremex.haitao.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.haitao.R;
import com.miremex.haitao.adapter.MenuAdapter;
import com.miremex.library.ACache;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class HaiMenuFragment extends Fragment {

    private View mView;
    /**
     * Identifies this fragment both to MainActivity.switchContent and to the menu query, so
     * content switches and query results are tied to this menu.
     */
    private final int ID = 1;

    private PinnedHeaderListView listview;
    private MenuAdapter adapter;
    private ArrayList<MenuModel> menuList;
    private AppDataHelper appDataHelper;

    private TextView barTitle;
    private RelativeLayout search_bn;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Does nothing when the fragment is detached or hosted by any other activity, so a tap is then
     * silently ignored.
     */
    private void switchFragment(String url,int type) {
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity main = (MainActivity) getActivity();
        main.switchContent(ID, url,type);
    }

    private void setListener() {
        search_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchBaseActivity.class));
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is saved for onResume, and the adapter is told to highlight
                // it before redrawing.
                selectposition = position;
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();

                int type = menuList.get(position).getMenuType();
                menuName = menuList.get(position).getMenuName();

                // An entry with an empty URL leaves mainTitle empty, and any other entry uses its
                // menu name. getMainTitle callers therefore see an empty title for URL-less
                // entries.
                if (menuList.get(position).getMenuUrl().equals(""))
                {
                    mainTitle  = "";
                }
                else
                {
                    mainTitle = menuName;
                }

                switchFragment(menuList.get(position).getMenuUrl(), type);
            }
        });
    }

    /**
     * Last tapped row, used by onResume to restore the list position; 0 until a row is tapped.
     */
    private int selectposition = 0;

    private void initData() {

        // 先读缓存的菜单数据，没有则用内置数据
        String result = ACache.get(getActivity()).getAsString("GetMenuListQuery1");
        if (result == null) {
            result = getActivity().getResources().getString(
                    R.string.haicategory_data);
        }
        DebugUtil.i("HaiMenu", result);
        // Parses the cached or bundled JSON array into MenuModel objects. Item clicks index into
        // this list, so it must stay in step with the adapter.
        menuList = (ArrayList<MenuModel>) JSON.parseArray(result, MenuModel.class);
        adapter = new MenuAdapter(getActivity(), menuList);
        listview.setAdapter(adapter);
        // The adapter also serves as the scroll listener, which the pinned-header list uses to
        // update its header as rows scroll.
        listview.setOnScrollListener(adapter);
        View HeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_menu_header, listview, false);
        listview.setPinnedHeader(HeaderView);

        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());

        MainActivity main = (MainActivity)getActivity();

        // The network query starts two seconds after setup. Its reply reaches the handler below,
        // which can replace the list that was just built.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appDataHelper.getMenuListQuery(ID, handler);
            }
        },2000);
    }

    private void initViewID() {
        search_bn = (RelativeLayout) mView.findViewById(R.id.search_layout_menu);
        listview = (PinnedHeaderListView) mView.findViewById(R.id.recmenu_listview);
        barTitle = (TextView)mView.findViewById(R.id.home_left_title);
        barTitle.setText("海淘精选");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only once. Later calls return the same mView, with its
        // listeners and adapter still in place.
        if (mView == null) {
            mView = inflater.inflate(R.layout.main_recmenu, container, false);
            initViewID();
            init();
        }

        return mView;
    }

    public void init() {
        // Uses the adapter as a "loaded" flag. Once initData has built it, calling init again does
        // nothing.
        if (adapter == null) {
            initData();
            setListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: after tapping row 5, resuming selects row 4, so the list reopens one row above
        // the last tap. With no tap recorded, it reopens at the top.
        if (selectposition!=0)
        {
            listview.setSelection(--selectposition);
        }
        else
        {
            listview.setSelection(0);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // 菜单列表请求返回的结果
                case 86:

                    // The reply carries a ready-made ArrayList of MenuModel. It replaces menuList
                    // before the attach check, so item clicks always index the newest list.
                    menuList = (ArrayList<MenuModel>) msg.obj;
                    // A detached fragment has no activity to build an adapter with, so the list
                    // view is only refreshed while attached.
                    if (getActivity()!=null)
                    {
                        adapter = new MenuAdapter(getActivity(), menuList);
                        listview.setAdapter(adapter);
                        listview.setOnScrollListener(adapter);
                    }

                    break;

                default:

                    break;
            }

        }
    };

    /**
     * Name shown before any tap; after a tap it holds the tapped entry's name, whatever its URL.
     */
    private String menuName = "最新海淘";
    private String mainTitle = "";

    public String getMenuName()
    {
        return menuName;
    }

    public String getMainTitle()
    {
        return mainTitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
