/*
 * Creates one io.SharedAnalytics on the first getInstance call and returns that same object
 * afterwards.
 */
package app.analytics.holder;

public final class SharedAnalyticsHolder {
  private static io.SharedAnalytics instance;

  public static io.SharedAnalytics getInstance() {
    if (instance == null) {
      instance = new io.SharedAnalytics();
    }
    return instance;
  }
}
