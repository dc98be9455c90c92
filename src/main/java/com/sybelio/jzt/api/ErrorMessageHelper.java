package com.sybelio.jzt.api;

import android.content.Context;

import com.sybelio.jzt.R;
import com.sybelio.network.NetErrorMessages;
import com.sybelio.utils.StringUtils;

/**
 * Turns a request's error code and message into the text and icon shown to the user.
 */
public class ErrorMessageHelper {

    /**
     * Returns "" when there is no context. The server's message is kept; an empty one gets the
     * built-in text for the code. The code is added in brackets.
     */
    public static String getErrorMessage(Context context, int errorCode, String message) {
        if (context == null) {
            return "";
        }
        if (StringUtils.isEmpty(message)) {
            switch (errorCode) {
                case 30000:
                    message = NetErrorMessages.MSG_NETWORK_UNAVAILABLE;
                    break;
                case 3001:
                case 3002:
                case 3004:
                case 30001:
                    message = NetErrorMessages.MSG_NETWORK_ERROR;
                    break;
                case 2004:
                    message = NetErrorMessages.MSG_SERVER_ERROR;
                    break;
                default:
                    message = NetErrorMessages.MSG_DATA_ERROR;
                    break;
            }
        }
        return message + "(" + errorCode + ")";
    }

    /**
     * The message is not used. Network failures get the network icon, the rest the data icon.
     */
    public static int getErrorIconResId(int errorCode, String message) {
        switch (errorCode) {
            case 30000:
            case 3001:
            case 3002:
            case 3004:
            case 30001:
                return R.drawable.custom_error_info_net_icon;
            default:
                return R.drawable.custom_error_request_data;
        }
    }
}
