/*
 * Bundle that setData unpacks into the view's series, x labels, scale values and selected-label
 * color.
 */
package com.sybelio.jzt.view.chartview;

import java.util.List;

public class TrendData {

	public List<TrendSeries> seriesList;
	public List<String> labels;
	public List<Double> values;
	public int highlightColor;
}
