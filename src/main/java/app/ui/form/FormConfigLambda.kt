/*
 * Holds several form and navigation callbacks in one function type, picking the branch by variant
 * and casting the argument to what that branch needs. Variant 4 builds the user notification group
 * of the team settings form, wiring its title and a paragraph to conditions evaluated by other
 * variant lambdas.
 */
package app.ui.form

import app.ui.team.NotificationParagraph
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.domain.entities.AccountTeamImpl
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.collections.immutable.persistentListOf

class FormConfigLambda(val variant: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (this.variant) {
            0 -> {
                val form = value as Form
                val fields = form.getGroupByTag("email-trusted-group")
                    ?.fields
                    ?.filterIsInstance<ComposeStringField>()
                // True only when the email-trusted-group exists and holds at least one
                // ComposeStringField; a missing group gives null, which also counts as empty.
                return !fields.isNullOrEmpty()
            }
            1 -> {
                (value as InputField).addRule(RequiredFieldRule())
                return Unit
            }
            2 -> {
                (value as androidx.navigation.PopUpToBuilder).inclusive = false
                return Unit
            }
            // Returns a copy with backgroundInstant set to null.
            3 -> return (value as SecuritySecret).copy(backgroundInstant = null)
            4 -> {
                val builder = value as GroupBuilder
                builder.tag = "userChanNotificationGroup"
                // The title text depends on the userChanNotificationList field, added last in this
                // group, through FormValidationLambda2(3).
                builder.unaryPlus(
                    builder.title(
                        null,
                        LabelHelpers.conditionalText(
                            builder,
                            Condition(arrayOf("userChanNotificationList")) { FormValidationLambda2(3).invoke(it) as Boolean },
                            R.string.team_settings_notification_user_group_title
                        )
                    )
                )
                val field = builder.paragraph(null, NotificationParagraph.MentionsOnly)
                field.value = persistentListOf(
                    StringResource(R.string.team_settings_notification_user_group_only_mention)
                )
                // The mention-only paragraph shows only while the isMentionsOnly condition passes;
                // the info paragraph below has no visibility condition.
                field.visibleCondition = Condition(arrayOf("isMentionsOnly")) { FieldLambda(3).invoke(it) as Boolean }
                builder.unaryPlus(field)
                val field1 = builder.paragraph(null, NotificationParagraph.Info)
                field1.value = persistentListOf(
                    StringResource(R.string.team_settings_notification_user_group_info)
                )
                builder.unaryPlus(field1)
                builder.unaryPlus(builder.paragraph("userChanNotificationList", NotificationParagraph.UserList))
                // Any variant other than 0 to 4 reads the team name instead.
                return Unit
            }
            else -> return (value as AccountTeamImpl).name
        }
    }
}
