package app.channel

import app.chan.form.ChanOptions2
import app.chan.form.ChannelFormFactory
import app.chan.form.SwitchFieldBinder
import app.compose.FormCallback
import app.support.FormBuilderLambda
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.switch
import kotlinx.collections.immutable.ImmutableList

/**
 * The channel form's private-visibility group (ChannelFormBuilder's `IdField(1, condition, flags)`;
 * kind 1 is the only one built). Shown under [condition]; it holds the "isHidden" switch that
 * SubmitFenneTixAction and the edit form read, and the bullet paragraph that describes what the
 * switch does. Both show while the chan is private and the options allow a hidden chan
 * ([FormCallback] kind 3); each switch change rewrites the paragraph ([SwitchFieldBinder], with the
 * descriptions of [FormBuilderLambda] kind 2). app.account.team.ChatSettingsAction kind 1 builds the
 * same group in an R8-merged class outside the build.
 */
class IdField(
    private val kind: Int,
    private val condition: Condition,
    private val flags: ChanOptions2,
) : (GroupBuilder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: GroupBuilder) {
        builder.tag = "chan-private-visibility-group"
        builder.visibleCondition = condition
        val descriptions = FormBuilderLambda(2)
        val privateCondition = Condition(arrayOf("isPrivate"), FormCallback(3, flags) as (Form) -> Boolean)
        val paragraph = builder.paragraph(appearance = ChannelFormFactory.BulletParagraphAppearance) {
            visibleCondition = privateCondition
            // A switch that is not set yet counts as off.
            value = descriptions.invoke(false) as ImmutableList<StringResource>
        }
        builder.unaryPlus(
            builder.switch(
                "isHidden",
                StringResource(R.string.chan_config_visible_switch_label),
                init = SwitchFieldBinder(privateCondition, paragraph, descriptions),
            )
        )
        builder.unaryPlus(paragraph)
    }
}
