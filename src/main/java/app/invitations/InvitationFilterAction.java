/*
 * No-argument callback that carries a target and a filter value. On invoke it applies one of three
 * updates chosen by kind and always returns Unit.
 */
package app.invitations;

import app.ncbi.SearchEvent;
import app.snooze2.SnoozeDay;
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter;
import io.github.brarotro.kotoseform.fields.SwitchField;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvitationFilterAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object filter;

    public InvitationFilterAction(int kind, Object target, Object filter) {
        this.kind = kind;
        this.target = target;
        this.filter = filter;
    }

    // kind selects which of the bundled actions this callback runs
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // Kind 0 reads the State as a Boolean, treats null as false and writes the
                // negation to the SwitchField, so null or false becomes true and true becomes
                // false.
                Boolean boolValue = (Boolean) ((androidx.compose.runtime.State) filter).getValue();
                ((SwitchField) target).setValue(!(boolValue != null ? boolValue.booleanValue() : false));
                return Unit.INSTANCE;
            }
            case 1 -> {
                // Kind 1 passes the callback a copy of the SnoozeDay with only enabled flipped;
                // the day and the start and end hours and minutes carry over unchanged.
                SnoozeDay option = (SnoozeDay) filter;
                ((Function1<? super SnoozeDay, Unit>) target).invoke(option.copy(option.getDay(), !option.getEnabled(), option.getStartHour(), option.getStartMinute(), option.getEndHour(), option.getEndMinute()));
                return Unit.INSTANCE;
            }
            default -> {
                // Every other kind, not just 2, ends up here, and it needs filter to be an
                // NcbiSearchFilter and target a function taking a SearchEvent, else
                // ClassCastException.
                NcbiSearchFilter option = (NcbiSearchFilter) filter;
                ((Function1<? super SearchEvent, Unit>) target).invoke(new SearchEvent.OnFilterChange(option));
                return Unit.INSTANCE;
            }
        }
    }
}
