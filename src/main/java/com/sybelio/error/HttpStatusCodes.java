/*
 * Collects the standard HTTP status codes the library uses, as interface constants that are
 * implicitly public static final.
 */
package com.sybelio.error;

public interface HttpStatusCodes {
	int HTTP_OK = 200;
	int HTTP_PARTIAL_CONTENT = 206;
	int HTTP_NOT_FOUND = 404;
	int HTTP_REQUEST_TIMEOUT = 408;
	int HTTP_UNAVAILABLE = 503;
    int HTTP_RANGE_NOT_SATISFIABLE = 416;
}
