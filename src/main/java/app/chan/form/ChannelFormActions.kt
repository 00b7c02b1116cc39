/*
 * Runs one of three callbacks chosen by kind, and each one casts its argument and the two stored
 * slots to what it needs. Kind 0 sets up a required single-choice group of public and private
 * channel types under the condition in first. Kind 1 passes a profession to a filter screen and
 * then leaves that screen. Every other kind hands a picked uri to a ValueCallback, guarded by a
 * shared boolean reference so that only the first uri is delivered.
 */
package app.chan.form

import android.net.Uri
import android.webkit.ValueCallback
import app.forms.options.ChanTypeLabelAppearance
import app.text.StringResource
import androidx.navigation.NavHostController
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.ui.search.FilterActivity
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import kotlin.jvm.internal.Ref

/**
 * Callback whose behaviour is selected by [kind]; [first] and [second] hold the values the selected callback uses.
 */
class ChannelFormActions(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Unit {

    /**
     * Kind 0 builds the type choice. Kind 1 applies a profession. Any other kind delivers a picked
     * uri.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val builder = value as SingleSelectionGroupBuilder<Boolean>
                builder.visibleCondition = first as Condition
                builder.isRequired = true
                val typeLabel = StringResource(R.string.form_type_label)
                val options = second as ChanOptions2
                builder.unaryPlus(
                    builder.label("chan-type-label", typeLabel, appearance = ChanTypeLabelAppearance(1, options))
                )

                // Both options carry true under different keys. Each shows only when the options
                // allow creating that type.
                builder.unaryPlus(
                    builder.selectableField(
                        tag = "isPublic",
                        selectableValue = true,
                        labelForValue = StringResource(R.string.chan_public_type_label),
                        init = { visibleCondition = Condition(options.canCreatePublic) }
                    )
                )

                builder.unaryPlus(
                    builder.selectableField(
                        tag = "isPrivate",
                        selectableValue = true,
                        labelForValue = StringResource(R.string.chan_private_type_label),
                        init = { visibleCondition = Condition(options.canCreatePrivate) }
                    )
                )
            }
            1 -> {
                // The profession goes to the activity's users view model first, and only then does
                // popBackStack leave the current destination.
                val profession = value as Profession
                (first as FilterActivity).usersViewModel.toggleProfession(profession)
                (second as NavHostController).popBackStack()
            }
            else -> {
                val uri = value as Uri
                // The BooleanRef is shared between calls, so the first uri reaches the callback
                // and later ones are dropped; a ValueCallback gets at most one value through this
                // ref.
                val delivered = first as Ref.BooleanRef
                if (!delivered.element) {
                    val callback = second as ValueCallback<Array<Uri>>?
                    callback?.onReceiveValue(arrayOf(uri))
                }
                // The flag is set even when the callback is null, so a null callback also ends
                // delivery; for example, two picks in a row give the callback only the first uri.
                delivered.element = true
            }
        }
    }
}
