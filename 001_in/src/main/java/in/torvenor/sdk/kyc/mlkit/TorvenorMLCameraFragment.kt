/*
 * Runs a CameraX capture screen for KYC images: an ID card, front and optionally back, which is
 * cropped after capture, or a selfie that may have to pass random liveness actions and an
 * automatic shot first. onCreateView reads the arguments and waits for a ProcessCameraProvider
 * from CameraXViewModel. It then builds a TorvenorCameraXHelper, which calls back here to bind use
 * cases and report captures; for selfies, faces arrive at faceDetected. A TorvenorRoundBorderView
 * mask is laid over the preview after layout and reports its rect through onShapeCreated, and
 * detectFace and detectLiveness test face boxes against that rect, so it must be set before faces
 * arrive. Shared flags such as isAutoCapture, isAutoCaptureSaved, reDrawMask, isCropping and
 * takeBackSide route each shot to the review screen, the cropper or the TorvenorMLCameraListener.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.mlkit.vision.face.Face

import `in`.torvenor.sdk.kyc.TorvenorCustomizeColor
import `in`.torvenor.sdk.kyc.TorvenorUtil
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.callback.TorvenorCallbacks
import `in`.torvenor.sdk.kyc.cropper.CropImage
import `in`.torvenor.sdk.kyc.cropper.CropImageView
import `in`.torvenor.sdk.kyc.shape.TorvenorRoundBorderView

import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Acts as its own face listener, camera-helper listener, preview layout listener and mask shape
 * listener, so every callback lands on this one instance and works on the same fields.
 */
