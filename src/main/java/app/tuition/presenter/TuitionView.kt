/*
 * View contract for score lists; a fetch may call showScores twice, cached then fresh.
 */
package app.tuition.presenter

import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.model.YearScore

// ─── View contract ───────────────────────────────────────────────────────────

interface TuitionView : CoreView {
    fun showScores(data: List<YearScore>)
}
