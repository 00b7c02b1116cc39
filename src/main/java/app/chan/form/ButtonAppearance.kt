package app.chan.form

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/** Button looks of the channel form: its create/save button is ChannelFormFactory's default one. */
object ButtonAppearance {
    val DefaultButtonAppearance: @Composable () -> ButtonFieldAppearance = ChannelFormFactory.DefaultButtonAppearance
}
