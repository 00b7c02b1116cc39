package query

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.ui.search.SearchUserActivity

/**
 * The user search field's text change (kind 1): the typed text goes into the field's state and the
 * screen's view model searches it. Other kinds do nothing.
 */
class QueryChangeAction(
    private val kind: Int,
    private val activity: SearchUserActivity,
    private val queryState: MutableState<TextFieldValue>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (kind != 1) return
        queryState.value = TextFieldValue(text, androidx.compose.ui.text.TextRange(text.length))
        activity.searchViewModel.search(text)
    }
}
