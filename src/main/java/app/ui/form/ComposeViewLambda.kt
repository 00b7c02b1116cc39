package app.ui.form

import androidx.compose.runtime.Composable
import app.team.directory.OrganizationCardForField
import app.team.directory.WrappedOrgField
import io.github.brarotro.kotoseform.Field

/**
 * View of a custom field: mode 0 for a [ComposeStringField], any other mode for a [WrappedOrgField].
 */
fun composeViewLambda(patternProvider: Field<*>, mode: Int): @Composable () -> Unit = {
    when (mode) {
        // Both casts throw if the field passed in does not match its mode.
        0 -> RenderInputField(patternProvider as ComposeStringField)
        else -> OrganizationCardForField(patternProvider as WrappedOrgField)
    }
}
