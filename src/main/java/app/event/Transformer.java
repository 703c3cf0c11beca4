package app.event;

/**
 * Represents a function which takes an object of one type and returns an object of another type.
 *
 * @param <T> type that this transformer can transform from.
 * @param <U> type that this transformer can transform to.
 */
public interface Transformer<T, U> {

  /** Transforms from T to U. */
  U apply(T input);
}
