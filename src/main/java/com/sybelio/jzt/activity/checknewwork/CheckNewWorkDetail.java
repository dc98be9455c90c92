package com.sybelio.jzt.activity.checknewwork;

/**
 * 复选检查子条目对象
 * 
 */
public class CheckNewWorkDetail {

  public static final int TYPE_FIRST = 1;
  public static final int TYPE_SECOND = 2;

  /**
   * 标题
   */
  private String name;

  /**
   * 是否选中
   */
  private boolean checked;

  /**
   * 计数
   */
  private int count;

  /**
   * 提示文字
   */
  private String tip;

  /**
   * 取得标题
   * 
   * @return
   */
  public String getName() {
    return name;
  }

  /**
   * 设置标题
   * 
   * @param name
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * 取得当前是否选中状态 true：选中；false:未选中
   * 
   * @return
   */
  public boolean isSuccess() {
    return checked;
  }

  /**
   * 设置当前选中状态,true：选中；false:未选中
   * 
   * @param checked
   */
  public void setSuccess(boolean checked) {
    this.checked = checked;
  }

  /**
   * 取得计数
   * 
   * @return
   */
  public int getLevel() {
    return count;
  }

  /**
   * 设置计数
   * 
   * @param count
   */
  public void setLevel(int count) {
    this.count = count;
  }

  /**
   * 取得提示
   * 
   * @return
   */
  public String getMessage() {
    return tip;
  }

  /**
   * 设置提示
   * 
   * @param tip
   */
  public void setMessage(String tip) {
    this.tip = tip;
  }
}
