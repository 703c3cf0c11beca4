package app.util.ordering

/**
 * Item ordered by its [sortKey]. With equal keys, an item that is not built-in
 * is ordered after a built-in one.
 */
abstract class PrioritizedItem : Comparable<PrioritizedItem> {

    /**
     * @return the key this [PrioritizedItem] is ordered by.
     */
    abstract val sortKey: SortKey

    /**
     * @return `true` if this is a _built-in_ item, `false` otherwise
     *
     * @see BuiltinItem
     */
    abstract val isBuiltin: Boolean

    /**
     * Keys decide first; on a tie, only a non-built-in item compared with a built-in one yields 1.
     */
    override fun compareTo(other: PrioritizedItem): Int {
        var compResult = sortKey.compareTo(other.sortKey)
        if (compResult == 0) {
            // with identical keys put a non-built-in item after a built-in one
            if (!isBuiltin && other.isBuiltin) {
                compResult = 1
            } else if (isBuiltin && !other.isBuiltin) {
                compResult = -1
            }
        }

        return compResult
    }
}
