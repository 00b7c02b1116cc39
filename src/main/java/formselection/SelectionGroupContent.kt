package formselection

import app.navigation.FormConfigurator
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder

/**
 * The chemo validation form's choice (kind 3): "actionValidation", continue, ignore or stop, which
 * app.navigation.FormConfigurator kind 3 builds.
 */
class SelectionGroupContent(private val kind: Int) : (SingleSelectionGroupBuilder<String>) -> Unit {
    override fun invoke(builder: SingleSelectionGroupBuilder<String>) {
        FormConfigurator(kind).invoke(builder)
    }
}
