/*
 * Maps an error code and an optional message to display text and an icon drawable id.
 */
package com.sybelio.dub.api;

import android.content.Context;

import com.sybelio.dub.R;
import com.sybelio.utils.StringUtils;

public class ErrorHelper {
    /**
     * A null context gives "". An empty message is replaced by a string chosen by code, with 2002
     * and any unlisted code sharing the parse-error text. With a context, the code is appended, so
     * 1001 with no message gives the network-connect string followed by "(1001)", and message "x"
     * with code 5 gives "x(5)".
     */
    public static String getErrorMessage(Context context, int errorCode, String message) {
        if (context == null) {
            return "";
        } else {
            if (StringUtils.isEmpty(message)) {
                switch (errorCode) {
                    case 30000:
                        message = context.getString(R.string.dubing_error_no_network);
                        break;
                    case 1001:
                        message = context.getString(R.string.dubing_error_network_connect);
                        break;
                    case 2002:
                        message = context.getString(R.string.dubing_error_data_parse);
                        break;
                    default:
                        message = context.getString(R.string.dubing_error_data_parse);
                        break;
                }
            }
            return message + "(" + errorCode + ")";
        }
    }

    /**
     * The message is not read; 1001 and 2002 share the request-data icon, while 30000 and every
     * other code use the network icon.
     */
    public static int getErrorIcon(int errorCode, String message) {
        int iconId;

        switch (errorCode) {
            case 30000:
                iconId = R.drawable.dubing_custom_error_info_net_icon;
                break;
            case 1001:
                iconId = R.drawable.dubing_custom_error_request_data;
                break;
            case 2002:
                iconId = R.drawable.dubing_custom_error_request_data;
                break;
            default:
                iconId = R.drawable.dubing_custom_error_info_net_icon;
                break;
        }
        return iconId;
    }
}
