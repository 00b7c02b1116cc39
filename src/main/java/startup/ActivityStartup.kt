package startup

import android.app.Activity

/**
 * Called by an activity before super.onCreate. Nothing in the sources says what else must run
 * there, so it does nothing more yet.
 */
object ActivityStartup {
    @JvmStatic
    fun beforeCreate(activity: Activity) {
    }
}
