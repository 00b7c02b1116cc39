package conference

import fr.syvator.app.R

/** Labels of the conference forms. */
object ConferenceLabels {
    /**
     * String resource [id], or for a teleconsultation its `<name>_teleconsultation` variant where
     * the app has one (as app.resources.teleconsultStringResource reads it in a composable).
     */
    fun shareLabelRes(id: Int, teleconsultation: Boolean): Int {
        if (!teleconsultation) return id
        val strings = R.string::class.java.fields
        val name = strings.firstOrNull { it.getInt(null) == id }?.name ?: return id
        return strings.firstOrNull { it.name == name + "_teleconsultation" }?.getInt(null) ?: id
    }
}
