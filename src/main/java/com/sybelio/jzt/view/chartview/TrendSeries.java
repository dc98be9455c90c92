/*
 * One plotted line: its values plus the colors for the line and its point markers.
 */
package com.sybelio.jzt.view.chartview;

import java.util.List;

public class TrendSeries {
	public String title;
	public List<Double> values;
	public int lineColor;
	public int pointColor;
	public int textColor;
	public int haloColor;
	
}
