package app.compose

class SizeFilterCollector<T>(
    val upstream: kotlinx.coroutines.flow.FlowCollector<Any?>
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    /**
     * Each packed size is converted to coil.size.Size and forwarded. The unspecified value maps to
     * coil.size.Size.ORIGINAL.
     */
    override suspend fun emit(value: Any?) {
        val packedSize = (value as androidx.compose.ui.geometry.Size).a
        val size: coil.size.Size?
        // Both halves NaN: the size is unspecified
        if (packedSize == 9205357640488583168L) {
            size = coil.size.Size.ORIGINAL
        } else if (androidx.compose.ui.geometry.Size.d(packedSize) >= 0.5f && androidx.compose.ui.geometry.Size.b(packedSize) >= 0.5f) {
            val width = androidx.compose.ui.geometry.Size.d(packedSize)
            // An infinite width or height maps to coil.size.Dimension.Undefined instead of a fixed dimension.
            val widthDimension: coil.size.Dimension = if (!width.isInfinite() && !width.isNaN()) {
                coil.size.Dimension.Pixels(kotlin.math.roundToInt(androidx.compose.ui.geometry.Size.d(packedSize)))
            } else {
                coil.size.Dimension.Undefined
            }
            val height = androidx.compose.ui.geometry.Size.b(packedSize)
            val heightDimension: coil.size.Dimension = if (!height.isInfinite() && !height.isNaN()) {
                coil.size.Dimension.Pixels(kotlin.math.roundToInt(androidx.compose.ui.geometry.Size.b(packedSize)))
            } else {
                coil.size.Dimension.Undefined
            }
            size = coil.size.Size(widthDimension, heightDimension)
        } else {
            size = null
        }

        if (size != null) {
            upstream.emit(size)
        }
    }

}
