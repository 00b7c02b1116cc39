package app.chan.form

import app.support.FormBuilderLambda
import app.text.StringResource
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.ImmutableList

/**
 * Value-change callbacks of the channel form, chosen by [kind]. Kind 0 (the "isHidden" switch of
 * the private-visibility group): the paragraph shows the descriptions the listener gives for the
 * new value (a null value counts as false).
 */
class ValueChangeHandler(
    val kind: Int,
    val paragraph: ParagraphField,
    val listener: FormBuilderLambda,
) : (Boolean?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Boolean?) {
        paragraph.value = listener.invoke(value ?: false) as ImmutableList<StringResource>
    }
}
