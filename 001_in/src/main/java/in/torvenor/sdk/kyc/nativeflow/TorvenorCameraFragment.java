/*
 * Runs the camera screen for one ID-card side or a selfie. Once the preview view has been laid
 * out, it pins the view's size, lays a rounded border over it and builds a TorvenorCamera2Helper,
 * whose capture callbacks swap the capture button for retake and use-this. Use-this sends the
 * captured file to the CropImage screen, and the crop result is compressed, stored as front, back
 * or selfie, and announced by broadcast. When a back side is still needed, the fragment detaches
 * and re-attaches itself so the same instance rebuilds its view for the back; otherwise the
 * listener receives all three Uris.
 */
package in.torvenor.sdk.kyc.nativeflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.torvenor.sdk.kyc.TorvenorCustomizeColor;
import in.torvenor.sdk.kyc.TorvenorUtil;
import in.torvenor.sdk.kyc.R;
import in.torvenor.sdk.kyc.camera2.TorvenorCamera2Helper;
import in.torvenor.sdk.kyc.camera2.TorvenorCamera2Listener;
import in.torvenor.sdk.kyc.compressor.TorvenorCompressor;
import in.torvenor.sdk.kyc.cropper.CropImage;
import in.torvenor.sdk.kyc.cropper.CropImageView;
import in.torvenor.sdk.kyc.shape.TorvenorRoundBorderView;
import in.torvenor.sdk.kyc.shape.TorvenorRoundTextureView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class TorvenorCameraFragment extends Fragment implements TorvenorCamera2Listener,
        ViewTreeObserver.OnGlobalLayoutListener, TorvenorRoundTextureView.TorvenorTextureListener {

    private static final String TAG = "Torvenor";
    /**
     * Static, so every instance shares it; initView sets it to "1" for selfies and "0" otherwise,
     * before initCamera passes it to specificCameraId.
     */
    private static String CAMERA_ID = "0";

    private Button btn_retake;
    private Button btn_use_this;
    private LinearLayout lnr_retake_layout;
    private FloatingActionButton capture_button;
    private TextView txt_powered_torvenor, torvenor_txt_instruction, txt_image_side;
    private ImageView torvenor_close_screen;
    private boolean isSelfie;
    private boolean isbackRequired;
    /**
     * Filled from the "isRetake" argument; when true, the capture is stored as the back side and
     * no further side follows.
     */
    private boolean isRetakeBack;
    /**
     * Flips to true only after a successful front crop when a back side is required; it survives
     * refresh() because the fragment instance is kept.
     */
    private boolean takeBackSide;
    private String title = null;
    private String description = null;
    private ArrayList<String> subActionDescriptionList = null;

    /**
     * True from the launch of the crop screen until its result is handled, so onResume does not
     * restart the preview in between.
     */
    private boolean isCropping;
    private Uri uri;
    /**
     * Compressed crop results passed to onImageTaken; a side that was not captured stays null.
     */
    private Uri frontBitmap, backBitmap, selfieBitmap;
    /**
     * For selfies these 1:1 defaults and the false fixRatio stay in force, because cropImage
     * overrides them only for documents.
     */
    private float ratioX = 1, ratioY = 1;
    private boolean fixRatio;

    private TorvenorRoundTextureView torvenor_texture_view;
    private TorvenorRoundBorderView torvenorRoundBorderView;
    private TorvenorCamera2Helper camera2Helper;
    private AppCompatActivity mActivity;
    private TorvenorCameraListener listener;

    public void setTorvenorCameraListener(TorvenorCameraListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the final Uris once every required side is done, or error code 10010 from the
     * crop-result handler.
     */
    public interface TorvenorCameraListener {
        void onImageTaken(Uri frontUri, Uri backUri, Uri selfieUri);

        void onError(int errorCode, String errorMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity, or this cast throws; mActivity serves UI-thread
        // posting, the fragment manager, display rotation and broadcasts.
        mActivity = (AppCompatActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_torvenor_camera, container, false);
        // Arguments are read before initView because initView chooses the texture view and the
        // camera id from isSelfie.
        bundleData();
        initView(view);
        return view;
    }

    @Override
    public void onPause() {
        stopCam();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the helper is still null, so startCam does nothing and initCamera
        // starts the camera instead.
        if (!isCropping) {
            startCam();
        }
    }

    @Override
    public void onDestroy() {
        if (camera2Helper != null) {
            camera2Helper.release();
        }
        super.onDestroy();
    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice, final String cameraId, final Size previewSize, final int displayOrientation, boolean isMirror) {
        // Posted to the UI thread because views must only be touched there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = torvenor_texture_view.getLayoutParams();
                // Keeps the width and derives the height from the preview's aspect ratio, swapping
                // the preview dimensions at 90 or 270 degrees. Example: width 1080 with a
                // 1920x1080 preview gives 1080*1920/1080 = 1920 at 90, and 1080*1080/1920 = 607 at
                // 0 after integer division.
                if (displayOrientation % 180 == 0) {
                    layoutParams.height = layoutParams.width * previewSize.getHeight() / previewSize.getWidth();
                } else {
                    layoutParams.height = layoutParams.width * previewSize.getWidth() / previewSize.getHeight();
                }
                torvenor_texture_view.setLayoutParams(layoutParams);
                torvenor_texture_view.turnRound();
            }
        });
    }

    @Override
    public void onPreview(byte[] nv21, byte[] y, byte[] u, Size previewSize, int stride, int rotation, int displayOrientation) {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onCameraError(Exception e) {
        Log.e(TAG, "onCameraError: " + e.getMessage());
    }

    @Override
    public void onCaptureCompleted() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                enableRetakeUI();
            }
        });
    }

    @Override
    public void onPictureAvailable(byte[] picture, File pictureFile) {
        // Only records the file; cropping starts when the user taps use-this.
        uri = Uri.fromFile(pictureFile);
    }

    @Override
    public void onGlobalLayout() {

        // Removed first because every layout pass fires this callback, and the layout changes
        // below would otherwise re-run it and build the camera again.
        torvenor_texture_view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams params = torvenor_texture_view.getLayoutParams();
        // Pins the measured pixel size into the layout params, because initCamera and
        // onCameraOpened read sizes from the params rather than from the view.
        params.width = torvenor_texture_view.getWidth();
        params.height = torvenor_texture_view.getHeight();
        torvenor_texture_view.setLayoutParams(params);
        torvenor_texture_view.turnRound();

        // Added to the same RelativeLayout parent with the preview's params, so it covers exactly
        // the preview's area; the cast throws if the preview has another parent type.
        torvenorRoundBorderView = new TorvenorRoundBorderView(mActivity);
        ((RelativeLayout) torvenor_texture_view.getParent()).addView(torvenorRoundBorderView, torvenor_texture_view.getLayoutParams());

        // Half the shorter side in integer math: an 800x600 preview gives 100*600/2/100 = 300.
        torvenorRoundBorderView.setRadius(100 * Math.min(torvenor_texture_view.getWidth(), torvenor_texture_view.getHeight()) / 2 / 100);
        torvenorRoundBorderView.setMaskColor(0x77000000);
        torvenorRoundBorderView.setDrawRectangle(isSelfie);
        torvenorRoundBorderView.setFrameColor(Color.WHITE);
        torvenorRoundBorderView.turnRound();

        txt_powered_torvenor.setTextColor(Color.WHITE);
        txt_image_side.setTextColor(Color.WHITE);

        // The camera is built only here, after the size has been pinned, so its preview size
        // matches the layout.
        initCamera();
    }

    @Override
    public void onPreviewTouch(MotionEvent event, int viewWidth) {
        if (camera2Helper != null) {
            try {
                camera2Helper.setFocusArea((int) event.getX(), (int) event.getY(), viewWidth);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keys must match those bundleData reads; this overload leaves title, description and the list
     * absent, so those fields stay null.
     */
    public static TorvenorCameraFragment newInstance(boolean isSelfie, boolean isBackRequired, boolean isRetake) {
        TorvenorCameraFragment fragment = new TorvenorCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelfie", isSelfie);
        bundle.putBoolean("isbackRequired", isBackRequired);
        bundle.putBoolean("isRetake", isRetake);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TorvenorCameraFragment newInstance(boolean isSelfie, boolean isBackRequired, boolean isRetake, String title, String description, ArrayList<String> subActionDescriptionList) {
        TorvenorCameraFragment fragment = new TorvenorCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelfie", isSelfie);
        bundle.putBoolean("isbackRequired", isBackRequired);
        bundle.putBoolean("isRetake", isRetake);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putStringArrayList("subActionDescriptionList", subActionDescriptionList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        btn_retake = view.findViewById(R.id.btn_retake);
        btn_use_this = view.findViewById(R.id.btn_use_this);
        lnr_retake_layout = view.findViewById(R.id.lnr_retake_layout);
        capture_button = view.findViewById(R.id.capture_button);
        txt_powered_torvenor = view.findViewById(R.id.txt_powered_torvenor);
        torvenor_txt_instruction = view.findViewById(R.id.torvenor_txt_instruction);
        txt_image_side = view.findViewById(R.id.txt_image_side);
        torvenor_close_screen = view.findViewById(R.id.torvenor_close_screen);

        // Selfies use a separate texture view from the layout; the camera starts only after this
        // view's first layout pass.
        torvenor_texture_view = isSelfie ? view.findViewById(R.id.torvenor_texture_view2) : view.findViewById(R.id.torvenor_texture_view);
        torvenor_texture_view.setVisibility(View.VISIBLE);
        torvenor_texture_view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        CAMERA_ID = isSelfie ? "1" : "0";
        torvenor_texture_view.setTextureListener(this);

        setTextView();
        initializeOnClick();
        updatePrimaryColor();
    }

    private void bundleData() {
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        isSelfie = getArguments().getBoolean("isSelfie");
        isbackRequired = getArguments().getBoolean("isbackRequired");
        isRetakeBack = getArguments().getBoolean("isRetake");
        if (getArguments().containsKey("title")) title = getArguments().getString("title");
        if (getArguments().containsKey("description"))
            description = getArguments().getString("description");
        if (getArguments().containsKey("subActionDescriptionList"))
            subActionDescriptionList = getArguments().getStringArrayList("subActionDescriptionList");
    }

    @SuppressLint("SetTextI18n")
    private void setTextView() {
        // Falls back to a fixed instruction when the description is null or empty.
        String torvenor_instruction = (description != null && !description.isEmpty()) ? description : "Please ensure that the document is fully captured and is without glare";
        torvenor_txt_instruction.setText(torvenor_instruction);

        // A retake is always labelled as the back; otherwise takeBackSide decides, and it is
        // already true when refresh() rebuilds the view.
        if (this.isSelfie) {
            txt_image_side.setText("Selfie");
        } else if (isRetakeBack) {
            txt_image_side.setText("Back Side");
        } else {
            txt_image_side.setText(this.takeBackSide ? "Back Side" : "Front Side");
        }

    }

    private void initCamera() {
        int orientation;

        // Activity.getDisplay() exists only from API 30; older versions go through the
        // WindowManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            orientation = mActivity.getDisplay().getRotation();
        } else {
            orientation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        }

        // onGlobalLayout runs again for each rebuilt view, so any previous helper is released
        // before the new one is built.
        if (camera2Helper != null) {
            camera2Helper.release();
        }
        camera2Helper = new TorvenorCamera2Helper.Builder()
                .cameraListener(this)
                .specificCameraId(CAMERA_ID)
                .context(mActivity)
                .isMirror(true)
                .previewOn(torvenor_texture_view)
                .previewViewSize(new Point(torvenor_texture_view.getLayoutParams().width,
                        torvenor_texture_view.getLayoutParams().height))
                .rotation(orientation)
                .build();
        camera2Helper.start();

    }

    private void initializeOnClick() {

        capture_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera2Helper != null) {
                    // The result arrives later through onCaptureCompleted and onPictureAvailable.
                    camera2Helper.captureImage();
                }
            }
        });

        btn_retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the capture button again before resetting the camera for the next shot.
                disableRetakeUI();
                resetCam();
            }
        });

        btn_use_this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage(uri);
            }
        });

        torvenor_close_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    private void refresh() {
        // Detaching and re-attaching the same instance recreates its view, so onCreateView and
        // onGlobalLayout run again while fields such as takeBackSide and frontBitmap are kept.
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keeps the detach and the attach as separate steps, so the fragment manager does not
            // merge them and skip rebuilding the view.
            ft.setReorderingAllowed(false);
        }
        ft.detach(this).attach(this).commit();
    }

    private void enableRetakeUI() {
        capture_button.hide();
        lnr_retake_layout.setVisibility(View.VISIBLE);
    }

    private void disableRetakeUI() {
        capture_button.show();
        lnr_retake_layout.setVisibility(View.GONE);
    }

    private void startCam() {
        // Does nothing until initCamera has built the helper.
        if (camera2Helper != null) {
            camera2Helper.start();
            disableRetakeUI();
        }
    }

    private void stopCam() {
        if (camera2Helper != null) {
            camera2Helper.stop();
        }
    }

    private void resetCam() {
        if (camera2Helper != null) {
            camera2Helper.reSetCamera();
        }
    }

    private void cropImage(Uri uri) {
        if (!isSelfie) {
            // Documents are locked to 4:2.5, so a crop 1600 wide is 1000 high.
            ratioX = 4.0f;
            ratioY = 2.5f;
            fixRatio = true;
        }
        // Set before launching, so the onResume that follows the crop screen leaves the preview
        // off.
        isCropping = true;
        CropImage.activity(uri).setAspectRatio(ratioX, ratioY)
                .setFixAspectRatio(fixRatio)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(mActivity, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                File compressedImage = null;
                // If compression throws, the exception is only printed and resultUri keeps the
                // uncompressed crop.
                File finalFile = new File(resultUri.getPath());
                try {
                    compressedImage = new TorvenorCompressor(mActivity).compressToFile(finalFile);
                    resultUri = Uri.fromFile(compressedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (this.isSelfie) {
                    this.selfieBitmap = resultUri;
                    TorvenorUtil.sendBroadcastMessage(mActivity, "SELFIE_CAPTURED");
                } else {
                    // A capture counts as the front only when neither the back step nor a back
                    // retake is active.
                    if (!takeBackSide && !isRetakeBack) {
                        this.frontBitmap = resultUri;
                        TorvenorUtil.sendBroadcastMessage(mActivity, "FRONT_SIDE_ID_CAPTURED");
                    } else {
                        this.backBitmap = resultUri;
                        TorvenorUtil.sendBroadcastMessage(mActivity, "BACK_SIDE_ID_CAPTURED");
                    }
                }
                // Only a first-pass front capture with a back side required loops back: isCropping
                // clears so the preview can run, and refresh() rebuilds the view for the back.
                if (isbackRequired && !takeBackSide && !isSelfie && !isRetakeBack) {
                    takeBackSide = true;
                    isCropping = false;
                    refresh();
                    disableRetakeUI();
                } else {
                    // Otherwise the flow ends; without a listener nothing is delivered and the
                    // camera is not stopped here.
                    if (this.listener != null) {
                        stopCam();
                        this.listener.onImageTaken(frontBitmap, backBitmap, selfieBitmap);
                    }
                }

            } else if (resultCode == 204) {
                // crop screen reported an error
                Exception error = result.getError();
                // The camera stays stopped, and the listener receives code 10010 with the crop
                // exception's message.
                stopCam();
                if (listener != null) {
                    listener.onError(10010, error.getMessage());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel the capture is dropped and the preview restarts so the user can shoot
                // again.
                TorvenorUtil.sendBroadcastMessage(mActivity, "CANCELLED_BY_USER_IMAGE_CROP_SCREEN");
                isCropping = false;
                startCam();
            } else if (resultCode == 205) {
                // Reports the same code 10010 as a crop error, with a fixed message, and leaves
                // the camera as it is.
                if (listener != null) {
                    listener.onError(10010, "User cancelled before completion.");
                }
            }
        }
    }

    private void updatePrimaryColor() {
        // Each of the three controls takes the primary colour from the TorvenorCustomizeColor
        // singleton.
        btn_use_this.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
        btn_retake.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
        capture_button.setBackgroundTintList(ColorStateList.valueOf(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity)));
    }

}
