package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
fun MineDexFormFillContent(paddingValues: PaddingValues) {
    // Fills the whole screen, unlike MineDexFormContent2. imePadding keeps the fields above the
    // keyboard.
    FormScreen(
        modifier = Modifier.fillMaxSize().imePadding(),
        contentPadding = paddingValues,
    )
}
