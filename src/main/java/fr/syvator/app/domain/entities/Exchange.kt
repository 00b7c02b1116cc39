/*
 * Declares the read-only shape of an exchange record that concrete classes implement, with
 * nullable properties for values that may be absent.
 */
package fr.syvator.app.domain.entities

import java.util.Date

interface Exchange {
    val slug: String
    val chan: String
    val subChan: String?
    val sender: String
    val service: String
    val doctor: String?
    val patientName: String?
    val description: String?
    val subject: String
    val additionalDetails: Map<String, String>?
    val created: Date
    /**
     * Elements are typed Any, so callers must check each element's type before use.
     */
    val nextStep: List<Any>
    val isArchived: Boolean
    val conclusion: String?
    val otherConclusion: String?
    val type: String?
    val closingValues: Map<String, String>?
}
