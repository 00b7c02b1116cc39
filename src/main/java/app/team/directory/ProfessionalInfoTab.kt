package app.team.directory

/** The professional-information screen's tabs; each selects its title in the tab row. */
enum class ProfessionalInfoTab {
    TEAM,
    SIGNATURE,
    WORKPLACE,
}
