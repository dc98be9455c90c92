/*
 * Column names shared by the listen_book_detail schema and ListenBookDetailDao's queries.
 */
package com.sybelio.jzt.database;

public class UnitColumns {
	public static final String unitIdColumn = "unit_id";
	public static final String unitMsgJsonColumn = "unit_msg_json";
	public static final String downCompleteColumn = "is_down_complete";
}
