/*
 * Compose callback that replays a SystemSnackbarHost call with the stored host state and modifier
 * each time the runtime invokes it with a composer.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SnackbarHostState;

import app.util.CodecLogUtils;

public final class ThemedEmptyLambda implements Function2<Composer, Integer, Unit> {
    public final SnackbarHostState theme;
    public final Modifier modifier;
    public final int changed;

    public ThemedEmptyLambda(SnackbarHostState theme, Modifier modifier, int changed) {
        this.theme = theme;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        // The captured flags get their lowest bit set before spreadBits, e.g. 2 becomes 3 and 1
        // stays 1, whatever Integer the runtime supplies.
        PlSnackbarKt.SystemSnackbarHost(this.theme, this.modifier, composer, CodecLogUtils.spreadBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
