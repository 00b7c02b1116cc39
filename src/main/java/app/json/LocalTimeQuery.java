package app.json;

import j$.time.LocalTime;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalQuery;

public final class LocalTimeQuery implements TemporalQuery<LocalTime> {
    public LocalTimeQuery() {
    }

    /**
     * Throws DateTimeException when the accessor holds no time of day, such as a bare date.
     */
    public LocalTime queryFrom(TemporalAccessor temporal) {
        return LocalTime.from(temporal);
    }
}
