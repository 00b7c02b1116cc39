/*
 * Reads the team and forward navigation arguments at construction and rejects invalid ones. In
 * init, it turns the forward action's resolved share data into a list of URIs. It then sends one
 * effect that opens either the creation form or the details screen. Effects go through a shared
 * flow. When no collector is present, the effect is parked in pendingEffect and emitted when a
 * collector next starts. dispatch ignores every event.
 */
package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui2.StateMachine
import fr.syvator.app.ui.share.ResolvedShareData
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.ui.sharedfiles.SharedFilesEvent
import app.ui.sharedfiles.SharedFilesFragmentArgs
import sharing.SharedFilesUiState
import timber.log.Timber

@HiltViewModel
class SharedFilesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel(), StateMachine<SharedFilesEvent> {
    // Effect produced while nobody collected [effect]; delivered on the next subscription.
    private var pendingEffect: SharedFilesEffect? = null

    /**
     * Nothing in this class writes a new value, so state stays at SharedFilesUiState.
     */
    val state = MutableStateFlow(SharedFilesUiState).asStateFlow()

    /**
     * With seven extra buffer slots, tryEmit succeeds without suspending until seven effects are
     * waiting. After that it returns false and the effect is lost.
     */
    private val _effect = MutableSharedFlow<SharedFilesEffect>(extraBufferCapacity = 7)
    /**
     * onStart runs for each new collector before any shared values arrive. It clears the pending
     * effect, so only the first collector after a park receives it.
     */
    val effect: Flow<SharedFilesEffect> = _effect.asSharedFlow().onStart {
        val pending = pendingEffect
        if (pending != null) {
            pendingEffect = null
            emit(pending)
        }
        Timber.d("SharedFiles effect flow subscribed")
    }

    private val _selection = MutableStateFlow<Any?>(null)

    /**
     * Throws IllegalArgumentException when "team" is absent or null, or when "forward" is absent.
     * "forward" itself may hold null. The team is only validated, and just forward is kept.
     */
    private val forward: SharedFilesForward? = run {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("forward")) {
            throw IllegalArgumentException("Required argument \"forward\" is missing and does not have an android:defaultValue")
        }
        // Throws UnsupportedOperationException when SharedFilesForward implements neither
        // Parcelable nor Serializable.
        if (!Parcelable::class.java.isAssignableFrom(SharedFilesForward::class.java) &&
            !Serializable::class.java.isAssignableFrom(SharedFilesForward::class.java)
        ) {
            throw UnsupportedOperationException(
                SharedFilesForward::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val forward = savedStateHandle.get<SharedFilesForward>("forward")
        SharedFilesFragmentArgs(team, forward).forward
    }

    init {
        // Forwards the shared content to the screen that has to handle it.
        viewModelScope.launch {
            launch {
                val forward = forward
                // A null forward sends no effect at all.
                if (forward != null) {
                    val data = when (forward) {
                        is SharedFilesForward.CreateAction -> forward.data
                        is SharedFilesForward.DetailsAction -> forward.data
                    }
                    // ExternalUri yields one URI, Medias yields one URI per media (for example,
                    // three medias give three URIs), and any other data yields an empty list.
                    val files: List<Uri> = when (data) {
                        is ResolvedShareData.ExternalUri -> listOf(data.uri)

                        is ResolvedShareData.Medias -> data.medias.map { it.uri }

                        else -> emptyList()
                    }
                    when (forward) {
                        is SharedFilesForward.CreateAction ->
                            sendEffect(SharedFilesEffect.OpenCreationForm(forward.team, files))

                        is SharedFilesForward.DetailsAction ->
                            sendEffect(SharedFilesEffect.OpenDetails(forward.key, files))
                    }
                }
            }
        }
    }

    private fun sendEffect(effect: SharedFilesEffect) {
        // There is only one pending slot. A second effect sent before anyone collects replaces the
        // first one.
        if (_effect.subscriptionCount.value == 0) {
            pendingEffect = effect
        } else {
            _effect.tryEmit(effect)
        }
    }

    override fun dispatch(event: SharedFilesEvent) {
        // No event is handled by this view model.
    }

}
