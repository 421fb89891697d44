/*
 * Checks, through the messages CalsaRio.init logs under the CalsaRio tag and Robolectric's
 * ShadowLog capture, that a library loads only once and that an empty or bad path ends in the
 * default load.
 */
package com.calsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CalsaRioTest {

    @Before
    public void reset() {
        // Resetting the static flag by reflection lets each test load again instead of seeing an
        // earlier test's load.
        ReflectionHelpers.setStaticField(CalsaRio.class, "mLoaded", false);
        ShadowLog.clear();
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag("CalsaRio");
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = logs();
        // Only the newest message is checked; an empty log list would throw here.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loadsGivenPathOnce() {
        CalsaRio.init(System.getProperty("java.library.path") + "/libcalsario.so");
        assertEquals("load so OK.", lastLog());
        // Null passes because the flag set by the first call makes init stop at entrance.
        CalsaRio.init(null);
        assertEquals("Already load so OK at entrance.", lastLog());
    }

    @Test
    public void fallsBackToBundledLibrary() {
        CalsaRio.init("");
        assertEquals("load default so OK:default", lastLog());
        // Called directly so the second case starts with a cleared flag and log.
        reset();
        CalsaRio.init("/no/such/libcalsario.so");
        // The failed load is logged first, before the default load message.
        assertTrue(logs().get(0).msg.startsWith("load so error:"));
        assertEquals("load default so OK:default", lastLog());
    }
}
