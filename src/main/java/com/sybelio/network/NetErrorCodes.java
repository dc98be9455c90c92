/*
 * Holds integer constants: two timeout values and a set of numeric result codes. Each CODE_ name
 * only repeats its number, and the class defines no behavior.
 */
package com.sybelio.network;

public final class NetErrorCodes {
	public static final int TIMEOUT_DEFAULT = 30000;
	public static final int TIMEOUT_CONNECT = 30000;
	
	/**
	 * Codes are not kept in numeric order. Before adding one, search for its value, since nothing
	 * here stops two names from sharing a number.
	 */
	public static final int CODE_30001 = 30001;
	public static final int CODE_30002 = 30002;
	public static final int CODE_30400 = 30400;
	public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_1000 = 1000;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_2001= 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_3 = 3;
    public static final int CODE_8 = 8;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;
    
    public static final int CODE_500 = 500;
    
    public static final int CODE_103 = 103;

	public static final int CODE_104 = 104;
	public static final int CODE_102 = 102;
	public static final int CODE_106 = 106;
}
