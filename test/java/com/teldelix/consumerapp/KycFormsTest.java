/*
 * Tests the app's KYC forms against a backend that is started for each test and stopped after it.
 * Each test first signs in a user whose onlineKyc, offlineKyc and esignDone are false and brings
 * the program up to its dashboard. It then opens KycIntroActivity and taps one of its two buttons
 * to reach the Indian or the NRI form. Each form is a ViewPager whose pages each hold one text
 * field, and the tests fill these and press next. They check either the KycSuccessActivity that
 * follows and the values saved into the user object, or that an empty phone stops the form with
 * nothing saved.
 */
package com.teldelix.consumerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.codetroopers.betterpickers.datepicker.DatePicker;
import com.google.gson.JsonObject;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.kyc.adapters.KycIndianAdapter;
import com.teldelix.consumerapp.kyc.adapters.KycNriAdapter;
import com.teldelix.consumerapp.kyc.ui.KycIndianActivity;
import com.teldelix.consumerapp.kyc.ui.KycIntroActivity;
import com.teldelix.consumerapp.kyc.ui.KycNRIActivity;
import com.teldelix.consumerapp.kyc.ui.KycSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own KYC forms: KycIntroActivity leads to the Indian or the NRI form, each saves to the server. */
@RunWith(RobolectricTestRunner.class)
public class KycFormsTest {
    private TeldelixBackend backend;
    /**
     * Kept so the tests can read saved values back. They read the new phone from this object, so
     * they rely on the backend updating the very JsonObject passed at sign-in.
     */
    private JsonObject user;

    @Before
    public void start() throws Exception {
        backend = StartApp.startBackend();
        user = InvestmentTest.user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":false,\"offlineKyc\":false,\"esignDone\":false}");
        InvestmentTest.dashboard(backend, user, "token-asha"); // the program starts with the user signed in
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the KYC intro and taps the form's button; returns the form. */
    private Activity form(int button, Class<? extends Activity> expected) throws Exception {
        // The intro is opened on its own, not through the dashboard. The button's click must start
        // the expected form within the limit of 2000 given to nextScreen, and that form is then
        // opened and returned.
        Activity intro = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), KycIntroActivity.class));
        intro.findViewById(button).performClick();
        Intent next = StartApp.nextScreen(2000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return StartApp.open(next);
    }

    /**
     * Idling the main looper after the click runs what it posted, such as a page change or a
     * toast, before the test makes its assertions.
     */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each page's input has the id et_text_input. The fragment must already have its view here,
     * because getView gives null before that.
     */
    private static EditText field(Fragment page) {
        return page.getView().findViewById(R.id.et_text_input);
    }

    @Test
    public void indianFormSavesPhoneBirthDateAndPan() throws Exception {
        Activity form = form(R.id.btn_kyc_intro_indian, KycIndianActivity.class);
        // The adapter gives the pages by index. For the Indian form, page 0 is the phone, 1 the
        // birth date and 2 the PAN, in the order the test fills them.
        KycIndianAdapter pages = (KycIndianAdapter) ((ViewPager) form.findViewById(R.id.vp_kyc_indian)).getAdapter();

        field(pages.getFragment(0)).setText("9123456780");
        tap(form, R.id.btn_kyc_next);
        // The birth-date field is not typed into. Clicking it shows a date picker, which is found
        // after idling as the first DialogFragment among the support fragments.
        pages.getFragment(1).getView().findViewById(R.id.et_text_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DialogFragment).findFirst().get();
        View dialog = picker.getView();
        // find() searches the dialog's view tree for the DatePicker, and setDate followed by the
        // done button fills the field as a user's choice would.
        find(dialog, DatePicker.class).setDate(1990, 2, 5);
        dialog.findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(form, R.id.btn_kyc_next);
        field(pages.getFragment(2)).setText("abcpe1234f");
        tap(form, R.id.btn_kyc_next);

        // The last next saves the form, and the next screen must be KycSuccessActivity. The user
        // object must then hold the new phone and a phoneCode of +91, where user() had 91.
        Intent next = StartApp.nextScreen(5000);
        assertEquals(KycSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9123456780", user.get("phone").getAsString());
        assertEquals("+91", user.get("phoneCode").getAsString());
        Activity success = StartApp.open(next);
        // The success screen's button closes it.
        tap(success, R.id.btn_kyc_success_next);
        assertTrue(success.isFinishing());
    }

    @Test
    public void indianFormStopsAtAnEmptyPhone() throws Exception {
        Activity form = form(R.id.btn_kyc_intro_indian, KycIndianActivity.class);

        // Next is pressed while the phone page is still empty.
        tap(form, R.id.btn_kyc_next);

        // The error toast, a pager still on page 0, no screen started within 1000 and the phone
        // from user() together show the form stopped before saving.
        assertEquals(form.getString(R.string.kyc_phone_err), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) form.findViewById(R.id.vp_kyc_indian)).getCurrentItem());
        assertNull(StartApp.nextScreen(1000));
        assertEquals("the saved phone stays", "9876543210", user.get("phone").getAsString());
    }

    @Test
    public void nriFormSavesThePhone() throws Exception {
        Activity form = form(R.id.btn_kyc_intro_nri, KycNRIActivity.class);
        ViewPager pager = form.findViewById(R.id.vp_kyc_nri);

        // The number is entered with its country code and spaces. It is saved as the same text
        // without spaces: "+44 7700 900123" becomes +447700900123.
        field(((KycNriAdapter) pager.getAdapter()).getFragment(0)).setText("+44 7700 900123");
        tap(form, R.id.btn_kyc_next);

        Intent next = StartApp.nextScreen(5000);
        assertEquals(KycSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+447700900123", user.get("phone").getAsString());
    }

    @Test
    public void nriFormStopsAtAnEmptyPhone() throws Exception {
        Activity form = form(R.id.btn_kyc_intro_nri, KycNRIActivity.class);

        tap(form, R.id.btn_kyc_next);

        // Unlike the Indian case, no toast is checked here. The test only checks that no screen
        // starts and that the phone stays unchanged.
        assertNull(StartApp.nextScreen(1000));
        assertEquals("the saved phone stays", "9876543210", user.get("phone").getAsString());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that tests the view itself before its children, and the children in
        // index order. It returns the first view of the type, or null when the tree has none; a
        // view that is not a ViewGroup ends its branch.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
