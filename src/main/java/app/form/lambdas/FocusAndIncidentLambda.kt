/*
 * Acts as a one-argument callback whose argument types are fixed by kind. With kind 0, p1 is a
 * FocusState, target a PasswordField and owner a Form; otherwise p1 is a LazyListScope receiving
 * items, target a MutableState of StatusViewModel.UiState and owner a StatusActivity. Mismatched
 * arguments end in a ClassCastException, and Unit is always returned.
 */
package app.form.lambdas

import app.flow.toLocalDateTime
import app.form.pager.addItem
import utils.DateFormats as FormattingHelpers
import app.ui2.itemLambda
import fr.syvator.app.ui.StatusTextJ
import fr.syvator.app.ui.IncidentDurationRow
import fr.syvator.app.ui.IncidentEndRow
import fr.syvator.app.ui.StatusTextK
import fr.syvator.app.ui.IncidentStartRow
import fr.syvator.app.ui.StatusTextG
import fr.syvator.app.ui.StatusActivity
import fr.syvator.app.ui.StatusViewModel
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.PasswordField

// kind 0 forwards focus changes of a password field, any other kind fills the incident list
class FocusAndIncidentLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val owner: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        if (kind != 0) {
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            @Suppress("UNCHECKED_CAST")
            val uiState = target as androidx.compose.runtime.MutableState<StatusViewModel.UiState>
            // Nothing is added when the status or its incident is null. Items go in a fixed order:
            // title, description, message, the shared itemLambda item, duration, start, end, with
            // each optional one skipped when its value is null.
            uiState.value.status?.incident?.let { incident ->
                incident.title?.let { title ->
                    scope.item { StatusTextG(title)(this) }
                }
                incident.description?.let { description ->
                    scope.item { StatusTextJ(description)(this) }
                }
                incident.message?.let { message ->
                    scope.item { StatusTextK(message)(this) }
                }
                scope.item(content = itemLambda)
                val duration = uiState.value.diff
                // This cast runs as soon as the incident exists, even when none of the rows below
                // ends up using the activity.
                val activity = owner as StatusActivity
                if (duration != null) {
                    scope.item { IncidentDurationRow(activity, duration)(this) }
                }
                // Start and end are read again from uiState.value rather than from the incident
                // captured above, and each instant is turned into a local date-time and formatted
                // with the shared dateTimeFormatter.
                uiState.value.status?.incident?.startedAt?.let { startInstant ->
                    val formatted = startInstant.toLocalDateTime().format(FormattingHelpers.dateTimeFormatter)
                    scope.item { IncidentStartRow(activity, formatted)(this) }
                }
                uiState.value.status?.incident?.endedAt?.let { endInstant ->
                    val formatted = endInstant.toLocalDateTime().format(FormattingHelpers.dateTimeFormatter)
                    scope.item { IncidentEndRow(activity, formatted)(this) }
                }
            }
        } else {
            val state = p1 as androidx.compose.ui.focus.FocusState
            val field: FocusableField<*> = target as PasswordField
            field.setFocusState(state)
            // The field's focus state is stored every time, but the form is told to focus the
            // field only when it has the focus.
            if (state.isFocused) {
                (owner as Form).setFocus(field)
            }
        }
        return Unit
    }
}
