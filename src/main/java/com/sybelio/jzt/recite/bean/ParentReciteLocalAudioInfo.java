/*
 * Records one locally kept set of audio items for a lesson and student, stored as JSON inside
 * ParentReciteLocalAudioList. Items are added with addAudioInfo and read by position with
 * getAudioInfo. Both tolerate a missing list, so an object parsed without audio_list still works.
 */
package com.sybelio.jzt.recite.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentReciteLocalAudioInfo implements Serializable{
	private String lesson_id;
	private long create_time;
	private String student_id;
	private String lesson_title;
	
	private String book_id;
	
	private List<ParentReciteAudioItemInfo> audio_list ;
	
	
	
	public String getLesson_id() {
		return lesson_id;
	}
	public void setLesson_id(String lesson_id) {
		this.lesson_id = lesson_id;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public String getStudent_id() {
		return student_id;
	}
	public void setStudent_id(String student_id) {
		this.student_id = student_id;
	}
	/**
	 * Creates and stores an empty list when none exists, so it never returns null and callers may
	 * add to the returned list directly.
	 */
	public List<ParentReciteAudioItemInfo> getAudio_list() {
		if(audio_list==null){
			audio_list = new ArrayList<ParentReciteAudioItemInfo>();
		}
		return audio_list;
	}
	public void setAudio_list(List<ParentReciteAudioItemInfo> audio_list) {
		this.audio_list = audio_list;
	}
	public String getLesson_title() {
		return lesson_title;
	}
	public void setLesson_title(String lesson_title) {
		this.lesson_title = lesson_title;
	}
	public String getBook_id() {
		return book_id;
	}
	public void setBook_id(String book_id) {
		this.book_id = book_id;
	}
	
	public void addAudioInfo(ParentReciteAudioItemInfo audioItemInfo){
		if(this.audio_list==null){
			this.audio_list  =new ArrayList<ParentReciteAudioItemInfo>();
		}
		
		// Drops null items instead of storing them.
		if(audioItemInfo!=null){
			audio_list.add(audioItemInfo);
		}
	}
	
	public ParentReciteAudioItemInfo getAudioInfo(int index){
		ParentReciteAudioItemInfo info = null;
		// Returns null instead of throwing when the index is out of range or the list is missing.
		// For example, with 2 items, index 2 or -1 returns null while index 1 returns the second
		// item.
		if(index<0 || this.audio_list==null || index >= this.audio_list.size() ){
			return info;
		}else{
			info = this.audio_list.get(index);
		}
		return info;
	}
	
	
	private boolean is_day_first;
	private boolean is_day_last;
	
	public boolean is_day_first() {
		return is_day_first;
	}
	public void setIs_day_first(boolean is_day_first) {
		this.is_day_first = is_day_first;
	}
	public boolean is_day_last() {
		return is_day_last;
	}
	public void setIs_day_last(boolean is_day_last) {
		this.is_day_last = is_day_last;
	}
	
	
}
