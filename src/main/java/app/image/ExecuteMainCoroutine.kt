/*
 * Wraps one call: invoke builds a j_2 from the stored request, loader.i_2, options and target,
 * then returns the result of its b run on that request.
 */
package app.image

import android.graphics.Bitmap
import f9.j_2
import k9.h_2
import layout.g_2
import app.image.c_2
import app.image.f_2

class ExecuteMainCoroutine(
    private val request: h_2,
    private val loader: f_2,
    private val options: g_2,
    private val target: c_2,
    private val bitmap: Bitmap?
) {

    suspend operator fun invoke(): Any? {

        val chain = j_2(
            request,
            loader.i_2,
            0,
            request,
            options,
            target,
            bitmap != null
        )
        return chain.b(request)
    }
}
