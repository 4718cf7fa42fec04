package `in`.torvenor.sdk.kyc.video

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The executor that runs on this context's main thread (CameraX callbacks are posted to it).
 */
fun Context.mainExecutor(): Executor = ContextCompat.getMainExecutor(this)

object TorvenorVideoUtils {
    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; e.g. 65_000 gives "01:05".
     */
    @JvmStatic
    fun timeConversion(millis: Long): String {
        val totalSeconds = (if (millis < 0) 0 else millis) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
