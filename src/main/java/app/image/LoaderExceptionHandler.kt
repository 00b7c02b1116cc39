/*
 * A coroutine context element registered under the CoroutineExceptionHandler key, so uncaught
 * exceptions from coroutines started in a context holding it reach handleException.
 */
package app.image

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.image.f_2

class LoaderExceptionHandler(private val loader: f_2) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Uncaught exceptions are ignored.
    }
}
