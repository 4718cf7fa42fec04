// Stand-in for androidx.camera.core.VideoCapture, the CameraX 1.0-1.2 video use case that camera-core 1.5.3 no longer has. A real UseCase: bound with the other use cases, it records the camera stream plus the microphone into an MP4 file with MediaRecorder (the recorder's surface joins the capture session while recording).
package androidx.camera.core;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraDevice;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageFormatConstants;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.ImmediateSurface;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.StreamUseCase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.internal.TargetConfig;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;

/**
 * Stands in for the old CameraX video use case, but records through one MediaRecorder whose input
 * surface joins the capture session while recording, where the library's class fed its own
 * MediaCodec encoders into a MediaMuxer. startRecording sets up the recorder and adds its surface
 * to the session, and stopRecording or unbinding passes the shared recorder fields to finish,
 * which clears them, drops the surface and reports to the callback. Output can only be a File
 * here, with none of the library's content-resolver or file-descriptor targets.
 */
@SuppressLint("RestrictedApi")
public final class VideoCapture extends UseCase {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_ENCODER = 1;
    public static final int ERROR_MUXER = 2;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_FILE_IO = 4;
    public static final int ERROR_INVALID_CAMERA = 5;

    private final int frameRate;

    private MediaRecorder recorder;
    private ImmediateSurface recorderSurface;
    private File outputFile;
    private Executor callbackExecutor;
    private OnVideoSavedCallback callback;

    VideoCapture(VideoCaptureConfig config) {
        super(config);
        Range<Integer> range = config.getTargetFrameRate(null);
        frameRate = range != null ? range.getUpper() : 30;
    }

