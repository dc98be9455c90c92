// Stand-in for the Xiaomi push SDK's result codes.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0;
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001;
    public static final long ERROR_INVALID_PARAMETERS = 70000003;
}
