package app.chatmember

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import androidx.compose.material3.TextKt

/**
 * Composable lambdas for buttons in the member settings screen.
 */
public object ButtonComposables {
    /**
     * Both lambdas are created once, on first use of this object. Each wraps a single content
     * object defined below.
     */
    public val addButton: ComposableLambda = composableLambdaInstance(
        -808452339,
        false,
        AddButtonContent,
    )

    public val removeButton: ComposableLambda = composableLambdaInstance(
        -2114330570,
        false,
        RemoveUserButtonContent,
    )

    /** "Add" label of the button. */
    public object AddButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(
            scope: RowScope,
            k: Composer,
            intValue: Int,
        ) {
            // True when bit 4 is set and bit 0 is clear, e.g. 16 or 18. Then, if k.v() is true,
            // k.x() runs and no label is drawn.
            if (intValue and 17 == 16 && k.v()) {
                k.x()
                return
            }
            // Only the string argument differs between the two buttons. Every other argument is
            // identical.
            TextKt.Text(
                ComposeUtils.getString2(k, R.string.add), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                false, 0, 0, null, k, 0, 0, 131070,
            )
        }
    }

    /** "Remove user" label. */
    public object RemoveUserButtonContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(
            scope: RowScope,
            k: Composer,
            intValue: Int,
        ) {
            if (intValue and 17 == 16 && k.v()) {
                k.x()
                return
            }
            TextKt.Text(
                ComposeUtils.getString2(k, R.string.chan_member_settings_remove_user), null, 0L, 0L, null,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, k, 0, 0, 131070,
            )
        }
    }
}
