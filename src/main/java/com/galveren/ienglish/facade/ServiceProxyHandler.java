/*
 * Routes each proxied call to a new facade instance, chosen by method name, return type and third
 * argument, then invokes that same method on it reflectively.
 */
package com.galveren.ienglish.facade;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * ServiceProxyHandler (动态代理，接口转发)
 */
public class ServiceProxyHandler implements InvocationHandler {

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Class<?> retClass = method.getReturnType();// 返回值类型
		Object impl = null;
		if (method.getName().contains("login")) {
			impl = UserFacade.class.newInstance();
		} else {
			boolean isflipped = false;
			if (retClass.isPrimitive()) {// 如果返回值是基本类型
				if (method.getName().contains("open")
						|| method.getName().contains("Delete")) {
					isflipped = true;
				} else {
					// void counts as primitive. So DownloadBook(ctx, ids, true) has a Boolean
					// third argument, keeps isflipped false and goes to BookDownloader.
					if (args != null && args.length >= 3) {
						if (args[2].getClass().equals(Boolean.class)) {// 下载
						} else if (args[2].getClass().equals(Integer.class)) {// 打开模块
							isflipped = true;
						}
					} else {
						if (method.getName().contains("sync")) {// 同步模块
							isflipped = true;
						}
					}
				}
			} else {
				// Calls that return an object reach FlippedFacade only for these names; others go
				// to BookDownloader.
				if (method.getName().contains("BookState")
						|| method.getName().equals("getAllBooks"))// 获取状态
					isflipped = true;
			}
			impl = isflipped ? FlippedFacade.class.newInstance()
					: BookDownloader.class.newInstance();
		}

		Object value = method.invoke(impl, args);
		return value;
	}

}
