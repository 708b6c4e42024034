/*
 * Shows a web page in a WebView, taking its address from the "URL" Intent extra, and routes
 * special links out of the page. onCreate reads the URL, then prepareViews inflates the layout and
 * starts loading. prepareWebChromeClient then adds settings, a download handler and file choosers.
 * AppWebViewClient intercepts navigation: it hands video, phone, mail and javascript links to
 * other apps and closes the screen on logout. On a token URL it decodes and stores a sign-in link,
 * which onBackPressed later checks through the "loginonce" preference. File picks return through
 * onActivityResult to whichever WebView callback is pending.
 */
package com.solnerio.mylearningapp.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnerio.mylearningapp.R;

public class BrowserActivity extends BaseActivity {

    private ProgressBar mProgressBar;

    private WebView mBrowserView;

    private String mUrl;

    /**
     * Pending callback from the openFileChooser overloads, answered and cleared in
     * onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Pending callback from onShowFileChooser on Lollipop and later; it is answered once in
     * onActivityResult and then cleared.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    private final static int FILE_CHOOSER_REQUEST = 1;

    /**
     * Read only in onActivityResult, as the fallback address when the chooser returns no Intent.
     */
    private String mCM;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Lollipop and later answer mFilePathCallback with an array; older versions answer
        // mUploadMessage with a single Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == FILE_CHOOSER_REQUEST) {
                    if (intent == null) {
                        if (mCM != null) {
                            results = new Uri[]{Uri.parse(mCM)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            // A null results value tells the WebView the pick was cancelled, for example when
            // resultCode is not RESULT_OK; clearing the field lets the next chooser start fresh.
            if (null == mFilePathCallback) return;
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else {
            if (requestCode == FILE_CHOOSER_REQUEST) {
                if (null == mUploadMessage) return;
                // A null Intent or a non-OK result is delivered as null, so the page sees a
                // cancelled pick.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    private void prepareWebChromeClient() {
        mBrowserView.getSettings().setJavaScriptEnabled(true);
        mBrowserView.setWebViewClient(new AppWebViewClient());
        mBrowserView.loadUrl(mUrl);

        WebSettings webSettings = mBrowserView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        mBrowserView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in the WebView; the URL is handed to whichever app can
                // view it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        // Lollipop and later allow mixed HTTP and HTTPS content and use hardware layers; Honeycomb
        // up to KitKat uses software rendering instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            mBrowserView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBrowserView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Use software rendering
            mBrowserView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBrowserView.loadUrl(mUrl);
        mBrowserView.setWebChromeClient(new WebChromeClient() {
            // For Lollipop 5.0+ Devices
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still waiting is answered with null first, so the WebView never keeps
                // two pending requests.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");

                startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST);
                // Returning true tells the WebView that this activity will answer
                // filePathCallback.
                return true;
            }

            // These overloads carry no @Override; each stores uploadMsg for onActivityResult and
            // opens a chooser for any file type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType,
                                        String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_CHOOSER_REQUEST);
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUrl must be read before prepareViews, which starts loading it.
        mUrl = getIntent().getStringExtra("URL");
        prepareViews();
        prepareWebChromeClient();
    }

    @Override
    public void onBackPressed() {
        // loginonce becomes true once AppWebViewClient stores the decoded sign-in link.
        boolean usesADFS = appPreferences.getBoolean("usesadfs", false);
        boolean loggedIn = appPreferences.getBoolean("loginonce", false);
            // An ADFS user who has not logged in yet is sent back by clearing the school ID, the
            // ADFS flag and the ADFS URL, then closing this screen.
            if(usesADFS && !loggedIn) {
                Log.d("debug", "Uses ADFS, Hasn't logged in yet. Finish this intent and send them back to School ID");
                prefEditor.putString("schoolid", "").commit();
                prefEditor.putBoolean("usesadfs", false).commit();
                prefEditor.putString("adfsurl", "").commit();
                finish();
                return;
            }
            // Otherwise back steps through the page history and closes the screen only when there
            // is no history left.
            if (mBrowserView.canGoBack()) {
                Log.i("Can go back", "true");
                mBrowserView.goBack();
            } else {
                Log.i("Can go back", "false");
                finish();
            }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void prepareViews() {
        setContentView(R.layout.activity_browser);
        mProgressBar = findViewById(R.id.progressBar_browser);
        mBrowserView = findViewById(R.id.activity_browser_webview);
        TextView tvTitle = findViewById(R.id.activity_browser_tv_screentitle);
        tvTitle.setTypeface(tfHelvetica);
        mBrowserView.getSettings().setJavaScriptEnabled(true);
        mBrowserView.setWebViewClient(new AppWebViewClient());
        mBrowserView.loadUrl(mUrl);
    }

    @Override
    public void serverResponse(Intent responseIntent) {

    }

    private class AppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Logout finishes the activity but falls through to the final return false.
            if(url.contains("logout_full")) {
                finish();
            }

            else if (url.endsWith(".mp4") || url.endsWith(".mov")) {
                // Only URLs ending exactly in .mp4 or .mov go to a video player; the match is
                // case-sensitive.
                Intent vWatch = new Intent(Intent.ACTION_VIEW);
                vWatch.setDataAndType(Uri.parse(url), "video/*");
                view.getContext().startActivity(vWatch);
                return true;
            } else if (url.startsWith("tel:")) {
                //CALL THE PHONE
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse(url));
                startActivity(callIntent);
                return true;
            } else if (url.startsWith("mailto:")) {
                String emailTo = url.replaceAll("/", "");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(emailTo));
                startActivity(emailIntent);
                return true;
            } else if (url.startsWith("javascript:") || url.startsWith("Javascript:")) {
                Intent javaIntent = new Intent(Intent.ACTION_VIEW);
                javaIntent.setData(Uri.parse(url));
                // Only this branch catches ActivityNotFoundException; when no app handles the
                // link, the URL is still consumed.
                try {
                    startActivity(javaIntent);
                } catch (ActivityNotFoundException e) {
                    Log.d("Url Intercept", "No app opens " + url);
                }

                return true;

            } else if (url.contains("/APP/TOKEN/")) {

                Log.d("Url Intercept", "Take the sso key from here");
                // Adding 10, the length of "APP/TOKEN/", skips to the token. For
                // .../APP/TOKEN/abc/TOKEN, new_url is abc/TOKEN, end is 3 and finalToken is abc.
                int start = url.indexOf("APP/TOKEN/") + 10;
                String new_url = url.substring(start);

                // The token must be followed by "/TOKEN", because end is used directly as the
                // substring limit.
                int end = new_url.indexOf("/TOKEN");

                String finalToken = new_url.substring(0, end);

                // The token is decoded as Base64 with default flags, and the bytes become a String
                // in the platform charset.
                byte[] decoded_bytes = Base64.decode(finalToken.getBytes(), Base64.DEFAULT);
                String sso_link = new String(decoded_bytes);
                Log.d("Url Intercept", "SSO link received");
                // Setting loginonce here is what lets onBackPressed skip the ADFS reset later.
                prefEditor.putBoolean("loginonce", true);
                prefEditor.putString("sso_link", sso_link);
                prefEditor.commit();
                // The decoded link is loaded, and the method then still returns false for the
                // token URL.
                view.loadUrl(sso_link);


            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Reached only from the logout and token branches; returning false lets the WebView
            // load the intercepted URL as well.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is shown in onPageStarted and hidden when each page finishes.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

    }

}
