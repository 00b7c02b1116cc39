package app.forms

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title

/**
 * The form builder of the entity's legal information sheet (`AddLaws`, [kind] 1, the one kind its
 * caller passes): its laws read as the entity's rights, the members' and the assistants',
 * each a title over a paragraph that `prilator.PrilaTorViewModel` fills from the entity.
 */
class ExternalShareFormLambda(val kind: Int) : (FormBuilder) -> Unit {
    override fun invoke(builder: FormBuilder) {
        builder.unaryPlus(
            builder.group {
                +title(StringResource(R.string.laws_user_rights))
                +paragraph(tag = "laws-user-rights")
                +title(StringResource(R.string.laws_assistant_rights))
                +paragraph(tag = "laws-assistant-rights")
            }
        )
    }
}
