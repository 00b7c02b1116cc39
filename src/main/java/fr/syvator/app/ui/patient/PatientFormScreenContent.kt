/*
 * Renders FormScreen filling the available space, centred horizontally, with formState applied as
 * its content padding.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun PatientFormScreenContent(formState: PaddingValues) {
    FormScreen(
        modifier = Modifier.fillMaxSize(),
        contentPadding = formState,
        horizontalAlignment = Alignment.CenterHorizontally,
    )
}
