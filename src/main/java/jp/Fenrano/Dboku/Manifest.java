package jp.Fenrano.Dboku;

public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id jp.Fenrano.Dboku, matching BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "jp.Fenrano.Dboku.permission.C2D_MESSAGE";
  }
}
