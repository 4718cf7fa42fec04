package in.torvenor.sdk.kyc;

import androidx.appcompat.app.AppCompatActivity;

/** Test-only host: the SDK finds these callbacks by reflection, as on the app's hosts. */
public class KycHostActivity extends AppCompatActivity {
    public String successDocId, successMessage, failureDocId, failureJson;

    public void onTorvenorKycSuccess(String documentId, String message) {
        successDocId = documentId;
        successMessage = message;
    }

    public void onTorvenorKycFailure(String documentId, String json) {
        failureDocId = documentId;
        failureJson = json;
    }
}
