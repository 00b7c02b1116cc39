package app.ui.sharedfiles

import androidx.compose.ui.Modifier
import fr.syvator.app.R
import app.ui.form.ComposeDrawHelpers
import androidx.compose.material3.IconKt

/**
 * Picks the tab icon by type ordinal: file, archive, user or history. The icon is always drawn at
 * size 24.
 */
internal class TabIconContent(private val tab: DetailTabItem) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val type = tab.type
            composer.K(1559794001)
            // Each branch opens its own group so the composer can tell branches apart when the
            // type changes. An ordinal above 3 throws instead of showing a wrong icon.
            val painter: a2.b_2 = when (type.ordinal) {
                0 -> {
                    composer.K(1535933022)
                    val filePainter = androidx.compose.ui.res.painterResource(
                        R.drawable.pl_icon_file_text,
                        0,
                        composer
                    )
                    composer.C()
                    filePainter
                }
                1 -> {
                    composer.K(1535935332)
                    val archivePainter = androidx.compose.ui.res.painterResource(
                        R.drawable.pl_icon_file_compressed,
                        0,
                        composer
                    )
                    composer.C()
                    archivePainter
                }
                2 -> {
                    composer.K(1535938009)
                    val userPainter = androidx.compose.ui.res.painterResource(
                        R.drawable.pl_icon_user,
                        0,
                        composer
                    )
                    composer.C()
                    userPainter
                }
                3 -> {
                    composer.K(1535940224)
                    // The history vector is built once and cached.
                    var icon = v0.d0_2.a
                    if (icon == null) {
                        // The 24 by 24 viewport matches the size the icon is drawn at, so path
                        // coordinates map one to one.
                        val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder("Filled.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                        val fillColor = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.Black)
                        // Two closed sub-paths follow, one starting at (13, 3) and one at (12, 8),
                        // both filled with the same solid color.
                        val currentPath = ComposeDrawHelpers.newSizeObject(13.0f, 3.0f)
                        currentPath.c(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        currentPath.f(1.0f, 12.0f)
                        currentPath.g(3.89f, 3.89f)
                        currentPath.g(0.07f, 0.14f)
                        currentPath.f(9.0f, 12.0f)
                        currentPath.f(6.0f, 12.0f)
                        currentPath.c(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                        currentPath.k(7.0f, 3.13f, 7.0f, 7.0f)
                        currentPath.k(-3.13f, 7.0f, -7.0f, 7.0f)
                        currentPath.c(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
                        currentPath.g(-1.42f, 1.42f)
                        currentPath.b(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
                        currentPath.c(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
                        currentPath.k(-4.03f, -9.0f, -9.0f, -9.0f)
                        currentPath.a()
                        currentPath.h(12.0f, 8.0f)
                        currentPath.m(5.0f)
                        currentPath.g(4.28f, 2.54f)
                        currentPath.g(0.72f, -1.21f)
                        currentPath.g(-3.5f, -2.08f)
                        currentPath.f(13.5f, 8.0f)
                        currentPath.f(12.0f, 8.0f)
                        currentPath.a()
                        androidx.compose.ui.graphics.vector.ImageVector.Builder.a(builder, currentPath.a, fillColor, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        // Storing the result before use means later compositions and other tabs
                        // skip the path building.
                        v0.d0_2.a = icon
                    }
                    val historyPainter = b2.p_2.f(icon, composer)
                    composer.C()
                    historyPainter
                }
                else -> throw io.sentry.n1_2.b(composer, 1535931988)
            }
            composer.C()

            // The icon carries no content description of its own; the tab's text is shown beside
            // it.
            IconKt.Icon(
                painter,
                null,
                androidx.compose.foundation.layout.SizeKt.size(Modifier, 24),
                0L,
                composer,
                432,
                8
            )
        }
    }
}
