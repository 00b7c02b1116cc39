/*
 * Renders the team information settings form from a UiState and reports user actions through
 * callbacks, keeping no editing state of its own. The nickname section toggles between a read-only
 * row with an edit button and an editable field with validate and cancel buttons, driven only by
 * uiState.nameEditMode. Below it, validation hints and any server error come from derived fields
 * of the state. The avatar section shows the picture, an edit button that opens an attachment
 * picker, and upload progress or error feedback. A LaunchedEffect keyed on edit mode moves focus
 * into the field or hides the keyboard whenever the mode flips.
 */
package app.teamsettings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.avatar.Avatar
import app.ui.avatar.AvatarSize
import app.form.pager.LocalExtraColors
import app.form.pager.UploadStatusContent
import fr.syvator.app.R
import results.Resource
import timber.log.Timber
import app.chan.form.ComposeUtils

/**
 * Callers own the state: setEditMode, onNameChange and validateNameChange must update uiState for
 * the screen to change, since this function only reads it.
 */
@Composable
fun TeamSettingsInformationScreen(
    uiState: TeamSettingsInformationViewModel.UiState,
    openAttachment: () -> Unit,
    setEditMode: (isEnabled: Boolean) -> Unit,
    onNameChange: ((TextFieldValue) -> Unit),
    validateNameChange: (() -> Unit),
) {
    val nameInputValue = uiState.nameInputValue
    val nameEditMode = uiState.nameEditMode
    val nameEditLoading = uiState.nameEditLoading

    // Remembered so the same requester survives recomposition and stays attached to the text field
    // that the LaunchedEffect below focuses.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Shared by the nickname and avatar section titles.
    val formNameTextStyle = MaterialTheme.typography.headlineSmall.copy(color = MaterialTheme.colorScheme.primary)
    val extraColors = LocalExtraColors.current

    Column(
        Modifier
            .fillMaxSize()
            .padding(extraColors.defaultPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Display the team nickname form
        Text(
            text = ComposeUtils.getString2(R.string.nickname),
            style = formNameTextStyle
        )

        Column(
            Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(vertical = extraColors.smallPadding)
        ) {
            // Exactly one of the two rows is composed, so the text field and its focus requester
            // exist only while edit mode is on.
            if (nameEditMode.not()) {
                // Display the form name, click to trigger edit mode
                Row(
                    modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = uiState.name.orEmpty()
                    )
                    IconButton(
                        modifier = Modifier,
                        enabled = nameEditLoading == false,
                        onClick = {
                            setEditMode(true)
                        }
                    ) {
                        ActionButtonLambdas.editButtonLambda()
                    }
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Display the form name in an editable field
                    OutlinedTextField(
                        value = nameInputValue ?: TextFieldValue(),
                        onValueChange = onNameChange,
                        modifier = Modifier.focusRequester(focusRequester),
                    )

                    IconButton(
                        modifier = Modifier,
                        enabled = nameEditLoading == false,
                        onClick = {
                            validateNameChange()
                        }
                    ) {
                        ActionButtonLambdas.validateButtonLambda()
                    }

                    IconButton(
                        modifier = Modifier,
                        enabled = nameEditLoading == false,
                        onClick = {
                            setEditMode(false)
                        }
                    ) {
                        ActionButtonLambdas.cancelButtonLambda()
                    }
                }
            }

            val formattedNameInputValue = uiState.formattedNameInputValue
            // In edit mode a null or blank formatted value shows the alphanumeric hint. Otherwise,
            // if the formatted value differs from the raw text, a notice shows what will be saved.
            // For example, with the field holding "Team 1" and formattedNameInputValue "Team1",
            // the notice is filled with "Team1". When both are equal, nothing is shown.
            if (nameEditMode && (formattedNameInputValue == null || formattedNameInputValue.isBlank())) {
                Text(
                    text = ComposeUtils.getString2(R.string.team_settings_nickname_should_be_alpha_num),
                    color = MaterialTheme.colorScheme.error,
                )
            } else if (nameEditMode && formattedNameInputValue != nameInputValue?.text && formattedNameInputValue != null) {
                // The info that is indicating that the form name is formatted and will be replaced
                Text(
                    text = ComposeUtils.getFormattedString(
                        R.string.team_settings_nickname_will_be_replaced,
                        *arrayOf(formattedNameInputValue)
                    )
                )
            }

            val nameEditResultError = uiState.nameEditResult?.errorMessage
            // The blank check guarantees the message is non-null, so the !! below only runs on a
            // real string.
            if (nameEditResultError.isNullOrBlank().not()) {
                Text(
                    text = nameEditResultError!!,
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }

        // Display the team picture form
        Text(
            text = ComposeUtils.getString2(R.string.team_settings_information_avatar),
            style = formNameTextStyle
        )

        Column(
            Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(vertical = extraColors.smallPadding)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The whole avatar row, including the edit button, is composed only when initials
                // are non-null, so openAttachment cannot be triggered without them.
                uiState.initials?.let {
                    Avatar(
                        initials = it,
                        avatarUrl = uiState.avatarUrl,
                        status = null,
                        size = AvatarSize.LARGE
                    )

                    IconButton(
                        modifier = Modifier,
                        enabled = uiState.avatarUploadLoading == false,
                        onClick = {
                            openAttachment()
                        }
                    ) {
                        ActionButtonLambdas.editAttachmentLambda()
                    }
                }
            }

            // Display the loading feedback or the result feedback
            UploadStatusContent(
                Modifier.fillMaxWidth(fraction = 1.0f),
                enabled = uiState.avatarUploadLoading == true,
                uploadResource = uiState.avatarUploadResult
            )

            // A message is extracted only when the upload result is a Resource.ResourceError. Any
            // other state gives null and shows no error text.
            val avatarUploadResultError = (uiState.avatarUploadResult as? Resource.ResourceError)?.error?.errorMessage
            if (avatarUploadResultError.isNullOrBlank().not()) {
                Text(
                    text = avatarUploadResultError!!,
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }

    // Runs after composition and again each time nameEditMode changes. Because of that, the field
    // carrying focusRequester is already composed when focus is requested. On the first
    // composition with edit mode off, it simply hides the keyboard.
    LaunchedEffect(nameEditMode) {
        if (nameEditMode) {
            // requestFocus throws if the requester is not attached to a composed node, so the
            // failure is logged instead of crashing the screen.
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            // The controller can be null when no software keyboard is available, hence the safe
            // call.
            keyboardController?.hide()
        }
    }
}
