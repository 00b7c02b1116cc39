/*
 * The constructor slots mean different things per kind: for kind 0 they are the join view model,
 * the team slug and the account slug; otherwise they are the text state, focus requester and
 * interaction source for a survey list item.
 */
package app.forms2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.TeamDetails
import fr.syvator.app.ui.patient.survey.SurveyScoreItemLambda as SurveyListContent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * [kind] 0 submits a pin for a team, any other value fills a survey list.
 */
class TeamCheckLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val pin = argument as String
                val viewModel = first as JoinTeamViewModel
                val team: TeamDetails? = viewModel.teamRepository.teamFlow.value
                val currentSlug = team?.slug
                val teamSlug = second as String?
                if (currentSlug != teamSlug) {
                    Timber.e("Not the same team")
                }
                val scope = viewModel.viewModelScope
                val accountSlug = third as String?
                scope.launch {
                    viewModel.joinTeam(teamSlug, accountSlug, pin)
                }
            }
            else -> {
                val scope = argument as LazyListScope
                val content = SurveyListContent(third as MutableInteractionSource, first as TextFieldState, second as FocusRequester)
                // Adds exactly one lazy item and calls the survey content with that item's scope.
                scope.item { content(this) }
            }
        }
    }
}
