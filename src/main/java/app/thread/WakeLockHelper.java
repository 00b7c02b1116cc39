/*
 * Acquires and releases power wake locks for the app. A tag that lacks the medapp: prefix gets it,
 * so sync becomes medapp:sync.
 */
package app.thread;

import android.os.PowerManager;

import app.di2.BaseApplication;

public final class WakeLockHelper {
    public static PowerManager.WakeLock acquireWakeLock(BaseApplication baseApplication, long j, String str) {
        if (!str.startsWith("medapp:")) {
            str = "medapp:".concat(str);
        }
        try {
            // Flag 1 is PowerManager.PARTIAL_WAKE_LOCK, and acquire(j) lets the lock lapse on its
            // own after j milliseconds. Any failure returns null, so callers must allow for a
            // missing lock.
            PowerManager.WakeLock newWakeLock = ((PowerManager) baseApplication.getSystemService("power")).newWakeLock(1, str);
            newWakeLock.acquire(j);
            return newWakeLock;
        } catch (Exception e) {
            return null;
        }
    }

    public static void releaseWakeLock(PowerManager.WakeLock wakeLock, String str) {
        if (!str.startsWith("medapp:")) {
            str = "medapp:".concat(str);
        }
        try {
            // Only a held lock is released. Any other error, including a null lock, is swallowed.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
        }
    }
}
