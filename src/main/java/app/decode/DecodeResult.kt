package app.decode

import android.graphics.drawable.Drawable

/**
 * Holds a decoded drawable and whether decoding subsampled or rescaled it.
 */
data class DecodeResult(
    val drawable: Drawable,
    val isSampled: Boolean,
)
