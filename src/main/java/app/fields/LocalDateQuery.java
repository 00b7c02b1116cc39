/*
 * TemporalQuery that turns any temporal object into a LocalDate through LocalDate.from, which
 * throws DateTimeException when no date can be derived.
 */
package app.fields;

import java.time.LocalDate;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class LocalDateQuery implements TemporalQuery {

    @Override
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        return LocalDate.from(temporalAccessor);
    }
}
