/*
 * Runs a CameraX pipeline with a live preview, frame analysis that can feed ML Kit face or object
 * detection onto a GraphicOverlay, and still capture to a compressed JPEG in the cache. Settings
 * are gathered by the Builder. The host's CameraListener does the actual lifecycle binding and
 * receives results and errors. startCamera must run before takePhoto, because the ImageCapture use
 * case is only created during analysis binding. The frame processor, the capture use case and the
 * output file are shared between these steps as mutable fields.
 */
package `in`.torvenor.sdk.kyc.mlkit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.compressor.TorvenorCompressor
import `in`.torvenor.sdk.kyc.mlkit.object_detection.ObjectDetectorProcessor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Not thread-confined by locks: the analyzer and capture callbacks run on the main executor, so
 * all state changes here happen on the main thread.
 */
class TorvenorCameraXHelper {

    var context: Context
    /**
     * Selects the branch in bindAnalysisUseCase. Only FACE_DETECTION, OBJECT_DETECTION and
     * NOT_REQUIRED are accepted. Any other value, including null, reports an error and binds no
     * analysis or capture.
     */
    var detectionType: String?
    var cameraId: Int
    /**
     * Receives the source size of the analysed frames and is handed to the processor for drawing.
     */
    var graphicOverlay: GraphicOverlay
    /**
     * Must be set before startCamera, since its surface provider is force-unwrapped when the
     * preview is bound.
     */
    var previewView: PreviewView?
    var landmark: Int?
    var contourMode: Int?
    var classificationMode: Int?
    var performanceMode: Int?
    var cameraProvider: ProcessCameraProvider?
    var mActivity: AppCompatActivity?
    var cameraListener: CameraListener?
    private var previewUseCase: Preview? = null
    private var cameraSelector: CameraSelector? = null
    private var analysisUseCase: ImageAnalysis? = null
    /**
     * Replaced on each analysis bind after the old one is stopped. It stays null in NOT_REQUIRED
     * mode.
     */
    private var imageProcessor: VisionImageProcessor? = null
    /**
     * Stays null until bindAnalysisUseCase succeeds, which makes takePhoto return without
     * capturing.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Set on every analysis bind so that only the first frame afterwards pushes its dimensions to
     * the overlay.
     */
    private var needUpdateGraphicOverlayImageSourceInfo = false
    /**
     * Holds the JPEG file of the current capture, later replaced by the compressed file.
     */
    private var outputDirectory: File? = null

    /**
     * Reached only through Builder.build. A missing context, cameraId or graphicOverlay throws a
     * NullPointerException here.
     */
    private constructor(builder: Builder) {
        this.mActivity = builder.mActivity
        this.context = builder.context!!
        this.detectionType = builder.detectionType
        this.cameraId = builder.cameraId!!
        this.graphicOverlay = builder.graphicOverlay!!
        this.previewView = builder.previewView
        this.landmark = builder.landmark
        this.contourMode = builder.contourMode
        this.classificationMode = builder.classificationMode
        this.performanceMode = builder.performanceMode
        this.cameraProvider = builder.cameraProvider
        this.cameraListener = builder.cameraListener
        // Stores the builder's live-viewport flag in preferences under the given key rather than
        // in a field.
        PreferenceUtils.setCameraLiveportEnabled(
            context,
            builder.isCameraLivePort,
            R.string.pref_key_camera_live_viewport
        )
    }


    /**
     * Each setter mutates this builder and returns it, so calls can be chained before build.
     */
    data class Builder(
        var context: Context? = null,
        var detectionType: String? = null,
        var cameraId: Int? = null,
        var graphicOverlay: GraphicOverlay? = null,
        var previewView: PreviewView? = null,
        var landmark: Int? = null,
        var contourMode: Int? = null,
        var classificationMode: Int? = null,
        var performanceMode: Int? = null,
        var cameraProvider: ProcessCameraProvider? = null,
        var mActivity: AppCompatActivity? = null,
        var cameraListener: CameraListener? = null,
        var isCameraLivePort: Boolean? = null
    ) {

        fun withContext(context: Context) = apply { this.context = context }
        fun setDetectionType(detectionType: String) = apply { this.detectionType = detectionType }
        fun setCameraId(cameraId: Int) = apply { this.cameraId = cameraId }
        fun setOverlay(graphicOverlay: GraphicOverlay) = apply { this.graphicOverlay = graphicOverlay }
        fun setPreview(previewView: PreviewView) = apply { this.previewView = previewView }
        fun setLandMarkMode(landmark: Int) = apply { this.landmark = landmark }
        fun setContourMode(contourMode: Int) = apply { this.contourMode = contourMode }
        fun setClassificationMode(classificationMode: Int) = apply { this.classificationMode = classificationMode }
        fun setPerformanceMode(performanceMode: Int) = apply { this.performanceMode = performanceMode }
        fun setCameraProvider(cameraProvider: ProcessCameraProvider) = apply { this.cameraProvider = cameraProvider }
        fun setCameraListener(cameraListener: CameraListener) = apply { this.cameraListener = cameraListener }
        fun setCameraLivePort(cameraLivePort: Boolean) = apply { this.isCameraLivePort = cameraLivePort }

        /**
         * No validation happens here beyond the forced unwraps in the constructor.
         */
        fun build() = TorvenorCameraXHelper(this)

    }

