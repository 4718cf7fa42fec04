/*
 * Scrubs the preview video. Only the release of a drag acts: it stores the seek bar's progress in
 * the fragment and seeks the video to it.
 */
package app.video.capture

import android.widget.SeekBar

class SeekListener(
    private val fragment: VideoPreviewFragment,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        fragment.currentPosition = seekBar.progress.toDouble()
        fragment.videoView.seekTo(fragment.currentPosition.toInt())
    }
}
