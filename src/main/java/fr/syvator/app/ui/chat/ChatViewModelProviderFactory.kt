package fr.syvator.app.ui.chat

/** The name ExchangeChatScreenContent and SwitchAction give ChatViewModelFactory. */
typealias ChatViewModelProviderFactory = ChatViewModelFactory
