/*
 * Records a short video clip with CameraX while ML Kit face detection runs on analysis frames, and
 * shows the recording controls only after a face is reported. onCreateView reads the arguments,
 * sets up the views in a pre-detection state, registers for face callbacks and observes the camera
 * provider. Each provider emission runs bindUseCases, which builds the selector, preview and
 * VideoCapture, and then bindImageAnalysis, which needs those to bind VideoCapture with a fresh
 * analyzer, so that order must hold. faceDetected reveals the record button, and toggleRecording
 * writes to a temp mp4 and reports the result through VideoListener. onPause unbinds and stops
 * everything and sets paused, so onResume repeats the same two binds.
 */
package app.video.capture

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.face.Face
import `in`.torvenor.sdk.kyc.TorvenorUtil
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.callback.TorvenorCallbacks
import `in`.torvenor.sdk.kyc.mlkit.CameraXViewModel
import `in`.torvenor.sdk.kyc.mlkit.FaceDetectorProcessor
import `in`.torvenor.sdk.kyc.mlkit.GraphicOverlay
import `in`.torvenor.sdk.kyc.mlkit.PreferenceUtils
import `in`.torvenor.sdk.kyc.mlkit.VisionImageProcessor
import `in`.torvenor.sdk.kyc.video.mainExecutor
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class VideoFragment : Fragment() , TorvenorCallbacks.TorvenorFaceListener {

    /**
     * Passed to requireLensFacing and compared with LENS_FACING_FRONT, so it holds a
     * CameraSelector lens-facing constant; -1 stays only when there are no arguments.
     */
    var cameraId: Int = -1
    /**
     * These lateinit strings are set only when their argument key is present, but onCreateView
     * reads detectionType, otp, instructionMessage, type and both preFaceDetect messages without
     * checks, so the arguments must carry them.
     */
    lateinit var detectionType: String
    lateinit var instructionMessage: String
    lateinit var otp: String
    lateinit var type: String
    lateinit var subType: String
    lateinit var userInstructionList: java.util.ArrayList<String>
    lateinit var previewView: PreviewView
    lateinit var mActivity: AppCompatActivity
    lateinit var cameraProvider : ProcessCameraProvider
    var videoCapture :VideoCapture?= null

    lateinit var chronometer : Chronometer
    lateinit var fabRecordVideo : ImageView
    lateinit var fabStopVideo : ImageView
    lateinit var txtPoweredBy : TextView
    lateinit var txtOtp : TextView
    lateinit var txtButtonMsg : TextView
    lateinit var txtCallOtp : TextView
    lateinit var txtUserInstruction : TextView
    lateinit var txtUserInstructionMore : TextView
    lateinit var instructionImg : ImageView
    lateinit var instructionImgUp : ImageView
    lateinit var txtSmallInstruction : TextView
    lateinit var txtInstruction : TextView
    lateinit var txtChronometerTotal : TextView
    lateinit var toastLayout : RelativeLayout
    lateinit var txtToast : TextView
    lateinit var lnrOtp : LinearLayout
    lateinit var lnrError : LinearLayout
    lateinit var graphicOverlay : GraphicOverlay
    /**
     * Recording length in seconds, shown as the chronometer total; 10 unless the arguments
     * override it.
     */
    var videoLength : Int = 10

    /**
     * Must be assigned before onCreateView runs, because onCreateView may already call
     * onPermissionsCheck.
     */
    lateinit var  listener : VideoListener
    lateinit var otpTextMessage: String
    lateinit var otpAudioMessage: String
    lateinit var preFaceDetectMessageOne : String
    lateinit var preFaceDetectMessageTwo : String

    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Opens a 3-second window after the first tap on the stop button; a second tap inside it stops
     * recording, and the flag is also reported as part of isRestarted.
     */
    var restartPending: Boolean = false

    var preview: Preview? = null
    private var cameraSelector: CameraSelector? = null
    private lateinit var outputDirectory: File
    private var recording: Boolean = false
    /**
     * Set only by onPause when it tears down the camera; onResume rebinds only while it is true.
     */
    private var paused: Boolean = false


    private var imageAnalysis: ImageAnalysis? = null
    private var imageProcessor: VisionImageProcessor? = null
    /**
     * Passed to PreferenceUtils to choose the live-preview face detector options.
     */
    private val detectorMode = 1

    /**
     * Reset to true on every bindImageAnalysis so the first frame after a rebind sends its size to
     * the overlay exactly once.
     */
    private var needsImageSourceInfo: Boolean = false
    /**
     * Latches the first detection so the UI switch in faceDetected happens once; onPause clears
     * it.
     */
    private var faceFound: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity = activity as AppCompatActivity

        val view: View = inflater!!.inflate(R.layout.torvenor_video_frag_layout, container, false)

        // A missing permission is only reported to the listener; the view is still built and the
        // camera is still bound.
        if (!TorvenorUtil.permissionsGranted(mActivity, permissions)) {
            listener.onPermissionsCheck(false)
        }

        if (arguments != null) {
            // getInt returns 0 for a missing key, and 0 is LENS_FACING_FRONT, so a bundle without
            // "cameraId" selects the front lens and a mirrored overlay.
            cameraId = requireArguments().getInt("cameraId")
        }
        if (arguments?.getString("detection_type") != null) {
            detectionType = requireArguments().getString("detection_type")!!
        }
        if (arguments?.getString("instruction_message") != null) {
            instructionMessage = requireArguments().getString("instruction_message")!!
        }
        if (arguments?.getString("otp") != null) {
            otp = requireArguments().getString("otp")!!
        }
        if (arguments?.getString("type") != null) {
            type = requireArguments().getString("type")!!
        }
        arguments?.getString("subInstruction")
        if (arguments?.getString("subType") != null) {
            subType = requireArguments().getString("subType")!!
        }
        if (arguments?.getString("otpTextMessage") != null) {
            otpTextMessage = requireArguments().getString("otpTextMessage")!!
        }
        if (arguments?.getString("otpAudioMessage") != null) {
            otpAudioMessage = requireArguments().getString("otpAudioMessage")!!
        }
        if (arguments?.getString("preFaceDetectMessageOne") != null) {
            preFaceDetectMessageOne = requireArguments().getString("preFaceDetectMessageOne")!!
        }
        if (arguments?.getString("preFaceDetectMessageTwo") != null) {
            preFaceDetectMessageTwo = requireArguments().getString("preFaceDetectMessageTwo")!!
        }

        // Unlike cameraId, a missing "video_length" key keeps the 10 default.
        if (arguments != null) {
            videoLength = requireArguments().getInt("video_length", videoLength)
        }

        // Needed only when subType is "USER_INSTRUCTION"; showUserInstructions reads it without an
        // isInitialized check.
        if (arguments?.getStringArrayList("user_instruction_list") != null) {
            userInstructionList = requireArguments().getStringArrayList("user_instruction_list")!!
        }

        previewView=view.findViewById(R.id.viewFinder) as PreviewView
        chronometer= view.findViewById(R.id.chronometer) as Chronometer
        txtChronometerTotal= view.findViewById(R.id.txt_chronometer_total) as TextView
        fabRecordVideo= view.findViewById(R.id.fabRecordVideo) as ImageView
        fabStopVideo= view.findViewById(R.id.fabstopVideo) as ImageView
        txtPoweredBy= view.findViewById(R.id.txt_powered_torvenor) as TextView
        txtOtp= view.findViewById(R.id.txt_otp_torvenor) as TextView
        txtInstruction= view.findViewById(R.id.txt_instruction) as TextView
        txtButtonMsg= view.findViewById(R.id.txt_button_msg) as TextView
        txtCallOtp= view.findViewById(R.id.txt_call_otp) as TextView
        instructionImg= view.findViewById(R.id.torvenor_instruction_img) as ImageView
        instructionImgUp= view.findViewById(R.id.torvenor_instruction_img_up) as ImageView
        txtUserInstruction= view.findViewById(R.id.torvenor_txt_user_instruction) as TextView
        txtUserInstructionMore= view.findViewById(R.id.torvenor_txt_user_instruction_more) as TextView
        txtSmallInstruction= view.findViewById(R.id.torvenor_txt_small_instruction) as TextView
        graphicOverlay= view.findViewById(R.id.graphic_overlay_video) as GraphicOverlay
        toastLayout= view.findViewById(R.id.torvenor_toast_layout) as RelativeLayout
        txtToast= view.findViewById(R.id.torvenor_txt_toast) as TextView
        lnrOtp = view.findViewById(R.id.torvenor_lnr_otp) as LinearLayout
        lnrError = view.findViewById(R.id.torvenor_lnr_error) as LinearLayout

        txtOtp.text=otp
        txtInstruction.text=instructionMessage

        // Pre-detection state: the prompt and error panel are visible, and the OTP panel and
        // record controls stay hidden until faceDetected runs.
        txtInstruction.visibility= View.GONE
        txtButtonMsg.visibility=View.VISIBLE
        lnrError.visibility=View.VISIBLE
        lnrOtp.visibility=View.GONE
        fabRecordVideo.visibility= View.GONE
        fabStopVideo.visibility=View.GONE
        toastLayout.visibility= View.GONE
        txtPoweredBy.visibility= View.GONE
        instructionImg.visibility= View.GONE
        instructionImgUp.visibility= View.GONE
        txtUserInstruction.visibility= View.GONE
        txtUserInstructionMore.visibility= View.GONE

        // Registers this fragment so the shared callback object can deliver face results to
        // faceDetected.
        TorvenorCallbacks.getInstance().listenFaceDetection(this)

        // Only these three type values change the OTP views; any other value keeps the layout
        // defaults for txtCallOtp and txtOtp.
        when (type) {
            "otp_none" -> {
                txtCallOtp.visibility= View.GONE
                lnrOtp.visibility = View.GONE
                txtOtp.visibility = View.GONE
            }
            "otp_text" -> {
                txtOtp.visibility = View.VISIBLE
                txtCallOtp.text=otpTextMessage
            }
            "otp_audio" -> {
                txtOtp.visibility = View.VISIBLE
                txtCallOtp.text = otpAudioMessage
            }
        }


        setClickListeners()

        // Strips parentheses, so "(hold still)" is shown as "hold still".
        preFaceDetectMessageTwo=preFaceDetectMessageTwo.replace("(", "")
        preFaceDetectMessageTwo=preFaceDetectMessageTwo.replace(")", "")
        txtSmallInstruction.text=preFaceDetectMessageTwo
        txtButtonMsg.text=preFaceDetectMessageOne

        // Runs last because bindUseCases reads previewView and the analyzer writes to
        // graphicOverlay, both found above.
        bindCameraProvider()

        return view
    }

    fun setClickListeners(){
        // The two arrows swap roles: the down arrow expands to the full instruction text, and the
        // up arrow collapses back to the short text.
        instructionImg.setOnClickListener {
            //Action when instruction details clicked
            instructionImg.visibility= View.GONE
            instructionImgUp.visibility=View.VISIBLE
            TorvenorUtil.expand(instructionImgUp)

            txtUserInstruction.visibility=View.GONE
            txtUserInstructionMore.visibility=View.VISIBLE
        }

        instructionImgUp.setOnClickListener {
            //Action when instruction details clicked
            txtUserInstructionMore.visibility=View.GONE
            instructionImgUp.visibility=View.GONE
            TorvenorUtil.collapse(instructionImgUp)

            txtUserInstruction.visibility=View.VISIBLE
            instructionImg.visibility = View.VISIBLE
        }

        fabRecordVideo.setOnClickListener{
            //Start or stop the recording
            if (videoCapture != null) {
                toggleRecording(videoCapture!!)
            }
        }

        fabStopVideo.setOnClickListener{
            // Second tap within the window; the first tap only shows the hint and arms the flag.
            if (restartPending) {
                toggleRecording(videoCapture!!)
            } else {
                txtToast.text= "Click again to restart recording"
                toastLayout.visibility = View.VISIBLE
                restartPending = true
                val handler = Handler(Looper.getMainLooper())

                // Clears the flag and hides the hint after 3000 ms if no second tap came.
                handler.postDelayed({
                    restartPending = false
                    toastLayout.visibility = View.GONE
                }, 3000)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun bindUseCases() {
        // Rebuilt on every bind, so a changed cameraId takes effect at the next bind.
        cameraSelector = CameraSelector.Builder().requireLensFacing(cameraId).build()

        if (preview != null) {
            // Drops the previous preview before a new one replaces the field, so an old use case
            // is not left bound.
            cameraProvider.unbind(preview)
        }

        preview = Preview.Builder().build()

        preview!!.setSurfaceProvider(previewView.surfaceProvider)

        val useCaseBuilder = VideoCapture.Builder()
        useCaseBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3)

        // Caps recorded frames at 426x240 in a 4:3 aspect, at 24 frames per second.
        useCaseBuilder.setMaxResolution(Size(426, 240))
        useCaseBuilder.setCameraSelector(cameraSelector!!)
        useCaseBuilder.setVideoFrameRate(24)
        // Takes the display rotation at build time; later device rotation does not update this use
        // case.
        useCaseBuilder.setTargetRotation(previewView.display.rotation)

        videoCapture = useCaseBuilder.build()
    }

    override fun onPause() {
        super.onPause()
        // Local copies are taken because stopRecording below nulls the fields. When stopRecording
        // has already run, preview is null, so this returns early and paused stays false, which
        // means onResume will not rebind.
        val videoCapture = this.videoCapture
        val preview = this.preview ?: return
        if (videoCapture != null) {
            cameraProvider.unbind(preview, videoCapture)
            // Unbinding must happen before stopRecording clears imageAnalysis and videoCapture.
            cameraProvider.unbind(this.preview, imageAnalysis)

            recording = false
            paused = true
            faceFound = false
            txtButtonMsg.visibility = View.VISIBLE
            lnrError.visibility = View.VISIBLE
            fabRecordVideo.visibility = View.GONE
            lnrOtp.visibility = View.GONE
            fabStopVideo.visibility = View.GONE
            txtPoweredBy.visibility = View.GONE
            // Called even when nothing is recording, to stop the processor and clear the use-case
            // fields before the next bind.
            stopRecording(this.videoCapture!!)
            chronometer.visibility = View.GONE
            txtChronometerTotal.visibility = View.GONE
            chronometer.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            // Same order as the provider observer: bindImageAnalysis depends on the cameraSelector
            // and videoCapture that bindUseCases sets.
            bindUseCases()
            bindImageAnalysis()
        }
    }


    override fun onStop() {
        super.onStop()
    }

    @SuppressLint("RestrictedApi")
    fun stopRecording(videoCapture: VideoCapture) {
        // Saving finishes asynchronously in onVideoSaved, which uses the use cases captured in
        // toggleRecording because these fields are nulled right after.
        videoCapture.stopRecording()
        imageProcessor?.stop()

        imageAnalysis = null
        preview = null
        this.videoCapture = null


        chronometer.visibility = View.GONE
        txtChronometerTotal.visibility = View.GONE
        chronometer.stop()

        fabRecordVideo.isEnabled = true
        fabRecordVideo.alpha = 1.0f
    }

    /**
     * Wrapped in runOnUiThread so callers on any thread can update the OTP text.
     */
    fun showOtp(otp:String){
        mActivity.runOnUiThread {
            this.otp = otp
            txtOtp.text=otp
        }
    }

    fun bindImageAnalysis() {

        // Removes the previous analyzer and stops its processor, so at most one analysis use case
        // and one detector are live after a rebind.
        if (imageAnalysis != null) {
            cameraProvider.unbind(imageAnalysis)
        }
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
        try {
            // Only "Face_Detection" is accepted. Any other value is logged and the method returns,
            // so neither analysis nor VideoCapture gets bound.
            when (detectionType) {
                "Face_Detection" -> {
                    imageProcessor =
                        FaceDetectorProcessor(
                            mActivity,
                            PreferenceUtils.getFaceDetectorOptionsForLivePreview(mActivity, detectorMode)
                        )
                }
                else -> throw IllegalStateException("Invalid model name")
            }
        } catch (e: Exception) {
            Log.e("KycVideo", "Can not create image processor: $detectionType", e)
            return
        }
        val builder = ImageAnalysis.Builder()
        val targetResolution =
                PreferenceUtils.getCameraXTargetAnalysisSize(mActivity)
        // A null size leaves the resolution choice to CameraX.
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution)
        }
        imageAnalysis = builder.build()
        needsImageSourceInfo = true
        // The analyzer runs on the main executor, so the overlay updates below happen on the UI
        // thread.
        imageAnalysis?.setAnalyzer(
            ContextCompat.getMainExecutor(mActivity),
            ImageAnalysis.Analyzer { imageProxy: ImageProxy ->
                if (needsImageSourceInfo) {
                    // Front-lens frames are drawn mirrored.
                    val isImageFlipped = cameraId == CameraSelector.LENS_FACING_FRONT
                    val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                    // At 90 or 270 degrees, width and height are swapped, so a 640x480 frame
                    // rotated 90 degrees tells the overlay 480x640.
                    if (rotationDegrees == 0 || rotationDegrees == 180) {
                        graphicOverlay.setImageSourceInfo(imageProxy.width, imageProxy.height, isImageFlipped)
                    } else {
                        graphicOverlay.setImageSourceInfo(imageProxy.height, imageProxy.width, isImageFlipped)
                    }
                    needsImageSourceInfo = false
                }
                try {
                    imageProcessor!!.processImageProxy(imageProxy, graphicOverlay)
                } catch (e: MlKitException) {
                    // Only MlKitException is forwarded to the listener; other exceptions from
                    // processing propagate.
                    listener.onVideoError(e.message.toString())
                }
            })

        // Binds to the view lifecycle; this call lists videoCapture and imageAnalysis only.
        cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector!!, videoCapture, imageAnalysis)
    }

    /**
     * Gets the provider through a LiveData held in CameraXViewModel, scoped to this fragment.
     */
    fun bindCameraProvider() {
        // Used to bind the lifecycle of cameras to the lifecycle owner
        val cameraProviderFuture = (ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(mActivity.application)
        ).get(CameraXViewModel::class.java))
            .processCameraProvider

        // Every emission rebinds. The observer is tied to the view lifecycle.
        cameraProviderFuture.observe(viewLifecycleOwner) { provider ->
            cameraProvider = provider!!
            bindUseCases()
            bindImageAnalysis()
        }
    }

    @SuppressLint("RestrictedApi", "MissingPermission")
    fun toggleRecording(videoCapture: VideoCapture) {
        // Creates a new temp file on every call, including the stop branch, where it goes unused.
        outputDirectory = getOutputDirectory()
        if (!recording) {
            fabRecordVideo.isEnabled = false
            fabRecordVideo.alpha = 0.5f
            val file = File(outputDirectory.path)
            val outputOptions = VideoCapture.OutputFileOptions.Builder(file).build()
            // Captured now because stopRecording nulls preview and imageAnalysis before
            // onVideoSaved can run.
            val boundPreview = preview
            val boundAnalysis = imageAnalysis
            chronometer.visibility = View.VISIBLE
            txtChronometerTotal.visibility = View.VISIBLE
            val endTime = videoLength
            // For videoLength 10 this shows "/00:10", for 5 "/00:05" and for 75 "/01:15".
            txtChronometerTotal.text = String.format("/%02d:%02d", endTime / 60, endTime % 60)
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
            // The tick listener receives this fragment, so it can reach its state such as
            // videoLength.
            chronometer.onChronometerTickListener = RecordTickListener(this)

            videoCapture.startRecording(
                outputOptions,
                requireContext().mainExecutor(),
                object : VideoCapture.OnVideoSavedCallback {
                    // Runs on the main executor, so the toast and the listener call happen on the
                    // UI thread.
                    override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                        val msg = "Video capture failed: $message"
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                        listener.onVideoError(message)
                        cause?.printStackTrace()
                    }

                    override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                        // Unbinds the use cases captured at start, since the fields may already be
                        // null or replaced.
                        cameraProvider.unbind(boundPreview, videoCapture)
                        cameraProvider.unbind(boundPreview, boundAnalysis)
                        // isRestarted is true when the stop came from the restart double tap while
                        // its window is still open, or from onPause.
                        listener.onVideoComplete(outputFileResults, otp, type, restartPending || paused)
                    }
                })
        } else {
            stopRecording(videoCapture)
        }
        // Flipped after either branch, so the next tap takes the other path.
        recording = !recording
    }

    private fun getOutputDirectory(): File {
        var file: File? = null
        try {
            // createTempFile adds a random part, giving names shaped like
            // "<yyyyMMdd_HHmmss>_<random>.mp4" inside the app cache directory.
            file = File.createTempFile(SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + "_",
                    ".mp4", mActivity.cacheDir)
        } catch (e: IOException) {

        }
        return file!!
    }

    /**
     * A null or empty list does nothing, and nothing hides the controls again when the face is
     * later lost; only the first non-empty list after a reset switches the UI.
     */
    override fun faceDetected(face: MutableList<Face>?) {
        if (face != null) {
            if (face.size > 0 && !faceFound) {
                faceFound=true
                txtButtonMsg.visibility = View.GONE
                fabRecordVideo.visibility = View.VISIBLE
                lnrOtp.visibility = View.VISIBLE
                txtPoweredBy.visibility = View.VISIBLE
                lnrError.visibility = View.GONE
                fabStopVideo.visibility = View.GONE

                showUserInstructions()
            }
        }
    }

    fun showUserInstructions() {
        // subType is an optional argument, so its initialization is checked before it is read.
        if (::subType.isInitialized && subType.isNotEmpty()) {
            if (subType == "USER_INSTRUCTION") {
                txtUserInstruction.visibility = View.VISIBLE
                if (userInstructionList.isNotEmpty()) {
                    val builder:StringBuilder = StringBuilder()
                    for (data in userInstructionList) {
                        builder.append("* $data\n")
                    }
                    // Drops the trailing newline, so the list ["A","B"] becomes "* A\n* B".
                    builder.setLength(builder.length - 1)

                    txtUserInstructionMore.text = builder
                    txtUserInstruction.text = builder

                    // Posted so lineCount is read after layout; text longer than three lines
                    // reveals the expand arrow.
                    txtUserInstruction.post{
                        if(txtUserInstruction.lineCount>3){
                            instructionImg.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host. onVideoComplete receives the saved file results plus the current
     * otp and type, and onVideoError gets error messages from capture or ML Kit.
     */
    interface VideoListener {
        fun onVideoComplete(outputFileResults: VideoCapture.OutputFileResults, otp: String, type: String, isRestarted: Boolean)

        fun onVideoError(msg: String)

        fun onPermissionsCheck(permission: Boolean)
    }

    companion object
}
