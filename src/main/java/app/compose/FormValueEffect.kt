package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.github.brarotro.kotoseform.Form

/**
 * Hands [value] to [update] with the form each time either changes; nothing runs while there is
 * no form yet.
 */
@Composable
fun <T> FormValueEffect(form: Form?, value: T, update: suspend (Form, T) -> Unit) {
    LaunchedEffect(form, value) {
        form?.let { update(it, value) }
    }
}
