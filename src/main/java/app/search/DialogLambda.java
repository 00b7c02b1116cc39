package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes ChipScaffold.ChipContainer with fixed changed flags.
public final class DialogLambda implements Function2 {

    public final Modifier.Companion alignment;

    public final CollapsingHeaderState body;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl title;

    public DialogLambda(Modifier.Companion alignment, CollapsingHeaderState body, androidx.compose.runtime.internal.ComposableLambdaImpl title, int changedBits) {
        this.alignment = alignment;
        this.body = body;
        this.title = title;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // A fixed constant feeds the flags, so they never vary between restarts, and no defaults
        // word is passed.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(433);
        ChipScaffold.ChipContainer(this.alignment, this.body, this.title, $composer2, $changed);
        return Unit.INSTANCE;
    }
}
