package app.prescription.home

import androidx.compose.runtime.Composable
import app.text.StringResource
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.dsl.buttonField as dslButtonField

// Pieces of the register form's "emails" group (PrescriptionLambda kind 2), the counterpart of the
// phones group.

/** One email input; any change re-checks whether the step can go on. */
internal fun RegisterEmailPhoneFormViewModel.emailField(): InputField =
    InputField().apply { onValueChange = { refreshNextEnabled() } }

/** The add-an-email button's look: the text button the phones group's add button uses. */
internal val RegisterEmailPhoneFormViewModel.Companion.AddEmailStyle: @Composable () -> ButtonFieldAppearance
    get() = RegisterEmailPhoneFormViewModel.TextButtonAppearanceAlt

/** A button titled [text], drawn with [style]. */
internal fun GroupBuilder.buttonField(
    text: StringResource,
    style: @Composable () -> ButtonFieldAppearance,
    onClick: () -> Unit,
): ButtonField = dslButtonField(title = text, appearance = style, onClick = onClick)
