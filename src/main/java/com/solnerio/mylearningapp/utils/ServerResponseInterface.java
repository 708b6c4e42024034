package com.solnerio.mylearningapp.utils;

import android.content.Intent;

/**
 * NetworkCallIntentService puts exactly one of response or exception.
 */
public interface ServerResponseInterface {

    /**
     * This method will receive the result of a web service call
     *
     * @param responseIntent Intent with eventName and either response or exception
     */
    void serverResponse(Intent responseIntent);
}
