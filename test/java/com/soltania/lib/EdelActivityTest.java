/*
 * Launches EdelActivity the way a library caller would: init with a source code, a URL from
 * EdelSectionUrlBuilder, and intent extras for the header text and back button. It then checks
 * that the web view loaded that URL, that the header shows the text, and that the back button
 * finishes the activity.
 */
package com.soltania.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.soltania.lib.builders.EdelSectionUrlBuilder;
import com.soltania.lib.constants.TocType;
import com.soltania.tradelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller of the library, as the README shows one: init, a builder's URL, EdelActivity with it. */
@RunWith(RobolectricTestRunner.class)
public class EdelActivityTest {
    @Test
    public void showsTheBuildersPageUnderItsHeader() {
        // The code given here reappears as the ordsrc parameter of the expected URL.
        EdelTradeLib.init("TELDELIX");
        String url = new EdelSectionUrlBuilder(TocType.HOLDINGS).build().getUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EdelActivity.class)
                .putExtra("KEY_URL", url)
                .putExtra("APP_HEADER_STRING", "Holdings")
                .putExtra("SHOW_HEADER_BACK_BUTTON_BOOL", true);
        EdelActivity screen = Robolectric.buildActivity(EdelActivity.class, intent).setup().get();
        // Runs work posted to the main looper so the web view's load has happened before the
        // check.
        shadowOf(getMainLooper()).idle();

        WebView page = screen.findViewById(R.id.webView);
        // The expected URL is the builder's base, the HOLDINGS section's ottype, and the init code
        // as ordsrc, in that order.
        assertEquals("https://www.broker.example/login?ottype=see-holdings&ordsrc=TELDELIX", shadowOf(page).getLastLoadedUrl());
        assertEquals("Holdings", ((TextView) screen.findViewById(R.id.app_header_text)).getText().toString());
        screen.findViewById(R.id.activity_back_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
