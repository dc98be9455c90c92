/*
 * Builds the parameters that send an allow flag for the student currently selected in
 * UserInfoManager.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.Student;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;

public class AllowRequest implements ParamBuilder {
	private boolean allow;

	public AllowRequest(boolean allow) {
		this.allow = allow;
	}

	@Override
	public ParamMap buildParameter() {
		ParamMap param = new ParamMap();
		// A student must be selected, because its id is read below without a null check.
		Student mChild = UserInfoManager.getInstance().getSelectedStudent();
		// true is sent as "1" and false as "0".
		int sureAllow=allow ? 1 : 0;
		param.put("allow", new ParamValue(sureAllow+"",true));
		param.put("sid",new ParamValue(mChild.getStudent_id()+"",true));
		return param;
	}

}
