package fr.syvator.app.ui.chat.userlist

/** What the user list screen sends to UserListViewModel. */
sealed interface UserListEvent {
    /** A user of the list was chosen: open the user chat of that team and slug. */
    data class NavToUser(val team: String, val slug: String) : UserListEvent
}
