/*
 * A function object that reloads the model tab view model, named here through the
 * TemplateTabViewModel alias.
 */
package app.prescription.documents

import app.prescription.documents.RxSelDocsModelTabViewModel as TemplateTabViewModel

class ReloadTemplatesAction(
    private val receiver: TemplateTabViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }
}
