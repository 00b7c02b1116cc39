package app.chat;

import fr.syvator.app.ui.onboarding.OnBoardingActivity;
import fr.syvator.app.ui.onboarding.OnBoardingViewModel;
import fr.syvator.app.ui.onboarding.OnSkipClickCoroutine;

/**
 * Zero-argument action whose behaviour depends on kind. Kind 0 forwards a wrapped value to the
 * el.l_2 callback, and every other kind handles an onboarding skip. target and source must hold
 * the types that kind casts to, or the casts throw.
 */
public final class OnboardingCallbackAction implements el.a_2 {
    public final int kind;
    public final Object target;
    public final Object source;

    @Override
    public final Object c() {
        Object obj = this.source;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0: {
                Object value = ((w2.Wrapper.Value) obj).value;
                ((el.l_2) obj2).invoke(value);
                return qk.f0_2.a;
            }
            default: {
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) obj2;
                g0.IndexHolder indexHolder = (g0.IndexHolder) obj;
                int i = OnBoardingActivity.INITIAL_STEP;
                OnBoardingViewModel viewModel = onBoardingActivity.getViewModel();
                int index = indexHolder.index();
                // Nothing is launched unless the item at index is loaded, non-null and visible.
                if (viewModel.isItemLoaded(index)) {
                    Object orNull = rk.u_2.W(index, ((OnBoardingViewModel.State) viewModel.state.getValue()).items);
                    OnBoardingViewModel.Item item = (OnBoardingViewModel.Item) orNull;
                    if (item != null && item.visible) {
                        od.b_2.g(androidx.lifecycle.c1_2.a(viewModel), null, new OnSkipClickCoroutine(viewModel, null), 3);
                    }
                }
                return qk.f0_2.a;
            }
        }
    }

    public OnboardingCallbackAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.source = obj2;
    }
}
