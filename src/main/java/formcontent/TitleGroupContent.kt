package formcontent

import app.prescription.filter.ChatFormLambda
import io.github.brarotro.kotoseform.dsl.GroupBuilder

/**
 * The chemo validation form's title group (kind 3): the action's [title] and the form's header,
 * which app.prescription.filter.ChatFormLambda kind 3 builds.
 */
class TitleGroupContent(private val kind: Int, private val title: String) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        ChatFormLambda(kind, title).invoke(builder)
    }
}
