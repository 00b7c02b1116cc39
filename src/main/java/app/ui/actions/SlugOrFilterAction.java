/*
 * A no-argument action that feeds its one-argument callback a value built from target. Mode 0
 * passes an Entity's slug. Any other mode wraps a VidalFilterSwitchDefinition in a
 * VidalListEvent.ToggleFilterSwitch event. The mode is the third constructor argument.
 */
package app.ui.actions;

import fr.syvator.app.domain.entities.Entity;
import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition;
import fr.syvator.app.ui.vidal.VidalListEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SlugOrFilterAction implements Function0 {

    public final int mode;

    public final Function1 callback;

    public final Object target;

    public SlugOrFilterAction(Function1 function1, Object obj, int i) {
        this.mode = i;
        this.callback = function1;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(((Entity) this.target).getSlug());
                return Unit.INSTANCE;
            default:
                this.callback.invoke(new VidalListEvent.ToggleFilterSwitch((VidalFilterSwitchDefinition) this.target));
                return Unit.INSTANCE;
        }
    }
}
