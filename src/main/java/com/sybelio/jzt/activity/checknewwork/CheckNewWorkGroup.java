/*
 * Holds one parent entry of a check list: a title, a selected flag, a summary text and a list of
 * CheckNewWorkDetail children. Each accessor reads or replaces its field directly, and the child
 * list starts as an empty ArrayList, so getDetails is non-null until setDetails is given null.
 */
package com.sybelio.jzt.activity.checknewwork;

import java.util.ArrayList;
import java.util.List;

/**
 * 复选检查小组对象
 * 
 */
public class CheckNewWorkGroup {

  /**
   * 父条目标题
   */
  private String title;

  /**
   * 子条目列表
   */
  private List<CheckNewWorkDetail> items = new ArrayList<CheckNewWorkDetail>();

  /**
   * 当前状态
   */
  private boolean selected;

  /**
   * Summary text for the group, read and written only through getMessage and setMessage.
   */
  private String summary;

  /**
   * 取得标题
   * 
   * @return
   */
  public String getName() {
    return title;
  }

  /**
   * 设置标题
   * 
   * @param title
   */
  public void setName(String title) {
    this.title = title;
  }

  /**
   * 取得当前是否选中状态 true：选中；false:未选中
   * 
   * @return
   */
  public boolean isSuccess() {
    return selected;
  }

  /**
   * 设置当前选中状态,true：选中；false:未选中
   * 
   * @param selected
   */
  public void setSuccess(boolean selected) {
    this.selected = selected;
  }

  /**
   * 取得子条目列表
   * 
   * @return
   */
  public List<CheckNewWorkDetail> getDetails() {
    // Returns the stored list itself, so items added or removed through it change this group's
    // children.
    return items;
  }

  /**
   * 设置子条目列表
   * 
   * @param items
   */
  public void setDetails(List<CheckNewWorkDetail> items) {
    // Replaces the list reference; later changes the caller makes to the passed list show up in
    // this group.
    this.items = items;
  }

  public String getMessage() {
    return summary;
  }

  public void setMessage(String summary) {
    this.summary = summary;
  }

}
