/*
 * Opens a one-to-one chat with a given user, navigating through the router of the exchange details
 * view model.
 */
package app.exchange;

import app.navigation2.Destination;
import app.navigation2.Router;

import fr.syvator.app.domain.entities.FullLightUser;
import fr.syvator.app.navigation.ChatType;

public final class OpenChatAction implements kotlin.jvm.functions.Function0 {
    public final ExchangeDetailsViewModel viewModel;

    public final FullLightUser user;

    public OpenChatAction(ExchangeDetailsViewModel exchangeDetailsViewModel, FullLightUser fullLightUser) {
        this.viewModel = exchangeDetailsViewModel;
        this.user = fullLightUser;
    }

    @Override
    public final Object invoke() {
        ExchangeDetailsViewModel exchangeDetailsViewModel = this.viewModel;
        Router router = exchangeDetailsViewModel.getRouter();
        ChatType chatType = ChatType.USER;
        String slug = this.user.getSlug();
        String teamSlug = exchangeDetailsViewModel.getTeamSlug();
        // The destination combines the view model's team slug, the USER chat type and the user's
        // slug; the last Chat argument is always null here.
        router.navigateTo(new Destination.Chat(teamSlug, chatType, slug, null));
        return kotlin.Unit.INSTANCE;
    }
}
