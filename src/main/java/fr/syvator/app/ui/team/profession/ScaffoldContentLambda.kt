package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Wraps the form content in a Surface that fills all available space.
 */
internal class ScaffoldContentLambda(private val fragment: TeamSettingsProfessionalInformationOrganizationFormFragment) :
    @Composable (() -> Unit) {
    @Composable
    override fun invoke() {

        // A new FormContentLambda is made on each composition; it holds only the fragment.
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = { FormContentLambda(fragment).invoke() }
        )
    }
}
