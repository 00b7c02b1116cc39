/*
 * Draws the form screen so that it fills all available space, using the given padding as content
 * padding, and runs inside the LocalForm scope set up by FormProvider.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormScreenContent(
    formScreenState: PaddingValues,
) = FormScreen(
    modifier = Modifier.fillMaxSize(),
    contentPadding = formScreenState,
)
