package app.snooze2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/** Provides appearance for wide buttons. */
object WideButtonAppearance {
    /** Returns button field appearance for wide buttons. */
    val instance: @Composable () -> ButtonFieldAppearance = @Composable {
        // Created during composition wherever the lambda is invoked, not once at object load.
        ButtonFieldAppearance(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
    }
}
