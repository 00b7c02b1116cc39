/*
 * Helpers for adding a suppressed exception while skipping self-suppression
 * (Throwable.addSuppressed rejects that), applying alpha through a clipped graphics layer only
 * when alpha is not 1, and hashing nullable values, with null mixed as 0.
 */
package app.prescription.documents

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun Throwable.addSuppressedException(exception: Throwable) {
    if (this !== exception) {
        addSuppressed(exception)
    }
}

fun Modifier.withAlpha(alpha: Float): Modifier {
    if (alpha == 1.0f) {
        return this
    }
    return graphicsLayer(alpha = alpha, clip = true)
}

fun hashOf(value: Any?): Int = mixHash(value?.hashCode() ?: 0)

// Murmur3-style smearing of a hash code
fun mixHash(hashCode: Int): Int = hashCode.times(-0x3361d2af).rotateLeft(15).times(0x1b873593)
