/*
 * Builds an ordered map from day names to labels, taken from a resource string array with one
 * entry per weekday.
 */
package weekday

import javax.inject.Inject

import app.resources2.IntegerIds
import app.resources.ResourceProvider
import java.util.LinkedHashMap

/**
 * Weekday labels (Monday…Sunday) keyed by day name, read from a string array in index order.
 */
class WeekdayNamesProvider @Inject constructor(
    private val resourceService: ResourceProvider,
) {
    /**
     * This getter has no backing field, so each read fetches the array again and returns a new map
     * that starts from Monday.
     */
    val weekdayNames: LinkedHashMap<String, String>
        get() {
            val labels = resourceService.getStringArray2(IntegerIds.weekdayNames)
            // It indexes positions 0 to 6 directly, so an array with fewer than seven labels
            // throws, and any extra labels are ignored.
            return linkedMapOf(
                "monday" to labels[0],
                "tuesday" to labels[1],
                "wednesday" to labels[2],
                "thursday" to labels[3],
                "friday" to labels[4],
                "saturday" to labels[5],
                "sunday" to labels[6],
            )
        }
}
