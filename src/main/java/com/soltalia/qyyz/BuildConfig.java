package com.soltalia.qyyz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.soltalia.qyyz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qyyz";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1.6";
  public static final String ALIPAY_APPID = "YOUR_ALIPAY_APP_ID";
  public static final String API_SERVER_URL = "https://api.example";
  public static final String API_VERSION = "/api/";
}
