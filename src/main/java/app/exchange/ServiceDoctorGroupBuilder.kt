/*
 * Configures a form group that starts hidden and carries a tag, so it can be looked up later. The
 * group holds an optional padding field followed by a styled label.
 */
package app.exchange

import app.fields.PaddedViewField
import app.text.StringResource
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label

class ServiceDoctorGroupBuilder(
    private val tag : String,
    private val labelText : StringResource,
    private val spaced : Boolean
) : Function1<GroupBuilder, Unit> {
    override fun invoke(builder: GroupBuilder) {
        builder.tag = tag
        // The group starts hidden whatever fields it holds.
        builder.isVisibleCondition = Condition.False
        // Padding is added before the label, so it precedes it in the group.
        if(spaced) {
            with(builder) { +PaddedViewField() }
        }
        val label = builder.label(
            label = labelText,
            appearance = { ArchiveLabelStyle() }
        )
        with(builder) { +label }
    }
}
