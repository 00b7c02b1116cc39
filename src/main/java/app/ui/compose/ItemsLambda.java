/*
 * Calls PrescriberComposablesKt.PrescriberScreen with the captured view model, modifier, p1_2
 * value and LazyValueSupplier, and the Composer given as the first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.forms2.LazyValueSupplier;
import app.forms2.RegisterPrescriberViewModel;
import image.decode.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemsLambda implements Function2 {
    public final RegisterPrescriberViewModel uiState;
    public final Modifier modifier;
    public final p1_2 state;
    public final LazyValueSupplier dataModel;

    public ItemsLambda(RegisterPrescriberViewModel uiState, Modifier modifier,
                  p1_2 state,
                  LazyValueSupplier dataModel, int $changed) {
        this.uiState = uiState;
        this.modifier = modifier;
        this.state = state;
        this.dataModel = dataModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or a cast or the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags passed on come from bm.a_2.n(49), a fixed argument, and not from any captured
        // field.
        int updated$iv = bm.a_2.n(49);
        LazyValueSupplier dataModel = this.dataModel;
        PrescriberComposablesKt.PrescriberScreen(this.uiState, this.modifier, this.state, dataModel, composer, updated$iv);
        return Unit.INSTANCE;
    }
}
