/*
 * Shows the form library's form screen with the caller's content padding, lifted above the
 * on-screen keyboard.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
fun MineDexFormContent(
    contentPadding: PaddingValues
) {
    // imePadding keeps focused fields clear of the keyboard.
    val modifier = Modifier
        .imePadding()

    FormScreen(
        modifier = modifier,
        contentPadding = contentPadding,
    )
}
