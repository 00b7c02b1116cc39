package app.team.directory

import kotlinx.serialization.Serializable

/**
 * The profession settings' first route (TeamSettingsDirectoryScaffoldContent's start): the [team]
 * whose professional information is shown. The register prescriber search reads it back from its
 * saved state, and falls back to the registering team when the route carries none.
 */
@Serializable
data class ProfessionalInfoHome(val team: String)
