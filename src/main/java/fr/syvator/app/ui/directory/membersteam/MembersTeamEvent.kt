package fr.syvator.app.ui.directory.membersteam

/** What the members view model reports once an action has gone through. */
sealed interface MembersTeamEvent {
    /** A member's role was added or removed on the server. */
    data object RoleEdited : MembersTeamEvent
}
