/*
 * On the first call, getProcessCameraProvider starts the asynchronous provider request and returns
 * a LiveData that is filled once the future completes. Later calls return that same LiveData.
 * Because the holder is a ViewModel, the request runs once per ViewModel, not once per activity
 * recreation.
 */
package in.torvenor.sdk.kyc.mlkit;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Hands out the process's CameraX provider once it is ready. */
public final class CameraXViewModel extends AndroidViewModel {
    private MutableLiveData<ProcessCameraProvider> cameraProviderLiveData;

    public CameraXViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ProcessCameraProvider> getProcessCameraProvider() {
        // Only the first call creates the LiveData and starts the request.
        if (cameraProviderLiveData == null) {
            cameraProviderLiveData = new MutableLiveData<>();
            ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(getApplication());
            future.addListener(() -> {
                try {
                    // The listener runs on the main executor, which is why setValue rather than
                    // postValue can be used.
                    cameraProviderLiveData.setValue(future.get());
                } catch (ExecutionException | InterruptedException e) {
                    // On failure the LiveData never gets a value, so observers are never called.
                    Log.e("Torvenor", "camera provider unavailable", e);
                }
            }, ContextCompat.getMainExecutor(getApplication()));
        }
        return cameraProviderLiveData;
    }
}
