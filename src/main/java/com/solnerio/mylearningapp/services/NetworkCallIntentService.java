/*
 * Runs one HTTP request for each started Intent on the IntentService worker thread and reports the
 * outcome as a "Response" broadcast. The url, reqType, isHeader and isBody extras shape the
 * request. eventName is copied onto the reply so that receivers can tell calls apart. The reply
 * carries either the response text or an exception string.
 */
package com.solnerio.mylearningapp.services;

import android.app.IntentService;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkCallIntentService extends IntentService {

    public NetworkCallIntentService() {
        super("NetworkCallIntentService");
    }

    /**
     * This method will call the url of the intent and broadcast the answer as "Response"
     *
     * @param intent Intent with url, reqType, isHeader, isBody and eventName
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // Any reqType other than exactly "post", including a missing one, gives a GET.
        boolean isPost = "post".equals(intent.getStringExtra("reqType"));
        String body = null;
        int queryStart = url.indexOf('?');
        // A POST with isBody moves the query into a form body, so a url ending in
        // /login?user=a&pass=b is sent to /login with body user=a&pass=b. Otherwise the query
        // stays in the url and nothing is written.
        if (isPost && intent.getBooleanExtra("isBody", false) && queryStart >= 0) {
            body = url.substring(queryStart + 1);
            url = url.substring(0, queryStart);
        }
        Intent responseIntent = new Intent("Response");
        responseIntent.putExtra("eventName", intent.getStringExtra("eventName"));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(isPost ? "POST" : "GET");
            if (intent.getBooleanExtra("isHeader", false)) {
                connection.setRequestProperty("Accept", "application/json");
            }
            if (body != null) {
                // setDoOutput must come before getOutputStream, and the body is written and closed
                // before getResponseCode completes the request.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.close();
            }
            int status = connection.getResponseCode();
            // Statuses below 400 count as success. Lines are joined with '\n', and trim then drops
            // the final newline and any outer whitespace.
            if (status < 400) {
                StringBuilder response = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line).append('\n');
                }
                reader.close();
                responseIntent.putExtra("response", response.toString().trim());
            } else {
                // An HTTP error is reported as code plus reason phrase, such as "404 Not Found".
                responseIntent.putExtra("exception", status + " " + connection.getResponseMessage());
            }
        } catch (IOException e) {
            responseIntent.putExtra("exception", e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // This is sent after a success, an HTTP error or an IOException alike, so each of those
        // outcomes answers the caller's eventName.
        sendBroadcast(responseIntent);
    }
}
