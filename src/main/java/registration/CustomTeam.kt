package registration

import kotlinx.serialization.Serializable

/**
 * Register route of a team with its own way of registering (CustomRegisterRoute's screen):
 * [type] names that way ("tesis" is the one drawn), [invitation] the team and [token] the code the
 * flow was opened with. app.forms2.RegisterHandler builds it as (customRegister, team, code).
 */
@Serializable
data class CustomTeam(
    val type: String,
    val invitation: String?,
    val token: String?,
)
