package serialization

/**
 * Marks the constructors the hand-written serializers call with their seen-fields bit mask, so
 * they never clash with a class's own constructors. Always passed as null.
 */
class SerializationConstructorMarker private constructor()
