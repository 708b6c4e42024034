/*
 * Base for the app's screens. In onCreate it opens the private "appPref" preferences with one
 * shared editor, creates a response receiver bound to this activity and loads three typefaces from
 * assets. The receiver is registered in onStart and unregistered in onStop, so broadcasts with the
 * "Response" action reach the subclass's serverResponse only while the screen is visible.
 * Subclasses build their views in prepareViews. They start network requests through the call
 * helpers, which pass the request description as Intent extras to NetworkCallIntentService.
 */
package com.solnerio.mylearningapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.solnerio.mylearningapp.receivers.ServiceResponseReceiver;
import com.solnerio.mylearningapp.services.NetworkCallIntentService;
import com.solnerio.mylearningapp.utils.ServerResponseInterface;

public abstract class BaseActivity extends Activity implements ServerResponseInterface {
    private IntentFilter mIntentFilter;
    private ServiceResponseReceiver mResponseReceiver;
    /**
     * Subclasses read and write preferences through these fields; the editor is created once, so
     * each change still needs commit to persist.
     */
    protected SharedPreferences appPreferences;
    protected SharedPreferences.Editor prefEditor;
    protected Typeface tfHelvetica, tfFutura, tfRoman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPreferences = getSharedPreferences("appPref", Context.MODE_PRIVATE);
        prefEditor = appPreferences.edit();
        // Passing this ties the receiver to this activity's serverResponse callback.
        mResponseReceiver = new ServiceResponseReceiver(this);
        mIntentFilter = new IntentFilter("Response");
        tfHelvetica = Typeface.createFromAsset(getAssets(), "Helvetica.otf");
        tfRoman = Typeface.createFromAsset(getAssets(), "HelveticaRoman.otf");
        tfFutura = Typeface.createFromAsset(getAssets(), "ff.otf");
    }

    @Override
    protected void onStart() {
        super.onStart();
       // Paired with the unregister in onStop, so the receiver has at most one registration for
       // each visible period.
       registerReceiver(mResponseReceiver, mIntentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
       unregisterReceiver(mResponseReceiver);
    }

    /**
     * This method will prepare the screen elements
     */
    protected abstract void prepareViews();

    /**
     * This method will display alert for exceptions
     *
     * @param exceptionMessage Reason message
     */
    public void showExceptionAlert(String exceptionMessage) {
        // The dialog is not cancellable, so only the Ok button dismisses it.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("Application Exception");
        alertBuilder.setMessage(exceptionMessage)
                .setCancelable(false)
                .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }


    /**
     * This method will check the device is connected to internet
     *
     * @return true if it is connected to any network else false
     */
    protected boolean isConnectedToInternet() {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
            if (netInfo != null) {

                // Stops at the first network in CONNECTED state; with a null array or no networks
                // the result stays false.
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }


   protected void callSSOLinkGetService(ProgressBar progressBar, String appendUrl, boolean isHeader, boolean isBody, String eventName) {
        // The progress bar is only made visible here; none of these helpers hides it.
        progressBar.setVisibility(View.VISIBLE);
        Intent serviceIntent = new Intent(BaseActivity.this, NetworkCallIntentService.class);
        serviceIntent.putExtra("url", appendUrl);
        // Builds the same extras as callAuthenticationPostService, including reqType "post" and
        // the isBody flag.
        serviceIntent.putExtra("reqType", "post");
        serviceIntent.putExtra("isHeader", isHeader);
        serviceIntent.putExtra("isBody", isBody);
        serviceIntent.putExtra("eventName", eventName);
        startService(serviceIntent);
    }

    protected void callSchoolIdGetService(ProgressBar progressBar, String appendUrl, boolean isHeader, String eventName) {
        progressBar.setVisibility(View.VISIBLE);
        Intent serviceIntent = new Intent(BaseActivity.this, NetworkCallIntentService.class);
        serviceIntent.putExtra("url", appendUrl);
        // Only this helper sends reqType "get", and it adds no isBody extra.
        serviceIntent.putExtra("reqType", "get");
        serviceIntent.putExtra("isHeader", isHeader);
        serviceIntent.putExtra("eventName", eventName);
        startService(serviceIntent);
    }


    protected void callAuthenticationPostService(ProgressBar progressBar, String appendUrl, boolean isHeader, boolean isBody, String eventName) {
        progressBar.setVisibility(View.VISIBLE);
        Intent serviceIntent = new Intent(BaseActivity.this, NetworkCallIntentService.class);
        serviceIntent.putExtra("url", appendUrl);
        serviceIntent.putExtra("reqType", "post");
        serviceIntent.putExtra("isHeader", isHeader);
        serviceIntent.putExtra("isBody", isBody);
        serviceIntent.putExtra("eventName", eventName);
        startService(serviceIntent);
    }


}
