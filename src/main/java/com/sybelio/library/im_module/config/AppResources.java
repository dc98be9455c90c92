package com.sybelio.library.im_module.config;

/**
 * Session values of the chat connection: the logged-in user, the socket address found by the
 * address service, and the settings of the servers (read from system properties, so that a run
 * can point them at its own machine).
 */
public class AppResources {

    public static String userId;
    public static String userAuth;
    public static long userNo;
    public static String tokenKeySuffix;

    /** Socket host, taken from the address service's "addressList". */
    public static String address;
    public static int port = Integer.getInteger("sybelio.im.port", 8113);
    public static Integer ipAsInt;

    public static Integer deviceType = 2;
    public static Integer version = 1;

    /** Address service URL; when set it replaces the built-in ones. */
    public static String addressServer = System.getProperty("sybelio.im.addressServer");
    public static String imageUploadUrl = System.getProperty("sybelio.im.imageUploadUrl");
    public static String fileUploadUrl = System.getProperty("sybelio.im.fileUploadUrl");

    private static boolean testEnvironment = Boolean.getBoolean("sybelio.im.test");

    public static boolean isTestEnvironment() {
        return testEnvironment;
    }
}
