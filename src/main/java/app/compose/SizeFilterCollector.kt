/*
 * Turns each packed size it receives into an l9.g_2 and emits it upstream, silently dropping sizes
 * that map to null.
 */
package app.compose

class SizeFilterCollector<T>(
    val upstream: io.h_2<Any?>
) : io.h_2<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not u1.f_2 fails this cast and ends the collection with an exception.
        val packedSize = (value as u1.f_2).a
        val size: l9.g_2?
        // Both halves NaN: the size is unspecified
        if (packedSize == 9205357640488583168L) {
            size = l9.g_2.c
        } else if (u1.f_2.d(packedSize) >= 0.5f && u1.f_2.b(packedSize) >= 0.5f) {
            val width = u1.f_2.d(packedSize)
            // A finite side is passed through gl.a_2.b and wrapped in l9.a_2.a_3; an infinite side
            // maps to l9.a_2.b_2.a instead.
            val widthDimension: l9.a_2 = if (!width.isInfinite() && !width.isNaN()) {
                l9.a_2.a_3(gl.a_2.b(u1.f_2.d(packedSize)))
            } else {
                l9.a_2.b_2.a
            }
            val height = u1.f_2.b(packedSize)
            val heightDimension: l9.a_2 = if (!height.isInfinite() && !height.isNaN()) {
                l9.a_2.a_3(gl.a_2.b(u1.f_2.b(packedSize)))
            } else {
                l9.a_2.b_2.a
            }
            size = l9.g_2(widthDimension, heightDimension)
        } else {
            size = null
        }

        if (size != null) {
            upstream.emit(size)
        }
    }

}
