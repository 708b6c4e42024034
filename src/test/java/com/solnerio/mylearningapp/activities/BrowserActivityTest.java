/*
 * Tests the browser screen opened with a URL extra. It covers the WebView's settings, title and
 * clients, the progress bar, how clicked links are routed, downloads, file chooser results, and
 * the back button's effect on stored preferences. follow() calls the screen's WebViewClient
 * directly. Shadows record loaded URLs and started activities, so each test reads the outcome from
 * them instead of from a real browser.
 */
package com.solnerio.mylearningapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solnerio.mylearningapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static final String URL = "https://school.example/home";

    private BrowserActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private ShadowActivity shadowActivity;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("URL", URL)).setup().get();
        webView = activity.findViewById(R.id.activity_browser_webview);
        shadowWebView = shadowOf(webView);
        shadowActivity = shadowOf(activity);
    }

    /**
     * True means the screen handled the URL itself, and false lets the WebView load it.
     */
    private boolean follow(String url) {
        return shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void opensTheUrlWithItsSettingsAndClients() {
        assertEquals(URL, shadowWebView.getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
        TextView title = activity.findViewById(R.id.activity_browser_tv_screentitle);
        assertSame(activity.tfHelvetica, title.getTypeface());
        assertEquals("My Learning App", title.getText().toString());
        assertTrue(shadowWebView.getWebChromeClient() != null && shadowWebView.getDownloadListener() != null);
    }

    @Test
    public void progressBarShowsWhilePageLoads() {
        View progressBar = activity.findViewById(R.id.progressBar_browser);
        WebViewClient client = shadowWebView.getWebViewClient();
        // Finishing is called first, so the VISIBLE check that follows starts from a hidden bar.
        client.onPageFinished(webView, URL);
        assertEquals(View.GONE, progressBar.getVisibility());
        client.onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }

    /** Follows a link that the screen hands to another app, and returns the Intent it started. */
    private Intent followToApp(String url, String action) {
        assertTrue(follow(url));
        // This takes the oldest started Activity, or null when none was started.
        Intent started = shadowActivity.getNextStartedActivity();
        assertEquals(action, started.getAction());
        assertEquals(url, started.getDataString());
        return started;
    }

    @Test
    public void linksToOtherAppsStartTheirViewers() {
        assertEquals("video/*", followToApp("https://school.example/lesson.mp4", Intent.ACTION_VIEW).getType());
        followToApp("tel:5551234", Intent.ACTION_DIAL);
        followToApp("mailto:teacher@school.example", Intent.ACTION_SENDTO);
        followToApp("javascript:void(0)", Intent.ACTION_VIEW);
    }

    @Test
    public void ssoTokenLinkIsDecodedSavedAndLoaded() {
        String ssoLink = "https://sso.school.example/login?user=7";
        // The token is the Base64 of the target link, and NO_WRAP keeps line breaks out of the
        // path. The link form is /APP/TOKEN/<token>/TOKEN. The screen returns false yet loads the
        // decoded link itself, stores it as sso_link, sets loginonce and starts no other app.
        String token = Base64.encodeToString(ssoLink.getBytes(), Base64.NO_WRAP);
        assertFalse(follow("https://school.example/APP/TOKEN/" + token + "/TOKEN"));
        assertTrue(activity.appPreferences.getBoolean("loginonce", false));
        assertEquals(ssoLink, activity.appPreferences.getString("sso_link", null));
        assertEquals(ssoLink, shadowWebView.getLastLoadedUrl());
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void logoutClosesAndOtherLinksStayInTheWebView() {
        // An ordinary link is left to the WebView and keeps the screen open, while a link ending
        // in logout_full finishes it.
        assertFalse(follow("https://school.example/courses"));
        assertFalse(activity.isFinishing());
        assertNull(shadowActivity.getNextStartedActivity());
        follow("https://school.example/logout_full");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadOpensAViewer() {
        String file = "https://school.example/notes.pdf";
        // The arguments are url, user agent, content disposition, MIME type and length, and the
        // test expects a VIEW of the file url.
        shadowWebView.getDownloadListener().onDownloadStart(file, "agent", "attachment", "application/pdf", 10);
        Intent view = shadowActivity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file, view.getDataString());
    }

    @Test
    public void fileChooserHandsThePickedFileOrNullToThePage() {
        // Each callback value is stored in the next slot, so the order of the two deliveries can
        // be checked.
        final Uri[][] received = new Uri[2][];
        final int[] calls = {0};
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[calls[0]++] = value;
            }
        };
        Uri picked = Uri.parse("content://files/homework.txt");

        // Returning true means the screen keeps the callback. Its chooser, request code 1, wraps a
        // GET_CONTENT for any openable type.
        assertTrue(shadowWebView.getWebChromeClient().onShowFileChooser(webView, callback, null));
        ShadowActivity.IntentForResult chooser = shadowActivity.getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("*/*", content.getType());
        assertTrue(content.hasCategory(Intent.CATEGORY_OPENABLE));
        // RESULT_OK with data delivers an array holding the picked Uri. The cancelled second
        // chooser delivers null, and a count of 2 shows each chooser answered exactly once.
        shadowActivity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        shadowWebView.getWebChromeClient().onShowFileChooser(webView, callback, null);
        shadowActivity.receiveResult(shadowActivity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertEquals(2, calls[0]);
        assertArrayEquals(new Uri[]{picked}, received[0]);
        assertNull(received[1]);
    }

    @Test
    public void backBeforeAdfsLoginClearsTheSchoolAndCloses() {
        // commit writes synchronously, so onBackPressed reads these values. With usesadfs set and
        // loginonce absent, back clears schoolid and adfsurl to "", resets usesadfs and finishes.
        activity.prefEditor.putString("schoolid", "42").putBoolean("usesadfs", true)
                .putString("adfsurl", "https://adfs.school.example").commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals("", activity.appPreferences.getString("schoolid", null));
        assertFalse(activity.appPreferences.getBoolean("usesadfs", true));
        assertEquals("", activity.appPreferences.getString("adfsurl", null));
    }

    @Test
    public void backGoesBackInHistoryOrClosesAtItsStart() {
        // Once loginonce is set, back steps through WebView history while it can go back and
        // finishes at its start, leaving usesadfs untouched.
        activity.prefEditor.putBoolean("usesadfs", true).putBoolean("loginonce", true).commit();
        shadowWebView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowWebView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(activity.appPreferences.getBoolean("usesadfs", false));
    }
}
