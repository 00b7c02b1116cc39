package app.factory

/** Creates a new instance on each [create] call (PrescriptionSheetCallbacks' provider). */
interface InstanceFactory {
    fun create(): Any
}
