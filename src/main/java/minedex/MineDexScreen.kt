package minedex

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDirections
import app.search.LocalSearchListItem
import app.search.PlChipModel
import app.search.PlChips
import app.search.searchListContent
import app.text.StringResource
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.collections.immutable.toImmutableList

/**
 * The pain-care module's home in a chan (ChatFragment's PAIN_CARE tab): the chan's patients, as the
 * MineDexHome search list of [teamStoreKey] (for [entity] when given) under the optional [header];
 * a patient opens the pain-care patient screen through [onNavigate]. [onBack] is the caller's way
 * back; the list itself has nothing to close.
 */
@Composable
fun MineDexScreen(
    teamStoreKey: TeamStoreKey,
    entity: String?,
    header: (@Composable () -> Unit)?,
    onBack: () -> Unit,
    onNavigate: (NavDirections) -> Unit,
) {
    val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
        key = "minedex-home-${teamStoreKey.team}-${teamStoreKey.slug}",
        creationCallback = { factory ->
            factory.create(teamStoreKey.team, teamStoreKey, null, SearchListIdentifier.MineDexHome(entity))
        },
    )
    searchListContent(
        viewModel = viewModel,
        contentPadding = PaddingValues(),
        searchEntityHeader = header,
        listItems = {
            val item = LocalSearchListItem.current as? ListItem.MineDexPatientItem
            if (item != null) {
                MineDexPatientRow(item) {
                    onNavigate(PainCarePatientDirections(teamStoreKey.team, teamStoreKey.slug, item.data.slug))
                }
            }
        },
    )
}

/** One patient of the home list: the name, then chips with the protocol, the doctor and the date. */
@Composable
private fun MineDexPatientRow(item: ListItem.MineDexPatientItem, onClick: () -> Unit) {
    val date = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault())
        .format(item.data.date)
    val chips = listOf(item.protocol, item.doctor, date)
        .filter { it.isNotBlank() }
        .map { PlChipModel(StringResource(text = it)) }
        .toImmutableList()
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(item.label, style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(4.dp))
        PlChips(chips = chips)
    }
}

/** From the chat to the pain-care patient screen (its arguments: team, chanSlug, patientSlug). */
private class PainCarePatientDirections(
    private val team: String,
    private val chanSlug: String,
    private val patientSlug: String,
) : NavDirections {
    override val actionId: Int = R.id.action_chat_fragment_to_pain_care_patient_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("team", team)
            putString("chanSlug", chanSlug)
            putString("patientSlug", patientSlug)
        }
}
