package minedex

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDirections
import app.minedex.MineDexHomeViewModel
import app.minedex.MineDexLoadableContent
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey

/**
 * The pain-care module's home in a chan (ChatFragment's PAIN_CARE tab), as the project draws it:
 * [MineDexLoadableContent] over the home's state ([MineDexHomeViewModel] of [teamStoreKey]), given
 * as the one item of a lazy column that its content fills; a patient opens the pain-care patient
 * screen through [onNavigate]. The project's home draws no [entity] header ([header]) and has
 * nothing to close ([onBack]).
 */
@Composable
fun MineDexScreen(
    teamStoreKey: TeamStoreKey,
    entity: String?,
    header: (@Composable () -> Unit)?,
    onBack: () -> Unit,
    onNavigate: (NavDirections) -> Unit,
) {
    val viewModel = hiltViewModel<MineDexHomeViewModel, MineDexHomeViewModel.Factory>(
        key = "minedex-home-${teamStoreKey.team}-${teamStoreKey.slug}",
        creationCallback = { factory -> factory.create(teamStoreKey) },
    )
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val content = MineDexLoadableContent(state, viewModel::retry, teamStoreKey) { patientSlug ->
        onNavigate(PainCarePatientDirections(teamStoreKey.team, teamStoreKey.slug, patientSlug))
    }
    LazyColumn(Modifier.fillMaxSize(), userScrollEnabled = false) {
        item {
            Box(Modifier.fillParentMaxSize()) { content(this@item) }
        }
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
