package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.github.brarotro.kotoseform.compose.LocalForm
import app.minedex.MineDexState
import androidx.compose.material3.Scaffold

@Composable
fun FormScreenHost(state: MineDexState) {
    Scaffold(
        contentWindowInsets = WindowInsets.navigationBars,
        content = { innerPadding ->
            val form = state.form
            if (form != null) {
                // Nothing is drawn while state.form is null. The form is supplied through
                // LocalForm, so MineDexFormContent reads it from composition, not from a
                // parameter.
                CompositionLocalProvider(LocalForm provides form) {
                    MineDexFormContent(contentPadding = innerPadding)
                }
            }
        },
    )
}
