/*
 * Top level of the catalogue tree, holding a titled page range and a list of Secondary entries.
 * Its selection state comes from the children. Setting it pushes the value down to every
 * Secondary, and reading it reports true only when all of them are selected.
 */
package com.example.kingsunlibrary.LibMain.bean;

import java.util.ArrayList;
import java.util.List;

public class Stair{
	private int ID;
	private String Title;
	private int StartPage;
	private int EndPage;
	private boolean selected=false;
	private List<Secondary> Secondaries = new ArrayList<Secondary>();
	
	public Stair() {
		super();
	}
	public Stair(int ID, String Title, int StartPage, int EndPage,
			List<Secondary> Secondaries) {
		super();
		this.ID = ID;
		this.Title = Title;
		this.StartPage = StartPage;
		this.EndPage = EndPage;
		this.Secondaries = Secondaries;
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
	public List<Secondary> getSecondaries() {
		return Secondaries;
	}
	public void setSecondaries(List<Secondary> Secondaries) {
		this.Secondaries = new ArrayList<Secondary>(Secondaries);
	}
	public boolean isSelected() {
		// Counts the selected children. With three children of which two are selected, count is 2,
		// not 3, so the result is false. An empty list gives a count of 0, which the second test
		// also rejects.
		int count=0;
		for(int i=0;i<Secondaries.size();i++){
			if(!Secondaries.get(i).isSelected())
				continue;
			else
				count++;
		}
		return count==Secondaries.size()&&count!=0;
	}
	public void setSelected(boolean selected) {
		// The field is stored, but isSelected ignores it and recomputes the answer from the
		// children.
		this.selected=selected;
		setSecondariesSelected(selected);
	}
	public void setSecondariesSelected(boolean selected) {
		for(int i=0;i<Secondaries.size();i++){
			Secondaries.get(i).setSelected(selected);
		}
	}
	@Override
	public String toString() {
		return "Stair [ID=" + ID + ", Title=" + Title + ", StartPage="
				+ StartPage + ", EndPage=" + EndPage + ", Secondaries="
				+ Secondaries + "]";
	}
	

	
}
