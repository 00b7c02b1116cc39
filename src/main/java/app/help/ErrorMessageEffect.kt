package app.help

import android.content.Context
import androidx.compose.runtime.State
import app.text.StringResource

// Resolves the current error message, if any, and passes it to onError
internal fun ErrorMessageEffect(
    context: Context,
    errorState: State<StringResource?>,
    onError: (String) -> Unit
) {
    // Does nothing when there is no error or it resolves to null.
    errorState.value?.resolve(context)?.let(onError)
}
