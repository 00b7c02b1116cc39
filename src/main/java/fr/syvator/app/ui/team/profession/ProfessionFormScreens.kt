package fr.syvator.app.ui.team.profession

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

/** Draws one step's form of the professional-information screens, the padding going to its list content. */
@Composable
fun ProfessionFormScreen(state: Form, padding: PaddingValues) {
    CompositionLocalProvider(LocalForm provides state) {
        FormScreen(Modifier.fillMaxSize().imePadding(), contentPadding = padding)
    }
}
