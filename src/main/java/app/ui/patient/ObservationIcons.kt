package app.ui.patient

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import androidx.compose.ui.graphics.SolidColor
import vectors.PathBuilders
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

/**
 * Each icon's vector is built on first draw and reused after that.
 */
object ObservationIcons {

    object RefreshIconComposable : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            // The body runs unless the low two bits of changed equal 2 and composer.v() is true.
            // In that case composer.x() runs instead.
            if (((changed and 3) != 2 || !composer.v())) {
                // The vector is built once and cached in the icon holder
                var refreshIcon = androidx.compose.material.icons.outlined.RefreshKt.a
                if (refreshIcon == null) {
                    // Size and viewport are both 24 by 24, so every path coordinate below lies in
                    // that 24-unit space. Change them together.
                    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Outlined.Refresh", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val pathFillType = androidx.compose.ui.graphics.vector.DefaultFillType
                    val fill = SolidColor(androidx.compose.ui.graphics.Color.Black)
                    val path = PathBuilders.startAt(17.65f, 6.35f)
                    path.b(16.2f, 4.9f, 14.21f, 4f, 12f, 4f)
                    path.c(-4.42f, 0f, -7.99f, 3.58f, -7.99f, 8f)
                    path.k(3.57f, 8f, 7.99f, 8f)
                    path.c(3.73f, 0f, 6.84f, -2.55f, 7.73f, -6f)
                    path.e(-2.08f)
                    path.c(-0.82f, 2.33f, -3.04f, 4f, -5.65f, 4f)
                    path.c(-3.31f, 0f, -6f, -2.69f, -6f, -6f)
                    path.k(2.69f, -6f, 6f, -6f)
                    path.c(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                    path.f(13f, 11f)
                    path.e(7f)
                    path.l(4f)
                    path.g(-2.35f, 2.35f)
                    path.a()
                    // This runs only after the path is closed, so the image gets the whole outline
                    // as one path with this fill.
                    androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, path.a, fill, 1f, 2, 1f)
                    // This is built once and stored in androidx.compose.material.icons.outlined.RefreshKt.a. Later draws take the cached value
                    // and skip all path work.
                    refreshIcon = builder.b()
                    androidx.compose.material.icons.outlined.RefreshKt.a = refreshIcon
                }
                IconKt.Icon(refreshIcon, null, null, 0L, composer, 48, 12)
            } else {
                composer.x()
            }
        }
    }

    /**
     * Created once when ObservationIcons is first used and shared by every caller.
     */
    val refreshIconLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-473540886, false, RefreshIconComposable)

    object ChatBubbleButtonComposable : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(
            scope: RowScope,
            composer: Composer,
            changed: Int,
        ) {
            // This takes an extra scope argument, and its gate uses mask 17 and value 16 instead
            // of 3 and 2.
            if (((changed and 17) != 16 || !composer.v())) {
                // The vector is built once and cached in the icon holder
                var chatBubbleIcon = androidx.compose.material.icons.outlined.ChatBubbleOutlineKt.a
                if (chatBubbleIcon == null) {
                    // Uses the same 24-unit viewport as the refresh icon, but its cache slot is
                    // androidx.compose.material.icons.outlined.ChatBubbleOutlineKt.a, separate from the refresh icon's.
                    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Outlined.ChatBubbleOutline", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                    val pathFillType = androidx.compose.ui.graphics.vector.DefaultFillType
                    val fill = SolidColor(androidx.compose.ui.graphics.Color.Black)
                    val path = androidx.compose.ui.graphics.vector.PathBuilder()
                    path.h(20f, 2f)
                    path.f(4f, 2f)
                    path.c(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    path.m(18f)
                    path.g(4f, -4f)
                    path.e(14f)
                    path.c(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    path.f(22f, 4f)
                    path.c(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    path.a()
                    // A second subpath starts after the first one closes. Both are added to the
                    // same image below.
                    path.h(20f, 16f)
                    path.f(6f, 16f)
                    path.g(-2f, 2f)
                    path.f(4f, 4f)
                    path.e(16f)
                    path.m(12f)
                    path.a()
                    androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, path.a, fill, 1f, 2, 1f)
                    chatBubbleIcon = builder.b()
                    androidx.compose.material.icons.outlined.ChatBubbleOutlineKt.a = chatBubbleIcon
                }
                // The same base Modifier feeds both the icon sizing call and the label text
                // lookup.
                val modifier = Modifier
                IconKt.Icon(
                    chatBubbleIcon, 
                    null, 
                    androidx.compose.foundation.layout.SizeKt.size(modifier, 20),
                    0L, 
                    composer, 
                    432, 
                    8
                )
                // The label is R.string.create, shown after the icon in the same scope.
                TextKt.Text(
                    io.sentry.d_2.a(modifier, 8, composer, R.string.create, composer),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            } else {
                composer.x()
            }
        }
    }

    val chatBubbleLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-2104742274, false, ChatBubbleButtonComposable)
}
