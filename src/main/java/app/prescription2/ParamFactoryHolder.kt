package app.prescription2

import app.params.FactoryParams

/** Holds a factory that builds a value from [FactoryParams] (ObservationMessageCallback's provider side). */
interface ParamFactoryHolder {
    val factory: Factory

    fun interface Factory {
        fun create(params: FactoryParams): Any
    }
}
