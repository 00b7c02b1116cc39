package fr.syvator.app.domain.entities

data class GlobalPreferences(
    val simple: List<String>
) {
    val firstnameFirst = simple.contains(PreferenceDefinition.FIRSTNAME_FIRST.slug)

    val sortConversationAlphabetically = simple.contains(
        PreferenceDefinition.SORT_CONVERSATION_ALPHABETICALLY.slug
    )

    /**
     * Off-slugs invert, so an empty list shows descriptions and professions.
     */
    val displayChanDescription = !simple.contains(
        PreferenceDefinition.DISPLAY_CHAN_DESCRIPTION_OFF.slug
    )

    val displayProfession = !simple.contains(PreferenceDefinition.DISPLAY_PROFESSION_OFF.slug)

    /**
     * ("Ana", "Diaz") gives "Ana Diaz", or "Diaz Ana" otherwise.
     */
    fun formatFullName(firstname: String, lastname: String) =
        if (firstnameFirst) (firstname + " " + lastname) else "$lastname $firstname"

    fun formatFullNameWithNullableParts(firstname: String?, lastname: String?): String {
        // Nulls are dropped, so no stray space; both null gives "".
        val parts = if (firstnameFirst) listOfNotNull(firstname, lastname) else listOfNotNull(lastname, firstname)
        return parts.joinToString(" ")
    }
}
