package app.teamsettings

/**
 * An entry of a team's settings, as a click hands it to the callback that the row captured
 * (MessageActionTask's last kind); the callback reads it, the hand-off reads nothing of it.
 */
interface TeamSettingsItem
