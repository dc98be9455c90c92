/*
 * Turns an error code and optional server text into a user-facing message ending in the code in
 * parentheses, and picks an icon for the same code.
 */
package com.sybelio.dub.util;

import android.content.Context;

import com.sybelio.dub.R;
import com.sybelio.utils.StringUtils;

public class ErrorMessages {
    /**
     * 用于获取提示文本
     * @param errorCode
     * @param errorInfo
     */
    public static String getErrorMessage(Context context,int errorCode,String errorInfo){
	// A null context gives an empty string, with no code appended.
	if(null == context){
	    return "";
	}
	// Server text wins. Only when it is empty is a local string chosen by code, and unknown codes
	// fall back to the data-parse text. Example: code 1001 with empty info gives the
	// network-connect string followed by "(1001)".
	if(StringUtils.isEmpty(errorInfo)){
	    switch (errorCode) {
	    case 2002:
		 errorInfo = context.getString(R.string.dubing_error_data_parse);
		break;
	    case 1001:
		errorInfo = context.getString(R.string.dubing_error_network_connect);
		break;
		
	    case 30000:
		errorInfo = context.getString(R.string.dubing_error_no_network);
		break;
	    default:
		errorInfo = context.getString(R.string.dubing_error_data_parse);
		break;
	    }
	}
	return errorInfo + "(" +errorCode + ")";
    }
    
    /**
     * 用于获取提示图标
     * @param errorCode
     * @param errorInfo
     */
    public static int getErrorIcon(int errorCode,String errorInfo){
	int icon = R.drawable.dubing_custom_error_info_net_icon;
	// Codes 2002 and 1001 get the request-data icon, and every other code gets the network icon.
	switch (errorCode) {
	case 2002:
	case 1001:
	    icon = R.drawable.dubing_custom_error_request_data;
	    break;
	case 30000:
	    icon = R.drawable.dubing_custom_error_info_net_icon;
	    break;
	default:
	    icon = R.drawable.dubing_custom_error_info_net_icon;
	    break;
	}
	return icon;
    }
}
