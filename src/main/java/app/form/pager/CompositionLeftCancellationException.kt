package app.form.pager

import java.util.concurrent.CancellationException

/** Indicates that the coroutine scope left the composition. */
internal class CompositionLeftCancellationException() :
    CancellationException("The coroutine scope left the composition")
