package fr.syvator.app.ui.exchange.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.exchange2.FormState
import app.search.Loading

/**
 * The exchange creation page ExchangeHomeRoot puts in its scaffold: the form of the collected
 * [FormState] (ExchangeCreateViewModel.formStateFlow), drawn by HomeContentRenderer (its FormContainer), under the app's
 * loading row while the exchange is being created ([FormState.loading]) or while no form state has
 * come yet. The state holds no error: a failed creation is the view model's pendingState message.
 */
@Composable
fun ExchangeHomePageContent(state: State<*>) {
    val formState = state.value as? FormState
    Column(Modifier.fillMaxSize()) {
        if (formState == null || formState.loading) {
            Loading()
        }
        @Suppress("UNCHECKED_CAST")
        if (formState != null) HomeContentRenderer(state as State<FormState>, PaddingValues())
    }
}
