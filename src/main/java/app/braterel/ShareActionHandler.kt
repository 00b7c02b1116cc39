/*
 * No-argument click action that, depending on kind, saves medical shares, picks an organization or
 * finishes onboarding. For kind 0 it validates the form of the BrateRelViewModel. It then merges
 * the selected values into the list of the section named by extra and leaves the other section's
 * list as it is in state. Finally it launches the save in the view model's scope.
 */
package app.braterel

import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.pager.PagerState
import fr.syvator.app.domain.entities.AddBrateRelRequest
import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.ui.onboarding.OnBoardingActivity
import fr.syvator.app.ui.onboarding.OnValidClickCoroutine
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0: saves the medical shares; kind 1: selects an organization; otherwise: onboarding page validation
class ShareActionHandler(
  val kind: Int,
  val target: Any?,
  val extra: Any?
) : () -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val viewModel = target as BrateRelViewModel
        // An empty validation result means no errors. With any error, nothing is saved.
        if (viewModel.brateRelForm.validate().isEmpty()) {
          // A missing or non-list "brateRel" value counts as an empty selection.
          val selected = viewModel.brateRelForm.allValues()["brateRel"] as? List<String> ?: emptyList()
          val section = extra as String
          val assistantShares: List<String>
          if (section == "assistant") {
            val updated = viewModel.state.value.assistantShares.toMutableList()
            // assistantShares refers to the same mutable list that is edited below, so those edits
            // end up in the request.
            assistantShares = updated
            updated.removeAll(FilterLambda(0, selected) as (String) -> Boolean)
            val added = ArrayList<String>()
            // Only selections not already present are appended, after the existing entries.
            // Example: a filtered list [a, b] and a selection [b, c] give [a, b, c].
            for (item in selected) {
              if (!updated.contains(item)) added.add(item)
            }
            updated.addAll(added)
          } else {
            assistantShares = viewModel.state.value.assistantShares
          }
          val userShares: List<String>
          if (section == "user") {
            val updated = viewModel.state.value.userShares.toMutableList()
            userShares = updated
            updated.removeAll(FilterLambda(0, selected) as (String) -> Boolean)
            val added = ArrayList<String>()
            for (item in selected) {
              if (!updated.contains(item)) added.add(item)
            }
            updated.addAll(added)
          } else {
            userShares = viewModel.state.value.userShares
          }
          // The request's first list is always empty. Only the two section lists carry shares.
          val share = AddBrateRelRequest.AddBrateRel(emptyList(), assistantShares, userShares)
          viewModel.viewModelScope.launch { viewModel.addBrateRelCoroutine(share) }
        }
      }
      1 -> {
        val slug = (extra as WrappedOrg).organization.slug
        (target as ProfessionViewModel).selectOrganization(slug)
      }
      else -> {
        val viewModel = (target as OnBoardingActivity).viewModel
        val page = (extra as PagerState).currentPage
        val steps = viewModel.viewState.value.steps
        // The coroutine launches only when the current page's step is completed and the page is
        // the last one. Example: with 3 steps, a completed page 2 launches it, while a completed
        // page 1 does not.
        if (steps.getOrNull(page)?.isCompleted == true) {
          val step = steps.getOrNull(page)
          if (step != null && page == steps.lastIndex) {
            viewModel.viewModelScope.launch(
              block = OnValidClickCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
          }
        }
      }
    }
    return Unit
  }
}
