/*
 * Renders one of two rows from a shared payload and callback, picked by the kind given at
 * construction. Kind 0 treats the payload as an Entity and the callback as Function0 for an entity
 * row; any other kind treats them as a step card and a Function1.
 */
package app.chatmember;

import app.util2.Composer;

import el.Function0;
import el.Function1;
import el.Function2;

import fr.syvator.app.domain.entities.Entity;
import fr.syvator.app.ui.chat.details.member.ChanMemberComposables;
import fr.syvator.app.ui.onboarding.OnboardingStepModels;
import fr.syvator.app.ui.onboarding.OnboardingStepsUi;

import qk.Function;
import qk.Unit;

/**
 * Composable lambda that renders either an entity row or an onboarding step card, depending on its kind.
 */
public final class ContentSwitchLambda implements Function2 {

    public final int kind;
    /**
     * Typed as Object because its real type depends on kind; a mismatch shows up only as a
     * ClassCastException at invoke.
     */
    public final Object payload;
    public final Function onAction;

    public ContentSwitchLambda(Object payload, Function onAction, int flags, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        switch (kind) {
            case 0: {
                // Both branches build the same mask from the constant 1; the constructor's flags
                // do not reach either call.
                int changed = bm.a_2.n(1);
                ChanMemberComposables.EntityRow(
                        (Entity) payload,
                        (Function0) onAction,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, including negative ones, falls here.
            default: {
                int changed = bm.a_2.n(1);
                OnboardingStepsUi.OnboardingStepCard(
                        (OnboardingStepModels.StepCard) payload,
                        (Function1) onAction,
                        composer,
                        changed);
                return Unit.INSTANCE;
            }
        }
    }
}
