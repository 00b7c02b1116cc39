/*
 * Stores the arguments of a PlSnackbarEventHost call so the Compose runtime can replay it with a
 * new composer; the modifier, event, host state, content and defaults mask are forwarded
 * unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SnackbarHostState;

import app.util.CodecLogUtils;

public final class ScreenContentLambda implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final PlSnackbarEvent state;
    public final SnackbarHostState theme;
    public final Function2 content;
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(Modifier modifier, PlSnackbarEvent state, SnackbarHostState theme, Function2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.theme = theme;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        // Only the changed flags are altered: their lowest bit is set before spreadBits, e.g. 6
        // becomes 7, while defaults is passed through as is in the last position.
        PlSnackbarKt.PlSnackbarEventHost(this.modifier, this.state, this.theme, this.content, composer, CodecLogUtils.spreadBits(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
