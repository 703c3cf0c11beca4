package app.util.ordering

/**
 * [BuiltinItem] is a [PrioritizedItem] that is always built-in.
 */
abstract class BuiltinItem : PrioritizedItem() {
    /**
     * Fixed at true, so on equal keys this item never gets the tie-break 1.
     */
    override val isBuiltin: Boolean
        get() = true
}
