package app.exchange;

/**
 * Draws the exchange screen for the captured view model, always passing a flag value of 1.
 */
public final class ExchangeFormFieldLambda implements kotlin.jvm.functions.Function2 {
    public final ExchangeDetailsViewModel viewModel;

    public ExchangeFormFieldLambda(ExchangeDetailsViewModel exchangeDetailsViewModel, int i) {
        this.viewModel = exchangeDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ExchangeScreenKt.ExchangeScreen(this.viewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
