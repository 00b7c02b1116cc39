package fr.syvator.app.ui.chat.details

/**
 * The pages of the chat details screen; navigation arguments carry one as defaultPage.
 */
enum class ChatDetailsPage {
    INFORMATIONS,
    MEMBERS,
}

// The pages in the order the navigation bar shows them
val chatDetailsPages: List<ChatDetailsPage> = ChatDetailsPage.entries
