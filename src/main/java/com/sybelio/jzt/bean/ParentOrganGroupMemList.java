/*
 * Holds the member roster of a group: separate owner, member and admin lists of
 * ParentOrganGroupUserInfo, a count, and a send_available flag for the group as a whole. Each user
 * entry carries an id, a user type code, a name, an image url, its own send_available flag, a
 * sort_letters string, and two flags, isOwner and isAll, that default to false. count is set
 * independently, and nothing here ties it to the sizes of the three lists.
 */
package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;

public class ParentOrganGroupMemList implements Serializable{

	/**
	 * The explicit 0 matches the int default. A roster built without setCount reports 0 even when
	 * the lists are filled.
	 */
	private int count = 0;
	
	public void setCount(int count){
		this.count = count;
	}
	
	public int getCount(){
		return count;
	}
	
	private List<ParentOrganGroupUserInfo> owner_list;
	
	private List<ParentOrganGroupUserInfo> member_list;
	
	private boolean send_available;
	
	public List<ParentOrganGroupUserInfo> getOwner_list() {
		return owner_list;
	}

	public void setOwner_list(List<ParentOrganGroupUserInfo> owner_list) {
		this.owner_list = owner_list;
	}

	public List<ParentOrganGroupUserInfo> getMember_list() {
		return member_list;
	}

	public void setMember_list(List<ParentOrganGroupUserInfo> member_list) {
		this.member_list = member_list;
	}

	public boolean isSend_available() {
		return send_available;
	}

	public void setSend_available(boolean send_available) {
		this.send_available = send_available;
	}

	
	private List<ParentOrganGroupUserInfo> admin_list;

	public List<ParentOrganGroupUserInfo> getAdmin_list() {
		return admin_list;
	}

	public void setAdmin_list(List<ParentOrganGroupUserInfo> admin_list) {
		this.admin_list = admin_list;
	}

	public static class ParentOrganGroupUserInfo implements Serializable{
		public void HomeworkItem(){
			
		}
		/**
		 * Fixing serialVersionUID keeps serialized user entries readable after compatible field
		 * changes. The outer class declares none, so its identifier is derived from its shape.
		 */
		private static final long serialVersionUID = 1L;

		private String ease_mob_user_id; 
		
		private int user_type;
		
		private String name;
		
		private String img_url;
		
		private boolean send_available;
		/**
		 * isOwner and isAll are ordinary fields, not transient, so Java serialization writes them
		 * with the rest of the entry.
		 */
		private boolean isOwner = false;
		private boolean isAll = false;
		
		private String sort_letters;
		
		public String getSort_letters() {
			return sort_letters;
		}

		public void setSort_letters(String sort_letters) {
			this.sort_letters = sort_letters;
		}

		public boolean isAll() {
			return isAll;
		}

		public void setAll(boolean isAll) {
			this.isAll = isAll;
		}

		public boolean isOwner() {
			return isOwner;
		}

		public void setOwner(boolean isOwner) {
			this.isOwner = isOwner;
		}

		public int getUser_type() {
			return user_type;
		}

		public void setUser_type(int user_type) {
			this.user_type = user_type;
		}

		public String getEase_mob_user_id() {
			return ease_mob_user_id;
		}

		public void setEase_mob_user_id(String ease_mob_user_id) {
			this.ease_mob_user_id = ease_mob_user_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public boolean isSend_available() {
			return send_available;
		}

		public void setSend_available(boolean send_available) {
			this.send_available = send_available;
		}
		
		
	}
}
