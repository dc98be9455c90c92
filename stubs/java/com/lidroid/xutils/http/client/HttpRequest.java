// Stand-in for the xUtils 2 library: HttpRequest, with its nested HttpMethod.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }
}
