package nl.ixrivik.gcmandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "nl.ixrivik.gcmandroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ixrivik";
  public static final int VERSION_CODE = 64710;
  public static final String VERSION_NAME = "6.48";

  public static final String FLAVOR_IXRIVIK = "ixrivik";
  public static final String FLAVOR_ORBIT = "orbit";
}
