/*
 * Composable screens for a login and password-recovery flow, with RecoverPasswordContent choosing
 * one screen per LoginState inside a Crossfade. Each screen keeps its own input in remembered
 * state: the typed code, the password value, or which contact option is ticked. Every change goes
 * up through callbacks, mostly from LoginFormCallbacks, so the caller drives the flow. The
 * passwordRecovery flag reaches each child as passwordRequired or enabled and disables their
 * action buttons while it is true. The push-notification screen is the exception and always keeps
 * its cancel button active. Any state without its own branch shows the recovery Form through
 * FormContainer.
 */
package app.ui.auth

import android.graphics.Bitmap
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.auth.ContactOption.EmailOption
import app.ui.auth.ContactOption.NotificationOption
import app.ui.auth.ContactOption.PhoneOption
import app.ui.auth.LoginState.LoginMethod
import app.ui.auth.LoginState.LoginNoPassword
import app.flow.rememberAutofillHelper as rememberAutofillHandler
import design.AnnotatedText
import theme.LocalDimensions
import design.MessageText
import design.PasswordField
import design.TitleText
import fr.syvator.app.R
import effects.InteractionListener as InteractionObserver
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.compose.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import kotlinx.collections.immutable.persistentListOf
import app.search.SsoButtons
import app.text.StringResource as ResourceText
import theme.radioButtonColors

/**
 * Shared 8dp-high, full-width spacer modifier, used twice by PushNotificationInstructions to set
 * off the device list.
 */
private val contentModifier = Modifier
    .fillMaxWidth()
    .height(8.dp)

/**
 * Numeric code entry. The parent receives the whole current string on every keystroke, with no
 * length check or validation here. The cancel button's enabled state is the inverse of the enabled
 * argument, so passing true disables cancelling.
 */
@Composable
internal fun DoubleAuthCodeScreen(
    title: String,
    enabled: Boolean,
    modifier: Modifier,
    onCodeChanged: (String) -> Unit,
    onCancelDoubleAuth: () -> Unit,
) {
    Column(modifier = modifier) {
        // These are held with remember and not rememberSaveable, so the typed code survives
        // recomposition but not recreation of the composition.
        val code = remember { mutableStateOf("") }
        val focusRequester = remember { FocusRequester() }
        val interactionSource = remember { MutableInteractionSource() }
        Text(text = title)
        Spacer(modifier = Modifier.height(16.dp))
        // Give the code field focus when the user interacts with it
        InteractionObserver(interactionSource, null) { focusRequester.requestFocus() }
        // The field is controlled. The local state must be written before forwarding, or the field
        // would keep showing the old value.
        OutlinedTextField(
            value = code.value,
            onValueChange = { value ->
                code.value = value
                onCodeChanged(value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            interactionSource = interactionSource,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Active only while enabled is false. For example, RecoverPasswordContent passes
        // passwordRecovery here, so during recovery the button is greyed out.
        TextButton(onClick = onCancelDoubleAuth, enabled = !enabled) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}

/**
 * One selectable row per contact option. The whole row takes the click and hands the item back.
 * This row never changes selection itself; the caller rebuilds the list with the new isSelected
 * values.
 */
@Composable
internal fun DoubleAuthItemRow(
    item: ContactOption,
    onRowSelected: (ContactOption) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onRowSelected(item) }
            .padding(8.dp),
    ) {
        // The radio only mirrors item.isSelected. A null onClick and disabled focus leave the row
        // as the single click and focus target, so one tap never fires two handlers.
        RadioButton(
            selected = item.isSelected,
            onClick = null,
            modifier = Modifier
                .focusable(enabled = false)
                .align(Alignment.CenterVertically),
            colors = radioButtonColors(MaterialTheme.colorScheme.primary),
        )
        // This when is used as a value without an else, so it must cover every ContactOption
        // subtype. Email and phone options put their address or number into the string, while the
        // notification option uses fixed text.
        val label = when (item) {
            is EmailOption -> stringResource(R.string.item_double_auth_email, item.email)
            is NotificationOption -> stringResource(R.string.item_double_auth_notification)
            is PhoneOption -> stringResource(R.string.item_double_auth_phone, item.phone)
        }
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = label)
    }
}

/**
 * Instructions for approving the login from another device. It shows an optional image, a label,
 * one bullet line per device name and a cancel button. The column scrolls because the 256dp image
 * plus a long device list can exceed the screen.
 */
@Composable
internal fun PushNotificationInstructions(
    bitmap: Bitmap?,
    devices: List<String>,
    cancelAction: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // A null bitmap replaces the image with an error message, and the rest of the screen still
        // renders.
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(256.dp),
            )
        } else {
            Text(text = stringResource(R.string.image_decoding_error))
        }
        Text(text = stringResource(R.string.auth_double_auth_push_notif_label))
        Spacer(modifier = contentModifier)
        // Each name becomes a line like "• Pixel 7". An empty list leaves only the two spacers
        // between the label and the cancel button.
        for (device in devices) {
            Text(text = "• $device")
        }
        Spacer(modifier = contentModifier)
        TextButton(onClick = cancelAction) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}

