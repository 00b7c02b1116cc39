/*
 * Fills a channel form section or swaps a user field, depending on [kind], and casts each of the
 * four untyped slots only when its branch runs. Kind 0 takes a GroupBuilder and adds
 * label-and-field pairs for the name, the description and the avatar, all under the visibility
 * condition in first. Any other kind takes a Transaction. It removes the fields in first from the
 * group in second, then, when third holds a user, adds a user field built from that user.
 */
package app.chan.form

import app.exchange.ExchangeDetailsViewModel
import app.exchange.OpenChatAction
import app.forms.options.InputFieldConfigurator
import app.users.toLightUserFieldData
import app.text.StringResource
import app.ui.form2.StatefulField
import app.ui.form2.LightUserField
import app.ui.form2.LightUserFieldData
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullLightUser
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

/**
 * Callback whose behaviour is selected by [kind]: the channel details group, or replacing the user field.
 */
class ChannelDetailsGroup(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Each slot is cast at the point of use, so a slot of the wrong type fails with
                // ClassCastException only when this branch runs.
                val builder = value as GroupBuilder
                builder.visibleCondition = first as Condition
                builder.unaryPlus(builder.label(text = StringResource(R.string.form_chan_name_label)))
                builder.unaryPlus(
                    builder.input("name", init = InputFieldConfigurator(1, fourth as String))
                )
                builder.unaryPlus(builder.label(text = StringResource(R.string.form_description_label)))
                builder.unaryPlus(
                    builder.input("description", appearance = InputFieldAppearance.textarea)
                )
                builder.unaryPlus(builder.label(text = StringResource(R.string.form_avatar_label)))
                builder.unaryPlus(
                    StatefulField("chan-avatar", second as () -> Unit, third as () -> Unit)
                )
            }
            else -> {
                val transaction = value as Transaction
                val fields = first as ArrayList<Field<*>>
                val group = second as Group
                // Removal happens even when no user follows, so a null user leaves the group
                // without these fields.
                transaction.remove(fields, group)
                val user = third as FullLightUser?
                if (user != null) {
                    val field: Field<LightUserFieldData> =
                        LightUserField(null, false, { OpenChatAction(fourth as ExchangeDetailsViewModel, user).invoke() })
                    // The value is set before the field is added, so the field joins the group
                    // already holding the user's data; tapping it runs OpenChatAction with the
                    // view model in fourth and this user.
                    field.value = user.toLightUserFieldData()
                    transaction.add(field, group)
                }
            }
        }
    }
}
