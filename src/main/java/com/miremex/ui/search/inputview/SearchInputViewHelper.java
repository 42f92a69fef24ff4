/*
 * Builds the search input bar inside a given parent and keeps the list of selected search tags. As
 * the user types, each non-empty change is reported to the listener, which may push association
 * suggestions back through refreshAssoData. Picking a suggestion, or pressing the keyboard's
 * search action with text, adds a tag and passes the whole tag list to commit. A ViewSwitcher
 * flips between child 0 and child 1, the child shown while suggestions are filled in. The
 * construction order matters: the views are looked up before any listener is attached to them.
 */
package com.miremex.ui.search.inputview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.miremex.adapter.search.SearchAssoAdapter;
import com.miremex.adapter.search.SearchResultTagAdapter;
import com.miremex.bean.search.HotTagGroupBean;
import com.miremex.bean.search.HotTagGroupListBean;
import com.miremex.haitao.R;
import com.miremex.ui.search.inputview.inter.ISearchInputView;
import com.miremex.ui.search.inputview.inter.OnSearchInputViewListener;
import com.miremex.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchInputViewHelper implements ISearchInputView, View.OnClickListener {

    /**
     * Container the input layout is inflated into and added to; its Context is used for every
     * adapter.
     */
    private ViewGroup parentView;
    /**
     * May be null; most callbacks check it first, and keyword and suggestion tags are only added
     * when it is set.
     */
    private OnSearchInputViewListener onSearchInputViewClickListener;

    private EditText keyWord_et;
    private ViewSwitcher viewSwitcher;
    private TagFlowLayout tagFlowLayout;

    private SearchAssoAdapter mSearchAssoAdapter;
    private SearchResultTagAdapter mSearchResultTagAdapter;
    /**
     * Current search tags, created lazily by addSearchResultTag or replaced by refreshKeyWordTag;
     * this list is what commit receives.
     */
    private List<HotTagGroupBean> mSearchResultTagList;
    private View contentView;
    private RecyclerView asso_recyclerView;

    public SearchInputViewHelper(ViewGroup parentView){
        this.parentView=parentView;
        // Must run before initEvent, which attaches listeners to the EditText found here.
        initContentView();
        initEvent();
    }

    /**
     * Adds a tag, first removing any existing tag with the same strGroupUrl (TextUtils.equals, so
     * two null URLs also match); for example, with [A(url "x"), B(url "y")], adding C(url "x")
     * gives [B, C], so a repeated tag moves to the end.
     */
    public void addSearchResultTag(HotTagGroupBean item) {
        if (mSearchResultTagList == null) {
            mSearchResultTagList = new ArrayList<>();
        }
        // Matches go into a separate list and are removed afterwards, which avoids changing the
        // list while iterating over it.
        List<HotTagGroupBean> delList = new ArrayList<>();
        for (HotTagGroupBean htb : mSearchResultTagList) {
            if (TextUtils.equals(htb.getStrGroupUrl(), item.getStrGroupUrl())) {
                delList.add(htb);
            }
        }
        mSearchResultTagList.removeAll(delList);
        mSearchResultTagList.add(item);
        // The adapter is created on the first tag and reused after that; clicking a tag in the
        // flow layout removes it.
        if (mSearchResultTagAdapter == null) {
            mSearchResultTagAdapter = new SearchResultTagAdapter(parentView.getContext(), mSearchResultTagList);
            tagFlowLayout.setAdapter(mSearchResultTagAdapter);
            mSearchResultTagAdapter.setOnItemClickListener(new SearchResultTagAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, HotTagGroupBean tag) {
                    removeSearchResultTag(tag);
                }
            });
        } else {
            mSearchResultTagAdapter.refresh(mSearchResultTagList);
        }
    }

    /**
     * Removes the tag using the bean's equals method, then redraws the flow layout; no commit is
     * sent.
     */
    public void removeSearchResultTag(HotTagGroupBean tag) {
        if (mSearchResultTagList != null) {
            mSearchResultTagList.remove(tag);
        }
        mSearchResultTagAdapter.refresh(mSearchResultTagList);
    }

    private void initEvent() {
        keyWord_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field returns the switcher to child 0; any non-empty text, even after
                // one keystroke, is reported as a new keyword.
                if (TextUtils.isEmpty(s)) {
                    if (viewSwitcher.getDisplayedChild() == 1) {
                        viewSwitcher.setDisplayedChild(0);
                    }
                } else {
                    if (onSearchInputViewClickListener != null) {
                        onSearchInputViewClickListener.onKeyWordChange(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        keyWord_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is read, then the field is cleared for every editor action, not only
                // search; clearing it also fires onTextChanged with empty text.
                String keyword = keyWord_et.getText().toString();
                keyWord_et.setText("");
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (viewSwitcher.getDisplayedChild() == 1) {
                        viewSwitcher.setDisplayedChild(0);
                    }
                    if (!TextUtils.isEmpty(keyword)) {
                        // A typed keyword becomes a KeyWord-type tag that uses the same string for
                        // its three remaining constructor arguments.
                        HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.KeyWord.name(), keyword, keyword, keyword);
                        if (onSearchInputViewClickListener != null) {
                            // The tag is added before commit so that the list sent to commit
                            // already contains it.
                            addSearchResultTag(hotTagGroupBean);
                            onSearchInputViewClickListener.onSearchKeyPress(hotTagGroupBean);
                            onSearchInputViewClickListener.commit(mSearchResultTagList);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the system's default handling of
                // the action still runs.
                return false;
            }
        });
    }

    private void initContentView() {
        // Inflated without attaching, then added with the parent's own layout params.
        contentView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_search_result_input_view, parentView, false);
        contentView.findViewById(R.id.cancel_bn_search_result_input)
                .setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        parentView.addView(contentView, layoutParams);

        keyWord_et = (EditText) contentView.findViewById(R.id.search_et_search_result_input);
        viewSwitcher = (ViewSwitcher) contentView.findViewById(R.id.viewswitcher_search_result_input_view);

        tagFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.tag_flowlayout_search_result_input);

        asso_recyclerView = (RecyclerView) contentView.findViewById(R.id.asso_recyclerview_search_result_input);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is wired to this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.cancel_bn_search_result_input:
                if (onSearchInputViewClickListener != null) {
                    onSearchInputViewClickListener.cancel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnSearchInputViewListener(OnSearchInputViewListener listener) {
        this.onSearchInputViewClickListener = listener;
    }

    @Override
    public void refreshAssoData(List<HotTagGroupListBean> mHotTagGroupListBeanList) {
        // Shows child 1 before the suggestions are bound.
        if (viewSwitcher.getDisplayedChild() == 0) {
            viewSwitcher.setDisplayedChild(1);
        }
        {
            // A new adapter and layout manager are created on every call instead of updating the
            // existing ones.
            mSearchAssoAdapter = new SearchAssoAdapter(parentView.getContext(), mHotTagGroupListBeanList);
            asso_recyclerView.setAdapter(mSearchAssoAdapter);
            asso_recyclerView.setLayoutManager(new LinearLayoutManager(parentView.getContext()));
            mSearchAssoAdapter.setOnItemClickListener(new SearchAssoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, HotTagGroupBean item) {
                    keyWord_et.setText("");
                    if (onSearchInputViewClickListener != null) {
                        addSearchResultTag(item);
                        onSearchInputViewClickListener.onAssoViewItemClick(item);
                        onSearchInputViewClickListener.commit(mSearchResultTagList);
                    }
                    viewSwitcher.setDisplayedChild(0);
                }
            });
        }
    }

    @Override
    public void refreshKeyWordTag(List<HotTagGroupBean> mHotTagGroupBeanList) {
        // Copies the given list, so later add and remove calls do not change the caller's list;
        // all current tags are replaced.
        mSearchResultTagList = new ArrayList<>(mHotTagGroupBeanList);
        if (mSearchResultTagAdapter == null) {
            mSearchResultTagAdapter = new SearchResultTagAdapter(parentView.getContext(), mSearchResultTagList);
            tagFlowLayout.setAdapter(mSearchResultTagAdapter);
            mSearchResultTagAdapter.setOnItemClickListener(new SearchResultTagAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, HotTagGroupBean tag) {
                    removeSearchResultTag(tag);
                }
            });
        } else {
            mSearchResultTagAdapter.refresh(mSearchResultTagList);
        }
    }
}
