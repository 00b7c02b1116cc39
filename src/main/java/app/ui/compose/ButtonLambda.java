package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import image.decode.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final p1_2 state;
    public final Modifier modifier;
    public final el.a_2 onClick;
    public final int changedFlags;
    public final int flags;

    public ButtonLambda(boolean enabled, String label, p1_2 state, Modifier modifier,
                  el.a_2 onClick, int $changed, int $force) {
        this.enabled = enabled;
        this.label = label;
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = $changed;
        this.flags = $force;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The lowest bit is set on the stored flags; for example, 8 becomes 9.
        int updated$iv = bm.a_2.n(this.changedFlags | 1);
        el.a_2 onClick = this.onClick;
        // $force is forwarded unchanged, without the low-bit adjustment made to $changed.
        int $force = this.flags;
        PrescriberSearchStatusKt.renderStatus(this.enabled, this.label, this.state, this.modifier, onClick, composer, updated$iv, $force);
        return Unit.INSTANCE;
    }
}
