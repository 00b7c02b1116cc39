/*
 * Lays out the whole channel form by adding groups to a FormBuilder in a fixed order, and hands
 * the stored getters, setters, mode and ChanOptions2 flags to the section builders. The mode
 * decides the shared visibility condition and whether the creation-only sections are added.
 * flags.canAddPatient decides whether the patient group is added.
 */
package app.chan.form

import android.net.Uri
import app.channel.IdField
import app.forms2.FormConfigurationLambda
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup

class ChannelFormBuilder(
    private val getAvatarUri: () -> Uri?,
    private val getName: () -> String?,
    private val getDescription: () -> String?,
    private val getInitialAvatar: () -> Uri?,
    private val setName: (String?) -> Unit,
    private val setDescription: (String?) -> Unit,
    private val mode: FormMode,
    private val flags: ChanOptions2,
    private val initialPublicValue: String,
) : (FormBuilder) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: FormBuilder) {
        // In EDIT, the sections gated by this condition always show; in CREATE, they show only
        // once one of the isPelbeVan, isVhc or isAsthma fields is true.
        val condition = when (mode) {
            FormMode.CREATE -> ChannelFormFactory.anyHealthCondition
            FormMode.EDIT -> Condition.True
        }

        builder.unaryPlus(builder.group(FormConfigurationLambda(1, mode, flags)))
        builder.unaryPlus(
            builder.singleSelectionGroup<Any?> {
                ChannelFormDispatcher(0, mode).invoke(this)
            }
        )
        // getName and getDescription fill the avatar field's two callback slots, and
        // initialPublicValue configures the name input.
        builder.unaryPlus(
            builder.group { ChannelDetailsGroup(condition, getName, getDescription, initialPublicValue, 0).invoke(this) }
        )
        builder.unaryPlus(builder.singleSelectionGroup<Boolean> { ChannelFormActions(0, condition, flags).invoke(this) })
        builder.unaryPlus(builder.group(IdField(1, condition, flags)))
        builder.unaryPlus(builder.group { FormActionHandler(0, condition, flags).invoke(this) })
        if (mode == FormMode.CREATE) {
            builder.unaryPlus(
                FormPickListSelect.create(
                    condition = ChannelFormFactory.chimioCondition,
                    onChange = setName
                )
            )
            builder.unaryPlus(builder.group(CreationOptionsGroup(0)))
            builder.unaryPlus(builder.group(CreationDetailsGroup(0)))
        }

        if (flags.canAddPatient) {
            builder.unaryPlus(
                builder.group(Patient(getAvatarUri, setDescription))
            )
        }

        // This group is added after every optional section, so it always ends the form.
        builder.unaryPlus(
            builder.group(ChanForm(mode, getInitialAvatar))
        )
    }
}
