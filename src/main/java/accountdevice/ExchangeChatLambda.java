/*
 * Deferred action keyed on kind. Kind 0 sends an OnRevokeClicked event carrying a session's API
 * key to a Function1. Any other kind tells an ExchangeChatFragment's chat view model to switch to
 * the tab type held in an ExchangeChatTab. Both return Unit.
 */
package accountdevice;

import app.navigation.ExchangeChatTab;

import el.Function1;

import fr.syvator.app.domain.entities.SessionFormatted;
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys;
import fr.syvator.app.ui.exchange.chat.ChatIntent;
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment;

import qk.Unit;

public final class ExchangeChatLambda implements el.a_2 {
    public final int kind;
    public final Object fragment;
    public final Object event;

    /**
     * The field names do not fit every kind: fragment holds a Function1 for kind 0 and the
     * fragment otherwise, and event holds a SessionFormatted or an ExchangeChatTab.
     */
    public ExchangeChatLambda(int kind, Object accountDevicesViewModel, Object sessionFormatted) {
        this.kind = kind;
        this.fragment = accountDevicesViewModel;
        this.event = sessionFormatted;
    }

    @Override
    public Object c() {
        switch (kind) {
            case 0:
                DevicesEvent devicesEvent = new DevicesEvent.OnRevokeClicked(((SessionFormatted) event).getApiKey());
                ((Function1) fragment).invoke(devicesEvent);
                return Unit.INSTANCE;
            default:
                // Reading the static keys makes sure the fragment class is initialized
                ParentFragmentRequestKeys requestKeys = ExchangeChatFragment.requestKeys;
                ((ExchangeChatFragment) fragment).getChatViewModel()
                        .onIntent(new ChatIntent.SetCurrentTab(((ExchangeChatTab) event).type));
                return Unit.INSTANCE;
        }
    }
}
