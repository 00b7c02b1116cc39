package focus

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/** An effect that puts the focus on the field [focusRequester] is attached to, as the screen opens. */
class RequestFocusEffect(
    @Suppress("unused") private val kind: Int,
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
