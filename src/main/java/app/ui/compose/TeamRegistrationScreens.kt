@file:JvmName("TeamRegistrationScreens")

package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.SsoProvider
import fr.syvator.app.domain.entities.TeamDetails
import kotlinx.collections.immutable.ImmutableList

/**
 * The custom-team register screen (CustomRegisterRoute, its restart lambda TeamDetailsLambda):
 * the list of TeamDetailsColumn laid out within [screenState], the CPS box's provider choice going
 * to [submit], the no-CPS box's to [navigate]; a loading indicator while [team] is null.
 */
@Composable
fun ssoProviderOptions(
    screenState: PaddingValues,
    providers: ImmutableList<SsoProvider>,
    team: TeamDetails?,
    submit: (ActionData?) -> Unit,
    navigate: (ActionData?) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = screenState,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TeamDetailsColumn(team, providers, submit, navigate)(this)
    }
}

/**
 * A titled value (TesisRegisterComposables' info boxes, TextFieldLambda): [text] in bold above
 * [hint], under [label] when there is one.
 */
@Composable
fun keyValueText(text: String, hint: String, modifier: Modifier?, label: String?) {
    Column(modifier ?: Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        label?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
        Text(text, fontWeight = FontWeight.Bold)
        Text(hint)
    }
}

/**
 * A card under [title] (PdfViewerLambda kind 0): the title with [action] at its end, [content] below them; a tap
 * on the card runs [onClick]. The two contents return `Any?`, as the composable lambdas that Java hands in
 * (`ComposableLambda`, a `Function2` to `Object`) do.
 */
@Composable
fun titledCard(
    title: String,
    modifier: Modifier = Modifier,
    action: @Composable () -> Any?,
    content: @Composable () -> Any?,
    onClick: () -> Unit,
) {
    Card(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                action()
            }
            content()
        }
    }
}
