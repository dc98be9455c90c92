/*
 * Leaf of the catalogue tree below Secondary: a plain holder for an ID, a title, a start and end
 * page and an image string. It has no children and no selection state of its own, and toString
 * lists every field for debugging.
 */
package com.example.kingsunlibrary.LibMain.bean;

public class Tertiary {
	private int ID;
	private String Title;
	private int StartPage;
	private int EndPage;
	private String Img;
	
	public Tertiary() {
		super();
	}
	
	/**
	 * Assigns all five fields directly. The no-argument form leaves the strings null and the
	 * numbers zero.
	 */
	public Tertiary(int ID, String Title, int StartPage, int EndPage, String Img) {
		super();
		this.ID = ID;
		this.Title = Title;
		this.StartPage = StartPage;
		this.EndPage = EndPage;
		this.Img = Img;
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

	@Override
	public String toString() {
		return "Tertiary [ID=" + ID + ", Title=" + Title + ", StartPage="
				+ StartPage + ", EndPage=" + EndPage + ", Img=" + Img + "]";
	}
	
}
