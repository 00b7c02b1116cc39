package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.forms2.RegisterPrescriberViewModel

/** The RPPS/ADELI search field (RppsAdeliSection): [text] holds the shown text, each change goes to the view model. */
class SearchFieldItem(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val viewModel: RegisterPrescriberViewModel,
    private val text: MutableState<*>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        @Suppress("UNCHECKED_CAST")
        RppsAdeliSection(focusRequester, focusManager, viewModel, text as MutableState<String>).run { Content() }
    }
}
