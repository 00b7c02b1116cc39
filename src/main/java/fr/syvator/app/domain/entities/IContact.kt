/*
 * Stored contact entry with owner, slug, invite date and an optional linked contact.
 */
package fr.syvator.app.domain.entities

import java.util.Date

interface IContact : IBaseContact {
    val contact: String?
    val ignored: Boolean?
    val invited: Date?
    val messages: List<String>?
    val owner: String
    val slug: String
}
