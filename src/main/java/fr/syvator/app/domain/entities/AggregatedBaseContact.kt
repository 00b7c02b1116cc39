/*
 * Wraps a base contact with interface preferences: emails, phones and names are read straight from
 * the wrapped contact, while initials and label are derived through ContactNames using the stored
 * preferences.
 */
package fr.syvator.app.domain.entities


data class AggregatedBaseContact(
    private val _contact: IBaseContact,
    private val interfacePreferences: GlobalPreferences,
) : IBaseContact,
    IAggregatedContact {

    /**
     * Passes this wrapper, not _contact, so ContactNames sees the aggregated view.
     */
    override fun computeInitial(
        preferences: GlobalPreferences?,
    ): String = ContactNames.computeInitials(
        this,
        preferences,
    )

    /**
     * Like computeInitial, this passes the wrapper to ContactNames, and callers may supply other
     * preferences or null for a one-off label.
     */
    override fun computeLabel(
        preferences: GlobalPreferences?,
    ): String = ContactNames.computeLabel(
        this,
        preferences,
    )

    override val emails: List<String>
        get() = _contact.emails

    override val firstname: String
        get() = _contact.firstname

    override val initials: String
        get() = computeInitial(interfacePreferences)

    /**
     * Recomputed from the stored preferences on every read and never cached.
     */
    override val label: String
        get() = computeLabel(interfacePreferences)

    override val lastname: String
        get() = _contact.lastname

    override val phones: List<String>
        get() = _contact.phones
}
