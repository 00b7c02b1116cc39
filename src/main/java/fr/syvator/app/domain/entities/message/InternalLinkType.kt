/*
 * Lists the known link labels as the strings used for "type".
 */
package fr.syvator.app.domain.entities.message

enum class InternalLinkType(val type: String) {
    BIOLOGICAL_ANALYSIS(type = "biological-analysis"),
    CHAN(type = "chan"),
    NEW_OTHER_INVITATION(type = "new-other-invitation"),
}
