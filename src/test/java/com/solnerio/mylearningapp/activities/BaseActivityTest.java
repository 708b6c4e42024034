/*
 * Tests the screen behaviour shared through BrowserActivity, using a subclass that captures each
 * response Intent. A loopback HTTP server records every request and answers it. Each call test
 * starts the service from a screen method, and runStartedService then runs that service
 * synchronously, lets the broadcast reach the screen's receiver and returns what serverResponse
 * got. requestLine is written by the server thread and read by the tests once the service call has
 * returned.
 */
package com.solnerio.mylearningapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnerio.mylearningapp.R;
import com.solnerio.mylearningapp.services.NetworkCallIntentService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** The browser screen, keeping the last Intent that its serverResponse was handed. */
    public static class RespondingBrowserActivity extends BrowserActivity {
        /**
         * This is null until the first delivery and then holds only the most recent response.
         */
        Intent lastResponse;

        @Override
        public void serverResponse(Intent responseIntent) {
            lastResponse = responseIntent;
        }
    }

    private ActivityController<RespondingBrowserActivity> controller;
    private RespondingBrowserActivity activity;
    private ProgressBar progressBar;
    private HttpServer server;
    /**
     * Format is method, path with query, whether Accept was application/json, then the body. For
     * example, "GET /school?code=7 true " ends in a space because the body is empty. It is set
     * before the answer is sent, so it is current once the service returns.
     */
    private String requestLine;

    @Before
    public void openScreen() throws IOException {
        // setup() runs the lifecycle up to resume, so the screen's "Response" receiver is
        // registered before any test runs.
        controller = Robolectric.buildActivity(RespondingBrowserActivity.class,
                new Intent().putExtra("URL", "https://school.example")).setup();
        activity = controller.get();
        progressBar = activity.findViewById(R.id.progressBar_browser);
        // Port 0 lets the system pick a free port, which address() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestLine = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + "application/json".equals(exchange.getRequestHeaders().getFirst("Accept")) + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] answer = "{\"school\":42}".getBytes("UTF-8");
            // Only the path /missing gets 404, and every other path gets 200. All paths receive
            // the same JSON body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the service with the Intent that the screen started and delivers its broadcast. */
    private Intent runStartedService() {
        // This takes the oldest recorded startService call, so each call to this method consumes
        // exactly one request. Robolectric only records the start, which is why the service is
        // then built and run here by hand.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(NetworkCallIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(NetworkCallIntentService.class, started).handleIntent();
        // The broadcast is queued on the main looper, and idling it runs the receiver's onReceive
        // before lastResponse is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.lastResponse;
    }

    @Test
    public void setUpOpensPreferencesFontsAndOneReceiverWhileStarted() {
        assertSame(activity.getSharedPreferences("appPref", Context.MODE_PRIVATE), activity.appPreferences);
        assertTrue(activity.tfHelvetica != null && activity.tfRoman != null && activity.tfFutura != null);
        // Exactly one receiver is registered while the screen is resumed. A pause and resume must
        // not add a second one, and stopping the screen removes it.
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("Response")).size());
        controller.pause().resume();
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("Response")).size());
        controller.pause().stop();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("Response")).isEmpty());
    }

    @Test
    public void getCallAnswersTheScreenWithTheBody() {
        // Hiding the bar first makes the VISIBLE check prove that the call showed it.
        progressBar.setVisibility(View.GONE);
        activity.callSchoolIdGetService(progressBar, address("/school?code=7"), true, "schoolId");
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        Intent response = runStartedService();
        assertEquals("schoolId", response.getStringExtra("eventName"));
        assertEquals("{\"school\":42}", response.getStringExtra("response"));
        assertEquals("GET /school?code=7 true ", requestLine);
    }

    @Test
    public void postCallsSendTheQueryAsTheirBody() {
        // The query moves into the body, so the server sees path /login and body user=a&pass=b,
        // with no JSON Accept header.
        activity.callAuthenticationPostService(progressBar, address("/login?user=a&pass=b"), false, true, "auth");
        assertEquals("auth", runStartedService().getStringExtra("eventName"));
        assertEquals("POST /login false user=a&pass=b", requestLine);
        activity.callSSOLinkGetService(progressBar, address("/sso?school=42"), true, false, "sso");
        assertEquals("{\"school\":42}", runStartedService().getStringExtra("response"));
        // This call is still a POST, but its query stays in the url, its body is empty and Accept
        // is set.
        assertEquals("POST /sso?school=42 true ", requestLine);
    }

    @Test
    public void failedCallsAnswerWithAnException() throws IOException {
        activity.callSchoolIdGetService(progressBar, address("/missing"), false, "schoolId");
        Intent response = runStartedService();
        // On an HTTP error only the exception extra is filled.
        assertEquals("404 Not Found", response.getStringExtra("exception"));
        assertNull(response.getStringExtra("response"));

        // Binding port 0 and closing the socket at once yields a port with no listener, so
        // connecting fails with an IOException whose message becomes the exception extra.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        activity.callSchoolIdGetService(progressBar, "http://127.0.0.1:" + closed.getLocalPort() + "/", false, "schoolId");
        response = runStartedService();
        assertEquals("schoolId", response.getStringExtra("eventName"));
        assertNotNull(response.getStringExtra("exception"));
    }

    @Test
    public void exceptionAlertShowsTheMessageUntilOk() {
        activity.showExceptionAlert("Server unreachable");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Application Exception", shadowOf(alert).getTitle().toString());
        assertEquals("Server unreachable", shadowOf(alert).getMessage().toString());
        // Pressing the neutral button, the dialog's only dismiss path here, closes it once the
        // looper has run.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void connectedOnlyWhileANetworkIsConnected() {
        assertTrue(activity.isConnectedToInternet());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network type is marked disconnected, because the default Robolectric environment
        // reports a connected network.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(activity.isConnectedToInternet());
    }
}
