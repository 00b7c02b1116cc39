package app.form.lambdas

import app.flow.toLocalDateTime
import app.form.pager.addItem
import app.formatting.FormattingHelpers
import app.ui2.HomeLambdas
import fr.syvator.app.ui.IncidentDescriptionText
import fr.syvator.app.ui.IncidentDurationRow
import fr.syvator.app.ui.IncidentEndRow
import fr.syvator.app.ui.IncidentMessageText
import fr.syvator.app.ui.IncidentStartRow
import fr.syvator.app.ui.IncidentTitleText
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
        // Any kind other than 0 takes the incident branch: p1 must be the list scope and target
        // the UI state holder, or the casts throw.
        if (kind != 0) {
            val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
            @Suppress("UNCHECKED_CAST")
            val uiState = target as androidx.compose.runtime.MutableState<StatusViewModel.UiState>
            // Nothing is added when status or incident is null, and each text row is added only
            // when its field is non-null, in title, description, message order.
            uiState.value.status?.incident?.let { incident ->
                incident.title?.let { title ->
                    scope.addItem(androidx.compose.runtime.internal.ComposableLambdaImpl(1237215548, true, IncidentTitleText(title)))
                }
                incident.description?.let { description ->
                    scope.addItem(androidx.compose.runtime.internal.ComposableLambdaImpl(727203493, true, IncidentDescriptionText(description)))
                }
                incident.message?.let { message ->
                    scope.addItem(androidx.compose.runtime.internal.ComposableLambdaImpl(778247108, true, IncidentMessageText(message)))
                }
                // Called between the text rows and the time rows.
                androidx.compose.foundation.lazy.LazyListScope.item(scope, null, HomeLambdas.incidentSectionItem, 3)
                val duration = uiState.value.diff
                // The cast runs whenever an incident exists, so owner must be a StatusActivity
                // even if no row below uses it.
                val activity = owner as StatusActivity
                if (duration != null) {
                    scope.addItem(androidx.compose.runtime.internal.ComposableLambdaImpl(829290723, true, IncidentDurationRow(activity, duration)))
                }
                // Start and end read the state value again rather than the captured incident, and
                // each row is skipped when its instant is null.
                uiState.value.status?.incident?.startedAt?.let { startInstant ->
                    val formatted = startInstant.toLocalDateTime().format(FormattingHelpers.dateTimeFormatter)
                    scope.addItem(androidx.compose.runtime.internal.ComposableLambdaImpl(814413596, true, IncidentStartRow(activity, formatted)))
                }
                uiState.value.status?.incident?.endedAt?.let { endInstant ->
                    val formatted = endInstant.toLocalDateTime().format(FormattingHelpers.dateTimeFormatter)
                    scope.addItem(androidx.compose.runtime.internal.ComposableLambdaImpl(865457211, true, IncidentEndRow(activity, formatted)))
                }
            }
        } else {
            val state = p1 as androidx.compose.ui.focus.FocusState
            val field: FocusableField = target as PasswordField
            field.focusState = state
            // The field's focus state is stored every time, but the form is told to focus the
            // field only when state.b() is true.
            if (state.b()) {
                (owner as Form).setFocus(field)
            }
        }
        return Unit
    }
}
