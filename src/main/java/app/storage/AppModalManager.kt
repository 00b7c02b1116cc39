/*
 * Opens and closes modals on the given scope. Each open request runs in its own coroutine under
 * the current modalJob. That coroutine may swap the request for a required certification, waits
 * until the session and account conditions allow the modal, waits for a collector, and then emits
 * on modalEvents. Close notices go out on closedEvents. clearModal cancels modalJob, which drops
 * every pending open and close coroutine, and then installs a fresh job before clearing.
 */
package app.storage

import app.core.AppUiState
import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import app.datasource2.TeamSessionStore
import app.braterel.createEmptyModal
import app.navigation2.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import timber.log.Timber

class AppModalManager(
    val scope: CoroutineScope,
    val appUiState: AppUiState,
    val accountDataSource: AccountStateHolder,
    val certificationDataSource: DataStoreSessionCache,
    sessionDataSource: TeamSessionStore,
) {

    /**
     * Read again by each open coroutine. When it is non-null and the request is not already a
     * certification, it selects the certification that may replace the request.
     */
    var certificationId: String? = null
    /**
     * Job passed to every open, close and clear launch, so cancelling it stops all of them at
     * once. clearModal replaces it so that later launches do not start under the cancelled job.
     */
    var modalJob = createEmptyModal()

    // True while neither session flag is set: no lock screen, no sync in progress
    val continueFlow = combine(sessionDataSource.lockScreenVisible, sessionDataSource.busy) { lockScreenVisible, busy -> !lockScreenVisible && !busy }
    /**
     * Has no replay, so an emit with no collector is dropped. That is why open waits for
     * subscriptionCount to be above zero before emitting.
     */
    val modalEvents = MutableSharedFlow<UiEvent>()
    val openModalSharedFlow = modalEvents.asSharedFlow().onEach { Timber.d("AMM - Modal shared flow: $it") }
        .onStart { Timber.d("AMM - Modal flow started") }
        .onCompletion { Timber.d("AMM - Modal flow completed") }

    /**
     * Also has no replay, so close events emitted while nobody collects closedState are lost.
     */
    val closedEvents = MutableSharedFlow<ModalClosedEvent>()
    val closedState = closedEvents.asSharedFlow()

    init {
        // subscriptionCount never completes, so this collection lasts as long as the scope.
        scope.launch {
            modalEvents.subscriptionCount.collect(SubscriptionCountLogger)
        }
    }

    fun onModalClosed(id: String) {
        // Runs under modalJob, so a clearModal that starts before this emits cancels the close
        // notice.
        scope.launch(modalJob) {
            closedEvents.emit(ModalClosedEvent.ModalClosed(id))
        }
    }

    /** Drops the modals still waiting to open, then has every open modal closed. */
    fun clearModal() {
        // Cancelling first keeps queued open coroutines from emitting after the clear.
        modalJob.cancel()
        // A fresh job is needed before launching, because a coroutine launched under a cancelled
        // job is cancelled at once.
        modalJob = createEmptyModal()
        scope.launch(modalJob) {
            ClearModalJob(this@AppModalManager).run()
        }
    }

    fun open(modal: UiEvent) {
        var modalToOpen = modal
        scope.launch(modalJob) {
            // A required certification takes precedence over any other modal
            val certifId = certificationId
            if (modal !is UiEvent.Certification && certifId != null) {
                val certification = certificationDataSource.certifications[certifId]
                // A missing entry (null) or a false result keeps the requested modal.
                if (certification?.isRequired(certifId) == true) {
                    modalToOpen = UiEvent.Certification(certifId)
                }
            }

            // Wait until the modal may be shown, then until someone collects the modal flow
            when (modalToOpen) {
                UiEvent.OnBoarding,
                is UiEvent.Register,
                is UiEvent.OpenWebPage,
                is UiEvent.Help -> continueFlow

                is UiEvent.Certification,
                UiEvent.Announcement,
                UiEvent.ForgotPinCode,
                UiEvent.PinCodeMandatory,
                is UiEvent.Share,
                is UiEvent.Location,
                is UiEvent.PushNotificationDoubleAuth,
                is UiEvent.ContactSync,
                is UiEvent.Visio -> combine(continueFlow, accountDataSource.accountFlow) { canContinue, account -> canContinue && account != null }
            }.first { it }

            modalEvents.subscriptionCount.first { it > 0 }

            modalEvents.emit(modalToOpen)
        }
    }

    /**
     * Logs every change in the collector count at info level, and adds a debug line when there is
     * more than one collector.
     */
    object SubscriptionCountLogger : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            Timber.i("AMM - Modal shared flow subscription count: $value")
            if (value > 1) {
                Timber.d("AMM - Modal shared flow should only be subscribed by PandaLabApp")
            }
        }
    }
}
