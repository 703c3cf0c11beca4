/*
 * Stores an event's code, payload, priority and product data in final fields, rejecting a null
 * payload or priority with NullPointerException. The event context passed to the constructor is
 * not kept: getEventContext returns null and toString prints it as null. equals and hashCode use
 * the same four values, so equal events hash alike.
 */
package app.event;

/** Immutable implementation of {@link Event}. */
final class AutoValueEvent<T> extends Event<T> {

  private final Integer code;
  private final T payload;
  private final Priority priority;
  private final ProductData productData;

  AutoValueEvent(
      Integer code,
      T payload,
      Priority priority,
      ProductData productData,
      EventContext eventContext) {
    this.code = code;
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public EventContext getEventContext() {
    return null;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public ProductData getProductData() {
    return productData;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof Event<?>) {
      Event<?> that = (Event<?>) obj;
      // Code and product data may be null and then match only a null on the other side; payload
      // and priority are never null, so equals is called on them directly. The other object may be
      // any Event subclass, compared through its getters.
      if (((this.code == null ? that.getCode() == null : this.code.equals(that.getCode())))
          && (this.payload.equals(that.getPayload()))
          && (this.priority.equals(that.getPriority()))
          && ((this.productData == null
              ? that.getProductData() == null
              : this.productData.equals(that.getProductData())))) {
        // The event context takes no part in the comparison.
        that.getEventContext();
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, using 0 for a null
    // field; for example, a null code leaves h$ at 1 × 1000003 = 1000003 before the payload is
    // mixed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : productData.hashCode();
    h$ *= 1000003;
    return h$;
  }

  @Override
  public String toString() {
    return "Event{"
        + "code=" + code + ", "
        + "payload=" + payload + ", "
        + "priority=" + priority + ", "
        + "productData=" + productData + ", "
        + "eventContext=" + null
        + "}";
  }
}
