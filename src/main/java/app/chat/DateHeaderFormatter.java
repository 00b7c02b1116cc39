/*
 * A supplier that returns a new weekday, day and month formatter with no year on each call, using
 * the default locale.
 */
package app.chat;

import java.time.format.DateTimeFormatter;
import kotlin.jvm.functions.Function0;

public final class DateHeaderFormatter implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DateTimeFormatter.ofPattern("EEEE dd MMMM");
    }
}
