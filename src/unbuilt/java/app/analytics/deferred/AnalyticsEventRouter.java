package app.analytics.deferred;

import connector.AnalyticsConnector;

import eventlogging.EventForwarder;

import android.os.Bundle;

import logging.Logger2;

import java.util.Locale;

/**
 * Receives messages from the analytics connector and routes each event to the forwarder for its
 * origin.
 */
class AnalyticsEventRouter implements AnalyticsConnector.AnalyticsConnectorListener {

  /** Receives events of any origin other than "clx". */
  private EventForwarder defaultDelegate;

  /** Receives events whose origin is "clx". */
  private EventForwarder clxDelegate;

  /**
   * A null forwarder drops the event. This happens until DeferredAnalytics sets the delegates.
   */
  private static void forward(EventForwarder forwarder, String name, Bundle params) {
    if (forwarder == null) {
      return;
    }
    forwarder.onEvent(name, params);
  }

  private void dispatch(String name, Bundle params) {
    // "_o" holds the origin of the event.
    boolean dataOriginIsCls = wasCreatedByClx(params);
    forward(dataOriginIsCls ? clxDelegate : defaultDelegate, name, params);
  }

  private boolean wasCreatedByClx(Bundle params) {
    String eventOrigin = params.getString("_o");
    // A missing "_o" value yields null, which routes the event to the default delegate.
    return "clx".equals(eventOrigin);
  }

  @Override
  public void onMessageTriggered(int origin, Bundle message) {
    Logger2.getLogger().verbose(
        String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            origin,
            message));
    // Null messages and messages without a name are ignored. A missing params bundle becomes an
    // empty one, so routing never reads a null bundle.
    if (message == null) {
      return;
    }
    String name = message.getString("name");

    if (name != null) {
      Bundle params = message.getBundle("params");
      if (params == null) {
        params = new Bundle();
      }
      dispatch(name, params);
    }
  }

  /** Sets the forwarder for events of any origin other than "clx". */
  public void setDefaultDelegate(EventForwarder defaultDelegate) {
    this.defaultDelegate = defaultDelegate;
  }

  public void setClxDelegate(EventForwarder clxDelegate) {
    this.clxDelegate = clxDelegate;
  }
}
