package app.event;

/** An event carrying a payload, a priority and optional code and product data. */
public abstract class Event<T> {

  /**
   * Creates an event with no customized code.
   *
   * @param payload event data
   * @return new event with specified data
   */
  public static <T> Event<T> of(T payload) {
    // Every factory leaves the code unset and passes no event context. A null payload throws
    // NullPointerException from the constructor.
    return new AutoValueEvent<>(null, payload, Priority.DEFAULT, null, null);
  }

  /**
   * Creates an event with no customized code.
   *
   * @param payload event data
   * @param productData product data
   * @return new event with specified data
   */
  public static <T> Event<T> ofData(T payload, ProductData productData) {
    // This is the only factory that attaches product data, and the product data may be null.
    return new AutoValueEvent<>(null, payload, Priority.DEFAULT, productData, null);
  }

  /**
   * Creates an event with very low priority.
   *
   * @param payload event data
   * @return new very low priority event with specified data
   */
  public static <T> Event<T> ofVeryLow(T payload) {
    return new AutoValueEvent<>(null, payload, Priority.VERY_LOW, null, null);
  }

  /**
   * Creates an event with the highest priority.
   *
   * @param payload event data
   * @return new highest priority event with specified data
   */
  public static <T> Event<T> ofHighest(T payload) {
    return new AutoValueEvent<>(null, payload, Priority.HIGHEST, null, null);
  }

  /**
   * Code and product data may return null. Payload and priority never do for events built by these
   * factories.
   */
  public abstract Integer getCode();
  public abstract T getPayload();
  public abstract Priority getPriority();
  public abstract EventContext getEventContext();
  public abstract ProductData getProductData();
}
