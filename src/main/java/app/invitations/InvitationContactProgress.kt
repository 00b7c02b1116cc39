/*
 * Immutable value pairing currentContactNb with nbContact, compared by both fields.
 */
package app.invitations

data class InvitationContactProgress(val currentContactNb: Int, val nbContact: Int)
