package com.galveren.ienglish.Listener;

/**
 * 用户相关接口
 */
public interface IUser {

	/**
	 * 使用手机登录
	 * 
	 * @param phone
	 * @param pwd
	 */
	void loginByPhoneAndUserID(final String phone, final String pwd);
	

	/**
	 * 登出
	 * 
	 * */
	void loginOut();
}
