package app.forms2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The register flow's private-team route, beside [Connected]: a singleton whose serializer
 * [PrivateTeamRouteProvider] (index 0) builds under this serial name.
 */
@Serializable
@SerialName("fr.syvator.app.ui.register.RegisterRoute.PrivateTeam")
data object PrivateTeam
