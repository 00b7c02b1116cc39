/*
 * Renders a full-width warning box listing what is wrong with an invitation contact. The
 * composable reads its flags from the field's valueState. It draws a title led by an inline
 * warning icon, then adds one text line for each of seven flags that is true. When that state
 * holds null, only the title is shown.
 */
package app.invitations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString

import fr.syvator.app.R

import io.github.brarotro.kotoseform.compose.LocalKotosePaddings

import app.form.pager.LocalAppColorScheme

@Composable
fun InvitationBadInformation(
    field: ComposeViewField,
    modifier: Modifier = Modifier,
) {

    // Remembered without a key, so the state holder from the first composition is kept even if a
    // later call passes another field.
    val badInformationField = remember { field.valueState }
    val paddings = LocalKotosePaddings.current
    // Order matters: the first padding lies outside the background and spaces the box from its
    // neighbours, while the second lies inside it as an inner margin. The caller's modifier is
    // applied last, inside both.
    val containerModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = paddings.defaultPadding)
        .background(LocalAppColorScheme.current.onPrimary.value, RectangleShape)
        .padding(paddings.defaultPadding)
        .then(modifier)

    Column(
        modifier = containerModifier,
    ) {
        // The title starts with an inline icon placeholder, sized like the body text.
        val annotatedText: AnnotatedString = buildAnnotatedString {
            // This key must match the key in inlineMap below so that the icon is drawn in this
            // spot.
            appendInlineContent("leadingIcon")
            append(" ")
            append(stringResource(R.string.invitation_contact_bad_information_field_title))
        }
        // Both placeholder sides take bodySmall's font size, so a 12.sp size gives a 12 by 12 sp
        // square, centred vertically on the line.
        val inlineMap =
            mapOf(
                Pair(
                    "leadingIcon",
                    InlineTextContent(
                        Placeholder(
                            MaterialTheme.typography.bodySmall.fontSize,
                            MaterialTheme.typography.bodySmall.fontSize,
                            PlaceholderVerticalAlign.Center,
                        ),
                    ) {
                        // With no content description, accessibility services read only the title
                        // text.
                        Icon(Icons.Filled.Warning, contentDescription = null)
                    },
                ),
            )

        Text(
            text = annotatedText,
            inlineContent = inlineMap,
        )

        // Each check compares with true, so a null model counts as no problem. Lines appear in
        // this fixed order, and several can show at once.
        if (badInformationField.value?.firstNameIsNull == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_firstname_null))
        }
        if (badInformationField.value?.lastNameIsNull == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_lastname_null))
        }
        if (badInformationField.value?.emailAndPhoneAreNull == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_email_phone_null))
        }
        if (badInformationField.value?.badPhone == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_phone))
        }
        if (badInformationField.value?.badEmail == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_email))
        }
        if (badInformationField.value?.badUsername == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_username))
        }
        if (badInformationField.value?.multipleInformation == true) {
            Text(text = stringResource(R.string.invitation_contact_bad_information_field_multiple_information))
        }
    }

}
