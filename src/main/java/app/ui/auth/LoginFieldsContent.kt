/*
 * Lays out the login step in a centred, full-width column: the email field from LoginFormContent,
 * an optional error line, a full-width Next button and a text button for other login options.
 * Every parameter is passed straight through. Only passwordEnabled and errorMessage are read here:
 * passwordEnabled drives the Next button, and errorMessage both flags the field and adds the error
 * line. Both click handlers are built from onSubmitAction and focusManager.
 */
package app.ui.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.flow.AutofillHelper
import app.prescription3.DispatchSupplier0
import app.prescription3.FormDeferredAction
import app.form.pager.ErrorText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme

@Composable
fun AnimatedVisibilityScope.LoginFieldsContent(
    errorMessage: String?,
    onSubmitAction: AuthSyncCallbacks,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    email: String,
    loginData: AutofillHelper?,
    interactionSource: MutableInteractionSource,
    stateValue: MutableState<TextFieldValue>,
    passwordEnabled: State<Boolean>
) {
    // Reading State.value during composition makes this composable recompose whenever
    // passwordEnabled changes, so the Next button's enabled flag follows it.
    val hasEmail = passwordEnabled.value
    
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the form gets onBackground as its content colour; the error text and the buttons
        // below keep the surrounding colour.
        androidx.compose.runtime.CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onBackground
        ) {
            LoginFormContent(
                errorMessage = errorMessage,
                focusRequester = focusRequester,
                email = email,
                loginData = loginData,
                onSubmitAction = onSubmitAction,
                focusManager = focusManager,
                interactionSource = interactionSource,
                stateValue = stateValue
            )
        }
        
        // A null message means no error, so nothing is drawn here and LoginFormContent does not
        // mark the field as in error.
        if (errorMessage != null) {
            ErrorText(errorMessage)
        }
        
        Spacer(Modifier.height(16.dp))
        
        Button(
            onClick = FormDeferredAction(1, onSubmitAction, focusManager) as () -> Unit,
            modifier = Modifier.fillMaxWidth(),
            enabled = hasEmail,
        ) {
            LoginComposables.nextButton(this)
        }
        
        Spacer(Modifier.height(16.dp))
        
        TextButton(
            onClick = DispatchSupplier0(1, focusManager, onSubmitAction),
        ) {
            LoginComposables.otherLoginOptionsButton(this)
        }
    }
}
