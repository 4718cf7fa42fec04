package in.torvenor.sdk.kyc.APIs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client every SDK request uses. Uploads carry base64 images and zips, hence
 * the generous timeouts.
 */
public class TorvenorBaseService {

    public OkHttpClient buildOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }
}
