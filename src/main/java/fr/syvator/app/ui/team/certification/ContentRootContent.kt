/*
 * Builds the certification activity's full-screen Scaffold. Its top bar comes from
 * ScaffoldContent, and the Scaffold's inner padding goes to the body so the content clears the
 * bar.
 */
package fr.syvator.app.ui.team.certification

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentRootContent(activity: TeamCertificationActivity) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ScaffoldContent(activity)
        },
    ) { contentPadding ->
        BodyPaddingContent(
            contentPadding = contentPadding,
            activity = activity,
        )
    }
}
