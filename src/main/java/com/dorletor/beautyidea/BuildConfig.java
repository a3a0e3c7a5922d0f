package com.dorletor.beautyidea;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorletor.beautyidea";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.6";
  public static final int VERSION_CODE = 19;
  public static final String GIT_SHA = "3371ad6";
  public static final boolean IS_LOGGING_ENABLED = false;
  public static final String EMPTY_TOKEN = "";
  public static final String ENCODED_PAYLOAD_PRIMARY = "AVQJC/HWKZw7pHab7pJAZ3pSn3qJrZFsWaCz9wxiwnRLpigL5xkzu8A29f4bfELMa2d/mHk3ICahHGraJVHFEMj7ECUGF7B9xscz1Ygt0qI=";
  public static final String ENCODED_PAYLOAD_SECONDARY = "AVQJC/HWKZw7pHab7pJAZ5wFcXp4kJ4A2JQ/hgCvLyNDS5RXErqmgR5P3F8dRrgqlgKxse21LmXyBdJemUvuMzN0JIhtG+S18Yjfuw0xd7c=";
  public static final String ENCODED_VALUE = "NXlOR01ndXNGT0RGOXU2SjA5eHVUSE1qcXphV2VxOFc=";
}
