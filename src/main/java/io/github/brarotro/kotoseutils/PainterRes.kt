/*
 * Holds an optional resource id, vector or painter and turns them into a Compose painter in that
 * order of preference; equals, hashCode and toString are written by hand over the same three
 * fields.
 */
package io.github.brarotro.kotoseutils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * Describes a pointer to a resource that can be used to load a painter
 */
class PainterRes(
    val res: Int? = null,
    val vector: ImageVector? = null,
    private val painter: Painter? = null,
){
    @Composable
    fun getPainterComposable(): Painter?{
        // Must be called during composition, and returns null when all three sources are null.
        return res?.let{ painterResource(it) }
            ?: vector?.let{ rememberVectorPainter(it) }
            ?: painter
    }

    override fun equals(other: Any?): Boolean {
        var result = this === other
        // Two instances are equal when all three fields are equal, so equal objects also get equal
        // hash codes below.
        result = result || (other is PainterRes
                && res == other.res
                && vector == other.vector
                && painter == other.painter)
        return result;
    }

    override fun hashCode(): Int{
        var result = res?.hashCode() ?: 0
        result = 31 * result + (vector?.hashCode() ?: 0)
        // skips a bitmap slot that always hashes to 0
        result = 31 * 31 * result + (painter?.hashCode() ?: 0)
        return result;
    }

    override fun toString(): String {
        // The bitmap entry is always printed as null because this class holds no bitmap.
        return "PainterRes(res=$res, vector=$vector, bitmap=null, painter=$painter)"
    }
}
