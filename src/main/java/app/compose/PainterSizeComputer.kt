/*
 * Builds SwitchingFlow kind 0 over the painter's s flow and passes it with the argument to
 * f0.g_2.s, casting the painter on every call.
 */
package app.compose

import coil.compose.AsyncImagePainter

class PainterSizeComputer(
    val painter: Any?
) : l9.h_2 {

    override fun b(value: z8.i): Any? {
        val asyncPainter = painter as AsyncImagePainter
        return f0.g_2.s(SwitchingFlow(asyncPainter.s, 0), value)
    }

}
