/*
 * Shows the form screen filling the available space, with the scaffold's padding passed in as
 * content padding.
 */
package fr.syvator.app.ui.directory.newentity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
internal fun FormContent(paddingValues: PaddingValues) {
    FormScreen(
        modifier = Modifier.fillMaxSize(),
        contentPadding = paddingValues
    )
}
