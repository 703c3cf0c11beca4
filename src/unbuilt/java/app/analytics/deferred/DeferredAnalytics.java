package app.analytics.deferred;

import connector.AnalyticsConnector;

import eventlogging.AnalyticsEventLogger;
import eventlogging.AnalyticsForwarder;
import eventlogging.EventLogger;
import eventlogging.ListenerList;
import eventlogging.ThrottledForwarder;

import android.os.Bundle;

import inject.DeferredProvider;
import inject.DeferredValue;

import listeners.AnalyticsEventListener;
import listeners.ListenerRegistrar;
import listeners.NoOpListenerRegistrar;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Handles deferred registration with the analytics connector, once it becomes available.
 */
public class DeferredAnalytics {

  /** Optional analytics connector dependency. */
  private final DeferredProvider<AnalyticsConnector> analyticsConnector;

  /** Provides default valued stub objects when the connector is not available. */
  private volatile ListenerRegistrar listenerHolder;

  /** Holds pending listeners before the underlying {@link ListenerRegistrar} has been created. */
  private final List<AnalyticsEventListener> pendingListeners;

  /** Provides default valued stub objects when the connector is not available. */
  private volatile EventLogger eventLogger;

  /**
   * Starts with the stub registrar, so listeners added before the connector arrives are queued for
   * replay.
   */
  public DeferredAnalytics(DeferredProvider<AnalyticsConnector> analyticsDeferred) {
    this(analyticsDeferred, new NoOpListenerRegistrar(), new AnalyticsEventLogger());
  }

  /**
   * Only a NoOpListenerRegistrar causes queuing. Any other registrar passed here receives
   * listeners directly, and they are not replayed later.
   */
  public DeferredAnalytics(
      DeferredProvider<AnalyticsConnector> analyticsDeferred,
      ListenerRegistrar listener,
      EventLogger Logger) {
    this.analyticsConnector = analyticsDeferred;
    this.listenerHolder = listener;
    this.pendingListeners = new ArrayList<>();
    this.eventLogger = Logger;

    // Runs after every field is assigned, because the callback reads the pending list and replaces
    // both the registrar and the logger.
    subscribeForAnalytics();
  }

  /**
   * Asynchronously waits for the analytics connector. When it is present, it is processed by
   * onAnalyticsAvailable.
   */
  private void subscribeForAnalytics() {
    analyticsConnector.whenAvailable(this::onAnalyticsAvailable);
  }

  /** Logs an event through the current event logger. */
  private void logEvent(String name, Bundle params) {
    // Reads the volatile field on each call, so events logged after the swap reach the throttled
    // forwarder.
    eventLogger.logEvent(name, params);
  }

  /** Registers the listener, keeping it as pending while only the stub registrar is set. */
  private void addListener(AnalyticsEventListener listener) {
    // Uses the same lock as the swap in onAnalyticsAvailable. A listener is therefore either
    // queued before the replay or registered on the new list, and is never lost.
    synchronized (this) {
      if (listenerHolder instanceof NoOpListenerRegistrar) {
        pendingListeners.add(listener);
      }
      listenerHolder.register(listener);
    }
  }

  /**
   * Registers the router with the analytics connector and, on success, replaces the stub listener
   * registrar and event logger with working ones.
   */
  private void onAnalyticsAvailable(DeferredValue<AnalyticsConnector> deferred) {
    Logger2.getLogger().debug("AnalyticsConnector now available.");
    AnalyticsConnector connector = deferred.get();

    AnalyticsForwarder forwarder = new AnalyticsForwarder(connector);

    // Routes messages coming from the analytics connector.
    AnalyticsEventRouter router = new AnalyticsEventRouter();

    // The router is registered before its delegates are set, so messages arriving in between are
    // dropped by its null check.
    AnalyticsConnector.AnalyticsConnectorHandle clientListener =
        registerAnalyticsListener(connector, router);
    // A null handle means both origins were refused. The stubs stay in place, and queued listeners
    // are never replayed.
    if (clientListener != null) {
      Logger2.getLogger().debug("Registered Firebase Analytics listener.");
      ListenerList listenerList = new ListenerList();
      // The same forwarder serves as the router's clx delegate and as the event logger.
      ThrottledForwarder throttleForwarder =
          new ThrottledForwarder(forwarder, 500, TimeUnit.MILLISECONDS);
      synchronized (this) {
        for (AnalyticsEventListener listener : pendingListeners) {
          listenerList.register(listener);
        }
        router.setDefaultDelegate(listenerList);
        router.setClxDelegate(throttleForwarder);
        listenerHolder = listenerList;
        eventLogger = throttleForwarder;
      }
    } else {
      Logger2.getLogger().warn("Could not register Firebase Analytics listener; " + "a listener is already registered.");
    }
  }

  /**
   * Tries the "clx" origin first, then "crash". Returns null only when both registrations return
   * null.
   */
  private static AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsListener(
      AnalyticsConnector deferredAnalytics, AnalyticsEventRouter router) {
    AnalyticsConnector.AnalyticsConnectorHandle listener =
        deferredAnalytics.registerAnalyticsConnectorListener("clx", router);
    if (listener == null) {
      Logger2.getLogger().debug(
          "Could not register AnalyticsConnectorListener with Crashlytics origin.");
      // Fall back to the "crash" origin.
      listener = deferredAnalytics.registerAnalyticsConnectorListener("crash", router);

      if (listener != null) {
        Logger2.getLogger().warn(
            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest "
                + "version.");
      }
    }
    return listener;
  }

  /** Gets a reference to the analytics event logger. */
  public EventLogger getEventLogger() {
    // The returned logger reads the current field on every call, so holders of it pick up the
    // replacement without asking again.
    return (name, params) -> logEvent(name, params);
  }

  /** Gets a reference to the listener registrar. */
  public ListenerRegistrar getListener() {
    // The returned registrar goes through addListener each time, so it follows the swap as well.
    return listener -> addListener(listener);
  }
}
