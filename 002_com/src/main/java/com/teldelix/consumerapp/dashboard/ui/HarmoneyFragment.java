/*
 * Shows a web page inside a screen and turns certain navigations from it into app actions.
 * onCreate builds the start address from the login base URL, the stored token and user id, and the
 * intent's redirect target. onCreateView binds the views, sets up the toolbar and web view, then
 * loads that address, with a loader shown until a page finishes. The web view client hands upi:
 * links to another app. On a /refute or /verified page on the base host it copies the query values
 * into AppState, posts a dashboard change event and closes the activity. Back, home and key
 * handling walk the web history before closing.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.models.PaymentResponse;

import java.net.URL;

import javax.inject.Inject;

public class HarmoneyFragment extends Fragment implements BackPressedListener, View.OnKeyListener {

	/**
	 * Filled by the Dagger component at the start of onCreate and not usable before that call.
	 */
	@Inject    AppState mAppState;
	@Inject    Bus bus;
	@Inject    FragmentLifecycleListener fragmentLifecycleListener;
	/**
	 * Set by the view binder in onCreateView and set to null by ButterKnife.unbind in
	 * onDestroyView, so they are null outside that window.
	 */
	WebView webview;
	LoaderView loaderView;
	Toolbar   toolbar;

	/**
	 * Holds the result page's query values; onCreate creates a new one, and it goes to AppState
	 * when a result page is reached.
	 */
	PaymentResponse paymentValue;
	private String  url;
	private Activity mActivity;
	String toolBarTitle;

	/**
	 * Injection comes first because the url below reads the token and user id from mAppState.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// mActivity is already set here because the fragment lifecycle calls onAttach before
		// onCreate. The launching intent must carry extras, or getExtras returns null and this
		// line throws.
		String redirectTo = mActivity.getIntent().getExtras().getString("_redirectTo");
		toolBarTitle = mActivity.getIntent().getExtras().getString("_toolBarTitle");
		// Uri.encode escapes the redirect target so its own slashes, ? and & stay inside one query
		// value; for example /bonds becomes %2Fbonds.
		url = getResources().getString(R.string.login_base_url) + "/redirect?aes=" + mAppState.getToken() + "&id=" + mAppState.getUserId() + "&redirectTo=" + Uri.encode(redirectTo) + "&ismobile=true";
		paymentValue = new PaymentResponse();

	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_harmoney,
				container, false);
		// Binding must come before setupActionBar and initializeWebview, because both use toolbar
		// and webview.
		ButterKnife.bind(this, view);
		setupActionBar();
		initializeWebview();
		loadZerodha();
		return view;
	}

	/**
	 * Parsing through java.net.URL rejects a malformed address, which is caught and printed so
	 * that nothing loads. The loader is shown in every case and is hidden only by onPageFinished.
	 */
	private void loadZerodha() {
		try {
			if (url != null)
				webview.loadUrl("" + new URL(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
		showLoader();
	}

	private void setupActionBar() {

		// The cast requires the toolbar to sit directly in an AppBarLayout. The flags let it
		// scroll away with the content, come back on any downward scroll, and snap to fully shown
		// or fully hidden.
		AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
		layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// toolBarTitle was read in onCreate, which runs before onCreateView.
			actionBar.setTitle(toolBarTitle);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like back, and the super result is still returned.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}


	private void initializeWebview() {
		webview.setWebChromeClient(new MyWebChromeClient(mActivity));
		webview.setWebViewClient(new WebViewClient() {


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Uri uri = Uri.parse(url);
				uri.getScheme();
				uri.getAuthority();
				final String pathStr = uri.getPath();
				uri.getQueryParameterNames();
				uri.getQueryParameter("id");

				// upi: links go to whichever app handles them; if none exists, the exception is
				// printed and the web view stays on its page. Links without a host fail isBaseHost
				// in the next test, so pathStr.equals never runs on a null path.
				if (url.startsWith("upi:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					return true;
				} else if(isBaseHost(uri) && (pathStr.equals("/refute") || pathStr.equals("/verified"))) {
					// Payment result page: store the outcome and close the screen
					paymentValue.setMsg(uri.getQueryParameter("msg"));
					paymentValue.setPath(pathStr);
					// statusCode must be present and an integer, or Integer.valueOf throws.
					// Example: a base-host link /verified?statusCode=200&msg=ok&title=Done stores
					// path /verified, status 200, message ok and title Done.
					paymentValue.setStatusCode(Integer.valueOf(uri.getQueryParameter("statusCode")));
					paymentValue.setTitle(uri.getQueryParameter("title"));
					// AppState keeps the outcome and the bus event tells dashboard subscribers to
					// reread it. The dashboard fragment's timeout is reset before the activity
					// closes.
					mAppState.setHarmoney(paymentValue);
					bus.post(new DashboardDataChangedEvent());
					fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
					getActivity().finish();
				} else {
					// Any other link, including links to other hosts, loads in this same web view.
					// Returning true from every branch keeps the web view from also loading the
					// link itself.
					webview.loadUrl(url);
				}
					return true;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after every page, including pages loaded from shouldOverrideUrlLoading.
				hideLoader();
			}
		});
		// Clearing the cache and using LOAD_NO_CACHE make each load come from the network instead
		// of stored copies.
		webview.clearCache(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		// JavaScript, DOM storage and database storage are turned on for the loaded pages.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setHorizontalScrollBarEnabled(false);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setBuiltInZoomControls(false);
		webview.getSettings().setDisplayZoomControls(false);
		WebSettings webSettings = webview.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

	}

	/**
	 * Compares hosts without regard to case against the host of login_base_url. A link with no
	 * host, or a base URL without one, gives false.
	 */
	private boolean isBaseHost(Uri uri) {
		String baseHost = Uri.parse(getResources().getString(R.string.login_base_url)).getHost();
		return baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
	}

	private class MyWebChromeClient extends WebChromeClient {

		Context context;

		public MyWebChromeClient(Context context) {
			this.context = context;
		}

	}

	@Override
	public boolean onBackPressed() {
		// getUrl can be null before any page has loaded; pathStr is then null and the history
		// check decides.
		String currentUrl = webview.getUrl();
		String pathStr = currentUrl == null ? null : Uri.parse(currentUrl).getPath();
		// On these two pages back closes the activity even when there is web history.
		if ("/bonds".equals(pathStr) || "/bondsportfolio".equals(pathStr)) {
			getActivity().finish();
		} else{
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				getActivity().finish();
			}
		}
		return true;
	}

	private void hideLoader() {
		// The null check covers calls after onDestroyView, when unbind has set loaderView to null.
		if (loaderView != null)
			loaderView.setVisibility(View.GONE);
	}

	private void showLoader() {
		if (loaderView != null)
			loaderView.setVisibility(View.VISIBLE);
	}

	@Override
		public void onDestroyView () {
			super.onDestroyView();
			// Sets webview, loaderView and toolbar to null through the view binder's unbind.
			ButterKnife.unbind(this);
		}
		@Override
		public boolean onKey (View v,int keyCode, KeyEvent event){

			// Unlike onBackPressed, there are no special pages here. Back with history steps back,
			// while any other key or an empty history opens a confirmation dialog.
			if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
				webview.goBack();
			} else  {
				new MaterialDialog.Builder(getContext())
						.title(R.string.exit)
						.content(R.string.sure_want_to_close)
						.positiveText(getString(R.string.yes))
						.negativeText(getString(R.string.no))
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {

								// Yes follows the result-page path without storing a payment: it
								// posts the event, resets the timeout, then finishes.
								bus.post(new DashboardDataChangedEvent());
								fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());

								getActivity().finish();
							}
						})
						.onNegative(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(MaterialDialog dialog, DialogAction which) {
								dialog.dismiss();
							}
						})
						.build().show();
			}
			// The key event is consumed in every case.
			return true;

		}
}
