/*
 * Content lambda that renders ChatDateCardKt.DateCard for a captured date and label with a
 * modifier. It keeps two masks from the creating call. The first is passed through spreadBits with
 * bit 0 set, and the second is passed as is.
 */
package app.chat;

import androidx.compose.ui.Modifier;

import app.util.CodecLogUtils;
import androidx.compose.runtime.Composer;
import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class DateSeparatorLambda implements Function2 {
    public final LocalDateTime date;
    public final String label;
    public final Modifier modifier;
    /**
     * First mask. Bit 0 is set before spreadBits, so 0 becomes 1.
     */
    public final int flags1;
    /**
     * Second mask. It is forwarded unchanged as DateCard's last argument.
     */
    public final int flags2;

    public DateSeparatorLambda(LocalDateTime date, String label, Modifier modifier, int flags1, int flags2) {
        this.date = date;
        this.label = label;
        this.modifier = modifier;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @NotNull
    public Object invoke(@NotNull Object composer, @NotNull Object changed) {
        // The cast target is androidx.compose.runtime.Composer, not app.util2.Composer.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        ChatDateCardKt.DateCard(
            date,
            label,
            modifier,
            composer,
            CodecLogUtils.spreadBits(flags1 | 1),
            flags2
        );
    }
}