/**
 * Password entry with autofill support. The password can change in two ways, typing or autofill,
 * and both write the local TextFieldValue and forward the plain text through onPasswordChange.
 * Connecting works from the keyboard's Done action or from the button. Both clear focus first so
 * the keyboard closes, then pass the current text to onConnect.
 */
@Composable
internal fun LoginPasswordForm(
    passwordRequired: Boolean,
    onPasswordChange: (String) -> Unit,
    onConnect: (String) -> Unit,
    onForgetPassword: () -> Unit,
    modifier: Modifier,
) {
    // Kept as a TextFieldValue rather than a String so cursor and selection survive recomposition
    // while typing.
    val password = remember { mutableStateOf(TextFieldValue()) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier) {
        // The handler is nullable, and every use below goes through ?. so the form still works
        // when no handler is returned. An autofilled value replaces the whole field, with the
        // default TextFieldValue selection of offset zero.
        val autofillHandler = rememberAutofillHandler(listOf(AutofillType.Password)) { filled: String ->
            password.value = TextFieldValue(filled)
            onPasswordChange(filled)
        }
        val keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onConnect(password.value.text)
        })
        // On each focus change the handler gets the current text and whether the field is now
        // focused.
        val focusModifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                autofillHandler?.onFocusChanged(password.value.text, focusState.isFocused)
            }
        // Report the field's bounds so the autofill service can anchor to it
        val fieldModifier = autofillHandler?.let { handler ->
            focusModifier.then(
                Modifier.onGloballyPositioned { coordinates ->
                    handler.fieldState.boundingBox = coordinates.boundsInWindow()
                },
            )
        } ?: focusModifier
        // Same pattern as the code screen: any interaction reported by the source requests focus
        // for the password field.
        InteractionObserver(interactionSource, null) { focusRequester.requestFocus() }
        PasswordField(
            fieldModifier,
            password.value,
            { value: TextFieldValue ->
                password.value = value
                onPasswordChange(value.text)
            },
            null,
            keyboardActions,
            interactionSource,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A whitespace-only password counts as blank. With "   " typed the button stays disabled,
        // as it does whenever passwordRequired is true.
        Button(
            onClick = {
                focusManager.clearFocus()
                onConnect(password.value.text)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = password.value.text.isNotBlank() && !passwordRequired,
        ) {
            Text(text = stringResource(R.string.login_connect))
        }
        Spacer(modifier = Modifier.height(8.dp))
        TextButton(onClick = onForgetPassword, enabled = !passwordRequired) {
            Text(text = stringResource(R.string.forgot_password))
        }
    }
}

/**
 * Lets the user pick how to receive a code. The ContactOption entries in state.dataSource become a
 * single-choice radio list, and validating reports the state with the ticked option. With no such
 * entries it shows a reset title and an HTML message whose links open through the platform
 * UriHandler.
 */
