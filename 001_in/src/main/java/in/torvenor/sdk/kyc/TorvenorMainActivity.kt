/*
 * Runs a KYC session in one of two modes chosen by the session_type extra: a web workflow loaded
 * into a WebView, or a native offline-KYC flow shown in an external web fragment. In workflow mode
 * the page drives the activity through the androidKycListener bridge, and the activity answers by
 * showing camera, video or external-web fragments in one shared container. Once a capture is ready
 * it clicks a hidden file input in the page, so onShowFileChooser runs and hands the captured Uri
 * back. Which branch onShowFileChooser takes depends on shared state: videoStateObject,
 * fileSelectionCallback and flags such as refreshListenerOnDismiss and isBackSideUpload. Fragment
 * commits attempted while the activity is paused are deferred through pending flags and replayed
 * in onPostResume, and every exit ends in close or closeNative, which set a result and finish.
 */
package `in`.torvenor.sdk.kyc

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.VideoCapture.OutputFileResults
import androidx.core.content.FileProvider
import app.video.capture.VideoFragment
import app.video.capture.VideoPreviewFragment
import `in`.torvenor.sdk.kyc.APIs.TorvenorNetworkRepository
import `in`.torvenor.sdk.kyc.mlkit.TorvenorMLCameraFragment
import `in`.torvenor.sdk.kyc.nativeflow.TorvenorCameraFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Implements the listener interface of each hosted fragment and of the network repository, so all
 * of them report back to this one activity. Several of the overrides below are empty and exist
 * only to satisfy those interfaces.
 */
