/*
 * Declares the method ExchangeHomeFragmentBase calls to inject an ExchangeHomeFragment.
 */
package app.exchange2;

import fr.syvator.app.ui.exchange.home.ExchangeHomeFragment;

public interface ExchangeHomeInjector {
    void inject(ExchangeHomeFragment fragment);
}
