/*
 * A screen that only shows the activity_harmoney layout, with createIntent building an explicit
 * intent to open it. Pressing back does the default action of closing the activity.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teldelix.consumerapp.R;

public class HarmoneyActivity extends AppCompatActivity {
	public static Intent createIntent(Context context) {
		return new Intent(context, HarmoneyActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_harmoney);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
