/*
 * Implemented per request to produce the ParamMap that BaseRequest splits between query and body.
 */
package com.sybelio.network.request;

/**
 * 用于构造请求参数
 */
public interface ParamBuilder {
	ParamMap buildParameter();
}
