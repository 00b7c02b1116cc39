package teamsettings

/**
 * The tabs of a team's profile (TeamSettingsViewModel keeps the set shown; TeamMenuRefreshCoroutine
 * resets the medical-share list on its tab). The certification tab is shown only while the account
 * holds a certification for the team.
 */
enum class TeamSettingsTab {
    CERTIFICATION,
    NOTIFICATIONS,
    USER_MEDICAL_SHARE,
    INFORMATION,
}
