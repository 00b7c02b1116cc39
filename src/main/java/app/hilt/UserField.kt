/*
 * Renders a LightUserFieldData as a card. UserField reads the field's value state and draws
 * UserCard only when a value is present. The card shows an avatar built from the label's initials,
 * the label in bold behind a certified badge, and the nickname prefixed with @. When a click
 * handler is given, it also shows a divider and a tap-to-change hint.
 */
package app.hilt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chan.form.ComposeUtils.getString
import app.search.CertifiedBadges.CertifiedBadge
import app.ui.avatar.Avatar
import app.ui.form2.LightUserFieldData
import fr.syvator.app.R
import io.github.brarotro.kotoseform.compose.fieldPadding

@Composable
fun UserField(field: LightUserDataField, onClick: (() -> Unit)?) {
    // Reading .value of the remembered state subscribes this composable, so a new field value
    // recomposes it. A null value draws nothing.
    val value = remember { field.valueState }.value
    value?.let {
        UserCard(
            user = it,
            onClick = onClick
        )
    }
}

@Composable
fun UserCard(user: LightUserFieldData, onClick: (() -> Unit)? = null) {
    // This Card overload needs a click handler, so without onClick a remembered no-op lambda is
    // passed. That lambda stays the same object across recompositions, and taps on the card then
    // do nothing.
    Card(
        onClick = onClick ?: remember<() -> Unit> { {} },
        modifier = Modifier
            .fillMaxWidth()
            .fieldPadding(),
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // First letter of each space-separated word of the label
            val initials = user.label.split(" ").mapNotNull { it.firstOrNull() }.joinToString("")
            // The initials above skip the empty pieces left by repeated spaces, because
            // firstOrNull returns null for them, so "Video  Team" gives "VT".
            Avatar(
                initials = initials,
                avatarUrl = user.avatarUrl,
                null
            )
            Column(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CertifiedBadge(
                    certified = user.isCertified,
                    tint = MaterialTheme.colorScheme.primary
                ) {
                    Text(text = user.label, fontWeight = FontWeight.Bold)
                }
                Text(
                    text = "@${user.nickname}",
                )
            }
        }
        // The divider and hint appear only when tapping the card actually does something.
        if (onClick != null) {
            HorizontalDivider(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
            )
            Text(
                text = getString(R.string.rx_config_form_doc_card_tap_to_change),
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontStyle = FontStyle.Italic
                )
            )
        }
    }
}
