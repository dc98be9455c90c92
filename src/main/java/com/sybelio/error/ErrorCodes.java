/*
 * Defines the library's integer error codes as compile-time constants, grouped by leading digit:
 * 1xxx common, 2xxx network, 3xxx file, 4xxx parameter and 5xxx server. The 4000 band is split,
 * with PARAM_MISSING (4001) and PARAM_INVALID (4002) under the server heading and PARAM_ERROR
 * (4000) at the end. ErrorInfo starts from UNKNOWN_ERROR (1000) as its default code. Java inlines
 * static final int constants into callers, so a changed value only reaches code that is
 * recompiled.
 */
package com.sybelio.error;

public class ErrorCodes {
	
    /////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                         //
    //                                     Server Codes                                        //
    //                                                                                         //
    /////////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 参数缺失
	 */
	public final static int PARAM_MISSING = 4001;
	/**
	 * 参数不合法
	 */
	public final static int PARAM_INVALID = 4002;
	/**
	 * 服务器错误
	 */
	public final static int SERVER_ERROR = 5001;
	/**
	 * 服务器暂停服务 
	 */
	public final static int SERVER_UNAVAILABLE = 5002;
	/**
	 * 网关错误
	 */
	public final static int SERVER_GATEWAY_ERROR = 5004;
	/**
	 * 数据错误
	 */
	public final static int SERVER_DATA_ERROR = 5005;
	/**
	 * 代理服务器超时 
	 */
	public final static int SERVER_TIMEOUT = 5006;
	/**
	 * 维护服务中
	 */
	public final static int SERVER_MAINTENANCE = 5007;
	/**
	 * 未知错误
	 */
	public final static int SERVER_UNKNOWN = 5008;
	
    /////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                         //
    //                                     Common Codes                                        //
    //                                                                                         //
    /////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 未知错误
	 */
    public final static int UNKNOWN_ERROR = 1000;
    /**
     * Common-band cancellation value 1003; NETWORK_CANCELED (2012) is a separate code, so a check
     * against one of them does not match the other.
     */
    public final static int CANCELLED = 1003;
    
    /////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                         //
    //                                     Network Codes                                       //
    //                                                                                         //
    /////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 网络不可用
	 */
    public final static int NETWORK_UNAVAILABLE = 2002;
    /**
     * 网络请求超时
     */
    public final static int NETWORK_TIMEOUT = 2004;
    /**
     * 网络 I/O 错误
     */
    public final static int NETWORK_IO_ERROR = 2005;
    /**
     * Network failure codes run consecutively from 2006 to 2019, one value per failure kind; being
     * compile-time constants, they can serve directly as switch case labels.
     */
    public final static int NETWORK_SSL_ERROR = 2006;
    public final static int NETWORK_DNS_ERROR = 2007;
    public final static int NETWORK_CONNECT_ERROR = 2008;
    public final static int NETWORK_RESPONSE_ERROR = 2009;
    public final static int NETWORK_REDIRECT_ERROR = 2010;
    public final static int NETWORK_PROTOCOL_ERROR = 2011;
    /**
     * Network-band cancellation, distinct from the common-band CANCELLED (1003).
     */
    public final static int NETWORK_CANCELED = 2012;

    /**
     * Code 2013, for when repeated attempts have run out, kept apart from the single-failure codes
     * above it.
     */
    public final static int NETWORK_RETRY_EXCEEDED = 2013;

    public final static int NETWORK_DATA_INVALID = 2014;
    public final static int NETWORK_PARSE_ERROR = 2015;
    public final static int NETWORK_AUTH_ERROR = 2016;
    public final static int NETWORK_FORBIDDEN = 2017;
    public final static int NETWORK_SERVER_BUSY = 2018;

    /**
     * Highest network code, 2019; a new network code would continue from 2020 to stay inside the
     * 2xxx band.
     */
    public final static int NETWORK_OVERLOAD = 2019;
    /////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                         //
    //                                      File Codes                                         //
    //                                                                                         //
    /////////////////////////////////////////////////////////////////////////////////////////////
    public final static int FILE_NOT_FOUND = 3002;
	/**
	 * File codes follow FILE_NOT_FOUND (3002) consecutively up to FILE_CHECKSUM_ERROR (3007).
	 */
	public final static int FILE_READ_ERROR = 3003;
	public final static int FILE_WRITE_ERROR = 3004;
	public final static int FILE_DOWNLOAD_ERROR = 3005;
	public final static int FILE_SIZE_ERROR = 3006;
	public final static int FILE_CHECKSUM_ERROR = 3007;
	
    /////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                         //
    //                                     Param Codes                                         //
    //                                                                                         //
    /////////////////////////////////////////////////////////////////////////////////////////////
	
    /**
     * 参数错误
     */
    public final static int PARAM_ERROR = 4000;
    
}
