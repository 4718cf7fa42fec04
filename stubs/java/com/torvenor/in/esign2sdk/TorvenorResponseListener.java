// Stand-in for the Torvenor eSign SDK's com.torvenor.in.esign2sdk.TorvenorResponseListener: the signing outcome.
package com.torvenor.in.esign2sdk;

public interface TorvenorResponseListener {

    void onSigningSuccess(String signingToken, String documentId);

    void onSigningFailure(String documentId, int errorCode, String errorMessage);
}
