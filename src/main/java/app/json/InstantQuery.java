/*
 * A temporal query that converts any temporal value to an Instant, throwing DateTimeException when
 * the value lacks the needed fields.
 */
package app.json;

import java.time.Instant;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class InstantQuery implements TemporalQuery<Instant> {

    public final Instant queryFrom(TemporalAccessor temporal) {
        return Instant.from(temporal);
    }
}
