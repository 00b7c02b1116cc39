package fr.syvator.app.ui.onboarding

import app.repository.ApiSyncContactsSuspend
import app.repository.JsonMapper
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import network.ApiResult
import kotlin.Unit
import kotlin.ResultKt

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "fr.syvator.app.ui.onboarding.OnBoardingViewModel\$contactSync\$1", f = "OnBoardingViewModel.kt", l = [
	205
], m = "invokeSuspend")
/**
 * Syncs contacts for query, then marks the Content page at index as synced or failed and clears
 * its loading flag.
 */
public class ContactSyncCoroutine(
  public val viewModel: OnBoardingViewModel,
  public val query: String,
  public val contacts: ArrayList<*>,
  public val updatedPage: Ref.ObjectRef<OnBoardingViewModel.Page.Content>,
  public val index: Int,
  completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  public var label: Int = 0

  @Suppress("UNCHECKED_CAST")
  public override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
    val updatedPage = this.updatedPage
    return ContactSyncCoroutine(viewModel, query, contacts, updatedPage, index, completion as kotlin.coroutines.Continuation<Any?>) as kotlin.coroutines.Continuation<Unit>
  }

  public override fun invoke(p1: Any?, p2: Any?): Any? {
    return (create(p1 as CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as ContactSyncCoroutine).invokeSuspend(Unit)
  }

  public override fun invokeSuspend(p1: Any?): Any? {
    var result: Any? = p1
    val suspended: Any = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
    val state: Int = label
    val viewModel = this.viewModel
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      ResultKt.throwOnFailure(result)
    } else {
      ResultKt.throwOnFailure(result)
      // label is set before the call, so a resumed run goes straight to handling the ApiResult.
      label = 1
      val query = this.query
      val contacts = this.contacts
      val store = viewModel.sessionTeamStore
      result = JsonMapper.call(store, ApiSyncContactsSuspend(store, query, contacts, null), this)
      if (result === suspended) {
        return suspended
      }
    }
    val syncResult = result as ApiResult
    // The pages are read from the current uiState after the sync, so the copy starts from the
    // latest page rather than one captured before the call.
    val pages: List<OnBoardingViewModel.Page> = (viewModel.uiState.getValue() as OnBoardingViewModel.UiState).pages
    val index = this.index
    // If the list no longer has this index, getOrNull gives null and nothing is updated.
    val page: OnBoardingViewModel.Page? = pages.getOrNull(index)
    // Only a contact page can be updated with the sync result
    val content: OnBoardingViewModel.Page.Content = page as? OnBoardingViewModel.Page.Content ?: return Unit
    updatedPage.element = content
    when (syncResult) {
      is ApiResult.Error -> {
        updatedPage.element = content.copy(isSynced = false, isLoading = false, errorMessage = syncResult.error.message)
        // updatePage may run twice: first with the copied page, then with refreshedPage(index)
        // when that is non-null.
        viewModel.updatePage(index, updatedPage.element)
        val refreshed: OnBoardingViewModel.Page? = viewModel.refreshedPage(index)
        if (refreshed != null) {
          viewModel.updatePage(index, refreshed)
        }
      }
      is ApiResult.Success -> {
        // Success clears any earlier errorMessage, so a retry after an error leaves no stale
        // message.
        updatedPage.element = content.copy(isSynced = true, isLoading = false, errorMessage = null)
        viewModel.updatePage(index, updatedPage.element)
        val refreshed: OnBoardingViewModel.Page? = viewModel.refreshedPage(index)
        if (refreshed != null) {
          viewModel.updatePage(index, refreshed)
        }
      }
      else -> throw kotlin.NoWhenBranchMatchedException()
    }
    return Unit
  }
}
