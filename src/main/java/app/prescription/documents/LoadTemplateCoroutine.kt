/*
 * Starts a template load for one non-null query and stores that query in the view model's doctor
 * state; a null query does nothing.
 */
package app.prescription.documents

import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel

class LoadTemplateCoroutine(private val query: String?, private val router: TemplateTabViewModel) {

    fun load() {
        if (query != null) {
            val list = listOf(query)
            val team = router.team
            router.userRepository.loadTemplates(team, false, list)
            router.doctorState.value = query
        }
    }
}
