/*
 * Holds a stage number paired with an open flag; the constructor sets both and the setters change
 * them. toString prints both values.
 */
package com.example.kingsunlibrary.LibMain.bean;

public class PeriodInfo {
	private int StageID;
	private boolean isOpen=false;
	
	public PeriodInfo(int StageID,boolean isOpen){
		this.StageID=StageID;
		this.isOpen=isOpen;
	}

	public int getStageID() {
		return StageID;
	}

	public void setStageID(int stageID) {
		StageID = stageID;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	@Override
	public String toString() {
		return "PeriodInfo [StageID=" + StageID + ", isOpen=" + isOpen + "]";
	}

	
	
}
