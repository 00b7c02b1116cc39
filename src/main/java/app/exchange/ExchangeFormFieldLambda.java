/*
 * Renders ExchangeScreen for the captured ExchangeDetailsViewModel, taking the composer from the
 * first argument of invoke.
 */
package app.exchange;

public final class ExchangeFormFieldLambda implements el.p_2 {
    public final ExchangeDetailsViewModel viewModel;

    public ExchangeFormFieldLambda(ExchangeDetailsViewModel exchangeDetailsViewModel, int i) {
        this.viewModel = exchangeDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        // Each invocation renders the screen again with the same view model captured at
        // construction.
        ExchangeScreenKt.ExchangeScreen(this.viewModel, composer, bm.a_2.n(1));
        return qk.f0_2.a;
    }
}
