/*
 * Turns the JSON text of a teacher's comment into a response object. The static parseRawData
 * methods chain: the outer one hands the whole text to ParentCommentInfo.parseRawData, which reads
 * the comment fields, the pic_urls array and the reply_info array, passing each reply's JSON text
 * to ParentReplyItem.parseRawData. The outer method then exposes the comment's reply list a second
 * time through replyList and records an error code: 0 when parsing completes, 2002 when a
 * JSONException escapes the nested parsers.
 */
package com.sybelio.jzt.api;

import com.sybelio.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentCommentResponseData extends ApiResponse{

	private ParentCommentInfo commentInfo;
	
	/**
	 * Holds the same list object as commentInfo's reply info, so a change made through either
	 * reference shows through the other; stays null when parsing threw.
	 */
	private List<ParentReplyItem> replyList;
	
	/**
	 * 家长评论
	 * 
	 * @param resultData
	 * @return
	 */
	public static ParentCommentResponseData parseRawData(String resultData){
		// Empty input returns null instead of a response, so callers must check for null before
		// reading the error code.
		if (StringUtils.isEmpty(resultData)) {
			return null;
		}
		
		ParentCommentResponseData responseData = new ParentCommentResponseData();
		
		/**
		 *评论 json 字段
		 *content","teacher_id","teacher_name","reply_info [user_id,user_name,user_type,user_url,content,replied_id,replied_name,
		 *replied_type,reply_timestamp]","teacher_url","pic_urls","publish_timestamp
		 */
		
		try {
			// A JSONException from any nested parser, such as a malformed reply entry, jumps to
			// the catch below; commentInfo and replyList are then never set.
			ParentCommentInfo resultInfo = ParentCommentInfo.parseRawData(resultData);
			responseData.setCommentInfo(resultInfo);
			
			if (resultInfo!=null) {
				List<ParentReplyItem> replyList = resultInfo.getReplyInfo();
				responseData.setReplyList(replyList);
			}
			
			// The raw text and error code 0 are set only after every nested parse succeeded; on
			// failure rawData is left unset.
			responseData.setRawData(resultData);
			responseData.setErrorCode(0);
			
		} catch (JSONException e) {
			e.printStackTrace();
			responseData.setErrorCode(2002);
		}
		return responseData;
	}

	public ParentCommentInfo getCommentInfo() {
		return commentInfo;
	}

	public void setCommentInfo(ParentCommentInfo commentInfo) {
		this.commentInfo = commentInfo;
	}




	/**
	 * 回复
	 *
	 */
	public static class ParentReplyItem implements Serializable {

		private static final long SERIAL_VERSION_UID = 1;
		
		
		private String userId;	

		private String userName;

		private String userType;
		/**
		 *  用户头像url
		 */
		private String userUrl;

		/**
		 * 回复内容
		 */
		private String content;

		/**
		 * 被回复人用户id
		 */
		private String repliedId;

		/**
		 * 被回复人用户名
		 */
		private String repliedName;

		/**
		 * 被回复人用户类型
		 */
		private String repliedType;
		
		/**
		 * 回复时间戳
		 */
		private String replyTimestamp;
		

		/**
		 * 解析数据
		 * @param resultData
		 * @return
		 * @throws JSONException
		 */
		public static ParentReplyItem parseRawData(String resultData) throws JSONException{
			// Empty text returns null, and the reply_info loop adds that null to its list as it
			// is.
			if (StringUtils.isEmpty(resultData)) {
				return null;
			}
			
			// Each key is read with optString, so a missing key yields an empty string rather than
			// an exception; only text that is not a JSON object throws here. For example,
			// {"user_id":7,"content":"ok"} gives userId "7", content "ok" and empty strings for
			// the other seven fields.
			JSONObject jsonObj = new JSONObject(resultData);
			ParentReplyItem replyItem = new ParentReplyItem();
			
			replyItem.setUserId(jsonObj.optString("user_id"));
			replyItem.setUserName(jsonObj.optString("user_name"));
			replyItem.setUserType(jsonObj.optString("user_type"));
			replyItem.setUserUrl(jsonObj.optString("user_url"));
			replyItem.setContent(jsonObj.optString("content"));
			replyItem.setRepliedId(jsonObj.optString("replied_id"));
			replyItem.setRepliedName(jsonObj.optString("replied_name"));
			replyItem.setRepliedType(jsonObj.optString("replied_type"));
			replyItem.setReplyTimestamp(jsonObj.optString("reply_timestamp"));
			
			return replyItem;
		}
		
		
		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserType() {
			return userType;
		}

		public void setUserType(String userType) {
			this.userType = userType;
		}

		public String getUserUrl() {
			return userUrl;
		}

		public void setUserUrl(String userUrl) {
			this.userUrl = userUrl;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getRepliedId() {
			return repliedId;
		}

		public void setRepliedId(String repliedId) {
			this.repliedId = repliedId;
		}

		public String getRepliedName() {
			return repliedName;
		}

		public void setRepliedName(String repliedName) {
			this.repliedName = repliedName;
		}

		public String getRepliedType() {
			return repliedType;
		}

		public void setRepliedType(String repliedType) {
			this.repliedType = repliedType;
		}

		public String getReplyTimestamp() {
			return replyTimestamp;
		}

		public void setReplyTimestamp(String replyTimestamp) {
			this.replyTimestamp = replyTimestamp;
		}


		public ParentReplyItem() {
			super();
		}
		
		
	}
	
	/**
	 * 老师评论
	 *
	 */
	public static class ParentCommentInfo implements Serializable{
		
		private static final long SERIAL_VERSION_UID = 1;

		
		private String content;
		
		/**
		 * Filled with optInt, so a missing or non-numeric teacher_id becomes 0.
		 */
		private int teacherId;
		
		private String teacherName;
		
		private String teacherUrl;
		
		private String publishTimestamp;
		
		/**
		 * Always set to a list after a successful parse; an empty JSON array gives an empty list.
		 */
		private List<String> picUrls;
		
		private List<ParentReplyItem> replyInfo;
		
		/**
		 * 数据解析
		 * @param resultData
		 * @return
		 * @throws JSONException
		 */
		public static ParentCommentInfo parseRawData(String resultData) throws JSONException{
			if (StringUtils.isEmpty(resultData)) {
				return null;
			}
			
			ParentCommentInfo commentInfo = new ParentCommentInfo();
			JSONObject jsonObj = new JSONObject(resultData);
			commentInfo.setContent(jsonObj.optString("content"));
			commentInfo.setTeacherId(jsonObj.optInt("teacher_id"));
			commentInfo.setTeacherName(jsonObj.optString("teacher_name"));
			commentInfo.setTeacherUrl(jsonObj.optString("teacher_url"));
			commentInfo.setPublishTimestamp(jsonObj.optString("publish_timestamp"));
			
			// optString returns an empty string when pic_urls is missing, and the JSONArray
			// constructor throws JSONException on text that is not an array, so the whole comment
			// parse fails unless pic_urls is present as an array. Each element is kept through
			// toString, so a number 3 becomes "3".
			JSONArray urlsJson = new JSONArray(jsonObj.optString("pic_urls"));
			List<String> urlLists = new ArrayList<String>();
			if (urlsJson != null && urlsJson.length() != 0) {
				for (int i = 0; i < urlsJson.length(); i++) {
					urlLists.add(urlsJson.get(i).toString());
				}
			}
			commentInfo.setPicUrls(urlLists);
			
			// Same rule as pic_urls: reply_info must be present as a JSON array or the parse
			// throws. Each element is turned back into JSON text and parsed again by
			// ParentReplyItem.parseRawData; an empty array yields an empty, non-null reply list.
			JSONArray replyJson = new JSONArray(jsonObj.optString("reply_info"));
			List<ParentReplyItem> replyItemList = new ArrayList<ParentCommentResponseData.ParentReplyItem>();
			if (replyJson != null) {
				for (int i = 0; i < replyJson.length(); i++) {
					ParentReplyItem replyItem = ParentReplyItem.parseRawData(replyJson.get(i).toString());
					replyItemList.add(replyItem);
				}
				commentInfo.setReplyInfo(replyItemList);
			}
			
			return commentInfo;
		}
		
		
		public ParentCommentInfo() {
			super();
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(int teacherId) {
			this.teacherId = teacherId;
		}

		public String getTeacherName() {
			return teacherName;
		}

		public void setTeacherName(String teacherName) {
			this.teacherName = teacherName;
		}

		public String getTeacherUrl() {
			return teacherUrl;
		}

		public void setTeacherUrl(String teacherUrl) {
			this.teacherUrl = teacherUrl;
		}

		public String getPublishTimestamp() {
			return publishTimestamp;
		}

		public void setPublishTimestamp(String publishTimestamp) {
			this.publishTimestamp = publishTimestamp;
		}

		public List<String> getPicUrls() {
			return picUrls;
		}

		public void setPicUrls(List<String> picUrls) {
			this.picUrls = picUrls;
		}

		public List<ParentReplyItem> getReplyInfo() {
			return replyInfo;
		}

		public void setReplyInfo(List<ParentReplyItem> replyInfo) {
			this.replyInfo = replyInfo;
		}
		
		
		
	}


	/**
	 * 老师评论回复
	 * @return
	 */
	public List<ParentReplyItem> getReplyList() {
		return replyList;
	}


	public void setReplyList(List<ParentReplyItem> replyList) {
		this.replyList = replyList;
	}
	
	
	
}