    /**
     * Rebuilds the preview use case, unbinding any previous one first so repeated startCamera
     * calls do not stack previews.
     */
    private fun bindPreviewUseCase() {
        // cameraId is passed straight to requireLensFacing, so it must hold a CameraX lens-facing
        // value such as the companion's LENS_FACING_* constants. The selector is also reused by
        // the analysis binding.
        cameraSelector = CameraSelector.Builder().requireLensFacing(cameraId).build()
        if (cameraProvider == null) {
            return
        }
        if (previewUseCase != null) {
            cameraProvider!!.unbind(previewUseCase!!)
        }
        previewUseCase = Preview.Builder().build()
        // The surface provider is attached before binding, so frames appear in previewView as soon
        // as the listener binds.
        previewUseCase!!.setSurfaceProvider(previewView!!.surfaceProvider)
        try {
            // Any binding exception is rethrown as a plain Throwable that carries only its
            // message.
            cameraListener!!.bindToLifecyclePreview(cameraProvider!!, cameraSelector!!, previewUseCase!!)
        } catch (e: Exception) {
            throw Throwable(e.localizedMessage)
        }
    }

    /**
     * Recreates the frame processor, the capture use case and the analysis use case, then asks the
     * listener to bind capture and analysis together with the preview's selector.
     */
    @SuppressLint("NewApi")
    private fun bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return
        }
        if (analysisUseCase != null) {
            cameraProvider!!.unbind(analysisUseCase!!)
        }
        // The old processor is stopped before a new one is created, so two detectors never run at
        // once.
        imageProcessor?.stop()

        // The capture use case is unbound and rebuilt along with analysis, keeping a single
        // ImageCapture bound.
        if (imageCapture != null){
            cameraProvider!!.unbind(imageCapture!!)
        }

        try {
            // Any exception while creating a processor is caught below, reported through
            // onCameraError, and ends the method before anything is bound.
            when (detectionType) {

                FACE_DETECTION -> {
                    val faceDetectorOptions =
                        PreferenceUtils.getFaceDetectorOptionsForLivePreview(context!!, classificationMode)
                    imageProcessor = FaceDetectorProcessor(context!!, faceDetectorOptions)
                }

                OBJECT_DETECTION -> {
                    val objectDetectorOptions = ObjectDetectorOptions.Builder()
                        .setDetectorMode(
                            ObjectDetectorOptions.STREAM_MODE
                        )
                        .enableClassification()
                        .build()

                    imageProcessor = ObjectDetectorProcessor(context!!, objectDetectorOptions)
                }


                // No detector is created in this mode. The analyzer below closes each frame itself
                // so CameraX keeps delivering new ones.
                NOT_REQUIRED -> {
                    Log.e("Torvenor","Not_Required")
                    imageProcessor = null
                }
                else -> {
                    // Also reached for BARCODE_SCANNING, which has no branch here.
                    throw IllegalStateException("Invalid model name")
                }
            }


        } catch (e: Exception) {
            Log.e("Torvenor", "Can not create image processor: $detectionType", e)
            cameraListener?.onCameraError(e.localizedMessage)
            return
        }
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        val builder = ImageAnalysis.Builder()
        // A null size leaves the resolution to CameraX's default.
        val targetAnalysisSize = PreferenceUtils.getCameraXTargetAnalysisSize(context!!)
        if (targetAnalysisSize != null) {
            builder.setTargetResolution(targetAnalysisSize)
        }
        analysisUseCase = builder.build()
        needUpdateGraphicOverlayImageSourceInfo = true

        analysisUseCase?.setAnalyzer(
            ContextCompat.getMainExecutor(context!!)
        ) { imageProxy: ImageProxy ->
            if (needUpdateGraphicOverlayImageSourceInfo) {
                // Front-lens frames are drawn mirrored on the overlay.
                val isImageFlipped = cameraId == LENS_FACING_FRONT
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                // At 90 or 270 degrees the width and height are swapped. For example, a 640×480
                // frame rotated 90 degrees gives the overlay 480×640, matching the upright image.
                if (rotationDegrees == 0 || rotationDegrees == 180) {
                    graphicOverlay.setImageSourceInfo(
                        imageProxy.width,
                        imageProxy.height,
                        isImageFlipped
                    )
                } else {
                    graphicOverlay.setImageSourceInfo(
                        imageProxy.height,
                        imageProxy.width,
                        isImageFlipped
                    )
                }
                needUpdateGraphicOverlayImageSourceInfo = false
            }
            try {
                // The processor takes ownership of the frame and is responsible for closing it.
                if(!detectionType.equals(NOT_REQUIRED))
                imageProcessor!!.processImageProxy(imageProxy, graphicOverlay)
                else imageProxy.close()
            } catch (e: MlKitException) {
                // Only ML Kit exceptions are reported to the listener. Other exceptions propagate
                // out of the analyzer.
                cameraListener!!.onCameraError(e.localizedMessage)
            }
        }
        // Requires cameraSelector from bindPreviewUseCase, which is why startCamera binds the
        // preview first.
        cameraListener!!.bindToLifecycleAnalysis(cameraProvider!!, cameraSelector!!, imageCapture!!, analysisUseCase!!)
    }


        /**
         * Creates a uniquely named temporary JPEG in the cache directory, with the timestamp as
         * the prefix. It returns null if the file cannot be created.
         */
        private fun getOutputMediaFile(): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_$timeStamp" + "_"
        return try {
            File.createTempFile(
                imageFileName,  /* prefix */
                ".JPEG",  /* suffix */
                context.cacheDir /* directory */
            )
        } catch (ex: IOException) {
            null
        }
    }

    /**
     * The host owns the lifecycle, so binding use cases to the camera is delegated here rather
     * than done by the helper.
     */
    interface CameraListener {
        fun bindToLifecyclePreview(cameraProvider: ProcessCameraProvider, cameraSelector: CameraSelector, previewUseCase: Preview)
        fun bindToLifecycleAnalysis(cameraProvider: ProcessCameraProvider, cameraSelector: CameraSelector, imageCapture: ImageCapture, analysisUseCase: ImageAnalysis)
        /**
         * Receives a file Uri for the compressed image, or for the original if compression failed.
         */
        fun onImageCaptured(capturedImageUri: Uri)
        /**
         * Called for processor creation failures, ML Kit frame errors and capture failures.
         */
        fun onCameraError(error: String?)
    }

    /**
     * Binding order matters: the preview creates the selector that analysis reuses.
     */
    fun startCamera() {
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    fun takePhoto() {

        outputDirectory = getOutputMediaFile()
        // A new output file is created even when no capture use case is bound yet.
        val localImageCapture = imageCapture ?: return


        // The front camera is flagged as horizontally reversed so the saved image matches what the
        // user saw.
        val metadata = ImageCapture.Metadata().apply {
            // Mirror image when using the front camera
            this.setReversedHorizontal(cameraId == LENS_FACING_FRONT)
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputDirectory!!)
            .setMetadata(metadata)
            .build()
        localImageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e("Torvenor", "Photo capture failed: ${exc.message}", exc)
                    cameraListener!!.onCameraError(exc.message)
                }

                // Runs on the main executor after CameraX has written the JPEG to the output file.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The saved file's contents are replaced by the preview's current bitmap.
                    saveBitmap(previewView?.bitmap!!)

                    try {
                        // compressToFile returns a new file, which becomes the output. On failure,
                        // the uncompressed file is kept.
                        outputDirectory = TorvenorCompressor(context).compressToFile(outputDirectory)
                    } catch (e: Exception) {
                        Log.e("Image_error", "compression not done")
                    }

                    val capturedImageUri = Uri.fromFile(outputDirectory)
                    // Preview and analysis stop after a capture, while the capture use case stays
                    // bound. A new startCamera call rebinds everything.
                    cameraProvider!!.unbind(previewUseCase, analysisUseCase)
                    cameraListener!!.onImageCaptured(capturedImageUri)
                }
            })
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to outputDirectory, logging I/O errors. The stream
     * is always closed in finally.
     */
    fun saveBitmap(bitmap: Bitmap) {
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(outputDirectory)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        catch (e: IOException) {
            e.printStackTrace();
        }
        finally {
            try {
                out?.close()
            }
            catch (e: IOException) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Stops only the detector. The analyzer stays attached to the analysis use case.
     */
    fun stopVisionProcessor(){
        imageProcessor?.stop()
    }

    companion object {

        /**
         * Compared against cameraId to decide mirroring for the overlay and the capture metadata.
         */
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2

        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2

        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2

        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2

        /**
         * Matched exactly against detectionType in bindAnalysisUseCase.
         */
        const val FACE_DETECTION = "Face_Detection"
        const val OBJECT_DETECTION = "Object_Detection"
        const val BARCODE_SCANNING = "Barcode Scanning"
        const val NOT_REQUIRED = "NOT_REQUIRED"

    }


}
