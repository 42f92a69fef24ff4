/*
 * Lists all brands, with a letter index beside the list for fast scrolling. One fetch loads the
 * brands. The success handler then records the index of the first brand for each letter, builds
 * the brand adapter with that map, and builds the letter index from the map's keys. Tapping or
 * dragging over a letter scrolls so that letter's first brand is at the top, and tapping a brand
 * opens search results for it.
 */
package com.miremex.ui.search.category_fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.adapter.search.LetterAdapter;
import com.miremex.adapter.search.SearchBrandAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.search.BrandBean;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.util.UIHelper;
import com.miremex.util.nfts.net.impl.GetBrandListNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchBrandActivity extends BackBnBaseActivityV2 {

    /**
     * Filled by ButterKnife.inject in onCreate.
     */
    @InjectView(R.id.main_recyclerview_searchbrand)
    RecyclerView main_rv;
    @InjectView(R.id.letter_lv_searchbrand)
    ListView letter_lv;

    private GetBrandListNetData mGetBrandListNetData;
    private SearchBrandAdapter mSearchBrandAdapter;
    private List<BrandBean> mBrandList;
    /**
     * Maps each letter to the index of the first brand with that letter. A LinkedHashMap keeps the
     * letters in the order they were first seen, which becomes the order of the index.
     */
    private LinkedHashMap<String, Integer> mLetter2PositionMap = new LinkedHashMap<String, Integer>();
    private LetterAdapter mLetterAdapter;
    private List<String> mLetterList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_searchbrand);
        ButterKnife.inject(this);
        changeBarTheme(1);
        setTitle("全部品牌");

        mGetBrandListNetData = new GetBrandListNetData(this);

        initData();

    }

    private void initData(){
        showLoadingBar();
        mGetBrandListNetData.refresh();
        mGetBrandListNetData.setOnRefreshListDataListener(new OnRefreshListDataListener() {
            @Override
            public void onRefreshListDataSuccess(Object o) {
                // An unchecked cast: the listener delivers the list as an Object.
                mBrandList = (List<BrandBean>) o;

                // Only the first occurrence of a letter is recorded. Example: letters A, A, B, C,
                // C give A→0, B→2, C→3.
                for (int i = 0; i < mBrandList.size(); i++) {
                    BrandBean brandBean = mBrandList.get(i);
                    if (!mLetter2PositionMap.containsKey(brandBean.getBrandLetter())) {
                        mLetter2PositionMap.put(brandBean.getBrandLetter(), i);
                    }
                }
                mSearchBrandAdapter = new SearchBrandAdapter(mBrandList, mLetter2PositionMap, SearchBrandActivity.this);
                main_rv.setAdapter(mSearchBrandAdapter);
                // This must be a LinearLayoutManager, because both letter handlers cast to it when
                // scrolling.
                main_rv.setLayoutManager(new LinearLayoutManager(SearchBrandActivity.this));
                hideLoadingBar();
                mSearchBrandAdapter.setOnItemClickListener(new SearchBrandAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, HotTagGroupBean hotTagGroup) {


                        UIHelper.showSearchResultV2(SearchBrandActivity.this,hotTagGroup);
                        DebugUtil.i("ClickPosition",position+"");
                    }
                });
                // The index is built after the map is filled, so its letters match the map.
                initLetterListView();
            }

            @Override
            public void onRefreshListDataEmpty() {
                hideLoadingBar();
            }

            @Override
            public void onRefreshListDataTimeOut() {
                // A timeout shows the error view; clickNetErrorBn reloads through initData.
                showNetErrorView();
                hideLoadingBar();
            }
        });
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        initData();
    }

    void initLetterListView(){
        // Copies the keys into a list, so letter row i maps to mLetterList.get(i).
        mLetterList = new ArrayList<>(mLetter2PositionMap.keySet());

        mLetterAdapter = new LetterAdapter(SearchBrandActivity.this, mLetterList);
        letter_lv.setAdapter(mLetterAdapter);


        letter_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String lettler = mLetterList.get(position);
                // Looks up the index of the letter's first brand, then scrolls to it with zero
                // offset so it sits at the top.
                int oriPosition = mLetter2PositionMap.get(lettler);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) main_rv.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(oriPosition, 0);

            }
        });

        letter_lv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {

                        // For each letter row currently on screen, checks whether the finger is
                        // inside the row's hit rectangle, and if so scrolls to that letter's first
                        // brand.
                        int childCount = letter_lv.getChildCount();
                        Rect mRect = new Rect();

                        for (int i = 0; i < childCount; i++) {

                            View child = letter_lv.getChildAt(i);
                            child.getHitRect(mRect);

                            if (mRect.contains((int) event.getX(), (int) event.getY())) {
                                String lettler = mLetterList.get(i);
                                int oriPosition = mLetter2PositionMap.get(lettler);
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) main_rv.getLayoutManager();
                                linearLayoutManager.scrollToPositionWithOffset(oriPosition, 0);

                            }
                        }
                    }

                    default:
                        break;
                }

                // Returns false so the ListView still handles the touch and item clicks still
                // fire.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the fetcher's listener when the activity is destroyed.
        mGetBrandListNetData.closeListener();
    }
}
