/*
 * Finds the Activity that the package manifest marks as its launcher and starts it through
 * Robolectric with the url system property as its URL extra. It then prints what that screen
 * shows: its title, the address its WebView was asked to load, and whether the progress bar is
 * visible.
 */
package com.solnerio.mylearningapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: does the launcher's part and prints the screen.
 * Run by: mvn -q test -Dtest=Launcher -Durl=ADDRESS (a plain test run skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // The class is read from this intent's component, so the test follows whichever Activity
        // the manifest declares as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without -Durl the property is null, so the extra is null.
        launch.putExtra("URL", System.getProperty("url"));
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        TextView title = screen.findViewById(R.id.activity_browser_tv_screentitle);
        WebView webView = screen.findViewById(R.id.activity_browser_webview);
        System.out.println(app.getClass().getSimpleName() + " started " + screen.getClass().getSimpleName());
        System.out.println("Title: " + title.getText());
        // The shadow records the last loadUrl argument, not a real page load.
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("Progress bar shows: "
                + (screen.findViewById(R.id.progressBar_browser).getVisibility() == View.VISIBLE));
    }
}
