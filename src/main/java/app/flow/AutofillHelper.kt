package app.flow

import android.content.Context
import android.view.autofill.AutofillManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode

/**
 * A helper class for working with autofill information.
 *
 * @param context The context to use for accessing the autofill service.
 * @property pendingFill The state for whether an autofill operation is pending.
 * @property autofill The autofill object used to request and cancel autofill.
 * @property fieldState The autofill node of the field to be autofilled.
 * @property pendingCancel The state set when a request has to wait until the field's bounds are known.
 */
class AutofillHelper(
    context: Context,
    private val pendingFill: MutableState<Boolean>,
    private val autofill: Autofill?,
    val fieldState: AutofillNode,
    val pendingCancel: MutableState<Boolean>
) {
    /**
     * The autofill manager to use for autofill operations.
     */
    private val autofillManager: AutofillManager? = context.getSystemService(AutofillManager::class.java)

    /**
     * Cancels autofill for the field.
     */
    fun notifyRemoved() {
        // Does nothing when autofill is null.
        autofill?.cancelAutofillForNode(fieldState)
    }

    /**
     * Called when the text in the field is changed. If the text is empty, autofill is requested.
     * Otherwise, autofill for the field is cancelled.
     */
    fun onTextChanged(text: String) {
        // Suggestions are asked for only on an empty field; any typed text cancels them.
        if (text.isEmpty()) {
            requestAutofill()
        } else {
            notifyRemoved()
        }
    }

    /**
     * Called when the focus is changed for the field. If the text is empty and the field is focused,
     * autofill is requested. If the field is not focused, autofill for the field is cancelled.
     */
    fun onFocusChanged(text: String, isFocused: Boolean) {
        // The two checks are independent: losing focus cancels whatever the text is.
        if (text.isEmpty() && isFocused) {
            requestAutofill()
        }
        if (!isFocused) {
            notifyRemoved()
        }
    }

    /**
     * Requests autofill information for the field. If the device supports autofill and it is enabled,
     * the current autofill session is cancelled and autofill is requested again for the field; when the
     * field's bounds are not known yet, the request is marked as pending instead.
     */
    fun requestAutofill() {
        // The `!!` throws NullPointerException when the system service lookup returned null.
        autofillManager!!.let {
            if (it.isAutofillSupported && it.isEnabled) {
                // The running session and this field's request are cleared first, so each call
                // restarts autofill rather than stacking requests.
                it.cancel()
                autofill?.cancelAutofillForNode(fieldState)

                fun startAutofill() = autofill?.requestAutofillForNode(fieldState)


                // Starting needs fieldState.boundingBox. Until it is set, only pendingCancel is raised and
                // nothing is started.
                if (fieldState.boundingBox != null) {
                    startAutofill()
                } else {
                    pendingCancel.value = true
                }
            }
        }
    }
}
