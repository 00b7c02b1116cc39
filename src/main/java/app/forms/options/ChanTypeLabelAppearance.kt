package app.forms.options

import androidx.compose.runtime.Composable
import app.chan.form.ChanOptions2
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance

/**
 * The look of the chan form's "chan-type-label" (ChannelFormActions kind 0, above the public and
 * private choices); [kind] selects the look and [options] are the chan's creation options. Kind 1
 * is the library's default label look: nothing in the sources tells another.
 */
@Suppress("UNUSED_PARAMETER")
fun ChanTypeLabelAppearance(kind: Int, options: ChanOptions2): @Composable () -> LabelFieldAppearance =
    LabelFieldAppearance.default
