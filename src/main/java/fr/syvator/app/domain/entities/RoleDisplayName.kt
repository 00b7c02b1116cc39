package fr.syvator.app.domain.entities

import fr.syvator.app.domain.entities.search.request.EntityMembersRole

/** The title string of the entity member role named by this ("user", "assistant", "admin"). */
fun String.getRoleDisplayName(): Int = EntityMembersRole.entries.first { it.role == this }.strRes
