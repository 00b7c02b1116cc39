package app.ui.auth;

import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.ui.vidal.VidalListUiState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientScreenKt;
import fr.syvator.app.ui.chat.module.minedex.MineDexUiState;
import fr.syvator.app.ui.vidal.VidalHomeFragment;
import kotlin.Unit;
import kotlin.Function;

import java.util.List;

/**
 * Composable lambda with three behaviours. Variant 0 draws PushNotificationInstructions, 1 draws
 * MineDexSurface, and any other value calls filterSheet on the fragment in first.
 */
public final class ComposeContentWrapper implements Function2 {

    public final int variant;
    public final Object first;
    public final Object second;
    public final Function function;
    public final Object third;


    /**
     * Callers must pass objects of the types the chosen variant casts to, with function holding
     * the callback that variant expects.
     */
    public ComposeContentWrapper(int changed, int variant, Object first, Object second, Object third, Function function) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.function = function;
        this.third = third;
    }


    /**
     * Always selects variant 1. The modifier goes into third and the first callback into second,
     * matching the argument order of the MineDexSurface call.
     */
    public ComposeContentWrapper(MineDexUiState.MineDexReportItem reportItem, Modifier modifier, Function1 firstCallback, Function1 secondCallback, int changed) {

        this.variant = 1;
        this.first = reportItem;
        this.third = modifier;
        this.second = firstCallback;
        this.function = secondCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.variant) {
            case 0:
                AuthScreensKt.PushNotificationInstructions((Bitmap) this.first, (List) this.second, (Function0) this.function, (Modifier) this.third, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

            case 1:
                MineDexPatientScreenKt.MineDexSurface((MineDexUiState.MineDexReportItem) this.first, (Modifier) this.third, (Function1) this.second, (Function1) this.function, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;

            default:
                ((VidalHomeFragment) this.first).filterSheet((Function1) this.second, (Function1) this.function, (VidalListUiState) this.third, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }

    }
}
