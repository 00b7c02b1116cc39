/*
 * Reads a required TeamStoreKey from the saved-state handle when the view model is built and wraps
 * it in fragment args. It then watches the team's config through the session repository and
 * publishes only the supported chan modules as a read-only StateFlow. Each config that arrives
 * replaces the whole state, and a null config gives an empty list.
 */
package fr.syvator.app.ui.chan.module

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import module.ChanModuleHomeFragmentArgs
import module.ChanModuleSets
import app.repository.SessionRepository
import java.io.Serializable

public class ChanModuleHomeViewModel(
  savedStateHandle: SavedStateHandle,
  private val sessionRepository: SessionRepository,
 ) : ViewModel() {
  /**
   * This is evaluated eagerly in the constructor. A missing "key" entry, a key type that is
   * neither Parcelable nor Serializable, or a stored null each throws, so the view model cannot
   * exist without a key.
   */
  public val keyState: ChanModuleHomeFragmentArgs = run {
    if (!savedStateHandle.contains("key")) {
      throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
    }
    if (!Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java) &&
        !Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
      throw UnsupportedOperationException(TeamStoreKey::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    val key: TeamStoreKey = savedStateHandle.get<TeamStoreKey>("key")
        ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
    ChanModuleHomeFragmentArgs(key)
  }

  private val mutableState: MutableStateFlow<State> = MutableStateFlow<State>(State())

  public val state: StateFlow<State> = mutableState.asStateFlow()

  init {
    // The collection lives in viewModelScope and stops when the view model is cleared.
    // collectLatest drops work on an older config when a newer one arrives.
    this.viewModelScope.launch {
      this@ChanModuleHomeViewModel.sessionRepository.configFlow(
          keyState.key.teamSlug).collectLatest { config: Config? ->
        // Keep only the modules that this screen supports
        val candidates: List<ChanModule> = config?.chanModules ?: emptyList()
        // The filter keeps order and duplicates: candidates [A, B, A] with only A supported give
        // [A, A].
        val allowed: List<ChanModule> = candidates.filter { module ->
          module in ChanModuleSets.chanModules
        }
        this@ChanModuleHomeViewModel.mutableState.update { current ->
          State(chanModules = allowed)
        }
      }
    }
  }

  /**
   * Equality depends on chanModules alone, so the StateFlow skips emitting a state whose list
   * equals the current one.
   */
  public data class State(
    val chanModules: List<ChanModule> = emptyList(),
   ) {
    public override fun toString(): String {
      return "State(chanModules=${this.chanModules})"
    }

    public override fun hashCode(): Int {
      return this.chanModules.hashCode()
    }

    public override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is State) return false
      if (this.chanModules != other.chanModules) return false
      return true
    }
  }
}
