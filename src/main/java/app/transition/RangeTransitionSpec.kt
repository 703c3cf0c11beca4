package app.transition

class RangeTransitionSpec protected constructor() : TransitionSpec() {

    /** Range of the animation target's scale; null when not set. */
    var scaleRange: Pair<Float, Float>? = null
        /**
         * Both bounds change together as one Pair, never one alone.
         */
        private set

    /** Range of the animation duration; null when not set. */
    var durationRange: Pair<Int, Int>? = null
        private set
}
