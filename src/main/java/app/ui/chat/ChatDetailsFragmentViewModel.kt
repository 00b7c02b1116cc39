package app.ui.chat

import fr.syvator.app.ui.chat.details.ChatDetailsFragment
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel

/** The chat details fragment's view model, as `NotificationScopeHandler` fetches it on each call. */
internal fun ChatDetailsFragment.getViewModel(): ChatDetailsViewModel = viewModel
