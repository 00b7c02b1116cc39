package app.prescription.documents

/** The content type of a lazy list's item where the list gives none: null, as Compose's `items` takes by default. */
class NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val INSTANCE = NullContentType()
    }
}
