/*
 * Fixed role slug strings for user, admin and assistant.
 */
package fr.syvator.app.domain.entities

object EntityRoleSlugs {
    const val USER = "user"
    const val ADMIN = "admin"
    const val ASSISTANT = "assistant"
}
