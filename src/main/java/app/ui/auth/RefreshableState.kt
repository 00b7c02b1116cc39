package app.ui.auth

import androidx.compose.runtime.MutableState

/**
 * A state shown by a screen ([d]) and the source it is read again from ([b]); `FormBuilderAction5`
 * sets [d] from [b] on a change before handing the change on.
 */
class RefreshableState<T>(val d: MutableState<T>, private val source: () -> T) {
    fun b(): T = source()
}
