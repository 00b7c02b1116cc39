/*
 * Turns templates into grid items for the template tab, reading the CDN base and the stored
 * environment through the given view model.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import fr.syvator.app.domain.entities.form.Template

internal class AllTemplatesFilter(
    private val viewModel: TemplateTabViewModel
) {

    fun filter(templates: List<Template>, slugs: List<String>): List<TemplateTabViewModel.TemplateItem>  {
        // Keeps the templates' order and only those whose slug is listed; repeated slugs change
        // nothing.
        return templates
            .filter { slugs.contains(it.slug) }
            .map {
                // Slug "x" gives the base's string followed directly by
                // public/templates/x/preview.jpg.
                TemplateTabViewModel.TemplateItem(
                    template = it,
                    previewUrl = viewModel.resourceHelper.cdnBaseUrl(
                        viewModel.sharedPreferencesHelper.getEnvironment()
                    ).toString() + "public/templates/${it.slug}/preview.jpg"
                )
            }
    }

}
