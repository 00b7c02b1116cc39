/*
 * Suspend block that emits Action.Back with -1 on the view model's actions flow, the same as
 * OnAndroidBackClickCoroutine.
 */
package fr.syvator.app.ui.onboarding

import kotlinx.coroutines.CoroutineScope

public class OnBackClickCoroutine(
  public val viewModel: OnBoardingViewModel,
  completion: kotlin.coroutines.Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.actions.emit(OnBoardingViewModel.Action.Back(-1))
  }
}
