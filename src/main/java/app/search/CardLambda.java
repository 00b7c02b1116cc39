/*
 * Captures every argument of one SearchStatesKt.SearchPanel call so that the call can be repeated
 * on recomposition: the enabled flag, title, modifier, vertical arrangement, horizontal alignment,
 * a Function0 and three composable slots. invoke casts the composer, rebuilds the changed value
 * from changedBits and forwards the fields by position. A change to SearchPanel's parameter list
 * needs the same change to the fields, the constructor and the call here.
 */
package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes SearchStatesKt.SearchPanel with refreshed changed flags.
public final class CardLambda implements Function2 {

    public final boolean enabled;

    public final String title;

    public final Modifier modifier;

    /**
     * The field named shape holds an Arrangement.Vertical, and onClick holds an
     * Alignment.Horizontal. Both go to SearchPanel in those positions.
     */
    public final androidx.compose.foundation.layout.Arrangement.Vertical shape;

    public final androidx.compose.ui.Alignment.Horizontal onClick;

    public final Function0 elevation;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl header;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl body;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl footer;

    public final int changedBits;

    public final int defaultBits;

    public CardLambda(boolean enabled, String title, Modifier modifier, androidx.compose.foundation.layout.Arrangement.Vertical shape, androidx.compose.ui.Alignment.Horizontal onClick, Function0 elevation, androidx.compose.runtime.internal.ComposableLambdaImpl header, androidx.compose.runtime.internal.ComposableLambdaImpl body, androidx.compose.runtime.internal.ComposableLambdaImpl footer, int changedBits, int defaultBits) {
        this.enabled = enabled;
        this.title = title;
        this.modifier = modifier;
        this.shape = shape;
        this.onClick = onClick;
        this.elevation = elevation;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // changedBits gets bit 0 set first, so for example 0 becomes 1 before updateChangedFlags
        // runs.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // header and body are handed over as Function2 but footer as Function3, matching the
        // parameter types SearchPanel takes in those positions.
        SearchStatesKt.SearchPanel(this.enabled, this.title, this.modifier, this.shape, this.onClick, this.elevation, (kotlin.jvm.functions.Function2) this.header, (kotlin.jvm.functions.Function2) this.body, (kotlin.jvm.functions.Function3) this.footer, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
