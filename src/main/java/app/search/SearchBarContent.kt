package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.search.SlRequestState
import theme.LocalDimensions

/**
 * Header of a search list: the optional leading content followed by the query input.
 */
class SearchBarContent(
    /** Whether anything is shown at all. */
    private val isVisible: Boolean,
    /** Optional content placed above the query input. */
    private val leadingContent: (@Composable ColumnScope.() -> Unit)?,
    /** Configuration controlling which UI elements are visible. */
    private val configuration: SearchListConfiguration,
    /** Placeholder text shown when the query is empty. */
    private val placeholder: String,
    private val keyboardOptions: androidx.compose.foundation.text.KeyboardOptions,
    private val keyboardActions: androidx.compose.foundation.text.KeyboardActions,
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
    /** Current state of the list request, holding the query. */
    private val requestState: MutableState<SlRequestState>
) {
    @Composable
    operator fun invoke() {
        // When hidden, nothing is composed, leading content included.
        if (isVisible) {
            // Padding comes from LocalDimensions as provided at this point in the composition.
            Column(Modifier.fillMaxWidth().padding(LocalDimensions.current.contentPadding)) {
                // Skipped when null; it runs in the Column's scope, so ColumnScope modifiers are
                // available.
                leadingContent?.invoke(this)
                // Only isQueryInputVisible is consulted here; the other configuration flags have
                // no effect in this header.
                if (configuration.isQueryInputVisible) {
                    // Reading requestState.value during composition recomposes this header
                    // whenever the state is replaced.
                    SearchBar(
                        requestState.value.query,
                        placeholder,
                        Modifier.fillMaxWidth(),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        focusRequester = focusRequester
                    )
                }
            }
        }
    }
}
