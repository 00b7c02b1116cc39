/*
 * Holds the form and event streams for one chan module group screen. The form state is built once,
 * when the view model is created, from a single summary group configurator, and is then exposed
 * read-only. Events go through a shared flow with no replay. Collectors see only events emitted
 * while they are subscribed. Dispatched events are ignored.
 */
package pelbevan.ui

import androidx.lifecycle.ViewModel
import pelbevan.ui.SummaryGroupSetup as SnoozeFormConfigurator
import app.storage.AppResources
import app.ui2.EventDispatcher
import fr.syvator.app.domain.entities.ChanModule
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChanModuleGroupViewModel(
    internal val resourceHelper: AppResources,
) : ViewModel(), EventDispatcher<Unit> {
    companion object {
        /**
         * Built from the raw value of the OK_CHIMIO module, so every instance shares one key.
         */
        val groupKey = "chan-module-group-${ChanModule.OK_CHIMIO.raw}"
    }

    private val _formStateFlow = MutableStateFlow(
        form {
            configure(
                SnoozeFormConfigurator()
            )
        }
    )
    val formStateFlow = _formStateFlow.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped rather than
     * queued.
     */
    private val _eventFlow = MutableSharedFlow<ViewEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    override fun dispatch(event: Unit) {
        // No event is handled here.
    }

    /** The screen's events as the summary effects emit them (the same flow as [eventFlow]). */
    internal val eventChannel: MutableSharedFlow<ViewEvent> get() = _eventFlow
}
