/*
 * Draws the top bar's back arrow with no content description. Tapping it runs the activity's
 * finishWithAction, the same exit the screen's onBack uses.
 */
package fr.syvator.app.ui.team.certification

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackButtonContent(activity: TeamCertificationActivity) {
    IconButton(onClick = activity::finishWithAction) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
