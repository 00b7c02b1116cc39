package app.json;

import j$.time.Instant;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalQuery;

/**
 * Adapts Instant.from to a TemporalQuery so parsed temporals can be turned into an Instant.
 */
public final class InstantQuery implements TemporalQuery<Instant> {

    public final Instant queryFrom(TemporalAccessor temporal) {
        return Instant.from(temporal);
    }
}
