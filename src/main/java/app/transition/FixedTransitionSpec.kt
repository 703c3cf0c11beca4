package app.transition

/**
 * Holds single values; RangeTransitionSpec holds pairs for the same properties.
 */
class FixedTransitionSpec protected constructor() : TransitionSpec() {

    /** Scale of the animation target; null when not set. */
    var scale: Float? = null
        private set

    /** Duration of the animation; null when not set. */
    var duration: Int? = null
        private set
}
