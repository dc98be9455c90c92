package com.sybelio.network;

/**
 * HTTP request settings shared by the modules: the method of a request.
 */
public class HttpRequest {

    public enum Method {
        HTTP_METHOD_GET,
        HTTP_METHOD_POST
    }
}
