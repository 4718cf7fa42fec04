// Stand-in for the Torvenor eSign SDK's com.torvenor.in.esign2sdk.Torvenor: no signing service; answers the host at once.
package com.torvenor.in.esign2sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * {@link #esign} answers its host on the main thread, after returning: onSigningSuccess(new token, docId) for a
 * non-empty document id, onSigningFailure(docId, 400, message) otherwise. {@link #init} must come first.
 */
public class Torvenor {

    public static final int ERROR_INVALID_DOCUMENT = 400;

    private TorvenorConfig config;

    public void init(Activity activity, TorvenorConfig config) {
        if (activity == null || config == null) {
            throw new IllegalArgumentException("Torvenor.init needs an activity and a config");
        }
        this.config = config;
    }

    public <A extends Activity & TorvenorResponseListener> void esign(final String documentId, String email,
                                                                      final A host) {
        if (config == null) {
            throw new IllegalStateException("Torvenor.init must be called before esign");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (documentId != null && !documentId.trim().isEmpty()) {
                    host.onSigningSuccess(UUID.randomUUID().toString(), documentId);
                } else {
                    host.onSigningFailure(documentId, ERROR_INVALID_DOCUMENT, "Document id is empty");
                }
            }
        });
    }
}
