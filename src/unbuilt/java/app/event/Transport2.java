package app.event;

/**
 * Delivers events to their destination.
 *
 * @param <T> type of the payload for events to be sent
 */
public interface Transport2<T> {

  /**
   * Sends the event to its destination.
   *
   * @param event the event to send
   */
  void send(Event<T> event);

  /**
   * Schedules the event for delivery with the given options.
   *
   * @param event the event to schedule for delivery
   */
  void schedule(Event<T> event, Options options);
}
