/*
 * Receives an activity result and, when it carries a chat destination, navigates the fragment's
 * router there; a null result is ignored.
 */
package app.chan.form

import androidx.activity.result.ActivityResultCallback

import fr.syvator.app.ui.chan.ChanHomeFragment

import app.navigation2.Destination

class RouterCallback(val fragment: ChanHomeFragment) : ActivityResultCallback<Destination.Chat?> {
    override fun onActivityResult(result: Destination.Chat?) {
        result?.let { destination ->
            fragment.router.navigateTo(destination)
        }
    }
}
