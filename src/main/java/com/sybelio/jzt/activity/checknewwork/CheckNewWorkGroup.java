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

  private String summary;

  /**
   * 取得标题
   * 
   * @return
   */
  public String getTitle() {
    return title;
  }

  /**
   * 设置标题
   * 
   * @param title
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 取得当前是否选中状态 true：选中；false:未选中
   * 
   * @return
   */
  public boolean isSelected() {
    return selected;
  }

  /**
   * 设置当前选中状态,true：选中；false:未选中
   * 
   * @param selected
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * 取得子条目列表
   * 
   * @return
   */
  public List<CheckNewWorkDetail> getItems() {
    return items;
  }

  /**
   * 设置子条目列表
   * 
   * @param items
   */
  public void setItems(List<CheckNewWorkDetail> items) {
    this.items = items;
  }

  public String getSummary() {
    return summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

}
