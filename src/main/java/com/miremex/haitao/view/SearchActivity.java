/*
 * Shows search results under the application-wide search keyword, which the fragment reads through
 * getAppUtil.
 */
package com.miremex.haitao.view;

import android.os.Bundle;

import com.miremex.haitao.R;
import com.miremex.util.GlobalContext;

/**
 * 搜索结果（旧版）：按应用里保存的搜索词列出海淘信息（SearchViewHaiTaoFragment）。
 * 搜索词可由 intent 的 "keyword" 带来。
 */
public class SearchActivity extends BackBnBaseFragmentActivity {

	private GlobalContext appUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_search);
		appUtil = (GlobalContext) getApplication();
		String keyword = getIntent().getStringExtra("keyword");
		// Without a keyword extra, the keyword stored earlier in the application object is kept
		// and shown.
		if (keyword != null) {
			appUtil.setSearchKeyWord(keyword);
		}
		setTitle(appUtil.getSearchKeyWord() == null ? "搜索" : appUtil.getSearchKeyWord());
		// After a recreation the fragment manager restores the existing fragment, so the fragment
		// is added only on a fresh start and two lists never stack.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_search, new SearchViewHaiTaoFragment()).commit();
		}
	}

	/**
	 * The list fragment reads the search keyword from here.
	 */
	public GlobalContext getAppUtil() {
		return appUtil;
	}
}
