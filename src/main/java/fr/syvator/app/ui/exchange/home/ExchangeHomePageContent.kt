package fr.syvator.app.ui.exchange.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.exchange2.FormState
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

/**
 * The exchange creation page ExchangeHomeRoot puts in its scaffold: the form of the collected
 * [FormState] (ExchangeCreateViewModel.formStateFlow), drawn by the form screen.
 */
@Composable
fun ExchangeHomePageContent(state: State<*>) {
    val form = (state.value as? FormState)?.form ?: return
    CompositionLocalProvider(LocalForm provides form) {
        FormScreen(Modifier.fillMaxSize().imePadding())
    }
}
