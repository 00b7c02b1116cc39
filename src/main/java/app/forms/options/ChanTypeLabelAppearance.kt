package app.forms.options

import androidx.compose.runtime.Composable
import app.chan.form.ChanOptions2
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * The look of the chan form's "chan-type-label" (ChannelFormActions kind 0, above the public and
 * private choices), given a [kind] and the chan's creation [options]. No source says how either
 * changes the look: it is the library's default label look (README, "Known gaps").
 */
@Suppress("UNUSED_PARAMETER")
fun ChanTypeLabelAppearance(kind: Int, options: ChanOptions2): @Composable () -> LabelFieldAppearance =
    LabelFieldAppearance.default
