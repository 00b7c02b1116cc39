/*
 * Runs one of two actions chosen by kind, both using the target and source objects given to the
 * constructor. Kind 0 forwards the value held in a w2.Wrapper.Value to a Function1. Any other kind
 * treats target as OnBoardingActivity and source as g0.IndexHolder, and may start a skip coroutine
 * for the indexed onboarding step.
 */
package app.chat;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;
import fr.syvator.app.ui.onboarding.OnBoardingViewModel;
import fr.syvator.app.ui.onboarding.OnSkipClickCoroutine;

public final class OnboardingCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final Object source;

    @Override
    public final Object invoke() {
        Object obj = this.source;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0: {
                // Both casts throw ClassCastException if kind 0 is paired with objects of other
                // types.
                Object value = ((w2.Wrapper.Value) obj).value;
                ((kotlin.jvm.functions.Function1) obj2).invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) obj2;
                g0.IndexHolder indexHolder = (g0.IndexHolder) obj;
                int i = OnBoardingActivity.INITIAL_STEP;
                OnBoardingViewModel viewModel = onBoardingActivity.getViewModel();
                int index = indexHolder.index();
                // The step must be loaded, present at that index and not blocking. getOrNull
                // yields null past the end of the steps, so an out-of-range index launches
                // nothing.
                if (viewModel.isItemLoaded(index)) {
                    Object orNull = kotlin.collections.CollectionsKt.getOrNull(viewModel.getViewState().getValue().getSteps(), index);
                    OnBoardingViewModel.OnboardingStep item = (OnBoardingViewModel.OnboardingStep) orNull;
                    if (item != null && !item.isBlocking()) {
                        // Launched in the view model's scope with an empty context and default
                        // start, so invoke returns without waiting for it.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnSkipClickCoroutine(viewModel, null));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Arguments are taken in the order kind, target, source.
     */
    public OnboardingCallbackAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }
}
