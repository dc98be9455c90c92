/*
 * Holds one listen-along picture book read from JSON: display fields, plus its units kept either
 * flat in unit_list or split into named groups in group_list. group_flag chooses which of the two
 * layouts applies. getAllUnitIds walks the chosen layout and fills three parallel lists, so
 * callers read ids, display names and pay statuses at the same index.
 */
package com.sybelio.jzt.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListenBook implements Serializable {

	/**
	 * 跟读扫听绘本
	 */
	private static final long serialVersionUID = 8345708416505620704L;

	private String color;

	private String subject;

	private String book_id;

	private String book_cname;

	private String book_ename;

	private int clazz_level;

	/**
	 * Selects the layout: when true, getAllUnitIds reads only group_list and ignores unit_list
	 * even if it has entries; when false, it reads only unit_list.
	 */
	private boolean group_flag;

	private String view_content;

	private List<UnitInfo> unit_list;

	private List<ListenGroup> group_list;

	private boolean is_piclisten;
	private String cover_url;
	/**
	 * The SerializedName keys here equal the field names. Unannotated fields in this class use
	 * Gson's default of the field name as the key, so renaming any field changes its JSON key.
	 */
	@SerializedName("purchase_url")
	private String purchase_url;
	@SerializedName("purchase_text")
	private String purchase_text;
	
	public String getView_content() {
		return view_content;
	}

	public String getColor() {
		return color;
	}

	public String getSubject() {
		return subject;
	}

	public String getBook_id() {
		return book_id;
	}

	public String getBook_cname() {
		return book_cname;
	}

	public String getBook_ename() {
		return book_ename;
	}

	public int getClazz_level() {
		return clazz_level;
	}

	public boolean isGroup_flag() {
		return group_flag;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<UnitInfo> getUnit_list() {
		return unit_list;
	}

	public List<ListenGroup> getGroup_list() {
		return group_list;
	}

	public boolean isIs_piclisten() {
		return is_piclisten;
	}

	public String getCover_url() {
		return cover_url;
	}

	public void setCover_url(String cover_url) {
		this.cover_url = cover_url;
	}

	public String getPurchase_url() {
		return purchase_url;
	}

	public void setPurchase_url(String purchase_url) {
		this.purchase_url = purchase_url;
	}

	public String getPurchase_text() {
		return purchase_text;
	}

	public void setPurchase_text(String purchase_text) {
		this.purchase_text = purchase_text;
	}
	
	/**
	 * Returns the unit ids and appends each unit's name and pay status to cnames and payStatuses
	 * in step. Both lists must be non-null, and they should start empty so their indexes line up
	 * with the returned list. Null groups, null group lists and null units are skipped. Example: a
	 * grouped book whose group A holds units u1 and u2 returns [u1, u2], and cnames gains [A, A].
	 */
	public ArrayList<String> getAllUnitIds(ArrayList<String> cnames,ArrayList<String> payStatuses) {
		ArrayList<String> unitIds = new ArrayList<String>();
		if (group_flag) {
			if (group_list != null) {
				for (ListenGroup group : getGroup_list()) {
					if (group != null) {
						List<UnitInfo> group_info_list = group.getGroup_info_list();
						if (group_info_list != null) {
							for (UnitInfo info : group_info_list) {
								if (info != null) {
									unitIds.add(info.getUnit_id());
									// In grouped mode every unit gets its group's name, not its
									// own unit name. The pay status still comes from the unit, not
									// from the group's pay_status.
									cnames.add(group.getGroup_cname());
									payStatuses.add(info.getPay_status());
								}
							}

						}
					}
				}
			}
		} else {
			if (unit_list != null) {
				for (UnitInfo info : unit_list) {
					if (info != null) {
						unitIds.add(info.getUnit_id());
						cnames.add(info.getUnit_cname());
						payStatuses.add(info.getPay_status());
					}
				}

			}
		}
		return unitIds;
	}

}
