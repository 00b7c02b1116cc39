package fr.syvator.app.ui.chat.details.member

/**
 * What the member settings screen is opened for: adding users, adding entities, or editing the
 * current members.
 */
enum class ChanMembersSettingsType {
    AddUser,
    AddEntity,
    Edit,
}
