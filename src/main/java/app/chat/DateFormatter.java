/*
 * A supplier that returns a full weekday, day, month and year date formatter for kind 0, and Unit
 * for any other kind.
 */
package app.chat;

import java.time.format.DateTimeFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DateFormatter implements Function0 {
    public final /* synthetic */ int kind;

    public /* synthetic */ DateFormatter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Callers must check the kind, because only kind 0 returns a DateTimeFormatter.
        if (this.kind != 0) {
            return Unit.INSTANCE;
        }
        return DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy");
    }
}
