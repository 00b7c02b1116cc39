/*
 * Suspend block that wraps the given refusedPermission in an AddRefusedPermission action and emits
 * it on the view model's actions flow.
 */
package fr.syvator.app.ui.onboarding

import kotlinx.coroutines.CoroutineScope

public class AddRefusedPermissionCoroutine(public val viewModel: OnBoardingViewModel, public val refusedPermission: OnBoardingViewModel.RefusedPermission,
    completion: kotlin.coroutines.Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.actions.emit(OnBoardingViewModel.Action.AddRefusedPermission(refusedPermission))
  }
}
