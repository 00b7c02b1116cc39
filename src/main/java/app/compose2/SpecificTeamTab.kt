package app.compose2

/** The tabs of a specific team's home: its care team, its members and the team's information. */
enum class SpecificTeamTab {
    CARE_TEAM_TAB,
    MEMBERS_TAB,
    INFO_TAB,
}
