package app.chatmember

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import fr.syvator.app.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.form.pager.LocalAppColorScheme

/**
 * Composable icon lambdas for the member settings screen.
 */
public object IconComposables {
    /** Check icon tinted with a color of the ColorSchemeKt color scheme. */
    public val CheckIconContent: @Composable () -> Unit = {
        // Same 24.dp as the cross icon. Only the drawable and the color source differ.
        Icon(
            painterResource(R.drawable.pl_icon_check),
            null,
            Modifier.size(24.dp),
            MaterialTheme.colorScheme.primary,
        )
    }

    /** Cross icon tinted with the app theme color. */
    public val CrossIconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.pl_icon_cross),
            null,
            Modifier.size(24.dp),
            LocalAppColorScheme.current.onSurface.value,
        )
    }

    /**
     * Both lambdas are created once, on first use of this object. Each wraps the content object of
     * the same name above.
     */
    public val checkIcon: ComposableLambda = composableLambdaInstance(
        -62127050,
        false,
        CheckIconContent,
    )

    public val crossIcon: ComposableLambda = composableLambdaInstance(
        -108757971,
        false,
        CrossIconContent,
    )
}
