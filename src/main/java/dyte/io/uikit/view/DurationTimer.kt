package dyte.io.uikit.view

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * The header's meeting clock: from start() on, writes the time passed as "mm:ss" into the header
 * each second and redraws its meta line; cancel() stops it.
 */
internal class DurationTimer(private val header: DyteHeaderView) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var startedAt = 0L

    fun start() {
        handler.removeCallbacks(this)
        startedAt = SystemClock.elapsedRealtime()
        run()
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000
        header.durationText = String.format("%02d:%02d", seconds / 60, seconds % 60)
        header.updateParticipantCount()
        handler.postDelayed(this, 1000)
    }
}
