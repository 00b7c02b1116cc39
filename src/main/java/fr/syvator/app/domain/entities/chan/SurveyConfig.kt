/*
 * Wraps a survey type string; toString shows only that type.
 */
package fr.syvator.app.domain.entities.chan

data class SurveyConfig(val type: String){
    override fun toString(): String {
        return "SurveyConfig(type=$type)"
    }
}
