/*
 * Middle level of a catalogue tree: a titled entry with a start and end page, an image string and
 * its own list of Tertiary entries. It also carries a selected flag, which Stair reads and sets in
 * bulk. The no-argument constructor starts with an empty child list rather than null.
 */
package com.example.kingsunlibrary.LibMain.bean;

import java.util.ArrayList;
import java.util.List;

public class Secondary {
	private int ID;
	private String Title;
	private int StartPage;
	private int EndPage;
	private String Img;
	/**
	 * Starts false and changes only through setSelected, which also covers the bulk calls made by
	 * Stair.
	 */
	private boolean selected=false;
	private List<Tertiary> Tertiaries = new ArrayList<Tertiary>();
	
	public Secondary() {
		super();
	}
	public Secondary(int ID, String Title, int StartPage, int EndPage,
			String Img, List<Tertiary> Tertiaries) {
		super();
		this.ID = ID;
		this.Title = Title;
		this.StartPage = StartPage;
		this.EndPage = EndPage;
		this.Img = Img;
		// The constructor stores the caller's list itself, so later edits to that list show up
		// here. setTertiaries keeps a copy instead.
		this.Tertiaries = Tertiaries;
	}
	public int getID() {
		return ID;
	}
	public void setID(int ID) {
		this.ID = ID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String Title) {
		this.Title = Title;
	}
	public int getStartPage() {
		return StartPage;
	}
	public void setStartPage(int StartPage) {
		this.StartPage = StartPage;
	}
	public int getEndPage() {
		return EndPage;
	}
	public void setEndPage(int EndPage) {
		this.EndPage = EndPage;
	}
	public String getImg() {
		return Img;
	}
	public void setImg(String Img) {
		this.Img = Img;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public List<Tertiary> getTertiaries() {
		return Tertiaries;
	}
	public void setTertiaries(List<Tertiary> Tertiaries) {
		this.Tertiaries = new ArrayList<Tertiary>(Tertiaries);
	}
	@Override
	public String toString() {
		return "Secondary [ID=" + ID + ", Title=" + Title + ", StartPage="
				+ StartPage + ", EndPage=" + EndPage + ", Img=" + Img
				+ ", Tertiaries=" + Tertiaries + "]";
	}
	
}
