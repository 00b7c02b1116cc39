/*
 * Enumerates toggleable preferences, each keyed by a string slug. Each entry has a string resource
 * for its label and a flag telling whether its value reads inverted.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.R

enum class PreferenceDefinition(val slug: String) {
    BIOMETRY("biometry"),
    FIRSTNAME_FIRST("firstname-first"),
    DISPLAY_PROFESSION_OFF("display-profession-off"),
    DISPLAY_CHAN_DESCRIPTION_OFF("display-chan-description-off"),
    SORT_CONVERSATION_ALPHABETICALLY("sort-conversation-alpha"),
    USE_DYNAMIC_COLORS("use-dynamic-colors");

    fun getLabelRes(): Int {
        return when (this) {
            BIOMETRY -> R.string.preferences_def_biometry
            FIRSTNAME_FIRST -> R.string.preferences_def_firstname_first
            DISPLAY_PROFESSION_OFF -> R.string.preferences_def_display_profession_off
            DISPLAY_CHAN_DESCRIPTION_OFF -> R.string.preferences_def_display_chan_description_off
            SORT_CONVERSATION_ALPHABETICALLY -> R.string.preferences_def_sort_conversation_alphabetically
            USE_DYNAMIC_COLORS -> R.string.preferences_def_use_dynamic_colors
        }
    }

    /**
     * Returns true only for the two entries whose slugs describe turning a display off; the other
     * four entries return false.
     */
    fun getReverse(): Boolean {
        return when(this){
            DISPLAY_PROFESSION_OFF,DISPLAY_CHAN_DESCRIPTION_OFF -> true
            BIOMETRY,
            FIRSTNAME_FIRST,
            SORT_CONVERSATION_ALPHABETICALLY,
            USE_DYNAMIC_COLORS -> false
        }
    }
}
