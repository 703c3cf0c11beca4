package app.event;

/**
 * Generates {@link Transport2} to be used for sending events.
 *
 * <p>Every <code>Transport2</code> that this factory generates sends events to a destination,
 * referred to by the backend name. Events sent using such a <code>Transport2</code> have a payload
 * of type <code>T</code> that is turned into a byte array by the given <code>Transformer</code>.
 */
public interface TransportFactory {
  <T> Transport2<T> newTransport(
      String backendName,
      Class<T> payloadType,
      Encoding encoding,
      Transformer<T, byte[]> transform);
}
