/*
 * Loads the native library at most once per process, preferring a caller-supplied file path and
 * otherwise the bundled library by name. Calls are serialized on the class lock. After success the
 * static fields record that loading finished and which source was used.
 */
package com.calsario;

import android.annotation.SuppressLint;
import android.util.Log;

public class CalsaRio {

    private static boolean mLoaded = false;
    private static String mLibPath = null;

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public static synchronized void init(final String soPath) {
        Log.i("CalsaRio params", String.valueOf(soPath));
        if (mLoaded) {
            Log.e("CalsaRio", "Already load so OK at entrance.");
            return;
        }
        synchronized (CalsaRio.class) {
            if (mLoaded) {
                Log.e("CalsaRio", "Already load so OK at mutex.");
                return;
            }

            // A null or empty path skips straight to the bundled library. A failed explicit load
            // is only logged, then falls through to the fallback.
            if(soPath != null && soPath.length() > 0 ) {
                try {
                    System.load(soPath);
                    mLoaded = true;
                    mLibPath = soPath;
                    Log.i("CalsaRio", "load so OK.");
                    return;
                } catch (Exception | Error e) {
                    Log.e("CalsaRio", "load so error:\n" + Log.getStackTraceString(e));
                }
            }

            // Fall back to the bundled library, retrying once on failure
            try {
                System.loadLibrary("calsario");
            }catch (Exception e){
                Log.e("CalsaRio", "load default so exception:\n" + Log.getStackTraceString(e));
                // If this retry also throws, the exception reaches the caller and mLoaded stays
                // false, so a later call tries again.
                System.loadLibrary("calsario");
            } catch (Error e) {
                Log.e("CalsaRio", "load default so error:\n" + Log.getStackTraceString(e));
                System.loadLibrary("calsario");
            }
            mLoaded = true;
            // "default" marks the bundled library rather than a file path.
            mLibPath = "default";
            Log.i("CalsaRio", "load default so OK:" + mLibPath);
        }

    }

}
