package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.forms2.RegisterPrescriberViewModel
import forms.RegisterPrescriberActions

/**
 * The identifier the SSO session gave and that may not be edited: its kind (TypedValueLabel), the identifier
 * read only and Continue (ValueDisplayItem), which goes on.
 */
class KnownIdentifierItem(
    private val interactions: RegisterPrescriberActions,
    private val uiState: MutableState<*>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        @Suppress("UNCHECKED_CAST")
        val state = uiState as State<RegisterPrescriberViewModel.UiState>
        TypedValueLabel(state)
        ValueDisplayItem(interactions::onContinue, state).run { Content() }
    }
}
