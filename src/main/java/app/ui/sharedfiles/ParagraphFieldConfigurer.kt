/*
 * Configures form parts by mode. Mode 0 adds a full-width paragraph with the id top-label to a
 * group, and ChanFormFieldLambda mode 1 sets up its content. Any other mode only casts the value
 * to IconButtonField and throws if it is not one.
 */
package app.ui.sharedfiles

import module.ChanFormFieldLambda
import androidx.compose.runtime.Composable
import fr.syvator.app.ui.sharedfiles.FullWidthParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.fields.IconButtonField

internal class ParagraphFieldConfigurer(private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val builder = value as GroupBuilder
                val id = "top-label"
                // The appearance stays a composable lambda, so it is only computed when invoked.
                val appearance: @Composable () -> ParagraphFieldAppearance = { FullWidthParagraphAppearance() }
                with(builder) { +paragraph(id, appearance) { ChanFormFieldLambda(1).invoke(this) } }
            }
            else -> {
                value as IconButtonField
            }
        }
    }
}
