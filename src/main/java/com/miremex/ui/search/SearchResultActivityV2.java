/*
 * Runs a search screen where the user builds a set of tags (category, brand, mall, keyword) and
 * one info-list fragment is reloaded with a query built from them. Two tag lists are kept: the
 * confirmed list shown in the horizontal tag bar and read by refreshResult, and a draft list
 * edited on the input view. switchToInputView copies confirmed into draft and
 * refreshKeyWordTagList copies draft back, so cancelling drops draft edits. Typing fetches
 * association suggestions, and picking one or submitting a keyword adds a tag, records it in a
 * history list and reloads results, while filter data returned by the result fragment feeds the
 * popup filter and the drawer fragment.
 */
package com.miremex.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.miremex.adapter.search.SearchAssoAdapter;
import com.miremex.adapter.search.SearchKeyWordTagAdapter;
import com.miremex.adapter.search.SearchResultTagAdapter;
import com.miremex.base.common.BackBnBaseActivityV2;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.bean.search.SearchFilterBean;
import com.miremex.bean.search.SearchFilterListBean;
import com.miremex.bean.usercenter.InfoListParams;
import com.miremex.haitao.R;
import com.miremex.library.DebugUtil;
import com.miremex.ui.search.category_fragments.SearchAndCategoryInfoListFragment;
import com.miremex.ui.search.filterview.SearchFilterViewHelperController;
import com.miremex.ui.search.filterview.inter.OnSearchFilterRecyclerViewClickListener;
import com.miremex.util.cache.NftsCacheUtil;
import com.miremex.util.nfts.net.impl.GetAssociationTagNetData;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SearchResultActivityV2 extends BackBnBaseActivityV2 {

    /**
     * Confirmed tags, shown by mSearchKeyWordTagAdapter and turned into the query by
     * refreshResult; besides its initial fill only refreshKeyWordTagList and the tag-bar click
     * handler change it.
     */
    private List<HotTagGroupBean>mKeyWordTagList;
    /**
     * Draft tags shown in tag_flowlayout; it is reset from mKeyWordTagList whenever the input view
     * opens or a filter item is picked, so its edits take effect only when refreshKeyWordTagList
     * copies them back.
     */
    private List<HotTagGroupBean>mSearchInputKeyWordTagList;
    private List<HotTagGroupBean>mHistoryList;//历史记录

    private Set<String> mKeyWordSet;//关键字集合,目的是去重
    private Set<String> mSearchInputKeyWordSet;//关键字集合,目的是去重
    private TreeSet<String> mHistorySet;//历史记录集合,目的是去重

    private SearchAssoAdapter mSearchAssoAdapter;
    private SearchKeyWordTagAdapter mSearchKeyWordTagAdapter;
    private SearchResultTagAdapter mSearchResultTagAdapter;
    /**
     * Intent extra keys read by initData; the GROUPURL value must name a HotTagGroupBean.TagType
     * constant, because initResultFragment passes it to valueOf.
     */
    public static final String GROUPURL="GroupUrl";
    public static final String TAGURL="TagUrl";
    public static final String TAGNAME="TagName";
    public static final String TAGENGNAME="TagEngName";
    public static final String TAGFULLNAME="TagFullName";

    private  List<SearchFilterListBean> mSearchFilterBeanList;
    /**
     * Kept outside the tag lists, so refreshResult applies it only while at least one tag is
     * confirmed.
     */
    private SearchFilterBean mSortFilterBean;//保存筛选排序的bean

    /**
     * Hold empty strings rather than null when no GROUPURL extra is passed, since initData blanks
     * all five in that case.
     */
    private String mGroupUrl,mTagUrl,mTagName,mTagEngName,mTagFullName;

    private GetAssociationTagNetData mGetAssociationTagNetData;
    private NftsCacheUtil nftsCacheUtil;
    /**
     * Cache key under which onPause stores and initHistory reads the history as JSON.
     */
    private String KEY="SearchHistoryCache";

    /**
     * Created eagerly, but initResultFragment swaps in the pager's restored instance after
     * recreation, so params and callbacks are applied to this field only after that method has
     * run.
     */
    SearchAndCategoryInfoListFragment haitaoFragment = new SearchAndCategoryInfoListFragment();
    private List<String> mTabTitles;
    private List<Fragment> mFragments;
    /**
     * Rebuilt from scratch on every refreshResult call; the intent's tag survives those rebuilds
     * only because it also sits in mKeyWordTagList.
     */
    InfoListParams haitaoInfoParams;

    @InjectView(R.id.back_iv_search_result_v2)
    ImageView back_iv;
    @InjectView(R.id.search_tag_recyclerview_search_result_v2)
    RecyclerView search_tag_recyclerView;
    @InjectView(R.id.pager_search_result_v2)
    ViewPager viewPager;
    @InjectView(R.id.search_tag_layout_search_result_v2)
    RelativeLayout search_tag_layout;
    @InjectView(R.id.cancel_bn_search_result_input)
    TextView cancel_tvbn;
    @InjectView(R.id.viewswitcher_search_result_v2)
    ViewSwitcher viewSwitcher_search_result;
    @InjectView(R.id.viewswitcher_search_result_input_view)
    ViewSwitcher viewSwitcher_search_input;

    //viewswitcher_input
    @InjectView(R.id.asso_recyclerview_search_result_input)
    RecyclerView asso_recyclerView;
    @InjectView(R.id.tag_flowlayout_search_result_input)
    TagFlowLayout tag_flowlayout;
    @InjectView(R.id.search_et_search_result_input)
    EditText search_et;

    @InjectView(R.id.search_hint_tv_search_result_v2)
    TextView search_hint_tv;


    @InjectView(R.id.filter_layout_search_result_v2)
    FrameLayout filter_layout;
    /**
     * Shows the popup filter in filter_layout over pop_backview; it is hidden before the drawer
     * toggles and whenever the result view is shown.
     */
    private SearchFilterViewHelperController filterViewHelperController;
    @InjectView(R.id.drawer_layout_search_result_v2)
    DrawerLayout drawerLayout;

    @InjectView(R.id.filter_fragment_layout)
    FrameLayout filter_fragment_layout;
    @InjectView(R.id.filter_ivbn_search_result_v2)
    ImageView filter_ivbn;
    /**
     * Reused from the fragment manager after recreation, which is why onCreate adds it only when
     * isAdded() is false.
     */
    private  SearchFilterFragment searchFilterFragment;

    @InjectView(R.id.pop_backview_search_result_v2)
    FrameLayout pop_backview;


    @Override
    protected void onPause() {
        super.onPause();
        // Serialization or cache errors are printed instead of thrown, and an empty history leaves
        // whatever was cached before untouched.
        try {
            if(mHistoryList.size()>0){
                nftsCacheUtil.put(KEY, JSON.toJSONString(mHistoryList));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Views must be injected before anything reads them; the filter controller and drawer fragment
     * are created before initData and initEvent because initEvent registers listeners on both, and
     * the fragment is added last, only if it is not already attached from saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentLayout(R.layout.activity_search_result_v2);
        this.hideTopBar();
        ButterKnife.inject(this);
        changeBarTheme(1);
        filterViewHelperController=new SearchFilterViewHelperController(filter_layout,pop_backview);
        // After recreation the fragment manager already holds the drawer fragment under this
        // container id; reusing it keeps a second copy from being added.
        Fragment restoredFilter=getSupportFragmentManager().findFragmentById(R.id.filter_fragment_layout);
        searchFilterFragment=restoredFilter instanceof SearchFilterFragment?(SearchFilterFragment)restoredFilter:new SearchFilterFragment();
        initData();
        initEvent();

        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction transaction=fm.beginTransaction();
        if(!searchFilterFragment.isAdded()){
            transaction.add(R.id.filter_fragment_layout,searchFilterFragment);
        }
        // commitAllowingStateLoss lets the add go through even if state was already saved,
        // accepting that such an add may not be restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * The handlers move tags between the draft and confirmed lists and then call refreshResult,
     * which reloads the result fragment.
     */
    private void initEvent() {
        filter_ivbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup filter is hidden first so it does not stay open behind or over the
                // drawer.
                filterViewHelperController.hide();
                if(drawerLayout.isDrawerOpen(filter_fragment_layout)){
                    drawerLayout.closeDrawer(filter_fragment_layout);
                }else {
                    drawerLayout.openDrawer(filter_fragment_layout);
                }
            }
        });

        filterViewHelperController.setOnSearchFilterItemClickListener(new OnSearchFilterRecyclerViewClickListener() {
            @Override
            public void onItemClick(SearchFilterBean searchFilterBean) {
                // A picked filter item is applied at once: the draft is reset to the confirmed
                // tags so unsaved input-view edits are not carried in, then copied back by
                // refreshKeyWordTagList.
                mSearchInputKeyWordTagList.clear();
                mSearchInputKeyWordTagList.addAll(mKeyWordTagList);
                mSearchInputKeyWordSet.clear();
                mSearchInputKeyWordSet.addAll(mKeyWordSet);
                // Sort options are stored apart from the tags; any other item goes through
                // addSearchInputKeyWordTag, which replaces a draft tag of the same group.
                if(searchFilterBean.getStrGroupUrl().equals(HotTagGroupBean.TagType.Sort.name())){
                    mSortFilterBean=searchFilterBean;//设置排序bean
                }else {
                    addSearchInputKeyWordTag(searchFilterBean);
                }
                refreshKeyWordTagList();;
                refreshResult();

            }
        });


        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_hint_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToInputView();
            }
        });

        cancel_tvbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switchToResultView(false);
            }
        });

        // Only close acts; confirm and hadSelectedFilterBean have empty bodies.
        searchFilterFragment.setOnSearchFilterClickListener(new SearchFilterFragment.OnSearchFilterClickListener() {
            @Override
            public void close() {
                drawerLayout.closeDrawers();
            }

            @Override
            public void confirm(SearchFilterBean selectedMallBean, SearchFilterBean selectedPriceBean) {
            }

            @Override
            public void hadSelectedFilterBean(boolean ifHad) {

            }

        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box still confirms the draft, which may have lost tags on the flow
                // layout, and reloads; non-empty text becomes a KeyWord tag whose three remaining
                // fields all hold the trimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = search_et.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        if (viewSwitcher_search_input.getDisplayedChild() == 1) {
                            viewSwitcher_search_input.setDisplayedChild(0);
                        }
                        switchToResultView(true);
                        refreshResult();
                    } else {
                        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.KeyWord.name(), keyword, keyword, keyword);
                        addHistoryTag(hotTagGroupBean);
                        // Because addSearchInputKeyWordTag drops any draft tag of the same group,
                        // a new keyword replaces the previous KeyWord tag instead of adding a
                        // second one.
                        addSearchInputKeyWordTag(hotTagGroupBean);
                        switchToResultView(true);
                        if (viewSwitcher_search_input.getDisplayedChild() == 1) {
                            viewSwitcher_search_input.setDisplayedChild(0);
                        }
                        refreshResult();
                    }
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // switchToResultView clears the text, which lands here and returns the input
                // switcher to child 0; every non-empty change starts an association request.
                if(TextUtils.isEmpty(s)){
                    if(viewSwitcher_search_input.getDisplayedChild()==1){
                        viewSwitcher_search_input.setDisplayedChild(0);
                    }
                }else {
                    mGetAssociationTagNetData.refreshData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initData() {
        mGetAssociationTagNetData = new GetAssociationTagNetData(this);
        nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(this);

        mGroupUrl=getIntent().getStringExtra(GROUPURL);
        mTagUrl=getIntent().getStringExtra(TAGURL);
        mTagName=getIntent().getStringExtra(TAGNAME);
        mTagEngName=getIntent().getStringExtra(TAGENGNAME);
        mTagFullName=getIntent().getStringExtra(TAGFULLNAME);

        // Without a group url the other four extras are blanked too, so a tag url sent alone is
        // ignored and nothing downstream sees null.
        if(TextUtils.isEmpty(mGroupUrl)){
            mGroupUrl="";
            mTagUrl="";
            mTagName="";
            mTagFullName="";
            mTagEngName="";
        }

        initKeyWordTag();
        initResultFragment();
        initAssociation();
        initHistory();
    }


    public void initHistory(){
        // Starts from empty collections and replaces the list with the parsed cache only when a
        // non-empty string was stored.
        String historyJson=nftsCacheUtil.getString(KEY,"");
        mHistorySet=new TreeSet<>();
        mHistoryList=new ArrayList<>();
        if(!TextUtils.isEmpty(historyJson)) {
            mHistoryList = JSON.parseArray(historyJson,HotTagGroupBean.class);
            for (HotTagGroupBean hotTagGroupBean : mHistoryList) {
                mHistorySet.add(hotTagGroupBean.getStrFullTagName()+hotTagGroupBean.getStrGroupUrl());
            }
        }
    }


    /**
     * toggleSoftInput shows the keyboard when hidden and hides it when shown, so each view switch
     * flips it rather than forcing a fixed state.
     */
    private void toggleKeyBorad() {
        ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Child 1 of viewSwitcher_search_result is the input view; overwriting the draft with the
     * confirmed tags here is what discards edits left from an earlier cancel.
     */
    private void switchToInputView() {
        if (viewSwitcher_search_result.getDisplayedChild() == 0) {
            viewSwitcher_search_result.setDisplayedChild(1);
        }
        mSearchInputKeyWordTagList.clear();
        mSearchInputKeyWordTagList.addAll(mKeyWordTagList);
        mSearchInputKeyWordSet.clear();
        mSearchInputKeyWordSet.addAll(mKeyWordSet);
        mSearchResultTagAdapter.notifyDataChanged();
        toggleKeyBorad();
    }

    /**
     * Child 0 is the result view. With isConfirm true the draft becomes the confirmed list; false
     * (cancel, back key) leaves it alone. Clearing the text fires the text watcher, which resets
     * the input switcher.
     */
    private void switchToResultView(boolean isConfirm) {
        if (viewSwitcher_search_result.getDisplayedChild() == 1) {
            viewSwitcher_search_result.setDisplayedChild(0);
        }
        if(isConfirm){
            refreshKeyWordTagList();
        }

        search_et.setText("");
        toggleKeyBorad();
        filterViewHelperController.hide();
    }

    /**
     * Redraws the tag bar but does not reload results; each caller follows it with refreshResult.
     */
    public void refreshKeyWordTagList(){
        mKeyWordTagList.clear();
        mKeyWordTagList.addAll(mSearchInputKeyWordTagList);
        mKeyWordSet.clear();
        mKeyWordSet.addAll(mSearchInputKeyWordSet);
        mSearchKeyWordTagAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the tag at the head of the history and returns it unchanged; when mHistorySet is null
     * nothing is recorded.
     */
    private HotTagGroupBean addHistoryTag(HotTagGroupBean hotTagGroupBean){
        if(mHistorySet!=null){
            // An entry already present is removed first, so the tag moves to the front instead of
            // appearing twice.
            if(mHistorySet.contains(hotTagGroupBean.toString())){
                for(HotTagGroupBean historyTagGroupBean:mHistoryList){
                    if (historyTagGroupBean.toString().equals(hotTagGroupBean.toString())) {
                        mHistoryList.remove(historyTagGroupBean);
                        // The break is needed because removing from mHistoryList inside the
                        // for-each would throw ConcurrentModificationException on the next step.
                        break;
                    }
                }
                mHistorySet.remove(hotTagGroupBean.toString());
            }else {
                mHistorySet.add(hotTagGroupBean.toString());
            }
            mHistoryList.add(0, hotTagGroupBean);
            // The list grows by one per call, so checking for 11 keeps it at 10: a full list of 10
            // plus the new head makes 11 and the oldest entry, at index 10, is dropped.
            if (mHistoryList.size() == 11) {
                mHistoryList.remove(10);
            }
        }

        return hotTagGroupBean;
    }


    void initResultFragment(){
        mTabTitles=new ArrayList<>();
        mTabTitles.add("海淘");
        haitaoInfoParams = InfoListParams.creatWithChanelID(4);
        if(!TextUtils.isEmpty(mGroupUrl)){
            // valueOf throws IllegalArgumentException for a group url naming no TagType constant;
            // a constant without a case here, such as Sort, sets nothing.
            switch (HotTagGroupBean.TagType.valueOf(mGroupUrl)) {
                case CatUrl:
                    haitaoInfoParams.setCatUrl(mTagUrl);
                    break;
                case BrandUrl:
                    haitaoInfoParams.setBrandUrl(mTagUrl);
                    break;
                case MallUrl:
                    haitaoInfoParams.setMallUrl(mTagUrl);
                    break;
                case KeyWord:
                    haitaoInfoParams.setKeyWord(mTagUrl);
                    break;
            }
        }
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page restored after recreation; arguments are set only on a fresh instance, as
        // the restored one already carries its own.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (restoredFragment instanceof SearchAndCategoryInfoListFragment) {
            haitaoFragment = (SearchAndCategoryInfoListFragment) restoredFragment;
        } else {
            haitaoFragment.setArgumensWithInfoListParams(haitaoInfoParams);
        }
        mFragments = new ArrayList<>();
        mFragments.add(haitaoFragment);

        SearchResultPagerAdapter searchResultPagerAdapter = new SearchResultPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(searchResultPagerAdapter);

        haitaoFragment.setFilterDataCallBack(new SearchAndCategoryInfoListFragment.FilterDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // For each of the three groups the last matching list wins, and a group missing
                // from the reply is passed on as null; category and brand go to the popup
                // controller, malls to the drawer fragment.
                mSearchFilterBeanList= (List<SearchFilterListBean>) o;
                List<SearchFilterBean>catList=null,brandList=null,mallList=null;
                for(SearchFilterListBean searchFilterListBean:mSearchFilterBeanList){
                    if(TextUtils.equals(searchFilterListBean.getStrGroupUrl(), HotTagGroupBean.TagType.CatUrl.name())){
                        catList=searchFilterListBean.getListHotTag();
                    }
                    if(TextUtils.equals(searchFilterListBean.getStrGroupUrl(), HotTagGroupBean.TagType.BrandUrl.name())){
                        brandList=searchFilterListBean.getListHotTag();
                    }
                    if(TextUtils.equals(searchFilterListBean.getStrGroupUrl(), HotTagGroupBean.TagType.MallUrl.name())){
                        mallList=searchFilterListBean.getListHotTag();
                    }
                }

                filterViewHelperController.setCatAndBrandData(catList, brandList);
                searchFilterFragment.refresh(mallList);
            }
        });


    }

    private void refreshResult() {
        // Builds one comma-separated string per group, adding a comma only when its buffer is
        // already non-empty. Example: confirmed tags CatUrl "a", KeyWord "shoes", CatUrl "b" give
        // catUrl "a,b", keyword "shoes" and empty brand and mall strings.
        StringBuffer catUrl_sb=new StringBuffer();
        StringBuffer brandUrl_sb=new StringBuffer();
        StringBuffer mallUrl_sb=new StringBuffer();
        StringBuffer keyword_sb=new StringBuffer();
        if(mKeyWordTagList!=null&&mKeyWordTagList.size()>0){
            for (HotTagGroupBean hotTagGroupBean : mKeyWordTagList) {
                // A tag whose group is a TagType without a case here adds nothing to any string.
                switch (HotTagGroupBean.TagType.valueOf(hotTagGroupBean.getStrGroupUrl())){
                    case CatUrl:if(!TextUtils.isEmpty(catUrl_sb.toString()))catUrl_sb.append(",");catUrl_sb.append(hotTagGroupBean.getStrTagUrl());break;
                    case BrandUrl:if(!TextUtils.isEmpty(brandUrl_sb.toString()))brandUrl_sb.append(",");brandUrl_sb.append(hotTagGroupBean.getStrTagUrl());break;
                    case MallUrl:if(!TextUtils.isEmpty(mallUrl_sb.toString()))mallUrl_sb.append(",");mallUrl_sb.append(hotTagGroupBean.getStrTagUrl());break;
                    case KeyWord:if(!TextUtils.isEmpty(keyword_sb.toString()))keyword_sb.append(",");keyword_sb.append(hotTagGroupBean.getStrTagUrl());break;
                }
            }

            haitaoInfoParams = InfoListParams.creatWithChanelIDAndCatUrlAndBrandUrlAndMallUrlAndKeyword(4, catUrl_sb.toString(), brandUrl_sb.toString(), mallUrl_sb.toString(), keyword_sb.toString());
            if(mSortFilterBean!=null) {
                haitaoInfoParams.setOrderBy(mSortFilterBean.getOrderby());
            }
            search_hint_tv.setVisibility(View.GONE);
        }else {
            // With no confirmed tags the query falls back to the channel alone, the sort choice is
            // not applied and the hint text reappears.
            haitaoInfoParams = InfoListParams.creatWithChanelID(4);
            search_hint_tv.setVisibility(View.VISIBLE);
        }
        // The fragment gets the new params before onRefresh reloads its list.
        haitaoFragment.changeInfoListParams(haitaoInfoParams);
        haitaoFragment.onRefresh();
        mSearchKeyWordTagAdapter.notifyDataSetChanged();
    }

    void initKeyWordTag(){
        mKeyWordSet=new HashSet<>();
        mSearchInputKeyWordSet=new HashSet<>();
        mKeyWordTagList = new ArrayList<>();
        // The intent's tag seeds the confirmed list, and its set key is the full tag name followed
        // by the group url.
        if(!TextUtils.isEmpty(mGroupUrl)){
            SearchFilterBean hotTagGroupBean=new SearchFilterBean(mGroupUrl,mTagUrl,mTagName,mTagEngName);
            mKeyWordTagList.add(hotTagGroupBean);
            mKeyWordSet.add(mTagFullName+mGroupUrl);
        }else {
            search_hint_tv.setVisibility(View.VISIBLE);
        }

        mSearchKeyWordTagAdapter=new SearchKeyWordTagAdapter(this, mKeyWordTagList);
        search_tag_recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        search_tag_recyclerView.setAdapter(mSearchKeyWordTagAdapter);
        mSearchKeyWordTagAdapter.setOnItemClickListener(new SearchKeyWordTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotTagGroupBean hotTagGroupBean) {
                // Tapping a tag in the bar removes it from the confirmed list and reloads at once,
                // bypassing the draft; errors are printed and the reload still runs.
                try {
                    mKeyWordSet.remove(hotTagGroupBean.toString());
                    mKeyWordTagList.remove(hotTagGroupBean);
                }catch (Exception e){
                    e.printStackTrace();
                }
                refreshResult();

            }

            @Override
            public void onPlaceHolderViewClick() {
                switchToInputView();
            }
        });

        // A separate ArrayList, so flow-layout removals touch only the draft until
        // refreshKeyWordTagList copies it back.
        mSearchInputKeyWordTagList=new ArrayList<>();
        mSearchInputKeyWordTagList.addAll(mKeyWordTagList);
        mSearchResultTagAdapter=new SearchResultTagAdapter(this,mSearchInputKeyWordTagList);
        tag_flowlayout.setAdapter(mSearchResultTagAdapter);
        mSearchResultTagAdapter.setOnItemClickListener(new SearchResultTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,HotTagGroupBean hotTagGroupBean) {
                // Removal is by position, so the position must index the draft list as the flow
                // layout shows it.
                mSearchInputKeyWordTagList.remove(position);
                mSearchInputKeyWordSet.remove(hotTagGroupBean.toString());
                mSearchResultTagAdapter.notifyDataChanged();
            }
        });

        DebugUtil.i("search_tag_recyclerview-getChildCount()",search_tag_recyclerView.getLayoutManager().getChildCount()+"");
    }

    private void addSearchInputKeyWordTag(HotTagGroupBean hotTagGroupBean) {
        // Does nothing when the tag is already confirmed, matched by its toString() in
        // mKeyWordSet; otherwise the draft keeps at most one tag per group.
        if(!mKeyWordSet.contains(hotTagGroupBean.toString())){
            // Iterator.remove is used because removing from the list inside a for-each would throw
            // ConcurrentModificationException.
            for(Iterator<HotTagGroupBean> iterator=mSearchInputKeyWordTagList.iterator();iterator.hasNext();){
                HotTagGroupBean hot=iterator.next();
                if(hot.getStrGroupUrl().equals(hotTagGroupBean.getStrGroupUrl())){
                    iterator.remove();
                    mKeyWordSet.remove(hot.toString());
                    mSearchInputKeyWordSet.remove(hot.toString());
                }
            }

            // A tag with an empty url only clears its group: a draft holding BrandUrl "x" ends
            // with no brand tag after such a pick, while picking BrandUrl "y" replaces "x".
            if(!TextUtils.isEmpty(hotTagGroupBean.getStrTagUrl())){
                mSearchInputKeyWordTagList.add(hotTagGroupBean);
                mSearchInputKeyWordSet.add(hotTagGroupBean.toString());
            }

            mSearchResultTagAdapter.notifyDataChanged();
        }
    }

    /**
     * 搜索提示
     */
    public void initAssociation() {

        // Each successful reply builds a new adapter and layout manager and shows child 1 of the
        // input switcher, the suggestion list; empty and timeout replies leave the switcher and
        // list unchanged.
        mGetAssociationTagNetData.setOnRefreshListDataListener(
                new OnRefreshListDataListener() {
                    @Override
                    public void onRefreshListDataSuccess(Object o) {
                        ArrayList<HotTagGroupListBean> hotTagGroupListBeanArrayList
                                = (ArrayList<HotTagGroupListBean>) o;
                        if (hotTagGroupListBeanArrayList != null) {
                            mSearchAssoAdapter=new SearchAssoAdapter(
                                    SearchResultActivityV2.this,
                                    hotTagGroupListBeanArrayList
                            );
                            asso_recyclerView.setLayoutManager(
                                    new LinearLayoutManager(SearchResultActivityV2.this)
                            );
                            asso_recyclerView.setAdapter(mSearchAssoAdapter);
                            if(viewSwitcher_search_input.getDisplayedChild()==0) {
                                viewSwitcher_search_input.setDisplayedChild(1);
                            }
                            //点击联想标签,加入搜索条件并刷新结果
                            mSearchAssoAdapter.setOnItemClickListener(
                                    new SearchAssoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position,HotTagGroupBean hotTagGroupBean) {
                                            // The tag enters the draft before
                                            // switchToResultView(true) copies the draft into the
                                            // confirmed list, so refreshResult already includes
                                            // it.
                                            addSearchInputKeyWordTag(hotTagGroupBean);
                                            addHistoryTag(hotTagGroupBean);
                                            switchToResultView(true);
                                            viewSwitcher_search_input.setDisplayedChild(0);
                                            refreshResult();
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onRefreshListDataEmpty() {
                    }

                    @Override
                    public void onRefreshListDataTimeOut() {
                    }
                }
        );
    }


    /**
     * Holds the given fragment list by reference; titles come from mTabTitles at the same
     * position, so both lists must be the same length.
     */
    private class SearchResultPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        public SearchResultPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * The back key closes one layer at a time: input view (without confirming), then open drawer,
     * then popup filter, and finishes only when none is showing. Every key returns false.
     */
    @Override
    public boolean  onKeyDown(int keyCode, KeyEvent event) {
        int viewDisplayedChild = viewSwitcher_search_result.getDisplayedChild();
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(viewDisplayedChild==1){
                switchToResultView(false);
            }else if(drawerLayout.isDrawerOpen(filter_fragment_layout)){
                drawerLayout.closeDrawers();
            }else if(filterViewHelperController.isShow()){
                filterViewHelperController.hide();
            }else {
                finish();
            }
        }
        return false;
    }
    
    /**
     * closeListener is called on the association fetcher, which was built with this activity and
     * holds a listener that updates its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetAssociationTagNetData.closeListener();
    }
}
