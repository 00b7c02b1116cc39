/*
 * Zero-argument callback that sends exactly one event, chosen by kind, to the stored result
 * function and returns Unit.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import fr.syvator.app.ui.onboarding.OnBoardingEffect;
import fr.syvator.app.ui.onboarding.OnBoardingViewModel;
import fr.syvator.app.ui.vidal.VidalPagingEvent;

public final class PermissionRequestAction implements Function0 {
    public final Function1 onResult;
    public final int kind;

    public PermissionRequestAction(int kind, Function1 function1) {
        this.kind = kind;
        this.onResult = function1;
    }

    @Override
    public final Object invoke() {
        // Kind 0 requests the WRITE_EXTERNAL_STORAGE permission through an AskPermission effect,
        // and any other kind, such as 1 or -1, emits the shared LoadNextPage paging event
        // instance.
        switch (kind) {
            case 0:
                OnBoardingEffect.AskPermission askPermission = new OnBoardingEffect.AskPermission(OnBoardingViewModel.Permission.WRITE_EXTERNAL_STORAGE);
                // The result function's own return value is discarded.
                onResult.invoke(askPermission);
                return Unit.INSTANCE;
            default:
                VidalPagingEvent.LoadNextPage loadNextPage = VidalPagingEvent.LoadNextPage.INSTANCE;
                onResult.invoke(loadNextPage);
                return Unit.INSTANCE;
        }
    }
}
