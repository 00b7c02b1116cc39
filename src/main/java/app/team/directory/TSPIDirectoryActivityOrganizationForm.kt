/*
 * A serializable form that carries a single string key.
 */
package app.team.directory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data uses this fixed serial name rather than the class's package, so changing it breaks
 * decoding.
 */
@Serializable
@SerialName("fr.syvator.app.ui.team.profession.TSPIDirectoryActivityOrganizationForm")
data class TSPIDirectoryActivityOrganizationForm(
    val key: String,
)
