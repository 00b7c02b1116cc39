package app.prescription.documents

class DocumentIndexLookup(
    @JvmField val owner: NullResultLambda,
    @JvmField val items: List<*>,
) : (Any?) -> Any? {
    /**
     * A non-numeric index, or one outside items, throws instead of returning null.
     */
    override fun invoke(index: Any?): Any? {
        // The item is only looked up; the result is always null.
        items[(index as Number).toInt()]
        return null
    }
}
