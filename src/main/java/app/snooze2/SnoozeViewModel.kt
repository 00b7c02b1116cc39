package app.snooze2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.LazyActionDispatcher
import fr.syvator.app.domain.entities.SnoozedException
import io.github.brarotro.kotoseform.Form
import results.Event

/** Holds state for the snooze form. */
class SnoozeViewModel : ViewModel() {
    /**
     * Internal so SnoozeSubmitAction can post results, while other modules see only the read-only
     * result.
     */
    internal val mutableResult: MutableLiveData<Event<SnoozedException>> =
        MutableLiveData<Event<SnoozedException>>()

    /** Result of snooze submission. */
    val result: LiveData<Event<SnoozedException>> = mutableResult

    /** Backing form for the snooze screen. */
    val form: Lazy<Form> =
        lazy { LazyActionDispatcher(2, this).invoke() as Form }
}
