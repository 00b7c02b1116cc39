/*
 * One function class serves several UI callbacks: [kind] picks the branch, and [target] and
 * [extra] hold whatever that branch casts them to. The branches handle a search text change,
 * running a Uri handler in a coroutine, phone field focus, focusing a settings text field, and
 * code entry. The secondary constructors fix the kind and order the arguments so the casts in
 * invoke line up.
 */
package app.ui.search

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import fr.syvator.app.ui.search.FilterActivity
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.PhoneField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FormCallbacks(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : (Any?) -> Unit {
    /**
     * Kind 4 falls to the else branch, which reads the lambda from target and the state from
     * extra, so the arguments are swapped here.
     */
    constructor(reference: MutableState<String>, lambda: (String) -> Unit) : this(4, lambda, reference)
    constructor(scope: CoroutineScope, lambda: (Uri) -> Unit) : this(1, scope, lambda)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The whole field value is stored, selection included, and a search runs on its
                // text at every change, however short.
                val request = p1 as TextFieldValue
                (extra as MutableState<TextFieldValue>).value = request
                (target as FilterActivity).searchUserViewModel.search(request.text)
            }

            1 -> {
                // The handler runs in a new coroutine in the given scope, so invoke returns before
                // the handler finishes.
                val uri = p1 as Uri
                (target as CoroutineScope).launch { (extra as (Uri) -> Unit)(uri) }
            }

            2 -> {
                val state = p1 as FocusState
                // The field always gets the new state, but the form is told only when the field
                // gains focus, not when it loses it.
                val field: FocusableField<*> = target as PhoneField
                field.setFocusState(state)
                if (state.isFocused) (extra as Form).setFocus(field)
            }

            3 -> {
                val focusRequester = extra as FocusRequester
                // Only the first two settings types carry a text field to focus.
                when ((target as ChanMembersSettingsType).ordinal) {
                    // Any exception from requestFocus is logged as a warning and not rethrown.
                    0, 1 -> try {
                        focusRequester.requestFocus()
                    } catch (ex: Exception) {
                        Timber.Forest.w(ex, "Cannot focus textField")
                    }

                    2 -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Every edit is stored, but the callback fires only at exactly 4 characters: "123"
                // is stored without a call, and "1234" calls it with "1234".
                val code = p1 as String
                (extra as MutableState<String>).value = code
                if (code.length == 4) (target as (String) -> Unit)(code)
            }
        }
    }
}