class TorvenorMainActivity : AppCompatActivity(),
    TorvenorExternalWebViewFragment2.TorvenorExternalWebViewListener,
    TorvenorNetworkRepository.OnAPIResponseListener,
    TorvenorMLCameraFragment.TorvenorMLCameraListener,
    VideoFragment.VideoListener,
    VideoPreviewFragment.PreviewListener,
    TorvenorCameraFragment.TorvenorCameraListener {
    /**
     * Assigned only by initWebView, which runs for workflow sessions. In a native session it stays
     * null.
     */
    private var webView: WebView? = null
    /**
     * Defaults to an empty string, and generateAuthUrl leaves the logo parameter out while it is
     * empty.
     */
    private var logo: String = ""
    private var baseUrl: String? = null
    private var environment: String? = null
    private var documentId: String? = null
    private var customerIdentifier: String? = null
    private var tokenId: String? = null
    private var sessionType: String? = null
    private var clientId: String? = null
    private var clientSecret: String? = null
    private var referenceId: String? = null
    private var uniqueRequestId: String? = null
    var additionalData: HashMap<String, String>? = null

    /**
     * Holds the page's pending file-input callback from onShowFileChooser until some later event
     * answers it, such as a chooser result, a camera capture, an error or a dialog dismiss. It is
     * set back to null once answered, because a ValueCallback must not be answered twice.
     */
    private var fileSelectionCallback: ValueCallback<Array<Uri>>? = null
    private var fileSelectionCallbackPre5: ValueCallback<Uri?>? = null
    private var currentState: String? = null
    private var currentStateObject: TorvenorStateObject? = null
    private var currentPhotoPath: String? = null
    private var fileProviderImageUri: Uri? = null
    /**
     * When true, dismissing the upload dialog answers the pending callback with an empty array.
     * Each button action sets it to false first, so the dismiss that follows a button click does
     * not cancel the chooser or camera it just opened. It returns to true once the callback is
     * answered.
     */
    private var refreshListenerOnDismiss = true
    private var openingCamera = false
    private var openingFileChooser = false
    private var openWebBrowser = false
    private var webViewInitialized = false
    private var isExternalWebViewOpen = false
    private var torvenorExternalWebViewFragment2: TorvenorExternalWebViewFragment2? = null
    /**
     * Fallback result used by processKycresponse when the offline KYC response is empty.
     * requestDetailerFailure overwrites both values.
     */
    private var failureCode = 1002
    private var failureMessage = "Failure occurred"
    private var zipFile: File? = null
    private var isVideoKycEnabled = false
    private var isActivityRunning = false
    /**
     * isTransactionSafe and isTransactionVideoSafe are true only between onPostResume and onPause,
     * the window in which the plain commit() calls below are attempted. Outside that window the
     * matching pending flag is set instead, and onPostResume replays the request.
     */
    private var isTransactionSafe: Boolean = false
    private var isTransactionPending: Boolean = false
    private var isTransactionVideoPending: Boolean = false
    private var isTransactionVideoSafe: Boolean = false

    private var mlCameraFragment: TorvenorMLCameraFragment? = null
    private var cameraStateObject: TorvenorCameraStateObject? = null
    private var videoStateObject: TorvenorCameraStateObject? = null

    //ML Kit parameters
    var description: String? = null
    /**
     * Copied from the video state object in the "video" branch of startNativeCamera and packed
     * into VideoFragment arguments. Most are force-unwrapped there, so the page must supply them
     * before startVideoRecorder runs.
     */
    var videoLength: Int = 0
    var otpMethod: String? = null
    var subActionDescription: String? = null
    var subActionInstructionType: String? = null
    var subActionDescriptionList: ArrayList<String>? = null
    private var otpTextMessage: String? = null;
    private var otpAudioMessage: String? = null;
    private var preFaceDetectMessageOne: String? = null;
    private var preFaceDetectMessageTwo: String? = null;
    /**
     * Every file captured by the camera fragments is recorded here so that close can delete them
     * all at the end of the session.
     */
    private var captureImageList = ArrayList<File>()
    private var cameraTitle: String? = null
    private var imageCaptureMode: String? = null

    /**
     * Set by onMLImageCaptured and consumed by the selfie branch of onShowFileChooser, which
     * clears it after delivery so the next selfie request opens the camera again.
     */
    var selfieUri: Uri? = null
    /**
     * frontSideImage and backSideImage are lateinit. backSideImage is read in onShowFileChooser
     * only while isBackSideUpload is true, and validateImageSide assigns it before setting that
     * flag.
     */
    lateinit var frontSideImage: Uri
    lateinit var backSideImage: Uri


    /**
     * Flags for the ID image flow. isBackSideRequired follows the FRONT_BACK upload mode.
     * isBackSideFileUpload makes a storage pick of the front side click the back input next.
     * isTakeOnlyBackSide tells the camera to capture only the back. isSingleImage marks a
     * one-image request.
     */
    var isBackSideUpload = false
    var isSingleImage = false
    var isBackSideFileUpload = false
    var isTakeOnlyBackSide = false
    var isBackSideRequired = false

    /**
     * These permission arrays are only checked, never requested, in this class. This one gates
     * video KYC and location. If it fails, the session closes with TORVENOR_PERMISSIONS_REQUIRED.
     */
    private val requiredVideoKycPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Checked in the fallback branch of onShowFileChooser. If it fails, the page gets an empty
     * file list and a toast.
     */
    private val requiredSelfieORImagePermission = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Checked first in startNativeCamera, before any capture type is handled.
     */
    private val requiredPermissionForStorage = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Set by onHttpNetworkError. While it is true, onBackPressed does nothing.
     */
    var isErrorPop: Boolean = false

    /**
     * Uri of the last recorded video. The video branch of onShowFileChooser hands it to the page,
     * and retakeVideo and close delete the file behind it.
     */
    var videoPathUri: Uri? = null
    private var torvenorVideoFragment: VideoFragment? = null
    private var videoPreviewFragment: VideoPreviewFragment? = null
    private var torvenorCameraFragment: TorvenorCameraFragment? = null
    /**
     * Request code of the activity currently launched through launchTorvenorActivityForResult.
     * Only one launch is tracked at a time, and the callback resets it to -1.
     */
    private var requestCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_torvenor_main)
        // Locks the screen to the orientation the device had at launch, so portrait stays
        // portrait. A rotation during capture therefore does not recreate the activity and lose
        // the fields above. A square or undefined orientation leaves it unspecified.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        isActivityRunning = true
        // Any session_type other than "native_session", including a missing extra, takes the
        // workflow path. Without a network the activity closes with 1004 before reading any other
        // extra.
        if (TorvenorNetworkUtil.isNetworkAvailable(this)) {
            sessionType = intent.getStringExtra("session_type")
            if (sessionType == "native_session") {
                startNativeSession()
            } else {
                startWorkflowSession()
            }
        } else {
            val errorMesssage = getString(R.string.network_error)
            close(1004, errorMesssage)
        }
    }

    //Intent launch for workflow
    private fun startWorkflowSession() {
        setVariablesFromBundle()
        initWebView()
    }

    //Intent launch for native
    private fun startNativeSession() {
        // A native session reads the client credentials and optional ids and never builds the
        // WebView. Everything runs inside the external web fragment that opens on the offline-kyc
        // page.
        TorvenorUtil.sendBroadcastMessage(this, "SESSION_START")
        environment = intent.getStringExtra("environment")
        baseUrl = intent.getStringExtra("base_url")
        if (intent.hasExtra("logo")) {
            logo = intent.getStringExtra("logo")!!
        }
        clientId = intent.getStringExtra("client_id")
        clientSecret = intent.getStringExtra("client_secret")
        if (intent.hasExtra("reference_id")) referenceId = intent.getStringExtra("reference_id")
        if (intent.hasExtra("unique_request_id")) uniqueRequestId =
            intent.getStringExtra("unique_request_id")
        if (intent.hasExtra("additional_data")) {
            additionalData =
                intent.getSerializableExtra("additional_data") as HashMap<String, String>?
        }
        // openExternalLink posts the fragment commit to the main looper. If that runs before
        // onPostResume, isTransactionPending is set and onPostResume reopens the same offline-kyc
        // URL.
        if (TorvenorNetworkUtil.isNetworkAvailable(this)) openExternalLink(BuildConfig.UIDAI_URL + "offline-kyc") else {
            val errorMesssage = getString(R.string.network_error)
            close(1004, errorMesssage)
        }
    }

    //Init WebView for workflow
    private fun initWebView() {
        // Order matters: the view is configured first, then the chrome client replaces the default
        // one, and only then is the URL loaded. webViewInitialized later lets onResume resume the
        // timers that onPause pauses.
        webView = findViewById(R.id.torvenor_web_view)
        setUpWebView()
        setUpWebChromeClient()
        startWebview()
        webViewInitialized = true
    }

    //Set global variables
    private fun setVariablesFromBundle() {
        // currentStateObject starts as an empty state object, so the screen checks in the chooser
        // code have something to read before the page first calls setCurrentState.
        documentId = intent.getStringExtra("document_id")
        customerIdentifier = intent.getStringExtra("customer_identifier")
        environment = intent.getStringExtra("environment")
        baseUrl = intent.getStringExtra("base_url")
        if (intent.hasExtra("logo")) {
            logo = intent.getStringExtra("logo")!!
        }
        if (intent.hasExtra("token_id")) {
            tokenId = intent.getStringExtra("token_id")
        }

        if (intent.hasExtra("additional_data")) {
            additionalData =
                intent.getSerializableExtra("additional_data") as HashMap<String, String>?
        }
        currentStateObject = TorvenorStateObject()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // Clears form data, history and cache before every load, so nothing from an earlier
        // session is carried into this one.
        webView!!.clearFormData()
        webView!!.clearHistory()
        webView!!.clearCache(true)
        // This placeholder client is replaced right after by setUpWebChromeClient, which must
        // therefore run after this method.
        webView!!.webChromeClient = WebChromeClient()
        webView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Older error callback: any load error closes the session with 404.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.e("Torvenor","onReceivedError: " + description)
                close(404, "Webpage could not be loaded.")
            }

            @SuppressLint("NewApi")
            override fun onReceivedError(
                view: WebView,
                req: WebResourceRequest,
                rerr: WebResourceError
            ) {
                super.onReceivedError(view, req, rerr)
                Log.e("Torvenor","onReceivedError: "  + rerr.description + ", " + rerr.errorCode)
                // Newer error callback: failures of sub-resources such as images or scripts are
                // only logged. Only a main-frame failure closes the session.
                if (!req.isForMainFrame) return
                close(404, "Webpage could not be loaded.")
            }
        }
        // Exposes this activity to page JavaScript. Only its @JavascriptInterface methods can be
        // called: onSuccess, onFailure, setCurrentState, openExternalLink and startNativeCamera.
        // The bridge calls them off the main thread, which is why several of them post their work
        // to the main looper.
        webView!!.addJavascriptInterface(this, "androidKycListener")
        WebView.setWebContentsDebuggingEnabled(false)
        val webSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // The version check guards a setting that exists only from Lollipop on. Mixed content is
        // never allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) webSettings.mixedContentMode =
            WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    private fun setUpWebChromeClient() {
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Camera and microphone requests from the page are granted only when the origin
                // has the same scheme, host and effective port as baseUrl. For example, an https
                // origin with no explicit port is compared as 443.
                if (isBaseUrlOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }

            // Legacy chooser entry points. All three overloads funnel into the activity's
            // single-Uri openFileChooser and ignore the accept type and capture hints.
            fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) {
                this@TorvenorMainActivity.openFileChooser(uploadMsg)
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri?>?, acceptType: String?) {
                openFileChooser(uploadMsg)
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri?>?,
                acceptType: String?,
                capture: String?,
            ) {
                openFileChooser(uploadMsg)
            }

            // Returning true in every branch means the activity owns filePathCallback and must
            // answer it exactly once. Each branch either answers it immediately or stores it in
            // fileSelectionCallback for a later event.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // The offline KYC screen always receives the downloaded zip. The other branches
                // choose by the capture type the page last sent to startNativeCamera.
                if (currentStateObject!!.screen == "offline_kyc") {
                    openFileChooserForAndroid5AndAbove(filePathCallback)
                } else {
                    // For a video or OTP capture, the recorded video is delivered and the preview
                    // fragment is removed. This call is triggered by submitVideo clicking the
                    // video input.
                    if (cameraStateObject != null && ( videoStateObject!!.type.equals("video",true) || cameraStateObject!!.type.equals("otp",true))) {
                        filePathCallback.onReceiveValue(arrayOf(videoPathUri!!))
                        removePreviewFragment()
                    } else if (videoStateObject != null && videoStateObject!!.type.equals("selfie", true)) {
                        if (selfieUri != null) {
                            filePathCallback.onReceiveValue(arrayOf(selfieUri!!))
                            refreshListenerOnDismiss = true
                            selfieUri = null
                            removeMLFragment()
                        } else {
                            filePathCallback.onReceiveValue(arrayOf())
                            Handler(Looper.getMainLooper()).post {
                                startMLCameraScreen()
                            }
                        }
                    } else if (videoStateObject != null && videoStateObject!!.type.equals("image", true)) {
                        // In the two-sided flow, validateImageSide has already stored the back
                        // image and clicked the back input. That click lands here, the flag is
                        // cleared, and the image is handed over without showing the dialog again.
                        if(isBackSideUpload){
                            isBackSideUpload = false
                            filePathCallback.onReceiveValue(arrayOf(backSideImage))
                            refreshListenerOnDismiss = true
                        }else{
                            openFileChooserForAndroid5AndAbove(filePathCallback)
                        }
                    } else {
                        // When no capture type is known, the upload dialog opens only if camera,
                        // microphone and read-storage permissions are held. Otherwise the page
                        // gets an empty list and a toast.
                        if (TorvenorUtil.permissionsGranted(
                                this@TorvenorMainActivity,
                                requiredSelfieORImagePermission
                            )
                        ) {
                            openFileChooserForAndroid5AndAbove(filePathCallback)
                        } else {
                            Toast.makeText(
                                this@TorvenorMainActivity,
                                "Please allow camera, microphone and read permission",
                                Toast.LENGTH_LONG
                            ).show()
                            filePathCallback.onReceiveValue(arrayOf())
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Returns false when baseUrl is null, its host is empty, or the origin is null. In those cases
     * onPermissionRequest denies the request.
     */
    private fun isBaseUrlOrigin(origin: Uri?): Boolean {
        val base = baseUrl?.let { Uri.parse(it) } ?: return false
        if (origin == null || base.host.isNullOrEmpty()) return false
        return origin.scheme.equals(base.scheme, ignoreCase = true) &&
                origin.host.equals(base.host, ignoreCase = true) &&
                effectivePort(origin) == effectivePort(base)
    }

    /**
     * Fills in the default port for the scheme when the Uri has none, so https with no port equals
     * an explicit 443. An unknown scheme with no port gives -1.
     */
    private fun effectivePort(uri: Uri): Int {
        if (uri.port != -1) return uri.port
        return when {
            uri.scheme.equals("https", ignoreCase = true) -> 443
            uri.scheme.equals("http", ignoreCase = true) -> 80
            else -> -1
        }
    }

    /**
     * Legacy path. The offline KYC screen opens a zip picker, and any other screen offers storage
     * or camera. Both pickers use request code 5001, and activityResult answers
     * fileSelectionCallbackPre5 with a single Uri or null.
     */
    private fun openFileChooser(uploadMsg: ValueCallback<Uri?>?) {
        fileSelectionCallbackPre5 = uploadMsg
        if (currentStateObject!!.screen == "offline_kyc") {
            openingFileChooser = true
            refreshListenerOnDismiss = false
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "application/zip"
            val chooserIntent = Intent.createChooser(i, "File Chooser")
            startActivityForResult(5001, chooserIntent)
        } else {
            AlertDialog.Builder(this, R.style.TorvenorAlertDialogTheme)
                .setMessage("Would you like to upload file from storage or camera?")
                .setPositiveButton("File Storage") { dialog: DialogInterface?, which: Int ->
                    openingFileChooser = true
                    refreshListenerOnDismiss = false
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    i.type = "image/*"
                    val chooserIntent = Intent.createChooser(i, "File Chooser")
                    startActivityForResult(5001, chooserIntent)
                }
                .setNegativeButton("Camera Capture") { dialog: DialogInterface?, which: Int ->
                    refreshListenerOnDismiss = false
                    dispatchImageCaptureIntent()
                }
                .setOnDismissListener {
                    if (refreshListenerOnDismiss) {
                        fileSelectionCallback!!.onReceiveValue(arrayOf())
                        fileSelectionCallback = null
                    }
                }.show()
        }
    }

    /**
     * On the offline KYC screen no picker is shown: the zip already downloaded is handed over
     * directly. Elsewhere, choosing storage launches an image chooser with request code 5000, and
     * choosing camera opens the ML camera.
     */
    private fun openFileChooserForAndroid5AndAbove(filePathCallback: ValueCallback<Array<Uri>>) {
        fileSelectionCallback = filePathCallback
        if (currentStateObject!!.screen == "offline_kyc") {
            openingFileChooser = true
            refreshListenerOnDismiss = false
            uploadZipFile()
        } else {
            AlertDialog.Builder(this, R.style.TorvenorAlertDialogTheme)
                .setMessage("Would you like to upload file from storage or camera?")
                .setPositiveButton("File Storage") { dialog: DialogInterface?, which: Int ->
                    openingFileChooser = true
                    refreshListenerOnDismiss = false
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    i.type = "image/*"
                    val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                    chooserIntent.putExtra(Intent.EXTRA_INTENT, i)
                    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                    startActivityForResult(5000, chooserIntent)
                }
                .setNegativeButton("Camera Capture") { dialog: DialogInterface?, which: Int ->
                    refreshListenerOnDismiss = false
                    dispatchImageCaptureIntent()
                }
                .setOnDismissListener { //Note: OnDismissListener called both in positive/negative button case
                    // Reached when neither button started an action, for example a back press or a
                    // tap outside the dialog. The page gets an empty list so its file input is
                    // released.
                    if (refreshListenerOnDismiss) {
                        fileSelectionCallback!!.onReceiveValue(arrayOf())
                        fileSelectionCallback = null
                    }
                }.show()
        }
    }

    /**
     * Opens the ML camera fragment rather than a system capture intent. Its result comes back
     * through onImageTaken or onMLImageCaptured. Posting defers the fragment commit until the
     * current dialog callback has returned.
     */
    private fun dispatchImageCaptureIntent() {
        Handler(Looper.getMainLooper()).post {
            startMLCameraScreen()
        }
    }

    /**
     * Builds a unique temporary file such as JPEG_yyyyMMdd_HHmmss_ plus the random digits added by
     * createTempFile, in the app's pictures directory. The path is kept with a "file:" prefix in
     * currentPhotoPath.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        currentPhotoPath = "file:" + imageFile.absolutePath
        return imageFile
    }

    private fun startWebview() {
        // The WebView loads the login URL built from the intent extras.
        val builtWebURL = generateAuthUrl()
        webView!!.loadUrl(builtWebURL)
    }

    private fun generateAuthUrl(): String {
        // The random number puts a different path segment into every load, so two loads never
        // share the same URL.
        val random = Math.random()
        val stringBuilder = StringBuilder(baseUrl!!)
        stringBuilder.append("/#/gateway/login/").append(documentId).append("/").append(random)
            .append("/").append(customerIdentifier)
        val parameterMap = HashMap<String, String?>()
        // Only a non-empty logo and a non-empty token are sent. The SDK version is always added.
        if ("" != logo) parameterMap["logo"] = logo
        if (tokenId != null && "" != tokenId) parameterMap["token_id"] = tokenId
        val sdkVersion = TorvenorUtil.getAppVersion(this)
        parameterMap["android_sdk_version"] = sdkVersion
        if (additionalData != null) {
            if (additionalData!!.size > 0) {
                for ((key, value) in additionalData!!) {
                    // Keys prefixed with dg_ are sent with the prefix removed, and other keys pass
                    // through unchanged. For example, {dg_lang=en, mode=x} becomes lang=en and
                    // mode=x.
                    if (!key.startsWith("dg_")) {
                        parameterMap[key] = value
                    } else {
                        val stringWithoutRawKey = key.substring(3)
                        parameterMap[stringWithoutRawKey] = value
                    }
                }
            }
        }
        // Despite its name, isFirst becomes true after the first pair is written, so the first
        // pair gets "?" and the rest get "&". With logo L and dg_lang=en the query is
        // ?logo=L&android_sdk_version=…&lang=en, but the order follows HashMap iteration and can
        // vary.
        var isFirst = false
        for ((key, value) in parameterMap) {
            val prefix = if (!isFirst) "?" else "&"
            isFirst = true
            stringBuilder.append(prefix).append(Uri.encode(key)).append("=").append(Uri.encode(value))
        }
        return stringBuilder.toString()
    }

    //region Handle all close methods

    private fun showCancelDialog() {
        // "Do not Cancel" only dismisses the dialog. "Cancel" broadcasts CANCELLED_BY_USER and
        // closes with -1000.
        AlertDialog.Builder(this, R.style.TorvenorAlertDialogTheme)
            .setMessage("You have not completed all the required KYC steps. Cancel anyway?")
            .setPositiveButton("Do not Cancel") { dialog: DialogInterface?, which: Int -> }
            .setNegativeButton("Cancel") { dialog: DialogInterface?, which: Int ->
                TorvenorUtil.sendBroadcastMessage(
                    this,
                    "CANCELLED_BY_USER"
                )
                close(-1000, "User cancelled before completion.")
            }
            .show()
    }

    /**
     * Workflow exit. The result intent carries document_id, message, the raw last_state, and, when
     * a state object exists, screen_name and step. Pending replays are cleared first so that
     * onPostResume does not reopen anything after finish.
     */
    private fun close(responseCode: Int, message: String?) {
        isTransactionPending = false
        isTransactionVideoPending = false
        val intent = Intent()
        intent.putExtra("document_id", documentId)
        intent.putExtra("message", message)
        intent.putExtra("last_state", currentState)
        if (currentStateObject != null) intent.putExtra(
            "screen_name",
            currentStateObject!!.screen
        )
        isExternalWebViewOpen = false
        if (currentStateObject != null && currentStateObject!!.step != null) {
            intent.putExtra("step", currentStateObject!!.step)
        }
        if (torvenorExternalWebViewFragment2 != null) {
            // Uses commitAllowingStateLoss because close can run after the activity state has been
            // saved, for example from a network or page callback.
            supportFragmentManager.beginTransaction()
                .remove(torvenorExternalWebViewFragment2!!)
                .commitAllowingStateLoss()
            torvenorExternalWebViewFragment2 = null
        }

        // With no recorded video, the !! on a null videoPathUri throws and the empty catch absorbs
        // it, so closing continues either way.
        try {
            TorvenorUtil.deleteFile(this, File(videoPathUri!!.path.toString()))
        } catch (e: Exception) {
        }
        if (captureImageList.size > 0) TorvenorUtil.deleteFileList(this, captureImageList)
        setResult(responseCode, intent)
        finish()
    }

    /**
     * Deletes the downloaded zip. A non-empty response is returned with code 1001 as the message.
     * An empty response returns the stored failure code and message, 1002 unless
     * requestDetailerFailure changed them.
     */
    private fun processKycresponse(response: String) {
        TorvenorUtil.deleteFile(this, zipFile)
        if ("" != response) {
            closeNative(1001, response)
        } else {
            closeNative(failureCode, failureMessage)
        }
    }

    /**
     * Native-session exit. It returns only message and errorCode extras, with no document_id or
     * state, and deletes no captured files.
     */
    private fun closeNative(responseCode: Int, message: String?) {
        val intent = Intent()
        intent.putExtra("message", message)
        intent.putExtra("errorCode", responseCode)
        isExternalWebViewOpen = false
        setResult(responseCode, intent)
        finish()
    }
    //endregion

    //region ZIP File
    private fun uploadZipFile() {
        // The authority must match a FileProvider declared for this package with this suffix, or
        // getUriForFile throws. zipFile must already have been set by
        // onPhysicalKycDownloadSuccess.
        val zipProviderPath =
            packageName + ".digiokyc.fileprovider"
        val zipFileUri = FileProvider.getUriForFile(this, zipProviderPath, zipFile!!)

        fileSelectionCallback!!.onReceiveValue(arrayOf(zipFileUri))
        submitZipFile()
    }

    //Submit zip file to WebView
    private fun submitZipFile() {
        // Waits 500 ms so the page can take in the selected file, then clicks the first element
        // carrying that exact class list, which submits the form.
        webView!!.postDelayed(
            {
                val submitBtnJs =
                    "javascript:(function(){document.getElementsByClassName('btn btn-torvenor-blue no-border-radius small fs-13 btn-block my-2 mx-auto')[0].click();})();"
                webView!!.loadUrl(submitBtnJs)
            },
            500
        )
    }
    //endregion

    //region TorvenorJavaScriptInterface
    private fun injectLocation(
        latitude: String,
        longitude: String,
        accuracy: String,
        keepLocation: Boolean,
    ): String {
        // Calls the page's global getLocationFromAndroid with every value quoted as a JavaScript
        // string, so keepLocation arrives as 'true' or 'false'. With no GPS fix, readLocation
        // passes empty strings. The return value is always empty.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                webView!!.loadUrl(
                    "javascript:getLocationFromAndroid('$latitude','$longitude', '$accuracy' ,'$keepLocation')"
                )
            },
            500
        )
        return ""
    }

    /**
     * Passes a type and data string to the page's callbackFromAndroid after 500 ms. Both values
     * are pasted between single quotes without escaping, and the method returns an empty string.
     */
    private fun injectMediaFile(type: String, data: String): String {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                webView!!.loadUrl(
                    "javascript:callbackFromAndroid('$type','$data')"
                )
            },
            500
        )
        return ""
    }

    /**
     * Builds the offline KYC upload body from the base64 file, the share code as password, and any
     * non-empty reference and unique request ids. additionalData goes under "other" with keys
     * unchanged, unlike generateAuthUrl, which strips the dg_ prefix.
     */
    private fun torvenorUploadOfflineKyc(
        fileb64: String,
        bearerToken: String,
        referenceId: String?,
        uniqueRequestId: String?,
        shareCode: String,
    ) {
        val jsonBody = JSONObject()
        try {
            jsonBody.put("file", fileb64)
            jsonBody.put("source", "zip")
            jsonBody.put("password", shareCode)
            if (referenceId != null && "" != referenceId) {
                jsonBody.put("reference_id", referenceId)
            }
            if (uniqueRequestId != null && "" != uniqueRequestId) {
                jsonBody.put("unique_request_id", uniqueRequestId)
            }
            if (additionalData != null) {
                val additionalJSON = JSONObject()
                for ((key, value) in additionalData!!) {
                    additionalJSON.put(key, value)
                }
                jsonBody.put("other", additionalJSON)
            }

            val body = jsonBody.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaType())

            val request = Request.Builder()
                .url("$baseUrl/v3/client/public/kyc/aadhaar/raw/offline")
                .header(
                    "Connection",
                    "keep-alive"
                )
                .header("Content-Type", "application/json")
                .header("Authorization", bearerToken)
                .post(body)
                .build()
            // The repository gets this activity as its listener. onOfflineKYCSuccess and
            // requestDetailerFailure below are the callbacks that turn its outcome into a result.
            // An exception while building the request is only logged, and the session stays open.
            TorvenorNetworkRepository(this).torvenorUploadOfflineKYC(request)
        } catch (e: Exception) {
            Log.e("Torvenor","Malformed exception with message " + e.localizedMessage)
        }
    }
    //endregion

    private fun startVideoRecorder() {
        // The regex puts a space after every character that has another character after it, so
        // "1234" becomes "1 2 3 4" for display.
        val videoOTP = videoStateObject!!.otp!!.replace(".(?=.)".toRegex(), "$0 ")
        if (isTransactionVideoSafe) {
            // A cached fragment keeps the arguments it was created with. removeVideoRecorder sets
            // the field to null, so the next start builds a fresh fragment from the current
            // fields.
            if (torvenorVideoFragment == null) {
                torvenorVideoFragment = VideoFragment().apply {
                    arguments = Bundle().apply {
                        putInt("cameraId", 0)
                        putString("detection_type", "Face_Detection")
                        putString("instruction_message", description!!)
                        putString("otp", videoOTP)
                        putInt("video_length", this@TorvenorMainActivity.videoLength)
                        putString("type", otpMethod!!)
                        putString("subInstruction", subActionDescription!!)
                        putString("subType", subActionInstructionType!!)
                        putString("otpTextMessage", this@TorvenorMainActivity.otpTextMessage!!)
                        putString("otpAudioMessage", this@TorvenorMainActivity.otpAudioMessage!!)
                        putString("preFaceDetectMessageOne", this@TorvenorMainActivity.preFaceDetectMessageOne!!)
                        putString("preFaceDetectMessageTwo", this@TorvenorMainActivity.preFaceDetectMessageTwo!!)
                        putStringArrayList("user_instruction_list", subActionDescriptionList!!)
                    }
                }
                torvenorVideoFragment!!.listener = this
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.torvenor_fragment_container, torvenorVideoFragment!!, "").commit()
            isTransactionVideoPending = false
        } else {
            // Not in the resumed window, so onPostResume calls initializeVideoCamera again later.
            isTransactionVideoPending = true
        }
    }

    /**
     * Uses commitAllowingStateLoss because it runs from fragment callbacks that can arrive after
     * the state is saved.
     */
    private fun removeVideoRecorder() {
        if (torvenorVideoFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(torvenorVideoFragment!!)
                .commitAllowingStateLoss()
            torvenorVideoFragment = null
        }
    }

    /**
     * Shows the recorded file with its OTP. The user's choice returns through submitVideo or
     * retakeVideo.
     */
    private fun startVideoPreview(filePath: String, otp: String, otpType: String) {
        if (videoPreviewFragment == null) {
            videoPreviewFragment = VideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("filePath", filePath)
                    putString("otp", otp)
                    putString("otp_type", otpType)
                }
            }
            videoPreviewFragment!!.listener = this
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.torvenor_fragment_container, videoPreviewFragment!!, "").commit()
    }

    private fun removePreviewFragment() {
        if (videoPreviewFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(videoPreviewFragment!!)
                .commitAllowingStateLoss()
            videoPreviewFragment = null
        }
    }

    private fun initializeVideoCamera() {
        // Posting runs the recorder start after the current callback returns. This matters in
        // onVideoComplete, which has just queued the removal of the old recorder.
        Handler(Looper.getMainLooper()).post {
            startVideoRecorder()
        }
    }


    @SuppressLint("ResourceType")
    private fun startMLCameraScreen() {
        // Sets the theme colors from resources on first creation only. The first argument is 0 for
        // a selfie and 1 for any other capture, the second is the selfie flag itself, and the
        // remaining literals are passed through unchanged. A cached fragment is reused until
        // removeMLFragment clears it.
        if(mlCameraFragment == null) {
            TorvenorCustomizeColor.getInstance().apply {
                setPrimaryColor(
                    this@TorvenorMainActivity,
                    Color.parseColor(getString(R.color.torvenor_btn_enabled))
                )
                setSecondaryColor(
                    this@TorvenorMainActivity,
                    Color.parseColor(
                        getString(R.color.torvenor_btn_disabled)
                    )
                )
            }
            mlCameraFragment = TorvenorMLCameraFragment.newInstance(
                if (!videoStateObject!!.type.equals("selfie",
                    ignoreCase = true
                )) 1 else 0, videoStateObject!!.type.equals(
                    "selfie",
                    ignoreCase = true
                ),
                isBackSideRequired, isTakeOnlyBackSide,
                cameraTitle,
                description,
                subActionDescriptionList,
                1,
                false,
                preFaceDetectMessageOne,
                preFaceDetectMessageTwo,
                true
            )
            mlCameraFragment!!.setTorvenorCameraListener(this)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.torvenor_fragment_container, mlCameraFragment!!, "").commit()
    }

    private fun removeMLFragment() {
        if (mlCameraFragment != null) {
            supportFragmentManager.beginTransaction().remove(mlCameraFragment!!)
                .commitAllowingStateLoss()
            mlCameraFragment = null
        }
    }

    @SuppressLint("ResourceType")
    private fun startCameraScreen() {

        // Builds the document camera once, with the current back-side flags, title and
        // instructions. openingCamera keeps onPause from reloading the page while the camera is
        // open, and onResume clears it again.
        if (torvenorCameraFragment == null) {
            TorvenorCustomizeColor.getInstance().apply {
                setPrimaryColor(
                    this@TorvenorMainActivity,
                    Color.parseColor(getString(R.color.torvenor_btn_enabled))
                )
                setSecondaryColor(
                    this@TorvenorMainActivity,
                    Color.parseColor(
                        getString(R.color.torvenor_btn_disabled)
                    )
                )
            }
            torvenorCameraFragment = TorvenorCameraFragment.newInstance(false, isBackSideRequired, isTakeOnlyBackSide,
                cameraTitle, description, subActionDescriptionList)
            torvenorCameraFragment!!.setTorvenorCameraListener(this)

        }
        openingCamera = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.torvenor_fragment_container, torvenorCameraFragment!!, "").commit()
    }

    /**
     * Removes the document camera and drops the cached instance, so the next start applies the
     * current flags.
     */
    private fun removeFragment() {
        if (torvenorCameraFragment != null) {
            supportFragmentManager.beginTransaction().remove(torvenorCameraFragment!!)
                .commitAllowingStateLoss()

            torvenorCameraFragment = null
        }
    }

    //endregion

    //region WebView JavaScript Interface Methods
    @JavascriptInterface
    fun onSuccess() {
        if (currentStateObject!!.screen == "offline_kyc") {
            //remove fragment after sucess
            supportFragmentManager.beginTransaction().remove(torvenorExternalWebViewFragment2!!)
                .commit()
            TorvenorUtil.deleteFile(this, zipFile)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                close(1001, "Success")
            }, 1000)
        } else {
            close(1001, "Success")
        }
    }

    @JavascriptInterface
    fun onFailure(code: Int, lastState: String?) {
        //onImageUploadError
        val stateObject = TorvenorStateObject(lastState)
        // Upload errors for image, selfie or video leave the session open so the page can retry.
        // The check trims spaces and control characters and ignores case, so " Image_Upload_Error
        // " also counts. Any other error closes with 1002, and the code argument is not used.
        if (stateObject.errorCode!=null && stateObject.errorCode!!.trim{ it <= ' ' }.isNotEmpty() && stateObject.errorCode!!.trim{it <= ' '}.equals("image_upload_error",true)) {
            return
        }
        if (stateObject.errorCode?.trim{it <= ' '}.equals("selfie_upload_error", true)){
            return
        }
        if (stateObject.errorCode?.trim{it <= ' '}.equals("video_upload_error", true)){
            return
        }
        close(1002, "Failure")
    }

    @JavascriptInterface
    fun setCurrentState(state: String?) {
        // The raw state string is kept for close's last_state. Any open external fragment is
        // removed before the new state is parsed and dispatched.
        currentState = state
        if (isExternalWebViewOpen && torvenorExternalWebViewFragment2 != null) {
            supportFragmentManager.beginTransaction().remove(torvenorExternalWebViewFragment2!!)
                .commit()
            isExternalWebViewOpen = false
        }
        currentStateObject = TorvenorStateObject(state)
        // Because && binds tighter than ||, the last branch runs for kyc_instructions when
        // mandatory, and for any screen whose optionalOrMandatory is "optional".
        if (currentStateObject!!.screen == "offline_kyc") {
            openExternalLink(BuildConfig.UIDAI_URL + "offline-kyc")
        } else if (currentStateObject!!.screen == "video_kyc") {
            // Enables the pause-and-reload handling in onPause.
            isVideoKycEnabled = true
        } else if ((currentStateObject!!.screen == "kyc_instructions" &&
                    currentStateObject!!.optionalOrMandatory == "mandatory") ||
            currentStateObject!!.optionalOrMandatory == "optional"
        ) {
            if (TorvenorUtil.permissionsGranted(
                    this,
                    requiredVideoKycPermissions
                )
            ) {
                // location permissions
                if(TorvenorUtil.isGpsEnabled(this)){
                    // A first location read passes keepLocation=false. If GPS is off, a settings
                    // prompt appears, and returning from it reads again with true.
                    readLocation(false)
                }else{
                    showGpsAlert()
                }
            } else {
                Toast.makeText(
                    this,
                    "Please allow camera, microphone and location permission",
                    Toast.LENGTH_SHORT
                ).show()
                val torvenorKYCErrorCode =
                    TorvenorException.TorvenorKYCErrorCode.TORVENOR_PERMISSIONS_REQUIRED
                close(torvenorKYCErrorCode.errorCode, torvenorKYCErrorCode.message)
            }
        }
    }

    @JavascriptInterface
    fun openExternalLink(url: String?) {
        Handler(Looper.getMainLooper()).post {
            startExternalLinkWebView(
                url
            )
        }
    }

    /**
     * The fragment is created once with the URL and credentials and then reused. If it is not
     * committed now, the replay in onPostResume reopens the offline-kyc URL, not whatever url was
     * passed here.
     */
    fun startExternalLinkWebView(url: String?) {
        if (isTransactionSafe) {
            if (torvenorExternalWebViewFragment2 == null) {
                torvenorExternalWebViewFragment2 = TorvenorExternalWebViewFragment2.newInstance(
                    url,
                    clientId,
                    clientSecret,
                    sessionType,
                    baseUrl
                )
                torvenorExternalWebViewFragment2?.setTorvenorExternalWebViewListener(this)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.torvenor_fragment_container, torvenorExternalWebViewFragment2!!, "")
                .commit()
            isExternalWebViewOpen = true
            isTransactionPending = false
        } else {
            isTransactionPending = true
        }
    }

    @JavascriptInterface
    fun startNativeCamera(objectdata: String?){
        cameraStateObject = TorvenorCameraStateObject(objectdata)

        if(!TorvenorUtil.permissionsGranted(this,requiredPermissionForStorage)){
            Toast.makeText(this, "Please allow camera and read permission", Toast.LENGTH_SHORT).show()
            val torvenorKYCErrorCode = TorvenorException.TorvenorKYCErrorCode.TORVENOR_PERMISSIONS_REQUIRED
            close(
                torvenorKYCErrorCode.errorCode,
                torvenorKYCErrorCode.message
            )
            return
        }
        when (cameraStateObject!!.type){
            "video" -> {
                // All video parameters are copied into fields before the permission check, because
                // startVideoRecorder reads them from the fields later, possibly after a deferred
                // start.
                videoStateObject = cameraStateObject
                description = videoStateObject!!.description
                videoLength = videoStateObject!!.video_length
                otpMethod = videoStateObject!!.method
                subActionDescription = videoStateObject!!.type_instruction_description
                subActionInstructionType = videoStateObject!!.type_instruction
                subActionDescriptionList = videoStateObject!!.userInstructionList
                otpTextMessage = videoStateObject!!.otpTextMessage
                otpAudioMessage = videoStateObject!!.otpAudioMessage
                preFaceDetectMessageOne = videoStateObject!!.preFaceDetectMessageOne
                preFaceDetectMessageTwo = videoStateObject!!.preFaceDetectMessageTwo

                if(!TorvenorUtil.permissionsGranted(this,requiredVideoKycPermissions)){
                    Toast.makeText(this, "Please allow camera, microphone and location permission", Toast.LENGTH_SHORT).show()
                    val torvenorKYCErrorCode = TorvenorException.TorvenorKYCErrorCode.TORVENOR_PERMISSIONS_REQUIRED
                    close(
                        torvenorKYCErrorCode.errorCode,
                        torvenorKYCErrorCode.message
                    )
                }else{
                    initializeVideoCamera()
                }
            }
            "image" -> {
                videoStateObject = cameraStateObject
                preFaceDetectMessageOne = ""
                preFaceDetectMessageTwo = ""
                description = videoStateObject!!.description
                subActionDescriptionList  = videoStateObject!!.userInstructionList
                cameraTitle = videoStateObject!!.title

                val imageUploadMode = videoStateObject!!.imageUploadMode
                imageCaptureMode = imageUploadMode
                // With FRONT_BACK the front input is clicked first, and isBackSideFileUpload makes
                // a storage pick click the back input next. In any other mode, the single input is
                // clicked unless the mode is exactly "IMAGE_OR_DRAW" or null.
                isBackSideRequired = imageUploadMode != null && imageUploadMode.equals("FRONT_BACK",true)
                if(isBackSideRequired){
                    InjectImageToWeb(InputType.FRONT_FILE_INPUT)
                    isBackSideFileUpload = true
                }else {
                    isSingleImage = true
                    if(videoStateObject!!.imageUploadMode!=null && !videoStateObject!!.imageUploadMode!!.equals("IMAGE_OR_DRAW")){
                        InjectImageToWeb(InputType.FILE_INPUT)
                    }
                }

            }
            "selfie" -> {
                videoStateObject = cameraStateObject
                description = videoStateObject!!.description
                preFaceDetectMessageOne = videoStateObject!!.preFaceDetectMessageOne
                preFaceDetectMessageTwo = videoStateObject!!.preFaceDetectMessageTwo
                Handler(Looper.getMainLooper()).post {
                    startMLCameraScreen()
                }
            }
            "otp" -> {
                // Only affects a recorder that is already showing. The OTP is spaced the same way
                // as in startVideoRecorder.
                torvenorVideoFragment?.let {
                    val otpValue: String = cameraStateObject!!.otp!!.replace(".(?=.)".toRegex(), "$0 ")
                    it.showOtp(otpValue)
                }

            }
        }
    }

    /**
     * Routes launcher results by the stored request code. Code 109 is the location settings
     * screen, and a cancelled return re-reads location 500 ms later with keepLocation true. Every
     * other code needs a pending fileSelectionCallback.
     */
    fun activityResult(
        requestCode: Int,
        resultCode: Int, mData: Intent?
    ) {
        if (requestCode == 109 && resultCode == RESULT_CANCELED) {
            Handler(Looper.getMainLooper()).postDelayed({
                readLocation(true)
            },500)
        }
        if (fileSelectionCallback == null) {
            return
        }
        var results: Uri? = null

        // Check that the response is a good one
        if (mData != null && resultCode == RESULT_OK) {
            results = mData.data
        }
        when (requestCode) {
            // Legacy chooser result: the single Uri, or null when cancelled, goes to
            // fileSelectionCallbackPre5.
            5001 -> {
                //for Android 4.4 and below
                val result = if (mData == null || resultCode != RESULT_OK) null else mData.data
                fileSelectionCallbackPre5!!.onReceiveValue(result)
                fileSelectionCallbackPre5 = null
                refreshListenerOnDismiss = true
            }
            5000 -> {
                //for Android 5.0 and above
                if (results != null) {
                    fileSelectionCallback!!.onReceiveValue(arrayOf(results))
                    fileSelectionCallback = null
                    refreshListenerOnDismiss = true
                    openingFileChooser = false
                    // After the front side of a FRONT_BACK request is picked from storage, the
                    // back input is clicked. isTakeOnlyBackSide is set so a camera capture for it
                    // asks only for the back.
                    if(isBackSideFileUpload){
                        InjectImageToWeb(InputType.BACK_FILE_INPUT)
                        isBackSideFileUpload = false
                        isTakeOnlyBackSide = true
                        isBackSideRequired = false
                    }
                } else {
                    fileSelectionCallback!!.onReceiveValue(arrayOf())
                    fileSelectionCallback = null
                    refreshListenerOnDismiss = true
                    openingFileChooser = false
                }
            }
            // Decodes the captured photo and halves both sides with FIT scaling, so 4000×3000
            // becomes 2000×1500. It is re-encoded as JPEG at quality 80 into a new temporary file,
            // whose file Uri answers the page.
            4000 -> {
                if (resultCode == RESULT_OK) {
                    try {
                        val imagePath = currentPhotoPath!!.substring(currentPhotoPath!!.indexOf("://")+1, currentPhotoPath!!.length)
                        val imageFileSize = File(imagePath).length()/1024/1024
                        val image =
                            BitmapFactory.decodeStream(contentResolver.openInputStream(fileProviderImageUri!!))
                        val decodedBitmap =
                            ScalingUtilities.createScaledBitmap(
                                image,
                                image.width / 2,
                                image.height / 2,
                                ScalingUtilities.ScalingLogic.FIT
                            )
                        val photoFile = createImageFile()
                        val bytes = ByteArrayOutputStream()
                        decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes)
                        val bitmapData = bytes.toByteArray()
                        val fileOutputStream = FileOutputStream(photoFile)
                        fileOutputStream.write(bitmapData)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        val photoFileUri = Uri.fromFile(photoFile)
                        fileSelectionCallback!!.onReceiveValue(arrayOf(photoFileUri))
                        fileSelectionCallback = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // On cancel, the temporary photo is deleted and the page gets an empty list.
                    val file = File(currentPhotoPath.toString())
                    if (file.exists()) {
                        file.delete()
                    }
                    fileSelectionCallback!!.onReceiveValue(arrayOf())
                    fileSelectionCallback = null
                }
                refreshListenerOnDismiss = true
            }
        }
    }

    //endregion
    var launchTorvenorActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            activityResult(
                this.requestCode,
                result.resultCode,
                result.data
            )
            // Reset so that a later result can never be matched against a stale code. The launcher
            // is registered as a field initializer, which is early enough, since registration must
            // happen before the activity starts.
            requestCode = -1
        }

    /**
     * Never calls super, so back never finishes the activity directly: it either asks for
     * confirmation or, while an error popup is showing, does nothing.
     */
    override fun onBackPressed() {
        if (!isErrorPop) {
            showCancelDialog()
        }
    }

    //region OnAPIResponseListener Interface Methods

    fun triggerSendOTP() {
        // Clicks the page element with id smt_btn.
        webView!!.loadUrl("javascript:(function(){document.getElementById('smt_btn').click();})();")
    }

    /**
     * Stores the zip for uploadZipFile and processKycresponse. A native session uploads it
     * straight away with a bearer token made from the client credentials. A workflow session
     * clicks the page's offline file input, which leads to onShowFileChooser and uploadZipFile.
     */
    override fun onPhysicalKycDownloadSuccess(
        zipFile: File,
        shareCode: String,
        b64s: String
    ) {
        this.zipFile = zipFile
        if (sessionType == "native_session") {
            val bearerToken =
                TorvenorNetworkUtil.generateBearerToken(clientId, clientSecret)
            torvenorUploadOfflineKyc(
                b64s,
                bearerToken,
                referenceId,
                uniqueRequestId,
                shareCode
            )
        } else {
            webView!!.post {
                val fileUploadJS =
                    "javascript:(function(){document.getElementById('offline-kyc-file-input').click();})();"
                webView!!.loadUrl(fileUploadJS)
            }
            // 500 ms later it writes the share code into the password input and fires an input
            // event through angular.element, so the page model sees the value. JSONObject.quote
            // turns the code into an escaped string literal.
            webView!!.postDelayed({
                val shareCodeInjectJS =
                    "javascript:window.onload = (function(){var inputElement = document.querySelector('input[ng-model=\"offlineKyc.password\"]');if(inputElement){inputElement.value = " + JSONObject.quote(shareCode) + ";var el2 = angular.element(inputElement); el2.triggerHandler('input'); }}) ();"
                webView!!.loadUrl(shareCodeInjectJS)
            }, 500)
        }
    }

    /**
     * The external fragment reports a fatal error. The error popup flag is cleared and the session
     * closes with that code.
     */
    override fun onExternalWebViewError(errorCode: Int, message: String) {
        isErrorPop = false
        close(errorCode, message)
    }

    override fun onHttpNetworkError(isPopupShown: Boolean) {
        isErrorPop = isPopupShown
    }

    override fun requestDetailerResponse(response: String) {
        //no-op
    }

    /**
     * Stores the failure and ends the native session with it.
     */
    override fun requestDetailerFailure(responseCode: Int, message: String) {
        failureCode = responseCode
        failureMessage = message
        closeNative(responseCode, message)
    }

    override fun onCaptchaLoad(bitmap: Bitmap) {
        //no-op
    }

    override fun onZipFileDownloadSuccess(inputStream: InputStream) {
        //no-op
    }

    override fun onOTPVerify(response: String, errorCode: Int, message: String) {
        //no-op
    }

    /**
     * Posts to the main looper before deleting the zip and finishing.
     */
    override fun onOfflineKYCSuccess(response: String) {
        Handler(Looper.getMainLooper()).post {
            processKycresponse(
                response
            )
        }
    }

    override fun onIDCardAnalysisSuccess(message: String?, responseCode: Int, responseType: String?) {
        //no-op
    }

    override fun onIDCardsAnalysisFailure(errorCode: Int, errorMessage: String?, responseType: String?) {
        //no-op
    }

    override fun onFaceMatchResult(message: String?, responseCode: Int, responseType: String?) {
        //no-op
    }

    override fun onCaptchaLoadFailure() {
        //no-op
    }

    /**
     * Stores the capture, then clicks the image input. The page then calls onShowFileChooser
     * again, and in the selfie state that call delivers this Uri.
     */
    override fun onMLImageCaptured(uri: Uri) {
        this.selfieUri = uri
        webView!!.post {
            val fileUploadJS =
                "javascript:(function(){document.getElementById('kyc-image-file-input').click();})();"
            webView!!.loadUrl(fileUploadJS)
        }
    }

    override fun onMLError(status: Int, message: String?) {

    }

    override fun doFaceMatch(face1: Uri, face2: Uri) {
        //nothing
    }

    /**
     * Both camera fragments are removed before the sides are checked, so the container is free
     * when validateImageSide clicks the back input.
     */
    override fun onImageTaken(frontSide: Uri?, backSide: Uri?, selfie: Uri?) {
        removeFragment()
        removeMLFragment()
        validateImageSide(frontSide, backSide, selfie)
    }

    /**
     * A camera error removes the document camera and releases the page's file input with an empty
     * list.
     */
    override fun onError(status: Int, message: String?) {
        removeFragment()
        fileSelectionCallback!!.onReceiveValue(arrayOf())
        fileSelectionCallback = null
        refreshListenerOnDismiss = true
    }

    /**
     * videoPathUri is kept even for a cancelled recording. Cancelling restarts the recorder, and a
     * finished recording opens the preview with its OTP.
     */
    override fun onVideoComplete(outputFileResult: OutputFileResults, otp: String, otpType: String, isCancelled: Boolean) {
        removeVideoRecorder()
        videoPathUri = outputFileResult.savedUri!!
        if (isCancelled) {
            // restart camera
            initializeVideoCamera()
        } else {
            startVideoPreview(outputFileResult.savedUri!!.path!!, otp, otpType)
        }
    }

    override fun onVideoError(error: String) {
        removeVideoRecorder()
        videoPathUri = null
    }

    /**
     * Without the recorder's permissions the session closes with TORVENOR_PERMISSIONS_REQUIRED.
     */
    override fun onPermissionsCheck(isPermission: Boolean) {
        removeVideoRecorder()
        if (!isPermission) {
            val torvenorKYCErrorCode = TorvenorException.TorvenorKYCErrorCode.TORVENOR_PERMISSIONS_REQUIRED
            close(torvenorKYCErrorCode.errorCode, torvenorKYCErrorCode.message)
        }
    }

    /**
     * Deletes the rejected file before recording again. Unlike initializeVideoCamera, this starts
     * the recorder directly without posting.
     */
    override fun retakeVideo() {
        removePreviewFragment()
        TorvenorUtil.deleteFile(this, File(videoPathUri!!.path.toString()))
        videoPathUri = null
        startVideoRecorder()
    }

    /**
     * Clicking the video input makes the page call onShowFileChooser, which delivers videoPathUri
     * and removes the preview.
     */
    override fun submitVideo() {
        webView!!.post {
            val fileUploadJS =
                "javascript:(function(){document.getElementById('video-kyc-file-input').click();})();"
            webView!!.loadUrl(fileUploadJS)
        }
    }

    override fun onPause() {
        // Applies only once the page has reached the video KYC screen. The reload is skipped while
        // a camera, chooser or browser opened from a screen other than video_kyc. Otherwise the
        // page is paused and reloaded.
        if (webView != null && isVideoKycEnabled) {
            if ((openingCamera || openingFileChooser || openWebBrowser) &&
                currentStateObject!!.screen != "video_kyc"
            ) {
                // skip
            } else {
                webView!!.onPause()
                webView!!.pauseTimers()
                webView!!.reload()
            }
        }
        // Cleared before super.onPause, so fragment requests made from here until onPostResume are
        // deferred.
        isTransactionSafe = false
        isTransactionVideoSafe = false;
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        isTransactionSafe = true
        isTransactionVideoSafe = true
        // Replays deferred requests. A pending external link always reopens the offline-kyc page.
        if (isTransactionPending) {
            openExternalLink(BuildConfig.UIDAI_URL + "offline-kyc")
        }
        if (isTransactionVideoPending) {
            initializeVideoCamera()
        }

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the timers paused in onPause. openingFileChooser is not cleared here;
        // activityResult clears it for request code 5000.
        if (webViewInitialized) {
            webView!!.resumeTimers()
            webView!!.onResume()
            openingCamera = false
            openWebBrowser = false
        } else if (sessionType == "workflow_session") {
            initWebView()
        }
    }
    override fun onDestroy() {
        isActivityRunning  = false
        super.onDestroy()
    }

    /**
     * Shown only while the activity is alive. Opening location settings uses request code 109, and
     * returning triggers a fresh location read.
     */
    fun showGpsAlert(){
        if(isActivityRunning){
            AlertDialog.Builder(this, R.style.TorvenorAlertDialogTheme)
                .setMessage("Enable location access and reload to proceed with video KYC")
                .setPositiveButton("Enable") { di, _ ->
                    startActivityForResult(109, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    di.dismiss()
                }.show()
        }
    }

    /**
     * Reads the current GPS location and passes it to the page. Without a fix, empty strings are
     * sent.
     */
    fun readLocation(keepLocationOn : Boolean){
        val location = TorvenorUtil.getGpsLocation(this)
        if(location!=null){
            injectLocation(location.latitude.toString(),location.longitude.toString(),location.accuracy.toString(),keepLocationOn)
        }else{
            injectLocation("","","",keepLocationOn)
        }
    }

    /**
     * A single-image request delivers the front side and clears isSingleImage. Otherwise the front
     * side is delivered unless a back upload is pending. A back side is stored and flagged, then
     * either delivered directly when only the back was requested or passed on by clicking the back
     * input. A selfie is only stored.
     */
    fun validateImageSide(
        frontSide: Uri?,
        backSide: Uri?,
        selfie: Uri?
    ) {
        if(frontSide != null && isSingleImage){
            this.frontSideImage = frontSide
            isBackSideUpload = false
            captureImageList.add(File(frontSide.path.toString()))
            fileSelectionCallback!!.onReceiveValue(arrayOf(frontSide))
            fileSelectionCallback = null
            refreshListenerOnDismiss = true
            isSingleImage = false
        }else if(frontSide != null && !isBackSideUpload){
            this.frontSideImage = frontSide
            captureImageList.add(File(frontSide.path.toString()))
            fileSelectionCallback!!.onReceiveValue(arrayOf(frontSide))
            fileSelectionCallback = null
            refreshListenerOnDismiss = true
            isBackSideUpload = false
        }
        if(backSide != null){
            this.backSideImage = backSide
            isBackSideUpload = true
            captureImageList.add(File(backSide.path.toString()))
            // Example: a FRONT_BACK camera capture returns both sides. The front answers the front
            // input, and here the back input is clicked. That click reaches the image branch of
            // onShowFileChooser, which hands over backSideImage.
            if(isTakeOnlyBackSide){
                fileSelectionCallback!!.onReceiveValue(arrayOf(backSide))
                fileSelectionCallback = null
                refreshListenerOnDismiss = true
                isTakeOnlyBackSide = false
                isBackSideUpload = false
            }else{
                InjectImageToWeb(InputType.BACK_FILE_INPUT)
            }
        }
        if(selfie != null){
            selfieUri = selfie
            isBackSideUpload = false
            captureImageList.add(File(selfie.path.toString()))
        }
    }

    /**
     * Ids of the page's file inputs that InjectImageToWeb clicks.
     */
    private object InputType {
        const val FRONT_FILE_INPUT = "kyc-image-file-input-front"
        const val BACK_FILE_INPUT = "kyc-image-file-input-back"
        const val FILE_INPUT = "kyc-image-file-input"
    }

    /**
     * Runs a script on the WebView's thread that clicks the page element with this id. A file
     * input responds by calling onShowFileChooser.
     */
    fun InjectImageToWeb(inputId: String) {
        webView!!.post {
            val fileUploadJS =
                "javascript:(function(){document.getElementById('$inputId').click();})();"
            webView!!.loadUrl(fileUploadJS)
        }
    }

    /**
     * An overload taking the code first. It stores the code for the launcher callback before
     * launching, so launches must not overlap.
     */
    fun startActivityForResult(requestCode : Int, intent: Intent) {
        this.requestCode = requestCode
        launchTorvenorActivityForResult.launch(intent)
    }
}
