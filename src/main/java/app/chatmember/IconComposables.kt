package app.chatmember

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import fr.syvator.app.R
import androidx.compose.ui.res.PainterResources_androidKt
import theme.LocalAppColorScheme
import app.form.pager.ThemeColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt

/**
 * Composable icon lambdas for the member settings screen.
 */
public object IconComposables {
    /**
     * Both lambdas are created once, on first use of this object. Each wraps the content object of
     * the same name below.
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

    /** Check icon tinted with a color of the ColorSchemeKt color scheme. */
    public object CheckIconContent : (Composer, Int) -> Unit {
        override fun invoke(p1: Composer, p2: Int) {
            // True when bit 1 is set and bit 0 is clear, e.g. 2 or 6. Then, if p1.v() is true,
            // p1.x() runs and no icon is drawn.
            if (p2 and 3 == 2 && p1.v()) {
                p1.x()
                return
            }
            // Same 24.0f, 432 and 0 as the cross icon. Only the drawable and the color source
            // differ.
            IconKt.Icon(
                androidx.compose.ui.res.painterResource(R.drawable.pl_icon_check, 0, p1),
                null,
                SizeKt.size(Modifier, 24.0f),
                (p1.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).a,
                p1,
                432,
                0,
            )
        }
    }

    /** Cross icon tinted with the app theme color. */
    public object CrossIconContent : (Composer, Int) -> Unit {
        override fun invoke(p1: Composer, p2: Int) {
            if (p2 and 3 == 2 && p1.v()) {
                p1.x()
                return
            }
            // Throws ClassCastException if LocalAppColorScheme does not hold a ThemeColors.
            IconKt.Icon(
                androidx.compose.ui.res.painterResource(R.drawable.pl_icon_cross, 0, p1),
                null,
                SizeKt.size(Modifier, 24.0f),
                (p1.m(LocalAppColorScheme) as ThemeColors).onSurface,
                p1,
                432,
                0,
            )
        }
    }
}
