/*
 * Syncs contacts for a query and writes the outcome into the matching onboarding step. The call
 * runs through JsonMapper.runInDispatcher with the session team store. It then re-reads the
 * current steps and acts only if the step at index is a ContactSync. That step is rewritten as
 * synced or failed, pushed with updatePage, and then replaced by refreshedPage when that returns a
 * step. updatedPage is a shared Ref that keeps the last step written, so the caller can read it
 * afterwards.
 */
package fr.syvator.app.ui.onboarding

import app.repository.apiSyncContactsSuspend
import app.repository.JsonMapper
import fr.syvator.app.domain.entities.BaseContact
import kotlin.jvm.internal.Ref
import results.Outcome
import kotlin.Unit

public class ContactSyncCoroutine(
  public val viewModel: OnBoardingViewModel,
  public val query: String,
  public val contacts: ArrayList<BaseContact>,
  public val updatedPage: Ref.ObjectRef<OnBoardingViewModel.OnboardingStep.ContactSync>,
  public val index: Int,
) {
  public suspend operator fun invoke(): Unit {
    val viewModel = this.viewModel
      val query = this.query
      val contacts = this.contacts
      val store = viewModel.sessionTeamStore
      // The result is an Outcome; it is read by type in the when below.
      val result = JsonMapper.runInDispatcher(store) { store.apiSyncContactsSuspend(query, contacts) }
    val syncResult = result
    // The steps are read only after the sync call returns, so changes made meanwhile are kept.
    val pages: List<OnBoardingViewModel.OnboardingStep> = viewModel.viewState.value.steps
    val index = this.index
    val page: OnBoardingViewModel.OnboardingStep? = pages.getOrNull(index)
    // Only a contact page can be updated with the sync result
    val content: OnBoardingViewModel.OnboardingStep.ContactSync = page as? OnBoardingViewModel.OnboardingStep.ContactSync ?: return Unit
    // If no branch below matches, the Ref keeps this unchanged step.
    updatedPage.element = content
    when (syncResult) {
      is Outcome.OutcomeError -> {
        updatedPage.element = content.copy(synced = false, loading = false, error = syncResult.error.errorMessage())
        viewModel.updatePage(index, updatedPage.element)
        // A null result leaves the step that was just written in place.
        val refreshed: OnBoardingViewModel.OnboardingStep? = viewModel.refreshedPage(index)
        if (refreshed != null) {
          viewModel.updatePage(index, refreshed)
        }
      }
      is Outcome.OutcomeSuccess -> {
        updatedPage.element = content.copy(synced = true, loading = false, error = null)
        viewModel.updatePage(index, updatedPage.element)
        val refreshed: OnBoardingViewModel.OnboardingStep? = viewModel.refreshedPage(index)
        if (refreshed != null) {
          viewModel.updatePage(index, refreshed)
        }
      }
    }
    return Unit
  }
}
