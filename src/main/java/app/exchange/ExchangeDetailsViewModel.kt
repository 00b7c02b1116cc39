/*
 * Holds the state of the exchange details screen and drives loading and archiving. A load runs
 * ExchangeDetailsLoader and is guarded by the loading flag. It starts once at init and again
 * whenever the stored exchange's archived flag flips. archive() snapshots the archive form's
 * values and launches ArchiveRequestJob, at most one at a time. closeArchive marks isArchiving,
 * which disables the archive button until the job's error path clears it.
 */
package app.exchange

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fields.FormBuilder2
import app.flow.withPrevious
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragmentArgs
import app.navigation2.Router
import app.repository.UserRepository
import app.repository.module.ExchangeRepository
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.exchange.ExchangeForm
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Condition
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExchangeDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val router: Router,
    val exchangeRepository: ExchangeRepository,
    val userRepository: UserRepository
) : ViewModel(), StateMachine<ArchiveAction> {

    /**
     * The navigation args come from the saved state; their payload supplies the team and topChan
     * used for store keys and requests.
     */
    internal val payloadHolder = ExchangeChatFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val teamSlug = payloadHolder.payload.team

    internal val stateFlow = MutableStateFlow(ArchiveState())
    /**
     * This is a read-only view; every write goes through stateFlow.
     */
    val uiState: StateFlow<ArchiveState> = stateFlow.asStateFlow()

    /**
     * Snackbar events go here; ArchiveRequestJob sets one when the request fails.
     */
    val archiveState = MutableStateFlow<PlSnackbarEvent?>(null)

    internal var exchangeForm: ExchangeForm? = null

    internal var exchangeService: ExchangeService? = null

    internal var archiveJob: Job? = null
    internal var observeJob: Job? = null
    internal var collectJob: Job? = null
    /** The collectors that keep the sender and doctor fields up to date; a reload replaces them. */
    internal var senderWatchJob: Job? = null
    internal var doctorWatchJob: Job? = null
    internal val formGroups = FormBuilder2()

    init {
        /**
         * Reload the details whenever the archived flag of the exchange changes
         */
        viewModelScope.launch {
            launch {
                exchangeRepository.exchangeDataSource.run {
                    // The store flow is keyed by team and topChan and is created if absent.
                    exchanges.getOrCreateStateFlow(TeamStoreKey(teamSlug, payloadHolder.payload.topChan))
                }.withPrevious().collectLatest { (previous, current) ->

                    if (previous != null && current != null && previous.isArchived != current.isArchived) {
                        // Both values must be non-null, so the first emission and an absent
                        // exchange never reload; changes to other fields don't reload either.
                        startLoading()
                    }
                }
            }
        }
        // The initial load runs regardless of the collector above.
        startLoading()
    }

    override fun dispatch(event: ArchiveAction) {
        when (event) {
            ArchiveAction.Load -> startLoading()
            ArchiveAction.SetArchiveMode -> setArchiveMode()
        }
    }

    fun startLoading() {

        // loading is set before the loader is launched, so a second call made in the meantime
        // returns here instead of starting a parallel load.
        if (uiState.value.loading) return

        stateFlow.update { it.copy(loading = true) }

        viewModelScope.launch {
            ExchangeDetailsLoader(this@ExchangeDetailsViewModel).load()
        }
    }

    fun setArchiveMode() {
        // Each call flips the flag, so two calls restore the previous mode.
        stateFlow.update { it.copy(isArchiveMode = !it.isArchiveMode) }
    }

    fun archive() {

        // A tap while a request is still running is ignored.
        if (archiveJob?.isActive == true) return

        val fields = LinkedHashMap<String, Any?>()

        // The entries are copied into a new insertion-ordered map before launching, so the job
        // gets the values as they were at submit time.
        stateFlow.value.archiveForm.allValues().forEach {
            fields[it.key] = it.value
        }

        archiveJob = viewModelScope.launch {

            ArchiveRequestJob(this@ExchangeDetailsViewModel, fields).run()

        }
    }

    fun getConclusionFieldSlugs(): List<String> =
        exchangeForm?.conclusionForm?.map { it.slug } ?: emptyList()

    internal fun updateArchiveButtonState() {

        val state = stateFlow.value

        val archiveForm = state.archiveForm
        // The button is enabled only while no archive request is in progress.
        val isValid = !state.isArchiving

        val archiveBtnTag = "exchange-archiving-details-form-buttons"
        // If no field carries this tag, nothing changes.
        archiveForm.getFieldByTag(archiveBtnTag)?.enabledCondition = Condition(isValid)
    }


    /** The archive form's cancel: back to the details, nothing sent. */
    fun cancelArchive() {
        stateFlow.update { it.copy(isArchiveMode = false) }
    }

    /** A valid archive form was submitted: back to the details, the archive request in progress. */
    fun closeArchive() {
        stateFlow.update { it.copy(isArchiveMode = false, isArchiving = true) }
        // isArchiving is now true, so this disables the archive button.
        updateArchiveButtonState()
    }

    /** Sends the archive request with the conclusion values [extras] (ArchiveRequestJob). */
    suspend fun archiveExchange(extras: Map<String, Any?>) {
        // Unlike archive(), there is no archiveJob guard here, and the request runs in the
        // caller's coroutine.
        ArchiveRequestJob(this, LinkedHashMap(extras)).run()
    }
}
