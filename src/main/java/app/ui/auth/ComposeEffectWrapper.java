package app.ui.auth;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientScreenKt;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

/**
 * Composable lambda. Variant 0 draws DoubleAuthItemRow and any other value draws ReportChartList,
 * with first and second cast to suit.
 */
public final class ComposeEffectWrapper implements Function2 {

    public final int variant;
    public final Object first;
    public final Object second;

    public ComposeEffectWrapper(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.variant) {
            case 0:
                AuthScreensKt.DoubleAuthItemRow((ContactOption) this.first, (Function1) this.second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;

            default:
                MineDexPatientScreenKt.ReportChartList((ImmutableList) this.first, (Modifier) this.second, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }

    }
}
