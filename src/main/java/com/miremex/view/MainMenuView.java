/*
 * Fetches the home page data, picks out its menu section and renders the entries as a grid of
 * icon-over-name cells built in code. initViews sets the layout and creates the request object
 * with its callback. It must run before initData, which sends the request. On success the callback
 * parses the response, and setMenus rebuilds the grid from scratch: it fills rows of COLUMNS and
 * pads the last row with blank cells. Each cell reports its position and entry to the listener
 * read at tap time, so the listener may be set before or after the menus load.
 */
package com.miremex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.bean.homeshow.HomeShowBean;
import com.miremex.bean.homeshow.MainMenuModel;
import com.miremex.util.nfts.ImageLoader;
import com.miremex.util.nfts.net.bean.BaseNetDataArrayBean;
import com.miremex.util.nfts.net.impl.GetHomePageShowNetData;
import com.miremex.util.nfts.net.inter.ArrayNetDataCallBack;

import java.util.List;

/**
 * The function menu of the home grid: the home page's menu entries (the IcoData part of
 * HomePageShow), an icon over a name each, COLUMNS to a row. A tap reports the entry to the
 * OnItemClickListener.
 */
public class MainMenuView extends LinearLayout {

    /**
     * Cells per row; setMenus uses it both to start rows and to pad the last one.
     */
    private static final int COLUMNS = 4;

    public interface OnItemClickListener {
        void onItemClick(int position, MainMenuModel mainMenuModel);
    }

    private OnItemClickListener mOnItemClickListener;
    private GetHomePageShowNetData mGetHomePageShowNetData;

    public MainMenuView(Context context) {
        super(context);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void initViews() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mGetHomePageShowNetData = new GetHomePageShowNetData(getContext());
        mGetHomePageShowNetData.setArrayNetDataCallBack(new ArrayNetDataCallBack<BaseNetDataArrayBean>() {
            @Override
            public void onRefreshSuccess(BaseNetDataArrayBean baseNetDataArrayBean) {
                // Only beans whose model type is IcoData and whose result is not empty become
                // menus. Should several match, each one rebuilds the grid and the last one stays.
                List<HomeShowBean> homeShowBeans = baseNetDataArrayBean.getJsonArray(HomeShowBean.class);
                for (HomeShowBean homeShowBean : homeShowBeans) {
                    if (HomeShowBean.ModelType.IcoData.name().equals(homeShowBean.getModelType())
                            && !TextUtils.isEmpty(homeShowBean.getResult())) {
                        setMenus((List<MainMenuModel>) homeShowBean.getJsonArray(MainMenuModel.class));
                    }
                }
            }

            @Override
            public void onRefreshNoMore(BaseNetDataArrayBean baseNetDataArrayBean) {
            }

            @Override
            public void onRefreshTimeout() {
            }

            @Override
            public void onLoadMoreSuccess(BaseNetDataArrayBean baseNetDataArrayBean) {
            }

            @Override
            public void onLoadMoreNoMore(BaseNetDataArrayBean baseNetDataArrayBean) {
            }

            @Override
            public void onLoadMoreTimeout() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the menu entries; the menu keeps its entries when the request fails.
     */
    public void initData() {
        mGetHomePageShowNetData.getData("", 0);
    }

    private void setMenus(List<MainMenuModel> menus) {
        // Drops any earlier grid, so a second successful load replaces the menus rather than
        // adding to them.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < menus.size(); i++) {
            // Starts a new row at positions 0, 4, 8 and so on. row is never null at the addView
            // below, because position 0 always makes one.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Width 0 with weight 1 splits each row into equal cells.
            row.addView(createItem(i, menus.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Fills the last row so its entries keep the width of the others.
        for (int i = menus.size(); i % COLUMNS != 0; i++) {
            // With 6 entries i runs through 6 and 7, adding two blanks to the second row. With 4
            // entries, or none, nothing is added, and an empty list leaves the view empty.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    private View createItem(final int position, final MainMenuModel menu) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, (int) (6 * density), 0, (int) (6 * density));

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        item.addView(icon, new LayoutParams((int) (44 * density), (int) (44 * density)));
        ImageLoader.getImageLoader(getContext()).loadImage(menu.getIcoImage(), icon);

        TextView name = new TextView(getContext());
        name.setText(menu.getIcoName());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(0xFF333333);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        item.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so taps made before a listener is set are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, menu);
                }
            }
        });
        return item;
    }
}
