package usersearch

import android.app.Activity

/** The user search bar's back button: closes the screen without a pick. */
class BackAction(@Suppress("unused") private val kind: Int, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
