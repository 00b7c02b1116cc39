package app.navigation;

import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;

/**
 * HiltFragment casts the result of generatedComponent() to this type, so the component must implement it.
 */
public interface ExchangeChatInjector {
    void inject(ExchangeChatFragment exchangeChatFragment);
}
