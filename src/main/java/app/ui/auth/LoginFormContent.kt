/*
 * Draws the single-line email or phone field and wires its callbacks. The text lives in
 * stateValue, which TextChangeHandler receives together with onSubmitAction and loginData. The
 * focus-event, autofill-position and done-key callbacks are also objects built from the arguments.
 * A LaunchedEffect then runs RequestFocusEffect with focusRequester once the field is in
 * composition.
 */
package app.ui.auth

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.flow.AutofillHelper
import app.flow.AutofillStateUpdater
import androidx.compose.runtime.LaunchedEffect

@Composable
fun LoginFormContent(
    errorMessage: String?,
    focusRequester: FocusRequester,
    email: String,
    loginData: AutofillHelper?,
    onSubmitAction: AuthSyncCallbacks,
    focusManager: FocusManager,
    interactionSource: MutableInteractionSource,
    stateValue: MutableState<TextFieldValue>
) {
    val mailFieldValue = stateValue.value
    // errorMessage only sets the field's error styling here; the message text itself is drawn by
    // LoginFieldsContent.
    val showError = errorMessage != null
    
    TextField(
        value = mailFieldValue,
        onValueChange = TextChangeHandler(onSubmitAction, loginData, stateValue),
        modifier = Modifier.fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusEvent(SelectionAction(email, loginData, stateValue, 0))
            .then(if (loginData != null) {
                Modifier.onGloballyPositioned(AutofillStateUpdater(loginData.fieldState, loginData, loginData.pendingCancel))
            } else {
                // Without loginData, the empty Modifier adds nothing to the chain, so no position
                // callback is registered.
                Modifier
            }),
        placeholder = LoginComposables.emailOrPhoneLabel,
        isError = showError,
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Email
        ),
        keyboardActions = KeyboardActions(
            onDone = ConnectOnDoneAction(0, onSubmitAction, focusManager)
        ),
        singleLine = true,
        interactionSource = interactionSource
    )
    
    // The effect is keyed on interactionSource and a constant null. It runs once when the field
    // enters composition and restarts only if a different interactionSource is passed.
    LaunchedEffect(interactionSource, null, RequestFocusEffect(0, focusRequester))
}
