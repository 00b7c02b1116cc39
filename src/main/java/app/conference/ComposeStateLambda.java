/*
 * Adapts two different actions to one two-argument function, chosen by $r8$classId, which each
 * constructor fixes: 0 renders a recurrence item and 1 updates a snooze day. The two stored
 * objects change meaning with the mode, so each branch casts them back to the types its
 * constructor accepted.
 */
package app.conference;

import app.ui.search.ListItems;

import core.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.util2.Composer;

import app.snooze2.SnoozeDay;

import app.util.CodecLogUtils;

public final class ComposeStateLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    /**
     * Mode 0 keeps the recurrence item and the Function0 that is handed on with it to
     * RecurrenceItem.
     */
    public /* synthetic */ ComposeStateLambda(ListItems.VcRecurrenceItem vcRecurrenceItem, Function0 function0, int flags) {
        this.$r8$classId = 0;
        this.f$0 = vcRecurrenceItem;
        this.f$1 = function0;
    }

    public ComposeStateLambda(Function1 function1, SnoozeDay snoozeDay) {
        this.$r8$classId = 1;
        this.f$0 = function1;
        this.f$1 = snoozeDay;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changed = CodecLogUtils.spreadBits(1);
                RecurrenceComposablesKt.RecurrenceItem((ListItems.VcRecurrenceItem) this.f$0, (Function0) this.f$1, composer, changed);
                return Unit.INSTANCE;
            // Mode 1 treats both arguments as integers, builds a SnoozeDay from the stored one
            // with those two values put in through copy$default, and gives the result to the
            // stored callback.
            default:
                int intValue = ((Integer) first).intValue();
                int intValue2 = ((Integer) second).intValue();
                SnoozeDay snoozeDay = SnoozeDay.copy$default((SnoozeDay) this.f$1, false, 0, 0, intValue, intValue2, 7);
                ((Function1) this.f$0).invoke(snoozeDay);
                return Unit.INSTANCE;
        }
    }
}
