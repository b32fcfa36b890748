package nl.ixrivik.gcmandroid;

public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name used for cloud-messaging delivery to this package.
     */
    public static final String C2D_MESSAGE = "nl.ixrivik.gcmandroid.gcm.permission.C2D_MESSAGE";
    /**
     * Signature permission behind which the app's own receivers take its broadcasts before Android 13.
     */
    public static final String APP_BROADCAST = "nl.ixrivik.gcmandroid.permission.APP_BROADCAST";
  }
}
