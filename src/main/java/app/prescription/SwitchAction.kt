/*
 * Each branch casts target to the type its action needs, so pairing an index with a target of
 * another type throws ClassCastException.
 */
package app.prescription

import androidx.lifecycle.viewModelScope
import app.prescription.filter.ExchangeFilterState
import app.prescription.filter.FormRefreshEmitter
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.prescription.PrescriptionRenewModalBottomSheet
import kotlinx.coroutines.launch

// Shared action body; index selects which target-specific action runs
class SwitchAction(private val index: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            // Index 0 sends a renew-series result of true and dismisses the sheet.
            0 -> {
                (target as PrescriptionRenewModalBottomSheet).sendResultAndDismiss(true)
                Unit
            }
            1 -> {
                val form = target as ExchangeFilterState
                form.mode = ExchangeFilterState.Mode.Doctor
                // The mode is set before the refresh is launched, so the emitter sees the doctor
                // mode; launch returns at once without waiting.
                form.viewModelScope.launch(
                    block = { FormRefreshEmitter(form).emit() },
                )
                Unit
            }
            // Index 2 returns the field's current text, and any index above 2 reads the document
            // action from the viewer activity's intent.
            2 -> (target as androidx.compose.foundation.text.input.TextFieldState).text
            else -> DocumentAction.fromIntent(
                (target as ImageViewerActivity).intent,
                "action_list_intent_name"
            )
        }
    }
}
