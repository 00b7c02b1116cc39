package module

@Suppress("UNCHECKED_CAST")
private class IndexedLambda(
    val kind: Int,
    val mapper: Function1<Any?, Any?>,
    val list: List<Any?>,
) : Function1<Any?, Any?> {
    /**
     * Both kinds read the list at p1, so an out-of-range index throws even for kind 0.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // the mapper of this kind always yields null
        0 -> { list[(p1 as Number).toInt()]; null }
        else -> mapper.invoke(list[(p1 as Number).toInt()])
    }
}
