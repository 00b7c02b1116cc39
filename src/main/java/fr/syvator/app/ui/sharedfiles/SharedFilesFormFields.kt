package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * The information tab's fields (FormLocalProvider's content): the form that LocalForm provides,
 * filling the tab and moving above the keyboard.
 */
@Composable
internal fun SharedFilesFormFields() {
    FormScreen(modifier = Modifier.fillMaxSize().imePadding())
}
