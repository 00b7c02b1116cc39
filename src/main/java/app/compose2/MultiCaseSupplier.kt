package app.compose2

import androidx.lifecycle.viewModelScope
import app.prescription.filter.ExchangeFilterState
import app.prescription.filter.FormRefreshEmitter
import kotlinx.coroutines.launch

/**
 * The exchange filter's "sender" selector (FormSectionLambda kind 4 builds it with [kind] 1 over the
 * filter state): it switches the state to picking the sender and sends the form refresh, as
 * app.prescription.SwitchAction kind 1 does for the doctor.
 */
class MultiCaseSupplier(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val state = target as ExchangeFilterState
                state.mode = ExchangeFilterState.Mode.Sender
                state.viewModelScope.launch { FormRefreshEmitter(state).emit() }
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
