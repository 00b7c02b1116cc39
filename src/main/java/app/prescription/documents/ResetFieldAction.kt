/*
 * Runs one of three actions chosen by caseId. It opens the filter screen with the current model
 * filters, clears a phone input and refocuses it, or turns a switch off. Target and source are
 * untyped and are cast per case.
 */
package app.prescription.documents

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.search.FilterActivityPayload
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SwitchField

class ResetFieldAction(private val caseId: Int, private val target: Any, private val source: Any) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val state = (source as MutableState<*>).value as RxSelDocsModelTabState
                // Reads the filters from the tab state at invocation time, not when the action was
                // built.
                val payload = FilterActivityPayload(SearchListIdentifier.PrescriptionModel, state.request.filters)
                (target as ActivityResultLauncher<FilterActivityPayload<*>>).launch(payload)
                return kotlin.Unit
            }
            1 -> {
                (target as TextFieldState).clearText()
                val phone = source as PhoneField
                phone.setPhone("")
                phone.requester.requestFocus()
                return kotlin.Unit
            }
            else -> {
                // A null or false state leaves the switch as it is; only true turns it off.
                val value = (source as State<*>).value as Boolean?
                if (value == true) {
                    (target as SwitchField).value = false
                }
                return kotlin.Unit
            }
        }
    }
}
