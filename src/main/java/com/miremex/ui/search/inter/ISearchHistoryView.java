/*
 * Lets a search history page provide the keyword to search for.
 */
package com.miremex.ui.search.inter;

public interface ISearchHistoryView {

    /**
     * @description 从历史记录页面获取搜索关键词
     */
    String getKeyWork();

}
