/*
 * Copies the video's playback position in milliseconds into the preview fragment, its seek bar and
 * its current-time label, then reposts itself one second later; an IllegalStateException ends the
 * loop.
 */
package app.video.capture

import `in`.torvenor.sdk.kyc.video.TorvenorVideoUtils

class ProgressUpdater(
    private val fragment: VideoPreviewFragment,
) : Runnable {
    override fun run() {
        try {
            fragment.currentPosition = fragment.videoView.currentPosition.toDouble()
            fragment.playerSeekBar.progress = fragment.currentPosition.toInt()
            fragment.currentTimeText.text = TorvenorVideoUtils.timeConversion(fragment.currentPosition.toLong())
            fragment.handler.postDelayed(this, 1000L)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
