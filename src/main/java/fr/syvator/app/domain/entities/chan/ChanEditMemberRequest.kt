/*
 * Holds the moderator and history flags plus member options for one edit.
 */
package fr.syvator.app.domain.entities.chan

data class ChanEditMemberRequest(
    val moderator: Boolean,
    val history: Boolean,
    val options: ChanMemberOptions
)
