package com.sybelio.jzt.pointread.down;

/**
 * 回调接口 实现方法由 调用方 自定义
 * 
 */
public interface ObjectBoolCallback {
	public void onResult(Object obj, Boolean isSuccess);
}
