package cloud.vellatec.mail;

/**
 * What the Android build would generate for a release build of the app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  private BuildConfig() {
  }
}
