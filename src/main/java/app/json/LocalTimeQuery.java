/*
 * A temporal query that extracts a LocalTime from any temporal value. It throws DateTimeException
 * when the hour, minute and similar fields cannot be obtained.
 */
package app.json;

import java.time.LocalTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class LocalTimeQuery implements TemporalQuery<LocalTime> {
    public LocalTimeQuery() {
    }

    public LocalTime queryFrom(TemporalAccessor temporal) {
        return LocalTime.from(temporal);
    }
}
