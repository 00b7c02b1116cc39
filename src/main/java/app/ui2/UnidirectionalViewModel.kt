/*
 * Exposes a read-only SharedFlow of Ui values backed by a private MutableSharedFlow, which has no
 * replay.
 */
package app.ui2

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.flow.asSharedFlow

class UnidirectionalViewModel<Ui> : ViewModel() {
    private val mutableState = MutableSharedFlow<Ui>()
    val state = mutableState.asSharedFlow()
}
