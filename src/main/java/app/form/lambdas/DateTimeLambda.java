/*
 * Holds one of two closures, chosen by mode. Mode 0 takes an hour and a minute, adds them to
 * captured epoch milliseconds and stores the UTC result in a date-time field. Mode 1 runs the date
 * header composable again with a captured date and modifier. Each constructor fixes mode, so value
 * and field hold either a Long and a DateTimeField or a LocalDate and a Modifier.
 */
package app.form.lambdas;

import app.chat.DateHeaderKt;

import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import io.github.brarotro.kotoseform.fields.DateTimeField;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public final class DateTimeLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the time-applying branch and 1 the header branch; invoke sends every value other
     * than 0 to the header branch.
     */
    public final int mode;
    public final Object value;
    public final Object field;

    public DateTimeLambda(Long epochMillis, DateTimeField dateTimeField) {
        this.mode = 0;
        this.value = epochMillis;
        this.field = dateTimeField;
    }

    public DateTimeLambda(LocalDate date, androidx.compose.ui.Modifier modifier, int changed) {
        this.mode = 1;
        this.value = date;
        this.field = modifier;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                // Both arguments must be Integers, hours first and then minutes.
                int intValue = ((Integer) first).intValue();
                int intValue2 = ((Integer) second).intValue();
                Object obj3 = this.value;
                Object obj4 = this.field;
                DateTimeFormatter dateTimeFormatter = DateTimeFieldKt.getDefaultDateTimeFormatter();
                Long l = (Long) obj3;
                // Example: a base of 0 ms with 14 and 30 gives 1970-01-01T14:30 in UTC. A null
                // base skips the update and leaves the field unchanged.
                if (l != null) {
                    ((DateTimeField) obj4).setValue(LocalDateTime.ofInstant(Instant.ofEpochMilli(l.longValue()).plus((long) intValue, ChronoUnit.HOURS).plus((long) intValue2, ChronoUnit.MINUTES), ZoneOffset.UTC));
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Here first is the Composer and second is only unboxed, and the header is drawn
                // again from the captured date and modifier.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).intValue();
                DateHeaderKt.showDateHeader((LocalDate) this.value, (androidx.compose.ui.Modifier) this.field, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return kotlin.Unit.INSTANCE;
        }
    }
}
