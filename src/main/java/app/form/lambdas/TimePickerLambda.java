/*
 * Called with a date in epoch milliseconds, it opens the default time picker preset to the hour
 * and minute of the current state value. It hands the picker a DateTimeLambda, which adds the
 * chosen time to those milliseconds and writes the result into the field.
 */
package app.form.lambdas;

import androidx.compose.runtime.State;

import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import io.github.brarotro.kotoseform.fields.DateTimeField;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class TimePickerLambda implements kotlin.jvm.functions.Function1 {
    public final androidx.fragment.app.FragmentManager pickerHost;
    public final boolean is24Hour;
    /**
     * Holds the field's current LocalDateTime, or null when none is set.
     */
    public final State valueState;
    public final DateTimeField dateTimeField;

    public TimePickerLambda(androidx.fragment.app.FragmentManager pickerHost, boolean is24Hour, State valueState, DateTimeField dateTimeField) {
        this.pickerHost = pickerHost;
        this.is24Hour = is24Hour;
        this.valueState = valueState;
        this.dateTimeField = dateTimeField;
    }

    @Override
    public final Object invoke(Object obj) {
        int actualHour;
        Long l = (Long) obj;
        androidx.fragment.app.FragmentManager pickerHost = this.pickerHost;
        boolean is24Hour = this.is24Hour;
        State state = this.valueState;
        DateTimeField dateTimeField = this.dateTimeField;
        DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.getDefaultDateTimeFormatter();
        LocalDateTime value = (LocalDateTime) state.getValue();
        // With no value the picker starts at hour 0, and the minute below falls back to 0 the same
        // way, so an empty field opens at 00:00.
        if (value != null) {
            actualHour = value.getHour();
        } else {
            actualHour = 0;
        }
        LocalDateTime value2 = (LocalDateTime) state.getValue();
        // The picked time is added to l rather than replacing its time of day, so a nonzero time
        // already in l shifts the result. A null l makes the callback do nothing.
        DateTimeFieldKt.defaultShowTimePicker(pickerHost, is24Hour, actualHour, value2 != null ? value2.getMinute() : 0, new DateTimeLambda(l, dateTimeField));
        return kotlin.Unit.INSTANCE;
    }
}
