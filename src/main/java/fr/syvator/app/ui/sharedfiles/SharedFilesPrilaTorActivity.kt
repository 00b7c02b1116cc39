/*
 * Activity that turns on edge-to-edge drawing and then sets Compose content showing
 * SharedFilesInvitationTopBar inside AppTheme.
 */
package fr.syvator.app.ui.sharedfiles

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.ui.sharedfiles.SharedFilesPrilaTorActivityBase
import app.form.pager.AppTheme

class SharedFilesPrilaTorActivity : SharedFilesPrilaTorActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            AppTheme(false) {
                // The top bar is built from this activity, and the resulting object is then
                // invoked as composable content.
                SharedFilesInvitationTopBar(this)()
            }
        }
    }
}
