package app.analytics.proxy;

import measurement.MeasurementListener;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;

import java.util.List;
import java.util.Map;

/** Forwards measurement calls to the measurement SDK entry point. */

public class AppMeasurementProxy {

  /** Proxy agent to the measurement library. */
  private final e1_2 delegate;

  /**
   * Constructor for the proxy object that communicates with the measurement SDK.
   *
   * @param delegate the SDK entry point for measurement
   */
  public AppMeasurementProxy(e1_2 delegate) {
    // Stored as given. Every method below passes its arguments to the delegate unchanged, except
    // setUserProperty.
    this.delegate = delegate;
  }

  /**
   * Logs the event via the {@code e1_2} object.
   *
   * @param origin the origin of the event
   * @param name the name of the event to be logged
   * @param params the set of attributes to be logged alongside the event
   */
  public void logEvent(String origin, String name, Bundle params) {
    // No checks or conversions happen here, so null handling is left to the delegate.
    delegate.s(origin, name, params);
  }

  /**
   * Retrieves the list of conditional user properties.
   *
   * @param origin the string value used to qualify the origin of the data
   * @return the list of user properties
   */
  public List<Bundle> getConditionalUserProperties(String origin, String setPrefix) {
    return delegate.g(origin, setPrefix);
  }

  /**
   * Retrieves the maximum number of user properties.
   *
   * @param set the name of the set to query for maximum user properties
   * @return the maximum number of user properties
   */
  public int getMaxUserProperties(String set) {
    return delegate.a(set);
  }

  /**
   * Retrieves the user properties.
   *
   * @param origin the string value used to qualify the origin of the data
   * @return the user properties mapped by name
   */
  public Map<String, Object> getUserProperties(String origin, String name, boolean clearCached) {
    return delegate.h(origin, name, clearCached);
  }

  /**
   * Clears a conditional user property.
   *
   * @param origin the string value used to qualify the origin of the data
   * @param name the name of the user property to be cleared
   * @param params the set of attributes to be associated with this operation
   */
  public void clearConditionalUserProperty(String origin, String name, Bundle params) {
    delegate.A(origin, name, params);
  }

  /**
   * Registers a listener for measurement events.
   *
   * @param client the listener to register
   */
  public void registerListener(EventListener client) {
    delegate.j(client);
  }

  /**
   * Sets a conditional user property.
   *
   * @param params the set of attributes to be associated with this operation
   */
  public void setConditionalUserProperty(Bundle params) {
    delegate.m(params);
  }

  /**
   * Sets an application user property to the defined state.
   *
   * @param origin the string value used to qualify the origin of the data
   * @param name the name of the user property to be set
   * @param value the value to set the user property to
   */
  public void setUserProperty(String origin, String name, Object value) {
    // The fourth argument is fixed to true, and callers have no way to pass another value.
    delegate.u(origin, name, value, true);
  }

  /**
   * Sets this instance to collect data or not to collect data.
   *
   * @param isEnabled If set to {@code true}, data collection will be enabled, and if set to {@code
   *     false}, data collection will be disabled.
   */
  public final void setDataCollectionEnabled(boolean isEnabled) {
    // Unlike the other forwarding methods, this one is final, so subclasses cannot override it.
    delegate.v(isEnabled);
  }

  /**
   * An empty type. registerListener accepts only listeners declared against it, not any
   * MeasurementListener.
   */
  public interface EventListener extends MeasurementListener {}
}
