package app.ui.auth

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * The pro sign-in field's launched effect (LoginFormContent, kind 0): the field takes focus once it
 * is shown.
 */
class RequestFocusEffect(
    val kind: Int,
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