class TorvenorMLCameraFragment : Fragment(), TorvenorCallbacks.TorvenorFaceListener, TorvenorCameraXHelper.CameraListener,
    ViewTreeObserver.OnGlobalLayoutListener, TorvenorRoundBorderView.ShapeListener {

    companion object {
        /**
         * Builds the fragment with no description or pre-detection messages; those fields then
         * stay null in bundleData because their keys are absent.
         */
        fun newInstance(cameraId: Int, livenessOn: Boolean, numberOflinessDetection: Int,
                        isSelfie: Boolean, isbackRequired: Boolean, isRetake: Boolean, isFaceDetection: Boolean): TorvenorMLCameraFragment? {
            val fragment = TorvenorMLCameraFragment()
            val args = Bundle()
            args.putInt("cameraId", cameraId)
            args.putBoolean("liveness", livenessOn)
            args.putInt("detectionNumber", numberOflinessDetection)
            args.putBoolean("isSelfie", isSelfie)
            args.putBoolean("isbackRequired", isbackRequired)
            args.putBoolean("isRetake", isRetake)
            args.putBoolean("isFaceDetection", isFaceDetection)
            fragment.arguments = args
            return fragment
        }

        /**
         * Omits isFaceDetection, so bundleData leaves it false; with isSelfie true that gives the
         * manual-capture selfie state in enableCapture and a NOT_REQUIRED detection type in
         * initializeCamera.
         */
        fun newInstance(cameraId: Int, livenessOn: Boolean, numberOflinessDetection: Int,
                        description : String,
                        preFaceDetectMessageOne : String,
                        preFaceDetectMessageTwo : String, isSelfie: Boolean, isbackRequired: Boolean, isRetake: Boolean): TorvenorMLCameraFragment? {
            val fragment = TorvenorMLCameraFragment()
            val args = Bundle()
            args.putInt("cameraId", cameraId)
            args.putBoolean("liveness", livenessOn)
            args.putInt("detectionNumber", numberOflinessDetection)
            args.putString("description", description)
            args.putString("preFaceDetectMessageOne", preFaceDetectMessageOne)
            args.putString("preFaceDetectMessageTwo", preFaceDetectMessageTwo)
            args.putBoolean("isSelfie", isSelfie)
            args.putBoolean("isbackRequired", isbackRequired)
            args.putBoolean("isRetake", isRetake)
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores every option, and the strings may be null; a null description or message is
         * skipped by the let calls in bundleData, leaving the field null.
         */
        fun newInstance(cameraId: Int, isSelfie: Boolean, isbackRequired: Boolean, isRetake: Boolean, title : String?, description: String?, subActionDescriptionList: ArrayList<String>?,
                        numberOflinessDetection: Int, livenessOn: Boolean, preFaceDetectMessageOne: String?, preFaceDetectMessageTwo : String?, isFaceDetection: Boolean): TorvenorMLCameraFragment? {
            val fragment = TorvenorMLCameraFragment()
            val args = Bundle()
            args.putInt("cameraId", cameraId)
            args.putBoolean("liveness", livenessOn)
            args.putBoolean("isSelfie", isSelfie)
            args.putBoolean("isbackRequired", isbackRequired)
            args.putBoolean("isRetake", isRetake)
            args.putBoolean("isFaceDetection", isFaceDetection)

            args.putString("title", title)
            args.putString("description", description)
            args.putInt("detectionNumber", numberOflinessDetection)
            args.putStringArrayList("subActionDescriptionList", subActionDescriptionList)
            args.putString("preFaceDetectMessageOne", preFaceDetectMessageOne)
            args.putString("preFaceDetectMessageTwo", preFaceDetectMessageTwo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Replaced in bundleData whenever arguments exist; a missing key reads as 0 from
     * Bundle.getInt, not -1.
     */
    private var cameraID = -1
    /**
     * When true, bundleData also turns on isAutoCapture, and faceDetected runs the action sequence
     * instead of going straight to the shape test.
     */
    private var isLiveDetectionON = false
    /**
     * Each liveness flag starts true, meaning the action is still pending. detectLiveness sets it
     * to false once the action is seen. resetLiveness puts them back to true and clears
     * isEyesOpen.
     */
    private var isLookedLeft = true
    private var isLookedRight = true
    private var isSmileFace = true
    private var isLookedDown = true
    private var isLookedUP = true
    /**
     * Only bundleData sets this true; capturePicture clears it after the one automatic shot, and
     * resetLiveness leaves it alone.
     */
    var isAutoCapture = false
    private  var description: String? = null
    private var preFaceDetectMessageOne: String? = null
    private var preFaceDetectMessageTwo: String? = null
    /**
     * Set only when the automatic liveness shot completes, which is why the use-this button checks
     * isInitialized before pairing it.
     */
    private lateinit var autoCapturedUri : Uri
    /**
     * Set just before the automatic takePhoto so onImageCaptured files the next result as the auto
     * frame rather than as a shot to review.
     */
    private var isAutoCaptureSaved: Boolean = false
    /**
     * Becomes true once both eyes read as closed in detectLiveness, which ends the blink step in
     * faceDetected.
     */
    private var isEyesOpen: Boolean = false
    /**
     * How many actions selectRandomElements draws: 0 or less gives none, six or more gives all
     * six.
     */
    private var numberOfDetection: Int = 0
    private var liveDetectionList: ArrayList<DetectionType> = ArrayList()
    /**
     * Only membership matters here, because faceDetected checks the actions in its own fixed
     * order, not in the order they were drawn.
     */
    var selectedLiveness: ArrayList<DetectionType> = ArrayList()
    private lateinit var listener: TorvenorMLCameraListener
    private lateinit var mActivity: AppCompatActivity
    private var torvenorCameraXHelper: TorvenorCameraXHelper? = null
    private lateinit var capture_button: FloatingActionButton
    private lateinit var capture_instruction_msg: String

    private lateinit var previewView: PreviewView
    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var graphicOverlay: GraphicOverlay
    private lateinit var imageUri: Uri
    private lateinit var btn_retake: Button
    private lateinit var btn_use_this: Button
    private lateinit var torvenor_close_screen: ImageView

    private lateinit var torvenor_lnr_direction_layout: LinearLayout
    private lateinit var torvenor_txt_message: TextView
    private lateinit var torvenor_direction_icon: ImageView
    private lateinit var torvenor_direction_left: ImageView
    private lateinit var torvenor_img_preview: ImageView
    private lateinit var torvenor_progress_direction: ProgressBar
    private lateinit var torvenor_txt_capture: TextView
    private lateinit var torvenor_txt_description: TextView
    private lateinit var torvenor_lnr_error: LinearLayout
    private lateinit var torvenor_txt_message1: TextView
    private lateinit var torvenor_txt_message2: TextView
    private lateinit var lnr_retake_layout: LinearLayout
    private lateinit var img_temp: ImageView

    /**
     * Created in initView, attached to the preview's parent only in onGlobalLayout and detached
     * again by enableRetakeUI.
     */
    private var torvenorRoundBorderView: TorvenorRoundBorderView? = null
    /**
     * True while the mask is detached after a manual shot, so reTake and onResume know to call
     * onGlobalLayout again.
     */
    private var reDrawMask = false

    private var isSelfie = false
    /**
     * True from cropImage until a back-side handoff; while set, onResume neither restarts the
     * camera nor resets the UI, and onPause leaves the capture state alone.
     */
    private var isCropping = false
    private var isbackRequired = false
    /**
     * Becomes true after the front crop when a back side is needed, and decides which slot the
     * next crop fills.
     */
    private var takeBackSide = false
    /**
     * Taken from the isRetake argument; when true every crop is stored as the back side.
     */
    private var isRetakeBack = false
    private var isFaceDetection = false
    var tempMessage = ""
    private var frontBitmap: Uri? = null
    private var backBitmap: Uri? = null
    /**
     * -1 means no launch is pending; cropImage stores the crop code so the launcher callback can
     * route the result.
     */
    private var requestCode = -1


    var launchTorvenorActivityForResult: ActivityResultLauncher<Intent>
    /**
     * Crop aspect defaults are 1:1 and free; once cropImage fixes 4:2.5 for an ID, nothing here
     * sets them back.
     */
    private var ratioX = 1.0f
    private var ratioY = 1.0f
    private var fixRatio = false

    /**
     * Makes findCenterFaceAndcapture click the capture button only once; resetLiveness clears it.
     */
    var isClicked = false
    lateinit var faceBoundingBox: Rect
    lateinit var shapeBoundingBox: RectF
    /**
     * Filled by onShapeCreated from the mask rect divided by 1.8; face boxes must end before these
     * right and bottom limits to count as inside.
     */
    var shapeBottom = 0
    var shapeRight = 0

    init {
        // Registration happens during construction, meeting the rule that activity-result
        // launchers are registered before the fragment is created.
        launchTorvenorActivityForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            receivedOnActivityResult(requestCode, result.resultCode, result.data)
            // Reset so a later result without a stored code cannot reach the crop branch.
            requestCode = -1
        }
    }

    /**
     * The let calls guard only against null arguments: getInt and getBoolean still return 0 or
     * false for missing keys, while the containsKey checks keep the field defaults when an
     * optional key is absent.
     */
    private fun bundleData() {
        arguments?.getInt("cameraId")?.let {
            cameraID = it
        }
        arguments?.getBoolean("liveness")?.let {
            isLiveDetectionON = it
        }
        arguments?.getInt("detectionNumber")?.let {
            numberOfDetection = it
        }
        if (arguments != null && requireArguments().containsKey("description")) {
            arguments?.getString("description")?.let { description = it }
        }
        if (arguments != null && requireArguments().containsKey("preFaceDetectMessageOne")) {
            arguments?.getString("preFaceDetectMessageOne")?.let { preFaceDetectMessageOne = it }
        }
        if (arguments != null && requireArguments().containsKey("preFaceDetectMessageTwo")) {
            arguments?.getString("preFaceDetectMessageTwo")?.let { preFaceDetectMessageTwo = it }
        }
        if (arguments != null && requireArguments().containsKey("isSelfie")) {
            arguments?.getBoolean("isSelfie")?.let { isSelfie = it }
        }
        if (arguments != null && requireArguments().containsKey("isbackRequired")) {
            arguments?.getBoolean("isbackRequired")?.let { isbackRequired = it }
        }
        if (arguments != null && requireArguments().containsKey("isRetake")) {
            arguments?.getBoolean("isRetake")?.let { isRetakeBack = it }
        }
        if (arguments != null && requireArguments().containsKey("isFaceDetection")) {
            arguments?.getBoolean("isFaceDetection")?.let { isFaceDetection = it }
        }

        // Liveness always implies one automatic shot once the chosen actions have passed.
        if (isLiveDetectionON) {
            isAutoCapture = true
        }
    }

    /**
     * Must run after bundleData, since isSelfie and numberOfDetection decide whether face events
     * are received and how many actions are drawn.
     */
    private fun initView(rootView: View) {
        previewView = rootView.findViewById(R.id.preview_view)
        graphicOverlay = rootView.findViewById(R.id.graphic_overlay)
        capture_button = rootView.findViewById(R.id.capture_button)
        lnr_retake_layout = rootView.findViewById(R.id.lnr_retake_layout)
        btn_retake = rootView.findViewById(R.id.btn_retake)
        btn_use_this = rootView.findViewById(R.id.btn_use_this)
        torvenor_close_screen = rootView.findViewById(R.id.torvenor_close_screen)
        torvenor_lnr_direction_layout = rootView.findViewById(R.id.torvenor_lnr_direction_layout)
        torvenor_direction_icon = rootView.findViewById(R.id.torvenor_direction_icon)
        torvenor_direction_left = rootView.findViewById(R.id.torvenor_direction_left)
        torvenor_txt_message = rootView.findViewById(R.id.torvenor_txt_message)
        torvenor_txt_capture = rootView.findViewById(R.id.torvenor_txt_capture)
        torvenor_progress_direction = rootView.findViewById(R.id.torvenor_progress_direction)
        torvenor_img_preview = rootView.findViewById(R.id.torvenor_img_preview)
        img_temp = rootView.findViewById(R.id.img_temp)
        torvenor_txt_description = rootView.findViewById(R.id.torvenor_txt_description)
        torvenor_lnr_error = rootView.findViewById(R.id.torvenor_lnr_error)
        torvenor_txt_message1 = rootView.findViewById(R.id.torvenor_txt_message1)
        torvenor_txt_message2 = rootView.findViewById(R.id.torvenor_txt_message2)

        // The mask is sized from the preview's measured size, so it has to wait for the first
        // layout pass.
        previewView.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Created here but attached later in onGlobalLayout; the enableCapture calls below only
        // set its frame color.
        torvenorRoundBorderView = TorvenorRoundBorderView(mActivity, this)
        capture_button.hide()
        torvenor_img_preview.visibility = View.GONE

        // Puts the screen in its starting state; for a face-detection selfie that is a hidden,
        // disabled button with the pre-detection messages.
        enableCapture(null)

        updatePrimaryColor()
        initializeOnClick()
        torvenor_txt_description.visibility = View.GONE
        torvenor_lnr_error.visibility = View.GONE
        setInstructions()
        // Only selfies register for face events; in ID mode faceDetected is never called, so
        // capture stays enabled through enableCapture.
        if (isSelfie) {
            TorvenorCallbacks.getInstance().listenFaceDetection(this)
            capture_instruction_msg = "Position your face in the circle"
            addDetectionType()
            enableCapture(null)
            selectedLiveness = selectRandomElements(liveDetectionList, numberOfDetection)
        }
    }

    private fun initializeOnClick() {

        // For a selfie with liveness, the auto-captured frame goes first and the previewed manual
        // shot second. Without liveness or an auto-captured frame, only the manual shot is passed
        // on. ID images go to the cropper instead.
        btn_use_this.setOnClickListener {
            // listener is lateinit, so this throws if setTorvenorCameraListener was not called
            // before the user confirms.
            val cameraListener = listener
            if (isSelfie) {
                if (isLiveDetectionON && ::autoCapturedUri.isInitialized)
                    cameraListener.doFaceMatch(autoCapturedUri, imageUri)
                else
                    cameraListener.onMLImageCaptured(imageUri)
            } else {
                // For ID images the cropper result, not this button, delivers the image to the
                // listener.
                cropImage(imageUri)
            }
        }

        btn_retake.setOnClickListener {
            reTake()
        }

        capture_button.setOnClickListener {
            // A manual shot: isAutoCaptureSaved is false here, so onImageCaptured shows it for
            // review.
            torvenorCameraXHelper?.takePhoto()
        }

        torvenor_close_screen.setOnClickListener {
            mActivity.onBackPressed()
        }
    }

    /*
    initViewModelProvider() gives the superpower of Camera Provider to the fragment
     */
    private fun initViewModelProvider() {
        // Scoping the ViewModel to this fragment keeps the same provider LiveData across
        // configuration changes.
        val viewModelProvider = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(mActivity.application)
        )
        val cameraXViewModel = viewModelProvider[CameraXViewModel::class.java]
        // The provider is observed with the fragment view as lifecycle owner. The camera is built as
        // soon as a provider arrives, and a null emission is not expected.
        cameraXViewModel.processCameraProvider.observe(viewLifecycleOwner) { provider: ProcessCameraProvider? ->
            cameraProvider = provider!!
            initializeCamera()
        }
    }

    /**
     * Runs on every provider emission and builds a new helper each time from the current flags.
     */
    private fun initializeCamera() {
        // Classification mode: all classifications for liveness, none otherwise
        val option = if (isLiveDetectionON) 2 else 1
        // Face detection runs in the helper only for a selfie that asked for it; every other mode
        // gets NOT_REQUIRED.
        val detectType = if (isSelfie && isFaceDetection) "Face_Detection" else "NOT_REQUIRED"
        torvenorCameraXHelper =  TorvenorCameraXHelper.Builder()
            .withContext(mActivity)
            .setCameraId(cameraID)
            .setOverlay(graphicOverlay).setPreview(previewView)
            .setDetectionType(detectType)
            .setCameraProvider(cameraProvider)
            .setCameraListener(this)
            .setCameraLivePort(isLiveDetectionON)
            .setClassificationMode(option)
            .build()
        torvenorCameraXHelper!!.startCamera()
    }

    /**
     * Re-adds the mask if a manual shot removed it, restarts the camera and returns to capture
     * mode; onImageCaptured also uses it after the automatic shot to resume the preview.
     */
    private fun reTake() {
        if (reDrawMask)
            onGlobalLayout()

        torvenorCameraXHelper?.startCamera()
        disableRetakeUI()
    }

    private fun updatePrimaryColor() {
        btn_use_this.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity))
        btn_retake.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity))
        capture_button.backgroundTintList = ColorStateList.valueOf(
            TorvenorCustomizeColor.getInstance().getPrimaryColor(
                mActivity
            )
        )
    }

    private fun enableRetakeUI() {
        // The hide is posted to the main looper instead of being applied inline like the other
        // view changes here.
        Handler(Looper.getMainLooper()).post { capture_button.hide() }
        lnr_retake_layout.visibility = View.VISIBLE
        (previewView.parent as RelativeLayout).removeView(torvenorRoundBorderView)
        resetLiveness()
    }

    private fun disableRetakeUI() {
        lnr_retake_layout.visibility = View.GONE
        torvenor_lnr_direction_layout.visibility = View.VISIBLE
        torvenor_txt_message.text = ""
        torvenor_direction_icon.visibility = View.GONE
        torvenor_direction_left.visibility = View.GONE
        // Cleared so updateMessage does not drop the first prompt after a retake as a repeat.
        tempMessage = ""
        torvenor_img_preview.visibility = View.GONE
        enableCapture(null)
    }

    /**
     * Must be called before any shot is confirmed or a crop returns, since listener is lateinit.
     */
    fun setTorvenorCameraListener(listener: TorvenorMLCameraListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Order matters: mActivity is read by the camera and view setup, and bundleData must fill
        // the flags before initViewModelProvider and initView read them.
        mActivity = activity as AppCompatActivity
        val rootView = inflater.inflate(R.layout.fragment_torvenor_camera_x, container, false)
        bundleData()
        initViewModelProvider()
        initView(rootView)
        return rootView
    }



    override fun onResume() {
        super.onResume()
        // Skipped while cropping so coming back from the cropper keeps the captured state;
        // otherwise the mask is re-added if needed and the camera restarts. On the first resume
        // the helper may still be null until the provider arrives.
        if (!isCropping) {
            if (reDrawMask) onGlobalLayout()
            if (torvenorCameraXHelper != null) {
                torvenorCameraXHelper!!.startCamera()
                disableRetakeUI()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        if (torvenorCameraXHelper != null) {
            // Stops frame analysis and resets the actions, so leaving mid-sequence means starting
            // over on return.
            torvenorCameraXHelper?.stopVisionProcessor()
            resetLiveness()
            if (!isCropping)
                enableCapture(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        torvenorCameraXHelper?.stopVisionProcessor()
    }

    fun setDescription() {
        // Null or blank descriptions leave the views untouched; otherwise the posted task swaps
        // the message panel for the description.
        if (description != null) {
            if (!description?.trim()?.isEmpty()!!) {
                Handler(Looper.getMainLooper()).post {
                    torvenor_lnr_error.visibility = View.GONE
                    torvenor_txt_description.visibility = View.VISIBLE
                    torvenor_txt_description.text = description
                }
            }
        }
    }

    fun setInstructions() {
        // Shows the message panel only when the first message has text; the second message is set
        // as is, even when null.
        if (preFaceDetectMessageOne != null) {
            if (!preFaceDetectMessageOne?.trim()?.isEmpty()!!) {
                Handler(Looper.getMainLooper()).post {
                    torvenor_txt_description.visibility = View.GONE
                    torvenor_lnr_error.visibility = View.VISIBLE
                    torvenor_txt_message1.text = preFaceDetectMessageOne
                    torvenor_txt_message2.text = preFaceDetectMessageTwo
                }
            }
        }
    }

    /**
     * ID images get a fixed 4:2.5 crop, which is 8:5. Selfies keep the 1:1 free ratio. Storing
     * requestCode routes the launcher result into the crop branch of receivedOnActivityResult.
     */
    fun cropImage(uri: Uri) {

        if (!isSelfie) {
            ratioX = 4f
            ratioY = 2.5f
            fixRatio = true
        }
        this.requestCode = CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
        // Keeps onResume and onPause from resetting the screen while the cropper is shown.
        isCropping = true
        var cropImage = CropImage.activity(imageUri)
            .setAspectRatio(ratioX, ratioY)
            .setFixAspectRatio(fixRatio)
            .setGuidelines(CropImageView.Guidelines.ON)

        // Started through the launcher, so the result comes back through receivedOnActivityResult
        // with the stored requestCode.
        cropImage.start(launchTorvenorActivityForResult, mActivity, this)

    }


    override fun faceDetected(face: MutableList<Face>) {
        // Runs one liveness step per event: the first pending selected action, in the fixed order
        // blink, smile, right, up, down, left, gets its prompt and check. After all pass, the
        // frontal check for the auto shot runs, and after that the manual button is offered.
        // Example: selecting SMILE and LOOK_LEFT asks for a smile, then a left turn, then takes
        // the auto shot.
        if ((face.size > 0) && isLiveDetectionON) {
            if(!isEyesOpen && selectedLiveness.contains(DetectionType.EYE_BLINK)) {
                updateMessage(torvenor_txt_message, "Blink your eyes", null)
                detectLiveness(face, DetectionType.EYE_BLINK)
            } else if (isSmileFace && selectedLiveness.contains(DetectionType.SMILE)) {
                updateMessage(torvenor_txt_message, "Smile please", null)
                detectLiveness(face, DetectionType.SMILE)
            } else if (isLookedRight && selectedLiveness.contains(DetectionType.LOOK_RIGHT)) {
                updateMessage(torvenor_txt_message, "Look over right shoulder", torvenor_direction_icon)
                detectLiveness(face, DetectionType.LOOK_RIGHT)
            } else if (isLookedUP && selectedLiveness.contains(DetectionType.LOOK_UP)) {
                updateMessage(torvenor_txt_message, "Look up side", null)
                detectLiveness(face, DetectionType.LOOK_UP)
            } else if(isLookedDown && selectedLiveness.contains(DetectionType.LOOK_DOWN)) {
                updateMessage(torvenor_txt_message, "Look down Side", null)
                detectLiveness(face, DetectionType.LOOK_DOWN)
            } else if (isLookedLeft && selectedLiveness.contains(DetectionType.LOOK_LEFT)) {
                updateMessage(torvenor_txt_message, "Look left Side", torvenor_direction_left)
                detectLiveness(face, DetectionType.LOOK_LEFT)
            } else if(isAutoCapture) {
                detectLiveness(face, DetectionType.UNKNOWN)
            } else {
                // Every action has passed and the auto shot is done: prompts are hidden and the
                // shape test alone enables or disables capture.
                torvenor_lnr_direction_layout.visibility = View.GONE
                torvenor_direction_icon.visibility = View.GONE
                torvenor_direction_left.visibility = View.GONE
                capture_button.show()
                if(detectFace(face))
                    enableCapture(face)
                else
                    enableCapture(null)
            }
        } else {
            // No face, or liveness off: only the shape test decides, and an empty list disables
            // capture for a face-detection selfie.
            torvenor_lnr_direction_layout.visibility = View.GONE
            if(detectFace(face))
                enableCapture(face)
            else
                enableCapture(null)
        }
    }

    override fun bindToLifecyclePreview(
        cameraProvider: ProcessCameraProvider,
        cameraSelector: CameraSelector, preview: Preview
    ) {
        // Binds to the fragment, not its view lifecycle, so the preview follows the fragment's own
        // start and stop.
        cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview
        )
    }

    override fun bindToLifecycleAnalysis(
        cameraProvider: ProcessCameraProvider,
        cameraSelector: CameraSelector, imageCapture: ImageCapture, analysis: ImageAnalysis
    ) {
        // Capture and analysis are bound together under the same owner and selector, which lets a
        // shot and face analysis run on the same camera.
        cameraProvider.bindToLifecycle(
            this,
            cameraSelector, imageCapture, analysis
        )
    }

    override fun onImageCaptured(uri: Uri) {
        // Two routes: the automatic liveness frame is kept without showing it and the preview
        // resumes; any other shot is shown for review with retake and use buttons.
        if(isAutoCaptureSaved) {
            isAutoCaptureSaved = false
            autoCapturedUri = uri
            reTake()
        } else {
            this.imageUri = uri
            // enableRetakeUI detaches the mask, so it is marked for redraw here.
            reDrawMask = true
            torvenor_txt_capture.visibility = View.GONE
            torvenor_img_preview.visibility = View.VISIBLE
            torvenor_img_preview.setImageURI(imageUri)
            enableRetakeUI()
        }
    }

    override fun onCameraError(error: String?) {
        // Errors are only logged.
        Log.e("Torvenor", "ML_Camera $error")
    }

    /*
    findCenterFaceAndcapture() to do the images capture services
     */
    fun findCenterFaceAndcapture(faces: List<Face>) {
        // Clicks the capture button once, for the first face with both eyes at least 0.9 open;
        // isClicked blocks further clicks until resetLiveness. Example: 0.95 and 0.92 click, 0.95
        // and 0.85 do not.
        for (face in faces) {
            if (face.rightEyeOpenProbability != null && face.rightEyeOpenProbability!! >= 0.9 &&
                face.leftEyeOpenProbability != null && face.leftEyeOpenProbability!! >= 0.9) {
                if (!isClicked) {
                    isClicked = true
                    Handler(Looper.getMainLooper()).post {capture_button.performClick() }
                }
            }
        }
    }

    /*
    detectLiveness detect 6 liveness one by one
     */
    fun detectLiveness(faces: List<Face>, livenessType: DetectionType): Boolean  {
        // Checks each face against the mask, then tests only the threshold for the requested
        // action: yaw of at least 25 passes left and at most -25 right, pitch of at least 8 passes
        // up and at most -8 down, smile needs at least 0.7, and blink needs both eyes at most 0.4
        // open. It always returns true; progress lives in the flags.
        for (face in faces) {
             faceBoundingBox = face.boundingBox
            // Example with a mask rect of left 100, top 300, right 900, bottom 1100, so shapeRight
            // 500 and shapeBottom 611: a face box of 150, 200, 450, 550 passes, since 150 > 100,
            // 200 < 300, 200 > 100, 550 < 611 and 450 < 500.
            if (faceBoundingBox.left > shapeBoundingBox.left && faceBoundingBox.top < shapeBoundingBox.top && faceBoundingBox.top > 100 && faceBoundingBox.bottom < shapeBottom && faceBoundingBox.right < shapeRight) {
                torvenor_txt_capture.visibility = View.GONE
                torvenor_lnr_direction_layout.visibility = View.VISIBLE
                torvenorRoundBorderView!!.setFrameColor(Color.parseColor("#0060AB"))
                if(face.headEulerAngleY >= 25f && (livenessType == DetectionType.LOOK_LEFT)) {
                    torvenor_progress_direction.visibility = View.GONE
                    torvenor_direction_left.visibility = View.GONE
                    isLookedLeft = false
                    TorvenorUtil.doVibration(mActivity)
                } else if(face.headEulerAngleY <= -25f && (livenessType == DetectionType.LOOK_RIGHT)) {
                    isLookedRight = false
                    torvenor_direction_icon.visibility = View.GONE
                    TorvenorUtil.doVibration(mActivity)
                } else if(face.headEulerAngleX >= 8f && (livenessType == DetectionType.LOOK_UP)) {
                    isLookedUP = false
                    TorvenorUtil.doVibration(mActivity)
                } else if (face.headEulerAngleX <= -8f && (livenessType == DetectionType.LOOK_DOWN)) {
                    isLookedDown = false
                    TorvenorUtil.doVibration(mActivity)
                } else if ((face.smilingProbability != null && face.smilingProbability!! >= 0.7) && (livenessType == DetectionType.SMILE)){
                    isSmileFace = false
                    TorvenorUtil.doVibration(mActivity)
                }
                if (livenessType == DetectionType.EYE_BLINK) {
                    if (face.rightEyeOpenProbability != null && face.rightEyeOpenProbability!! <= 0.4 &&
                        face.leftEyeOpenProbability != null && face.leftEyeOpenProbability!! <= 0.4) {
                        isEyesOpen = true
                        TorvenorUtil.doVibration(mActivity)
                    }
                }
                // Actions may still be pending: wait for the next face (UNKNOWN has no action to wait for)
                if (livenessType != DetectionType.UNKNOWN) {
                    continue
                }
                // UNKNOWN only: the auto shot needs yaw and pitch both strictly between -10 and
                // 15; yaw 3 with pitch -4 captures, while yaw 20 waits for a later frame.
                if ((face.headEulerAngleY > -10f && face.headEulerAngleY < 15f) &&
                    (face.headEulerAngleX > -10f && face.headEulerAngleX < 15f)) {
                    if (isAutoCapture) {
                        capturePicture()
                    }
                }



            } else {
                // A face outside the mask hides the prompts and disables capture, even while
                // actions are pending.
                torvenor_lnr_direction_layout.visibility = View.GONE
                enableCapture(null)
            }
        }
        return true
    }

    /**
     * Four states: a face is inside the shape; ID capture; a selfie without face detection; or
     * capture disabled with instructions shown. Needs torvenorRoundBorderView created first.
     */
    fun enableCapture(face: List<Face>?) {
        torvenor_txt_capture.visibility = View.VISIBLE
        if(face != null && face.size > 0) {
            capture_button.alpha = 1.0f
            capture_button.isEnabled = true
            torvenorRoundBorderView!!.setFrameColor(Color.parseColor("#0060AB"))
            capture_instruction_msg = "Capture Selfie"
            torvenor_txt_capture.text = capture_instruction_msg
            capture_button.show()
            setDescription()
        } else if(!isSelfie) {
            capture_button.alpha = 1.0f
            capture_button.isEnabled = true
            // ID label: Front Side unless the back is being taken or the fragment was opened for a
            // back retake.
            capture_instruction_msg = if(!takeBackSide && !isRetakeBack) "Front Side" else "Back Side"
            torvenor_txt_capture.textSize = 18f
            torvenor_txt_capture.isAllCaps = true
            torvenor_txt_capture.text = capture_instruction_msg
            capture_button.show()
            setDescription()
        } else if(!isFaceDetection) {
            capture_button.alpha = 1.0f
            capture_button.isEnabled = true
            torvenorRoundBorderView!!.setFrameColor(Color.parseColor("#0060AB"))
            capture_instruction_msg = "Position your face in the circle\n& capture Selfie"
            torvenor_txt_capture.text = capture_instruction_msg
            capture_button.show()
            setDescription()
        } else {
            // Half alpha and disabled as well as hidden, so the button cannot be used until a face
            // fits the shape.
            capture_button.alpha = 0.5f
            capture_button.isEnabled = false
            capture_instruction_msg = "Position your face in the circle"
            torvenor_txt_capture.text = capture_instruction_msg
            torvenorRoundBorderView!!.setFrameColor(Color.parseColor("#F5F5F5"))
            capture_button.hide()
            setInstructions()
        }
    }

    fun capturePicture() {
        // Does nothing before the helper exists. The flags are set before takePhoto so the next
        // onImageCaptured takes the auto route, and clearing isAutoCapture stops later frames from
        // firing another shot.
        if(torvenorCameraXHelper != null) {
            isAutoCaptureSaved = true
            isAutoCapture = false
            torvenorCameraXHelper!!.takePhoto()
        }
    }

    fun addDetectionType() {
        // Clears first so repeated calls leave exactly the six actions; UNKNOWN is never added, so
        // it can never be drawn.
        liveDetectionList.clear()
        liveDetectionList.add(DetectionType.EYE_BLINK)
        liveDetectionList.add(DetectionType.LOOK_DOWN)
        liveDetectionList.add(DetectionType.LOOK_LEFT)
        liveDetectionList.add(DetectionType.LOOK_RIGHT)
        liveDetectionList.add(DetectionType.LOOK_UP)
        liveDetectionList.add(DetectionType.SMILE)
    }

    fun selectRandomElements(list: ArrayList<DetectionType>, count: Int): ArrayList<DetectionType> {
        // Return the whole list when count is not smaller than its size
        if (count >= list.size) {
            return list
        }

        // Draws random indexes and skips repeats until count distinct actions are chosen; with six
        // actions and count 2, draws 3, 3, 0 give the entries at indexes 3 and 0. A count of 0 or
        // less returns an empty list, and the returned list is the passed one itself when count
        // covers it.
        val random = Random.Default
        val selected = ArrayList<DetectionType>()

        while (selected.size < count) {
            val randomIndex = random.nextInt(list.size)
            if (list[randomIndex] !in selected) {
                selected.add(list[randomIndex])
            }

        }

        return selected
    }

    fun updateMessage(view: TextView, message: String, msgView: View?) {
        // Applies the text after 1.5 s and shows the right arrow, the left arrow or neither, keyed
        // on msgView's id. tempMessage changes only when the delayed task runs, so each call with
        // a new message inside that window queues another update.
        if (message != tempMessage) {
            Handler(Looper.getMainLooper()).postDelayed({
                tempMessage  = message

                view.text = message
                when(msgView?.id) {
                    R.id.torvenor_direction_icon -> {
                        torvenor_direction_icon.visibility = View.VISIBLE
                        torvenor_direction_left.visibility = View.GONE
                    }
                    R.id.torvenor_direction_left -> {
                        torvenor_direction_left.visibility = View.VISIBLE
                        torvenor_direction_icon.visibility = View.GONE
                    }
                    else -> {
                        torvenor_direction_left.visibility = View.GONE
                        torvenor_direction_icon.visibility = View.GONE
                    }
                }
            }, 1500)
        }
    }

    fun resetLiveness() {
        // Also clears isClicked; isAutoCapture is left alone, so a reset after the auto shot
        // reruns the actions without a second automatic capture.
        isLookedLeft = true
        isLookedRight = true
        isSmileFace = true
        isLookedDown = true
        isLookedUP = true
        isEyesOpen = false
        isClicked = false
    }

    override fun onGlobalLayout() {
        // Pins the preview to its measured pixel size, overlays the mask with the same params, and
        // sets the radius to half the shorter side: 1080 by 1920 gives 1080 * 100 / 2 / 100 = 540.
        // The listener is removed on the first call; later calls come straight from reTake and
        // onResume when reDrawMask is set.
        reDrawMask = false
        previewView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val p = previewView.layoutParams
        p.width = previewView.width
        p.height = previewView.height
        previewView.layoutParams = p
        val rlContainer = previewView.parent as RelativeLayout
        // addView throws for a view that already has a parent, so this may only run again after
        // enableRetakeUI has removed the mask.
        rlContainer.addView(torvenorRoundBorderView, previewView.layoutParams)
        val radiusPercent = 100
        val minlength = Math.min(previewView.width, previewView.height)
        val radius = minlength * radiusPercent / 2 / 100
        torvenorRoundBorderView!!.setRadius(radius)
        torvenorRoundBorderView!!.maskColor = 0x77000000
        torvenorRoundBorderView!!.setDrawRectangle(isSelfie)
        // A selfie without face detection starts with the same frame color enableCapture uses for
        // its enabled states; other modes start white.
        if (isSelfie && !isFaceDetection)
            torvenorRoundBorderView!!.setFrameColor(Color.parseColor("#0060AB"))
        else
            torvenorRoundBorderView!!.setFrameColor(Color.WHITE)
        torvenorRoundBorderView!!.turnRound()
    }

    override fun onShapeCreated(rect: RectF) {
        // Example: a rect with right 900 and bottom 1100 gives shapeRight 500 and shapeBottom 611,
        // as 1100 / 1.8 = 611.1 rounds to 611.
        shapeBoundingBox = rect
        shapeBottom = (shapeBoundingBox.bottom/1.8).roundToInt()
        shapeRight = (shapeBoundingBox.right/1.8).roundToInt()
    }

    fun detectFace(faces: List<Face>) : Boolean {
        // Uses the same inside-the-mask test as detectLiveness without touching the UI; true if
        // any face fits, false for an empty list.
        var faceFound = false
        for (face in faces) {
            if (face.boundingBox.left > shapeBoundingBox.left && face.boundingBox.top < shapeBoundingBox.top && face.boundingBox.top > 100 && face.boundingBox.bottom < shapeBottom && face.boundingBox.right < shapeRight) {
                faceFound = true
            }
        }
        return faceFound
    }

    /**
     * This method is used write ActivityResult, once the callback comes from holding activity.
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Same handling as receivedOnActivityResult, for results delivered through this callback;
        // here requestCode is the one passed in, not the stored field.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == AppCompatActivity.RESULT_OK) {

                val resultUri = result!!.uri
                if (!takeBackSide && !isRetakeBack) {
                    frontBitmap = resultUri
                    TorvenorUtil.sendBroadcastMessage(mActivity, "FRONT_SIDE_ID_CAPTURED")
                } else {
                    backBitmap = resultUri
                    TorvenorUtil.sendBroadcastMessage(mActivity, "BACK_SIDE_ID_CAPTURED")
                }

                if (isbackRequired && !takeBackSide && !isSelfie) {
                    takeBackSide = true
                    isCropping = false
                    disableRetakeUI()
                } else {
                    listener.onImageTaken(frontBitmap, backBitmap, null)
                }

            }
        }
    }

    fun receivedOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Non-OK results, such as a cancelled crop, change nothing and leave isCropping set. On
        // success the crop fills the front or back slot and a broadcast names the side. If a back
        // side is still needed the screen returns to capture; otherwise the listener gets both
        // uris and a null selfie. Example: isbackRequired gives front, then back, then
        // onImageTaken(front, back, null); isRetake alone gives onImageTaken(null, back, null).
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == AppCompatActivity.RESULT_OK) {

                val resultUri = result!!.uri
                if (!takeBackSide && !isRetakeBack) {
                    frontBitmap = resultUri
                    TorvenorUtil.sendBroadcastMessage(mActivity, "FRONT_SIDE_ID_CAPTURED")
                } else {
                    backBitmap = resultUri
                    TorvenorUtil.sendBroadcastMessage(mActivity, "BACK_SIDE_ID_CAPTURED")
                }

                if (isbackRequired && !takeBackSide && !isSelfie) {
                    takeBackSide = true
                    // Clearing isCropping lets the next onResume restart the camera and redraw the
                    // mask for the back side.
                    isCropping = false
                    disableRetakeUI()
                } else {
                    listener.onImageTaken(frontBitmap, backBitmap, null)
                }

            }
        }
    }

    /**
     * UNKNOWN marks the final pose check that fires the automatic shot; it is never drawn as an
     * action to perform.
     */
    enum class DetectionType {
        LOOK_RIGHT,
        LOOK_LEFT,
        LOOK_UP,
        LOOK_DOWN,
        SMILE,
        EYE_BLINK,
        UNKNOWN
    }

    /*
    Listener for image capture back to holding activity
     */
    interface TorvenorMLCameraListener {
        /**
         * Called for a selfie when there is no automatic liveness frame to pair with the reviewed
         * shot.
         */
        fun onMLImageCaptured(uri: Uri)
        fun onMLError(status: Int, message: String?)
        /**
         * The first uri is the automatic liveness frame, the second the manual shot the user
         * confirmed.
         */
        fun doFaceMatch(face1: Uri, face2: Uri)
        /**
         * Sent after the last ID crop; this class always passes a null selfie.
         */
        fun onImageTaken(frontSide: Uri?, backSide: Uri?, selfie: Uri?)

    }

}