    /** Records to the file in outputFileOptions until stopRecording(); callbacks run on executor. */
    @SuppressLint("MissingPermission")
    public void startRecording(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                               @NonNull OnVideoSavedCallback callback) {
        if (recorder != null) {
            executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS, "It is already in recording", null));
            return;
        }
        Size size = getAttachedSurfaceResolution();
        if (getCamera() == null || size == null) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a camera", null));
            return;
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // The microphone source is always set, so without audio permission the whole recording
            // fails with ERROR_ENCODER here, unlike the library, which goes on recording video
            // without sound.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(outputFileOptions.getFile().getAbsolutePath());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(size.getWidth(), size.getHeight());
            mediaRecorder.setVideoFrameRate(frameRate);
            // The library had a fixed default bit rate that its builder could change, while this
            // stub derives it from frame size and rate and has no setter: 1920x1080 at 30 fps
            // gives 1920*1080*30/8 = 7,776,000 bit/s, and small frames get at least 500,000.
            mediaRecorder.setVideoEncodingBitRate(Math.max(500_000, size.getWidth() * size.getHeight() * frameRate / 8));
            mediaRecorder.setOrientationHint(getRelativeRotation(getCamera()));
            mediaRecorder.prepare();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            executor.execute(() -> callback.onError(ERROR_ENCODER, "Cannot set up the recorder: " + e.getMessage(), e));
            return;
        }
        recorder = mediaRecorder;
        outputFile = outputFileOptions.getFile();
        callbackExecutor = executor;
        this.callback = callback;
        recorderSurface = new ImmediateSurface(mediaRecorder.getSurface(), size, ImageFormatConstants.INTERNAL_DEFINED_IMAGE_FORMAT_PRIVATE);
        try {
            mediaRecorder.start();
        } catch (RuntimeException e) {
            finish(false, e, true);
            return;
        }
        applySessionConfig(size);
        notifyActive();
        notifyReset();
    }

    /** Ends the recording; the callback then gets the saved file. */
    public void stopRecording() {
        if (recorder != null) {
            finish(true, null, true);
        }
    }

    /** Ends the recording; the camera is told to drop the recorder's surface unless it is unbinding us. */
    private void finish(boolean stop, @Nullable Exception failure, boolean updateCamera) {
        MediaRecorder mediaRecorder = recorder;
        final OnVideoSavedCallback savedCallback = callback;
        final Executor executor = callbackExecutor;
        final File file = outputFile;
        recorder = null;
        callback = null;
        callbackExecutor = null;
        outputFile = null;
        Exception error = failure;
        if (stop) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // This failure reaches the callback as ERROR_ENCODER.
                error = e; // stopped before any frame arrived: nothing was written
            }
        }
        mediaRecorder.release();
        if (recorderSurface != null) {
            recorderSurface.close();
            recorderSurface = null;
        }
        Size size = getAttachedSurfaceResolution();
        if (updateCamera && getCamera() != null && size != null) {
            applySessionConfig(size);
            notifyInactive();
            notifyReset();
        }
        if (savedCallback != null && executor != null) {
            final Exception finalError = error;
            if (finalError == null) {
                executor.execute(() -> savedCallback.onVideoSaved(new OutputFileResults(Uri.fromFile(file))));
            } else {
                executor.execute(() -> savedCallback.onError(ERROR_ENCODER, String.valueOf(finalError.getMessage()), finalError));
            }
        }
    }

    /** The session this use case asks for: the recorder's surface while recording, nothing otherwise. */
    private void applySessionConfig(Size size) {
        SessionConfig.Builder builder = SessionConfig.Builder.createFrom(getCurrentConfig(), size);
        builder.setTemplateType(CameraDevice.TEMPLATE_RECORD);
        if (recorderSurface != null) {
            builder.addSurface(recorderSurface);
        }
        updateSessionConfig(Collections.singletonList(builder.build()));
    }

    @NonNull
    @Override
    protected StreamSpec onSuggestedStreamSpecUpdated(@NonNull StreamSpec primaryStreamSpec, @Nullable StreamSpec secondaryStreamSpec) {
        applySessionConfig(primaryStreamSpec.getResolution());
        return primaryStreamSpec;
    }

    @Override
    public void onUnbind() {
        if (recorder != null) {
            finish(true, null, false);
        }
        super.onUnbind();
    }

    @Nullable
    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, @NonNull UseCaseConfigFactory factory) {
        Config captureConfig = factory.getConfig(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE, ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        if (applyDefaultConfig) {
            captureConfig = Config.mergeConfigs(captureConfig, new Builder().getMutableConfig());
        }
        // A null capture config from the factory gives a null default config.
        return captureConfig == null ? null : getUseCaseConfigBuilder(captureConfig).getUseCaseConfig();
    }

    @NonNull
    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(@NonNull Config config) {
        return new Builder(MutableOptionsBundle.from(config));
    }

    /** Where to write the recording. */
    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** The saved recording. */
    public static class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(@NonNull OutputFileResults outputFileResults);

        void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    /** The use case's configuration (an options bundle read through the CameraX config interfaces). */
    static final class VideoCaptureConfig implements UseCaseConfig<VideoCapture>, ImageOutputConfig {
        private final OptionsBundle config;

        VideoCaptureConfig(OptionsBundle config) {
            this.config = config;
        }

        @NonNull
        @Override
        public Config getConfig() {
            return config;
        }

        @Override
        public int getInputFormat() {
            return ImageFormatConstants.INTERNAL_DEFINED_IMAGE_FORMAT_PRIVATE;
        }
    }

    public static final class Builder implements UseCaseConfig.Builder<VideoCapture, VideoCaptureConfig, Builder> {
        private final MutableOptionsBundle config;

        public Builder() {
            this(MutableOptionsBundle.create());
        }

        Builder(MutableOptionsBundle config) {
            this.config = config;
            config.insertOption(TargetConfig.OPTION_TARGET_CLASS, VideoCapture.class);
            if (config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, null) == null) {
                config.insertOption(TargetConfig.OPTION_TARGET_NAME, VideoCapture.class.getCanonicalName() + "-" + java.util.UUID.randomUUID());
            }
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE);
            config.insertOption(UseCaseConfig.OPTION_INPUT_FORMAT, ImageFormatConstants.INTERNAL_DEFINED_IMAGE_FORMAT_PRIVATE);
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            config.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio);
            return this;
        }

        public Builder setMaxResolution(@NonNull Size resolution) {
            config.insertOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, resolution);
            return this;
        }

        /** Kept for the old API: the camera is the one passed to bindToLifecycle. */
        public Builder setCameraSelector(@NonNull CameraSelector cameraSelector) {
            // The selector argument is ignored.
            return this;
        }

        public Builder setVideoFrameRate(int videoFrameRate) {
            config.insertOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE, new Range<>(videoFrameRate, videoFrameRate));
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            config.insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, rotation);
            config.insertOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, rotation);
            return this;
        }

        @NonNull
        @Override
        public VideoCapture build() {
            return new VideoCapture(getUseCaseConfig());
        }

        @NonNull
        @Override
        public MutableConfig getMutableConfig() {
            return config;
        }

        @NonNull
        @Override
        public VideoCaptureConfig getUseCaseConfig() {
            return new VideoCaptureConfig(OptionsBundle.from(config));
        }

        @NonNull
        @Override
        public Builder setTargetClass(@NonNull Class<VideoCapture> targetClass) {
            config.insertOption(TargetConfig.OPTION_TARGET_CLASS, targetClass);
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetName(@NonNull String targetName) {
            config.insertOption(TargetConfig.OPTION_TARGET_NAME, targetName);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultSessionConfig(@NonNull SessionConfig sessionConfig) {
            config.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
            return this;
        }

        @NonNull
        @Override
        public Builder setDefaultCaptureConfig(@NonNull CaptureConfig captureConfig) {
            config.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
            return this;
        }

        @NonNull
        @Override
        public Builder setSessionOptionUnpacker(@NonNull SessionConfig.OptionUnpacker optionUnpacker) {
            config.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker);
            return this;
        }

        @NonNull
        @Override
        public Builder setCaptureOptionUnpacker(@NonNull CaptureConfig.OptionUnpacker optionUnpacker) {
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker);
            return this;
        }

        @NonNull
        @Override
        public Builder setSurfaceOccupancyPriority(int priority) {
            config.insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority);
            return this;
        }

        @NonNull
        @Override
        public Builder setZslDisabled(boolean disabled) {
            config.insertOption(UseCaseConfig.OPTION_ZSL_DISABLED, disabled);
            return this;
        }

        @NonNull
        @Override
        public Builder setHighResolutionDisabled(boolean disabled) {
            config.insertOption(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, disabled);
            return this;
        }

        @NonNull
        @Override
        public Builder setCaptureType(@NonNull UseCaseConfigFactory.CaptureType captureType) {
            config.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, captureType);
            return this;
        }

        @NonNull
        @Override
        public Builder setStreamUseCase(@NonNull StreamUseCase streamUseCase) {
            config.insertOption(UseCaseConfig.OPTION_STREAM_USE_CASE, streamUseCase);
            return this;
        }
    }
}
