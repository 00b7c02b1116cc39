/*
 * Bridges the scaffold to the form screen: the view model's form is exposed through LocalForm, and
 * the scaffold's padding is passed on as the screen's content padding.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm

/**
 * Scaffold content that provides the view model's form to [PatientFormScreenContent].
 */
internal class PatientFormScaffoldContent(private val fragment: PatientDetailsFormFragment) :
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        CompositionLocalProvider(LocalForm provides fragment.viewModel.form) {
            PatientFormScreenContent(formState = paddingValues)
        }
    }
}
