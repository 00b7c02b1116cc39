package app.forms2

// No @Serializable: navigation finds the hand-written serializer() below (the plugin would add a second).
data object ProfessionalIdentification {
    /**
     * Built on first use. Racing threads may build it more than once, but only the first result is
     * kept.
     */
    private val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION, ProfessionalIdentificationRouteProvider(0))

    @Suppress("UNCHECKED_CAST")
    fun serializer(): kotlinx.serialization.KSerializer<ProfessionalIdentification> = serializerLazy.value as kotlinx.serialization.KSerializer<ProfessionalIdentification>
}
