package fr.syvator.app.ui.chat

/**
 * The account a chat is read under (SetChatStyleCoroutine's `viewModel.session`): [accountId] is
 * the signed-in account's slug, null while none is signed in.
 */
class ChatSession(val accountId: String?)
