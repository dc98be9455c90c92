/*
 * Mutable pair of a title and a subtitle. The fields are public, so the getters and setters are
 * just one way to reach the same values.
 */
package com.sybelio.library.live_module.model;

public class TitlePair
{
  public String title;
  public String subtitle;

public String getTitle() {
	return title;
}
public void setTitle(String title) {
	this.title = title;
}
public String getSubtitle() {
	return subtitle;
}
public void setSubtitle(String subtitle) {
	this.subtitle = subtitle;
}
  
}
