/*
 * Each chronometer tick measures the time since the chronometer's base on the elapsed-realtime
 * clock and checks it against the fragment's length limit.
 */
package app.video.capture

import android.os.SystemClock
import android.widget.Chronometer
import java.util.concurrent.TimeUnit

/**
 * Calls [VideoFragment.toggleRecording] once the elapsed seconds reach [VideoFragment.videoLength].
 */
class RecordTickListener(
    private val fragment: VideoFragment,
) : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer) {
        val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
        val hours = (elapsedMillis / (60 * 60 * 1000)).toInt()
        val minutes = (elapsedMillis - hours * 60 * 60 * 1000).toInt() / (60 * 1000)
        // Seconds truncate, so 4,999 ms counts as 4, and a limit of 5 fires from 5,000 ms.
        if (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) >= fragment.videoLength) {
            fragment.toggleRecording(fragment.videoCapture!!)
        }
    }
}
