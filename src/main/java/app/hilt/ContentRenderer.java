/*
 * Compose-style Function2 callback that renders UserFieldKt.UserCard with the captured state
 * holder and event callback. The untyped invoke unboxes its Composer and Integer arguments, calls
 * the typed overload and returns Unit.
 */
package app.hilt;

import androidx.compose.runtime.Composer;

import app.ui.form2.LightUserFieldData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.util.CodecLogUtils;

public final class ContentRenderer implements Function2 {
    public final int $$changed;
    public final Function0<Unit> $onEvent;
    public final LightUserFieldData $stateHolder;

    public ContentRenderer(LightUserFieldData stateHolder, Function0<Unit> onEvent, int i) {
        this.$stateHolder = stateHolder;
        this.$onEvent = onEvent;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Integer) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is not used here; the flags come only from the captured value, with its
        // lowest bit set before the transform.
        int changed = CodecLogUtils.spreadBits(this.$$changed | 1);
        UserFieldKt.UserCard(this.$stateHolder, this.$onEvent, composer, changed, 0);
    }
}
