// Stand-in for Google sign-in's screen (play-services-auth): lists the device's Google accounts (AccountManager, type
// com.google) and answers with the chosen one, whose ID token is an unsigned JWT carrying the account's email, its
// name (the account's "name" user data, when the device holds one) and the requested client id as audience.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class SignInActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "com.google.android.gms.auth.api.signin.CLIENT_ID";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";
    private static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose an account");
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.google");
        String[] labels = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            String name = accountManager.getUserData(accounts[i], "name");
            labels[i] = name == null ? accounts[i].name : name + "\n" + accounts[i].name;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Account account = accounts[position];
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, idToken(account.name,
                    accountManager.getUserData(account, "name"), getIntent().getStringExtra(EXTRA_CLIENT_ID))));
            finish();
        });
        setContentView(list);
    }

    public static GoogleSignInResult result(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        return idToken == null ? new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED))
                : new GoogleSignInResult(new GoogleSignInAccount(idToken), new Status(CommonStatusCodes.SUCCESS));
    }

    private static String idToken(String email, String name, String clientId) {
        try {
            long now = System.currentTimeMillis() / 1000;
            // Here sub is the account's email, whereas Google puts a numeric account id there; exp
            // is one hour after iat, as in Google's tokens.
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", clientId)
                    .put("sub", email)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("name", name)
                    .put("iat", now)
                    .put("exp", now + 3600);
            // Unlike an ID token from Google, which carries an RS256 signature, this one is
            // unsigned: its header says alg none and its third part is empty.
            return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
