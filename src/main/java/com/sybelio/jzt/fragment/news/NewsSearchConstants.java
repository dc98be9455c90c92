/*
 * Holds the URL parameter names and the value added to news links opened from tag search results.
 */
package com.sybelio.jzt.fragment.news;

public class NewsSearchConstants {
    public static final String PARAM_NEW_RESOURCE = "new_resource";
    //搜索关键字
    public static final String PARAM_SEARCH_KEYWORD = "new_search_keyword";
    public static final String VALUE_SEARCH = "search";
}
