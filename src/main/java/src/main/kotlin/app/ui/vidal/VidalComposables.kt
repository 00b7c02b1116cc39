package app.ui.vidal

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.IconKt

object VidalComposables {

    object DefaultIconContent : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
            // The body is bypassed only when the low two bits equal 0x2 and p1.v() returns true.
            if (p2 and 0x3 == 0x2 && p1.v()) {
                p1.x()
            } else {
                IconKt.Icon(androidx.compose.material.icons.filled.CloseKt.getClose(), null, null, 0L, p1, 0x30, 0xc)
            }
        }
    }

    val defaultIconLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(1590102755, false, DefaultIconContent)

    object ShareIconContent : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
            if (p2 and 0x3 == 0x2 && p1.v()) {
                p1.x()
            } else {
                // The share icon vector is built once and cached
                var icon: androidx.compose.ui.graphics.vector.ImageVector? = androidx.compose.material.icons.filled.ShareKt.a
                // Built on first use and stored in androidx.compose.material.icons.filled.ShareKt.a, so later calls reuse the same vector
                // instead of rebuilding the path.
                if (icon == null) {
                    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                        "Filled.Share",
                        24.0f,
                        24.0f,
                        24.0f,
                        24.0f,
                        0L,
                        0,
                        false,
                        96)
                    val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                    val fill = SolidColor(androidx.compose.ui.graphics.Color.Black)
                    val path = bh.b1_2.s(18.0f, 16.08f)
                    path.c(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                    path.f(8.91f, 12.7f)
                    path.c(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                    path.k(-0.04f, -0.47f, -0.09f, -0.7f)
                    path.g(7.05f, -4.11f)
                    path.c(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                    path.c(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    path.k(-1.34f, -3.0f, -3.0f, -3.0f)
                    path.k(-3.0f, 1.34f, -3.0f, 3.0f)
                    path.c(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                    path.f(8.04f, 9.81f)
                    path.b(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                    path.c(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    path.k(1.34f, 3.0f, 3.0f, 3.0f)
                    path.c(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                    path.g(7.12f, 4.16f)
                    path.c(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    path.c(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                    path.c(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                    path.k(-1.31f, -2.92f, -2.92f, -2.92f)
                    // The path is closed before its contents are handed to the builder.
                    path.a()
                    androidx.compose.ui.graphics.vector.ImageVector.Builder.a(
                        builder, path.a,
                        fill, 1.0f, 2, 1.0f)
                    // Built only after the path has been added, so the cached value always holds
                    // the full shape.
                    icon = builder.b()
                    androidx.compose.material.icons.filled.ShareKt.a = icon
                }
                IconKt.Icon(icon, null, null, 0L, p1, 0x30, 0xc)
            }
        }
    }

    val shareIconLambda: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(-1761561420, false, ShareIconContent)
}
