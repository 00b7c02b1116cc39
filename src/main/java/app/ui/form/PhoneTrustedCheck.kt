/*
 * Answers predicates about the phone groups and country codes, sets one semantics flag, and builds
 * the poll question input, with kind choosing the branch.
 */
package app.ui.form

import fr.syvator.app.R
import strings.BoolReprHelper
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.data.Country
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import app.ui.form.InputConfigLambda
import app.text.StringResource

/** Phone group checks and poll question setup, selected by [kind]. */
class PhoneTrustedCheck(val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val form = arg as Form
            // Unlike the email check, both phone groups count only ComposeStringField. Other field
            // types never make the result false.
            val trusted = form.getGroupByTag("phone-trusted-group")?.fields?.filterIsInstance<ComposeStringField>()
            // When the trusted group holds a ComposeStringField, the untrusted group is never
            // read.
            if (trusted == null || trusted.isEmpty()) {
                val untrusted = form.getGroupByTag("phone-untrusted-group")?.fields?.filterIsInstance<ComposeStringField>()
                untrusted == null || untrusted.isEmpty()
            } else {
                false
            }
        }
        // This is always true, whatever arg is.
        1 -> { true }
        // A country code of 0 or below gives false.
        2 -> { (arg as Country).code > 0 }
        3 -> Unit
        // Exposes Compose test tags as Android resource ids for the node this receiver configures.
        4 -> { (arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver).set(androidx.compose.ui.semantics.SemanticsPropertiesAndroid.TestTagsAsResourceId, true); Unit }
        else -> {
            // The poll_question_title resource is used for the label and for both other text
            // arguments of the input. InputConfigLambda kind 4 then configures the input.
            val b = arg as GroupBuilder
            with(b) {
                +input("question", ElementHelpers.resourceAfter(b, label(label = BoolReprHelper.title(b, "\$this\$group", R.string.poll_question_title)), R.string.poll_question_title), StringResource(R.string.poll_question_title)) { InputConfigLambda(4).invoke(this) }
            }
            Unit
        }
    }
}
