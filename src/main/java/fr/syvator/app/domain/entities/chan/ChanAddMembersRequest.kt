/*
 * Describes a request to add members to a chan as one of two sealed variants: users given by slug
 * and name, or entities with bot entities, roles and a display flag. Both variants carry running,
 * a ChanMemberType and per-member moderator and history flags.
 */
package fr.syvator.app.domain.entities.chan

import fr.syvator.app.domain.entities.ChanMemberType

sealed class ChanAddMembersRequest {

    data class ChanAddMembersUserRequest(
        val running: Boolean,
        val type: ChanMemberType,
        val values: List<User>
    ) :ChanAddMembersRequest() {
        data class User(
            val slug: String,
            val firstname: String,
            val lastname: String,
            val moderator: Boolean,
            val history: Boolean
        )
    }

    data class ChanAddMembersEntityRequest(
        val running: Boolean,
        val type: ChanMemberType,
        val values: List<Entity>
    ) :ChanAddMembersRequest() {
        data class Entity(
            val slug: String,
            val botEntities: List<fr.syvator.app.domain.entities.Entity.BotEntity>,
            val displayAs: Boolean,
            val moderator: Boolean,
            val name: String,
            val roles: List<String>,
            val history: Boolean
        )
    }

}
