package nl.ixrivik.gcmandroid;

public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name used for cloud-messaging delivery to this package.
     */
    public static final String C2D_MESSAGE = "nl.ixrivik.gcmandroid.gcm.permission.C2D_MESSAGE";
  }
}
