package app.forms2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.TeamDetails
import fr.syvator.app.ui.patient.survey.SurveyListContent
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
    /**
     * Kind 0 expects a String pin and a JoinTeamViewModel in first; any other kind expects a
     * LazyListScope argument.
     */
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val pin = argument as String
                val viewModel = first as JoinTeamViewModel
                val team: TeamDetails? = viewModel.teamRepository.teamFlow.value
                val currentSlug = team?.slug
                val teamSlug = second as String?
                if (currentSlug != teamSlug) {
                    Timber.m("Not the same team")
                }
                val scope = viewModel.viewModelScope
                val accountSlug = third as String?
                scope.launch {
                    // teamSlug and accountSlug may be null here and are passed on without a check.
                    viewModel.joinTeam(teamSlug, accountSlug, pin)
                }
            }
            else -> {
                val scope = argument as LazyListScope
                val content = SurveyListContent(third as b0.o_2, first as m0.i, second as t1.z_2)
                d0.e0_2.c(scope, null, ComposableLambdaImpl(740275651, true, content), 3)
            }
        }
    }
}
