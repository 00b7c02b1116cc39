/*
 * Draws whatever form a caller has put in LocalForm with FormScreen, applying the caller's content
 * padding and imePadding so the fields stay above the keyboard.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
fun MineDexFormContent2(paddingValues: PaddingValues) {
    FormScreen(
        modifier = Modifier.imePadding(),
        contentPadding = paddingValues,
    )
}
