/*
 * Shared contact fields: first and last name plus lists of phones and emails.
 */
package fr.syvator.app.domain.entities

interface IBaseContact {
    val phones: List<String>
    val emails: List<String>
    val firstname: String
    val lastname: String
}
