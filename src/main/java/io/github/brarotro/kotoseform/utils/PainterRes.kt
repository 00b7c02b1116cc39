/*
 * Holds up to four optional image sources and turns them into a Compose painter, preferring a
 * resource id, then a vector, then a bitmap, then a ready painter.
 */
package io.github.brarotro.kotoseform.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * Describes a pointer to a resource that can be used to load a painter
 */
data class PainterRes(
    val res: Int? = null,
    val vector: ImageVector? = null,
    val bitmap: ImageBitmap? = null,
    val painter: Painter? = null,
){
    @Composable
    fun getPainterComposable(): Painter?{
        // Only the first non-null source is used, and it must be called during composition; the
        // bitmap painter is remembered keyed on the bitmap, so it is rebuilt only when the bitmap
        // changes, and null comes back when all four sources are null.
        return res?.let{ painterResource(it) }
            ?: vector?.let{ rememberVectorPainter(it) }
            ?: bitmap?.let { remember(it) { BitmapPainter(it) } }
            ?: painter
    }
}