@Composable
internal fun LoginMethodContent(
    state: LoginMethod,
    passwordRequired: Boolean,
    onLoginMethodSelected: (LoginMethod, ContactOption) -> Unit,
    modifier: Modifier,
) {
    val uriHandler = LocalUriHandler.current
    // Entries of other types in dataSource are dropped, so a data source holding none of them
    // takes the empty-options branch.
    val options = state.dataSource.filterIsInstance<ContactOption>()
    // remember has no key. The list comes from the first composition's options, and later options
    // for the same composed screen are ignored.
    val selectedOptions = remember { mutableStateOf<List<ContactOption>>(options) }
    Column(modifier = modifier) {
        if (options.isEmpty()) {
            Text(
                text = stringResource(R.string.login_fragment_password_reset_label),
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            val html = stringResource(R.string.password_recover_untrusted)
            val linkStyles = TextLinkStyles(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.None,
                ),
            )
            // Keyed on uriHandler so the listener is rebuilt if the handler instance changes. Only
            // Url annotations are opened and other link kinds are ignored.
            val linkListener = remember(uriHandler) {
                LinkInteractionListener { link ->
                    if (link is LinkAnnotation.Url) {
                        uriHandler.openUri(link.url)
                    }
                }
            }
            // fromHtml turns the string's anchors into link annotations styled in the primary
            // color without underline, routed to the listener above.
            AnnotatedText(
                AnnotatedString.fromHtml(
                    html,
                    linkStyles = linkStyles,
                    linkInteractionListener = linkListener,
                ),
            )
        } else {
            Text(
                text = if (state.passwordRecovery) {
                    stringResource(R.string.password_recover_description)
                } else {
                    stringResource(R.string.double_auth_description)
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            val listState = rememberLazyListState()
            LazyColumn(modifier = Modifier.selectableGroup(), state = listState) {
                // Tapping rebuilds the whole list so only options equal to the tapped one stay
                // selected. For example [A*, B, C] with a tap on C gives [A, B, C*].
                items(selectedOptions.value) { option ->
                    DoubleAuthItemRow(
                        item = option,
                        onRowSelected = { selected ->
                            selectedOptions.value = selectedOptions.value.map { it.withSelected(it == selected) }
                        },
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // first throws if nothing is selected. The any check in enabled keeps the button
                // disabled in that case, so onClick never runs without a selection.
                Button(
                    onClick = {
                        onLoginMethodSelected(state, selectedOptions.value.first { it.isSelected })
                    },
                    enabled = selectedOptions.value.any { it.isSelected } && !passwordRequired,
                ) {
                    Text(text = stringResource(R.string.validate))
                }
            }
        }
    }
}

/**
 * Screen for an account that has no password yet. It offers the state's SSO providers, an
 * explanatory paragraph and a right-aligned forgot-password button. The column scrolls because the
 * SSO list can be long.
 */
@Composable
internal fun PasswordRequiredContent(
    state: LoginNoPassword,
    passwordRequired: Boolean,
    onSsoButtonClicked: (String) -> Unit,
    onForgetPassword: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SsoButtons.SsoLoginButtonList(state.ssoProviders, onSsoButtonClicked)
        Spacer(modifier = Modifier.height(16.dp))
        // ParagraphField takes a persistent list. addAll returns a new list holding the single
        // message.
        val paragraphs = listOf(ResourceText(R.string.you_must_set_a_password_before_you_can_login))
        ParagraphField(
            persistentListOf<ResourceText>().addAll(paragraphs),
            ParagraphFieldAppearance.default(),
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextButton(
            onClick = onForgetPassword,
            modifier = Modifier.align(Alignment.End),
            enabled = !passwordRequired,
        ) {
            Text(text = stringResource(R.string.forgot_password))
        }
    }
}

@Composable
internal fun RecoverPasswordContent(
    passwordRecovery: Boolean,
    title: String?,
    subtitle: Int?,
    state: LoginState,
    recoverPasswordForm: Form,
    callbacks: LoginFormCallbacks,
) {
    // Descendants that read LocalContentColor, such as plain Text, draw in onBackground unless
    // they set a color.
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
        // imePadding shrinks the column when the keyboard opens, keeping the fields above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
        ) {
            val textModifier = Modifier.padding(horizontal = LocalDimensions.current.screenPadding)
            if (title != null) {
                Spacer(modifier = Modifier.height(8.dp))
                TitleText(title, textModifier)
            }
            // subtitle is a string resource id resolved here, while title is already text.
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(8.dp))
                MessageText(stringResource(subtitle), false, textModifier)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // During the fade, Crossfade composes both the outgoing and incoming screens, each
            // with its own captured state. The LoginMethod branch passes the chosen option first
            // and takes the recovery flag from the state, not from the passwordRecovery argument.
            // The two code states share DoubleAuthCodeScreen and differ only in the flag sent to
            // onCancelDoubleAuth: false for double auth and true for recovery.
            Crossfade(targetState = state, label = "login_screen_crossfade") { currentState ->
                when (currentState) {
                    is LoginMethod -> LoginMethodContent(
                        currentState,
                        passwordRecovery,
                        { method, option -> callbacks.onLoginMethodSelected(option, method.passwordRecovery) },
                        Modifier.fillMaxWidth(),
                    )
                    is LoginNoPassword -> PasswordRequiredContent(
                        currentState,
                        passwordRecovery,
                        callbacks.onSsoButtonClicked,
                        callbacks.onForgetPassword,
                        Modifier.fillMaxWidth(),
                    )
                    // The password, code and push steps, as the crossfade's compiled content
                    // (AuthContentRenderer) draws them; the recovery form is the else below.
                    LoginState.Login -> LoginPasswordForm(
                        passwordRecovery,
                        callbacks.onConnectWrapper,
                        callbacks.onConnect,
                        callbacks.onForgetPassword,
                        Modifier.fillMaxWidth(),
                    )
                    is LoginState.DoubleAuthByCode -> DoubleAuthCodeScreen(
                        stringResource(R.string.recover_password_method_description, currentState.method, currentState.value),
                        passwordRecovery,
                        Modifier.fillMaxWidth(),
                        callbacks.onCodeChanged,
                    ) { callbacks.onCancelDoubleAuth(false) }
                    is LoginState.DoubleAuthPushNotif -> PushNotificationInstructions(
                        currentState.image,
                        currentState.deviceList,
                        callbacks.onCancelDoubleAuthPushNotif,
                        Modifier.fillMaxWidth(),
                    )
                    is LoginState.PasswordRecoveryCode -> DoubleAuthCodeScreen(
                        stringResource(R.string.recover_password_method_description, currentState.method, currentState.value),
                        passwordRecovery,
                        Modifier.fillMaxWidth(),
                        callbacks.onCodeChanged,
                    ) { callbacks.onCancelDoubleAuth(true) }
                    else -> FormContainer(form = recoverPasswordForm, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Supplies the form through LocalForm, which FormScreen reads since it takes no form argument. The
 * screen fills the given box and pads for the navigation bar.
 */
@Composable
private fun FormContainer(form: Form, modifier: Modifier) {
    CompositionLocalProvider(LocalForm provides form) {
        Box(modifier = modifier) {
            // scrollable is false, so FormScreen does not add its own scrolling inside this box.
            FormScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
                scrollable = false,
            )
        }
    }
}
