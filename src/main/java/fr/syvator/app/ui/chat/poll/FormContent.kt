/*
 * Draws the poll form with FormScreen, filling the whole screen and inset above the soft keyboard,
 * with the padding given at construction passed as its content padding.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

class FormContent(
    private val padding: PaddingValues
) {

    @Composable
    operator fun invoke() {
        FormScreen(
            modifier = Modifier.fillMaxSize().imePadding(),
            contentPadding = padding
        )
    }

}
