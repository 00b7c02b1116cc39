/*
 * Renders the account team screen as lazy list rows or, in its other mode, adds a patient details
 * group to a form. One callable class switches on variant. Variant 0 reads padding, a MutableState
 * holding AccountTeamViewModel.UiState and the view model from its three slots, then emits a
 * title, one row per team, an optional invitations block and optional public-team rows. Any other
 * value treats the argument as a FormBuilder. Slot values are cast on each call, so the caller
 * must fill them with types matching the chosen variant.
 */
package app.account.team

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import patient.survey.PatientDetailsFormGroup

/**
 * The three untyped slots mean different things per variant: for 0 they are padding, UI state and
 * view model; otherwise they are survey, refresh action and slug update action. A wrong type only
 * shows up as a ClassCastException when the object is invoked.
 */
class AccountScreenContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Every variant other than 0 falls into the form branch, not just 1.
        when (variant) {
            0 -> {
                val lazyColumn = arg as LazyListScope
                val padding = first as PaddingValues
                val uiState = second as MutableState<AccountTeamViewModel.UiState>
                val screenViewModel = third as AccountTeamViewModel
                // The heading switches to the teams-and-invitations string as soon as one
                // invitation exists; with 0 invitations it shows the plain teams title.
                lazyColumn.item {
                    Text(
                        text = stringResource(
                            if (uiState.value.invitations.isEmpty()) {
                                R.string.account_my_teams
                            } else {
                                R.string.account_my_teams_and_invitations
                            }
                        ),
                        modifier = Modifier.padding(padding),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                // Teams are read once into a local so the key and content-type lambdas index the
                // same list that set the item count.
                val teams = uiState.value.teams
                // Each team row is keyed by its slug, so slugs must be unique within the list or
                // the lazy list rejects the duplicate key. The content type is always null, so
                // every row shares one type.
                lazyColumn.items(
                    count = teams.size,
                    key = { index -> SlugPropertyReference.INSTANCE.get(teams[index]) as Any },
                    contentType = { index -> NullResultFunction.INSTANCE.invoke(teams[index]) },
                ) { index ->
                    ListItemContent(teams, screenViewModel, uiState)(this, index)
                }
                // The pending-invitations heading and rows appear only when the list is non-empty.
                // The same count both selects the plural form and fills it, e.g. 3 invitations.
                if (uiState.value.invitations.isNotEmpty()) {
                    lazyColumn.item {
                        Text(
                            text = pluralStringResource(
                                R.plurals.account_team_pending_invitations,
                                uiState.value.invitations.size,
                                uiState.value.invitations.size
                            ),
                            modifier = Modifier.padding(padding),
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    val invitations = uiState.value.invitations
                    // Invitation rows have no key, so the list tracks them by position.
                    lazyColumn.items(invitations.size) { index ->
                        invitationItemComposable(invitations, screenViewModel, uiState)(this, index)
                    }
                }
                // This heading shows when either of the next two blocks will show, so it never
                // appears alone.
                if (uiState.value.isPublicTeamDisabled || uiState.value.joinPublicTeamDisplayed) {
                    lazyColumn.item {
                        Text(
                            text = stringResource(R.string.account_team_public_title),
                            modifier = Modifier.padding(padding),
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
                // The disabled and join blocks are independent; when both flags are true, both
                // render under the one heading.
                if (uiState.value.isPublicTeamDisabled) {
                    lazyColumn.item {
                        TeamDisabledMessage(uiState.value.publicTeamDisabledReason)
                    }
                }
                if (uiState.value.joinPublicTeamDisplayed) {
                    lazyColumn.item {
                        // The click handler is a bound reference, so taps call
                        // onJoinPublicTeamClick on this view model directly.
                        MemberRow(
                            stringResource(R.string.account_team_public_join),
                            null,
                            true,
                            true,
                            screenViewModel::onJoinPublicTeamClick
                        )
                    }
                }
            }
            else -> {
                val builder = arg as FormBuilder
                val refreshAction = second as () -> Unit
                val slugUpdateAction = third as () -> Unit
                val survey = first as PatientSurveyGeneric
                // The group built from the survey and both callbacks only joins the form once it
                // is passed through unaryPlus.
                builder.unaryPlus(builder.group(PatientDetailsFormGroup(survey, refreshAction, slugUpdateAction)))
            }
        }
    }
}
