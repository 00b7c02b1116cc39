/*
 * Serves as a single Function1 whose work is chosen by caseIndex on every call. One case reads a
 * form and returns a Boolean, and one adds a set of fields to a group. Others set a paragraph's
 * text or disable a button, and the rest only cast the argument. Every case casts p1 before
 * anything else, so an argument of the wrong type for the index throws ClassCastException. Every
 * case except 1 returns Unit.
 */
package app.support

import kotlinx.collections.immutable.persistentListOf
import app.hilt.newentity.InputValidationLambda
import app.text.StringResource
import app.ui.form.ComposeStringField
import app.ui.form.FormBuilderLambda
import app.ui.form.FormValidationLambda2
import app.ui.form.ElementHelpers
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.ui.videoconferencing.details.DetailsEvent
import strings.BoolReprHelper
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.ParagraphField

/**
 * Holds several small form and screen callbacks, selected by [caseIndex].
 */
class VideoConferencingFormConfigurator(
    @JvmField val caseIndex: Int ) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0-> {
                // Only the cast is done; the event is not otherwise read.
                p1 as DetailsEvent
                return Unit
            }
            1-> {
                // True when the trusted phone group holds at least one string field
                val form = p1 as Form
                // A missing group, or a group whose fields is null, gives false, the same as a
                // group with no ComposeStringField.
                val groupByTag = form.getGroupByTag("phone-trusted-group")
                val fields = groupByTag?.fields
                val list: ArrayList<Any?>?
                if (fields != null) {
                    list = ArrayList()
                    // The list exists only to test for emptiness. For example, fields [a
                    // ComposeStringField, a ButtonField] give a one-entry list and the result
                    // true.
                    for (field in fields) {
                        if (field is ComposeStringField) {
                            list.add(field)
                        }
                    }
                } else {
                    list = null
                }
                return !(list == null || list.isEmpty())
            }
            2-> {
                // External participant form: name, e-mail, phone and moderator switch
                val builder = p1 as GroupBuilder
                // Each later text comes from ElementHelpers.resourceAfter with the element just
                // made. The calls must keep this order: title, last name label, name input, e-mail
                // label, e-mail input, phone label.
                val title = builder.title(
                    text = BoolReprHelper.title(
                        builder,
                        "\$this\$group",
                        R.string.video_conferencing_share_external_form_add_external_user_label
                    )
                )
                val lastnameLabel = builder.label(
                    text = ElementHelpers.resourceAfter(
                        builder,
                        title,
                        R.string.video_conferencing_share_external_form_lastname_label
                    )
                )
                // Input key "name"; its init block runs a new FormBuilderLambda(1) each time it is
                // called.
                val nameInput = builder.input(
                    "name",
                    ElementHelpers.resourceAfter(
                        builder,
                        lastnameLabel,
                        R.string.video_conferencing_share_external_form_lastname_placeholder
                    ),
                    init = { FormBuilderLambda(1).invoke(this) }
                )
                val emailLabel = builder.label(
                    text = ElementHelpers.resourceAfter(
                        builder,
                        nameInput,
                        R.string.video_conferencing_share_external_form_email_label
                    )
                )
                // Input key "email", set up by a new FormValidationLambda2(1).
                val emailInput = builder.input(
                    "email",
                    ElementHelpers.resourceAfter(
                        builder,
                        emailLabel,
                        R.string.video_conferencing_share_external_form_email_placeholder
                    ),
                    init = { FormValidationLambda2(1).invoke(this) }
                )
                // Only the last three elements go through unaryPlus; each earlier one is passed on
                // to the next resourceAfter call instead.
                builder.unaryPlus(
                    builder.label(
                        text = ElementHelpers.resourceAfter(
                            builder,
                            emailInput,
                            R.string.video_conferencing_share_external_form_phone_label
                        )
                    )
                )
                // The phone field, key "phone", gets no resourceAfter text and is set up by a new
                // InputValidationLambda(1).
                builder.unaryPlus(builder.phone("phone", init = { InputValidationLambda(1).invoke(this) }))
                // The switch, key "isModerator", takes its label as a plain StringResource rather
                // than through resourceAfter.
                builder.unaryPlus(
                    builder.switch(
                        "isModerator",
                        StringResource(R.string.video_conferencing_share_external_form_moderator_label)
                    )
                )
                return Unit
            }
            3-> {
                val field = p1 as ParagraphField
                // The paragraph value holds exactly one entry, this string resource, added to
                // an empty list.
                field.value = persistentListOf<StringResource>().addAll(
                    arrayOf(StringResource(R.string.new_chan_asthma_description)).asList()
                )
                return Unit
            }
            4-> {
                val element = p1 as ButtonField
                // The button's enabled condition becomes the constant Condition.False, whatever
                // else the form holds.
                element.enabledCondition = Condition.False
                return Unit
            }
            5-> {
                val field = p1 as ParagraphField
                // Same as case 3 with a different string resource: the value is a one-entry list.
                field.value = persistentListOf<StringResource>().addAll(
                    arrayOf(StringResource(R.string.ok_chimio_stop_information)).asList()
                )
                return Unit
            }
            6-> {
                // Cast only; the user is not otherwise read.
                p1 as IAggregatedLightUser
                return Unit
            }
            else-> {
                // Any caseIndex outside 0 to 6, negatives included, lands here and requires a
                // String argument.
                p1 as String
                return Unit
            }
        }
    }
}
