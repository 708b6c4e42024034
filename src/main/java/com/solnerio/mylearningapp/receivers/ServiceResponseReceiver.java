/*
 * Forwards each broadcast it receives, unchanged, to the ServerResponseInterface passed to its
 * constructor, so the object that registered this receiver handles the response Intent in its own
 * serverResponse.
 */
package com.solnerio.mylearningapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnerio.mylearningapp.utils.ServerResponseInterface;

public class ServiceResponseReceiver extends BroadcastReceiver {

    private final ServerResponseInterface mResponseInterface;

    public ServiceResponseReceiver(ServerResponseInterface responseInterface) {
        mResponseInterface = responseInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mResponseInterface.serverResponse(intent);
    }
}
