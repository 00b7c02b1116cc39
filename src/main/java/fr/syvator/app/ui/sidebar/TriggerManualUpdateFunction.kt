/*
 * Closes the drawer, asks appUpdateManager for update info and hands a successful result to a
 * wrapped AppUpdateStateHandler. It does nothing unless the activity is a MainActivity.
 */
package fr.syvator.app.ui.sidebar

import app.support.ChanDataSource
import app.ui2.AppUpdateStateHandler
import fr.syvator.app.ui.MainActivity

class TriggerManualUpdateFunction(private val fragment: SideBarFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.apply {
            closeDrawer()
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener(this, ChanDataSource(
                    listener = AppUpdateStateHandler(this, true)
                ))
        }
    }
}
