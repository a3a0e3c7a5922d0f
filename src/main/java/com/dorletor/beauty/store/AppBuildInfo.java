/*
 * Fixed build constants for a release build with debugging off, giving the application id and
 * version code 1 with name 1.0.
 */
package com.dorletor.beauty.store;

public final class AppBuildInfo {
  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.dorletor.beauty.store";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
