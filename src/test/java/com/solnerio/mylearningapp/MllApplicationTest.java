/*
 * Checks that the manifest's application class is built, that getContext returns the application
 * context, that MultiDex logged during startup, and that the set flag starts false and can be
 * switched on.
 */
package com.solnerio.mylearningapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MllApplicationTest {

    @Test
    public void startsFromTheManifestWithMultidexAndItsContext() {
        MllApplication app = (MllApplication) RuntimeEnvironment.getApplication();
        assertSame(app.getApplicationContext(), app.getContext());
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        assertFalse(app.isSet());
        app.setSet(true);
        assertTrue(app.isSet());
    }
}
