package app.prescription.documents

import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel

/**
 * Creates the view model from its factory with the captured key and value.
 */
class FactoryInvokeLambda(
    val key: String,
    val value: String,
) : Function1<Any?, Any?> {
    /**
     * p1 must be a TemplateTabViewModelFactory. key and value are passed to create in that order.
     */
    override fun invoke(p1: Any?): Any? {
        val factory = p1 as TemplateTabViewModel.TemplateTabViewModelFactory
        return factory.create(key, value)
    }
}
