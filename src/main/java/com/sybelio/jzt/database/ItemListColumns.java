/*
 * Column name constants for a knowledge point table: an index and its JSON string.
 */
package com.sybelio.jzt.database;

/**
 * 知识点Table字段说明
 */
public class ItemListColumns {

    public static final String COLUMN_ITEM_LIST_INDEX = "item_list_index";// 知识点id
    public static final String COLUMN_ITEM_LIST_JSON = "item_list_json";// 知识点对应的json字符串
}
