/*
 * Column names of the ChannelDetailList table, used in DatabaseHelper's schema.
 */
package com.sybelio.jzt.database;

public class ItemListColumns2 {
	public static final String indexColumn = "item_list_index";
	public static final String jsonColumn = "item_list_json";
}
