package fr.syvator.app.ui.onboarding

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Moves [activity]'s pager by [target] pages: the view model's Back action, which it turns into a
 * ScrollPage effect that the activity collects.
 */
fun OnBoardingActivity.Companion.navigateTo(activity: OnBoardingActivity, target: Int) {
    activity.lifecycleScope.launch { activity.viewModel.actions.emit(OnBoardingViewModel.Action.Back(target)) }
}
