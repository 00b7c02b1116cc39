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
            // An infinite width or height maps to l9.a_2.b_2.a instead of a fixed dimension.
            val widthDimension: l9.a_2 = if (!width.isInfinite() && !width.isNaN()) {
                l9.a_2.a_3(gl.a_2.b(androidx.compose.ui.geometry.Size.d(packedSize)))
            } else {
                l9.a_2.b_2.a
            }
            val height = androidx.compose.ui.geometry.Size.b(packedSize)
            val heightDimension: l9.a_2 = if (!height.isInfinite() && !height.isNaN()) {
                l9.a_2.a_3(gl.a_2.b(androidx.compose.ui.geometry.Size.b(packedSize)))
            } else {
                l9.a_2.b_2.a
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
