package app.core

import android.app.ActivityManager

/**
 * The app's place in the foreground, as FirebaseMessagingService reads it: a push notification is
 * shown only while [isInForeground] is false.
 */
class AppLifecycle {
    val isInForeground = ForegroundState()

    /**
     * Read at each access from the system's view of this process: foreground while one of its
     * activities is on screen. (The process lifecycle owner would need androidx.startup's provider,
     * which the manifest does not declare.)
     */
    class ForegroundState {
        val value: Boolean
            get() {
                val info = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(info)
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
    }
}
