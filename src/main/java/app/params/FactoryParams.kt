package app.params

/** What a [app.prescription2.ParamFactoryHolder]'s factory builds its value from. */
interface FactoryParams
