/*
 * Runs one of two actions chosen by id. Id 0 combines a date picker's selection with a time
 * picker's hour and minute into a LocalDateTime, and any other id passes a member item's user slug
 * to a callback.
 */
package app.support;

import app.ui.search.ListItem;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeAndUserSupplier implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    public TimeAndUserSupplier(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Combines the selected date (or -1 when none) with the picked hour and minute.
                Long selectedMillis = ((androidx.compose.material3.DatePickerState) this.first).getSelectedDateMillis();
                long millis = selectedMillis != null ? selectedMillis.longValue() : -1L;
                androidx.compose.material3.TimePickerState timeState = (androidx.compose.material3.TimePickerState) this.second;
                // The instant is converted in the device's default zone before hour and minute are
                // replaced, so its seconds and nanoseconds are kept. For example, hour 9 and
                // minute 5 give 09:05 on the converted date.
                return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).withHour(timeState.getHour()).withMinute(timeState.getMinute());
            // The slug is read from the item's search user when the action fires.
            default:
                ((Function1) this.first).invoke(((ListItem.EntityMembersItem) this.second).getSearchUser().getUserSlug());
                return Unit.INSTANCE;
        }
    }
}
