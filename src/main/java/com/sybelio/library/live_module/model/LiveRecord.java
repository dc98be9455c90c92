/*
 * Serializable record of one live session: its begin time, end time as text, course name, type and
 * provider, with no behavior.
 */
package com.sybelio.library.live_module.model;

import java.io.Serializable;

public class LiveRecord implements Serializable{
	
	public int beginTime;
	public String endTime;
	public String courseName;
	public int type;
	public String provider;

}
