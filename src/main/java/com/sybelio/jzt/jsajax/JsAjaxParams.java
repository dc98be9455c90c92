package com.sybelio.jzt.jsajax;

/**
 * A request that a web page asks the app to send for it, and the page functions that get the
 * answer.
 */
public class JsAjaxParams {
    public String url = "";
    public String method = "GET";
    public String data = "";
    public String contentType = "";
    public String callbackId = "";
    public String successHandler = "";
    public String errorHandler = "";
}
