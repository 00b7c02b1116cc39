package app.util

/** Hands out a value on each [get] (PrescriptionSheetCallbacks, over an [app.factory.InstanceFactory]). */
interface ValueProvider {
    fun get(): Any
}
