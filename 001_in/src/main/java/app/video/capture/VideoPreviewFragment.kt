/*
 * Shows a recorded video for review before the user retakes or submits it. onCreateView reads the
 * file path and OTP values from the arguments, then bindViews wires the layout and starts
 * preparing the video. Once the player is prepared, a main-looper handler runs ProgressUpdater
 * every second and SeekListener handles scrubbing. Both read and write this fragment's public view
 * and position fields. Retake, submit and view destruction each clear the handler's pending
 * callbacks, which stops the loop.
 */
package app.video.capture

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.video.TorvenorVideoUtils

class VideoPreviewFragment : Fragment() {
    companion object

    /**
     * The host implements this and must assign listener before a button is tapped, since listener
     * is lateinit.
     */
    interface PreviewListener {
        fun retakeVideo()
        fun submitVideo()
    }

    lateinit var filePath: String
    lateinit var otp: String
    lateinit var otpType: String
    lateinit var listener: PreviewListener
    lateinit var imagePreview: ImageView
    lateinit var imagePlay: ImageView
    lateinit var retakeButton: TextView
    lateinit var submitButton: TextView
    lateinit var videoView: VideoView
    lateinit var totalTimeText: TextView
    lateinit var currentTimeText: TextView
    lateinit var prevOtpText: TextView
    lateinit var otpLayout: LinearLayout
    lateinit var playerSeekBar: SeekBar
    /**
     * Both values are in milliseconds, as the VideoView reports them, and ProgressUpdater and
     * SeekListener share them.
     */
    var currentPosition: Double = 0.0
    var duration: Double = 0.0
    /**
     * The handler is assigned only when the video is prepared, which is why every use first checks
     * isInitialized.
     */
    lateinit var handler: Handler
    lateinit var progressRunnable: Runnable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        (activity as AppCompatActivity?)!!
        val view = inflater.inflate(R.layout.torvenor_preview_video, container, false)

        // A missing argument leaves its field unset, and bindViews reads otp and otpType, so both
        // must be supplied.
        arguments?.getString("filePath")?.let { filePath = it }
        arguments?.getString("otp")?.let { otp = it }
        arguments?.getString("otp_type")?.let { otpType = it }
        bindViews(view)

        return view
    }

    override fun onDestroyView() {
        // Stops the progress loop before the views it writes to are torn down.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun prepareVideo() {
        videoView.setVideoPath(filePath)
        // This resets only the icon; the progress loop keeps running after playback completes.
        videoView.setOnCompletionListener { imagePlay.setImageResource(R.drawable.ic_play_arrow) }
        videoView.setOnPreparedListener {
            currentPosition = videoView.currentPosition.toDouble()
            duration = videoView.duration.toDouble()
            totalTimeText.text = TorvenorVideoUtils.timeConversion(duration.toLong())
            currentTimeText.text = TorvenorVideoUtils.timeConversion(currentPosition.toLong())
            // The seek bar uses the player's units, so progress maps directly to a seek position.
            // For example, a 12,500 ms video gives a max of 12500.
            playerSeekBar.max = duration.toInt()
            handler = Handler(Looper.getMainLooper())
            progressRunnable = ProgressUpdater(this)
            handler.postDelayed(progressRunnable, 1000L)
            playerSeekBar.setOnSeekBarChangeListener(SeekListener(this))
        }
    }

    private fun bindViews(view: View) {
        imagePreview = view.findViewById(R.id.imagePreview)
        imagePlay = view.findViewById(R.id.imagePlay)
        retakeButton = view.findViewById(R.id.retake_video)
        submitButton = view.findViewById(R.id.submit_video)
        videoView = view.findViewById(R.id.video_view)
        playerSeekBar = view.findViewById(R.id.player_seekbar)
        currentTimeText = view.findViewById(R.id.txt_current_time)
        totalTimeText = view.findViewById(R.id.txt_total_time)
        val layoutProgress = view.findViewById<LinearLayout>(R.id.layout_progress)
        prevOtpText = view.findViewById(R.id.txt_prev_otp_torvenor)
        otpLayout = view.findViewById(R.id.torvenor_lnr_prev_otp)
        otpLayout.visibility = View.GONE

        imagePreview.visibility = View.VISIBLE
        // The OTP row appears only for a non-empty otp whose type is not otp_none. For example,
        // otp 4821 with type otp_none stays hidden.
        if (otp.isNotEmpty() && otpType != "otp_none") {
            otpLayout.visibility = View.VISIBLE
            prevOtpText.text = "OTP $otp"
        }
        prepareVideo()

        // The listener is resolved before the progress callbacks are cleared.
        retakeButton.setOnClickListener {
            listener.let {
                if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
                it.retakeVideo()
            }
        }

        imagePlay.setOnClickListener {
            // The icon always shows the action that the next tap will take.
            if (videoView.isPlaying) {
                videoView.pause()
                imagePlay.setImageResource(R.drawable.ic_play_arrow)
            } else {
                videoView.start()
                imagePlay.setImageResource(R.drawable.ic_pause)
            }
        }

        submitButton.setOnClickListener {
            listener.let {
                if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
                it.submitVideo()
            }
        }
    }
}
