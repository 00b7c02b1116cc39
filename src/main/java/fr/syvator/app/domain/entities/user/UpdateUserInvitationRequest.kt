/*
 * Groups member and moderator chan lists with Entity entries, each pairing a slug with its roles.
 */
package fr.syvator.app.domain.entities.user

data class UpdateUserInvitationRequest(
    val memberChans: List<String>,
    val moderatorChans: List<String>,
    val entities: List<Entity>
) {

    data class Entity(
        val slug: String,
        val roles: List<String>
    )
}
