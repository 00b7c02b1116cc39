package app.team.directory

/**
 * The profession settings' first route (TeamSettingsDirectoryScaffoldContent's start, the graph's
 * ProfessionFormRoute): [TSPIDirectoryActivityHome], the team whose professional
 * information is shown. The register prescriber search reads it back from its saved state, and
 * falls back to the registering team when the route carries none.
 */
typealias ProfessionalInfoHome = TSPIDirectoryActivityHome
