/*
 * Makes the form in formState available through LocalForm to the form content below it.
 */
package fr.syvator.app.ui.directory.newentity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm
import app.hilt.newentity.NewEntityState

@Composable
internal fun ScaffoldContent(formState: NewEntityState, paddingValues: PaddingValues) {
    // FormContent takes no form argument, so it depends on LocalForm being provided here.
    CompositionLocalProvider(LocalForm provides formState.form) {
        FormContent(paddingValues = paddingValues)
    }
}
