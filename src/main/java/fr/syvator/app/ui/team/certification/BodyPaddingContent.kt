/*
 * Wraps the screen body in a Material Surface so it gets the theme's surface background, passing
 * the padding and activity straight through.
 */
package fr.syvator.app.ui.team.certification

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun BodyPaddingContent(
    contentPadding: PaddingValues,
    activity: TeamCertificationActivity,
) {
    Surface(
        content = {
            ScreenBodyContent(
                contentPadding = contentPadding,
                activity = activity,
            )
        },
    )
}
