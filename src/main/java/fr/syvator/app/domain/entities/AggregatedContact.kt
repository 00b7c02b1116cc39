/*
 * Wraps a full contact with interface preferences: every contact field is forwarded unchanged to
 * the wrapped instance, and only initials and label are produced here through ContactNames, using
 * the preferences captured at construction. Because it is a data class, equality and hashing
 * compare both the wrapped contact and the preferences.
 */
package fr.syvator.app.domain.entities

import java.util.Date

data class AggregatedContact(
    private val _contact: IContact,
    private val interfacePreferences: GlobalPreferences,
) : IContact,
    IAggregatedContact {

    /**
     * Hands ContactNames this wrapper rather than _contact, so the names are read through the
     * forwarding getters.
     */
    override fun computeInitial(
        preferences: GlobalPreferences?,
    ): String = ContactNames.computeInitials(
        this,
        preferences,
    )

    override fun computeLabel(
        preferences: GlobalPreferences?,
    ): String = ContactNames.computeLabel(
        this,
        preferences,
    )

    override val contact: String?
        get() = _contact.contact

    override val emails: List<String>
        get() = _contact.emails

    override val firstname: String
        get() = _contact.firstname

    override val ignored: Boolean?
        get() = _contact.ignored

    /**
     * Recomputed on each read; nothing is cached, so repeated access repeats the ContactNames
     * call.
     */
    override val initials: String
        get() = computeInitial(interfacePreferences)

    override val invited: Date?
        get() = _contact.invited

    override val label: String
        get() = computeLabel(interfacePreferences)

    override val lastname: String
        get() = _contact.lastname

    override val messages: List<String>?
        get() = _contact.messages

    override val owner: String
        get() = _contact.owner

    override val phones: List<String>
        get() = _contact.phones

    override val slug: String
        get() = _contact.slug
}
