package results

import java.util.concurrent.atomic.AtomicBoolean

// A one-off event whose content is handed out only once.
// Backed by an AtomicBoolean.
class Event<out T : Any>(@JvmField internal val content: T) {

    @JvmField internal val handled : AtomicBoolean = AtomicBoolean(false)
    val isHandled: Boolean get() = handled.get()


    /**
     * The first call returns the content and marks it handled; every later call returns null.
     */
    fun getIfNotHandled(): T? {
        val type: T?
        if(!handled.get()) {
            handled.compareAndSet(
                /* expected = */ false,
                /* newValue = */ true,
            )
            type = content
        } else {
            type = null
        }
        return type
    }
}
