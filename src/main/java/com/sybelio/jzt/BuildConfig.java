package com.sybelio.jzt;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sybelio.jzt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 452;
  public static final String VERSION_NAME = "2.3.0.1123";
}
