package app.ui.chat

internal class ItemLambda(
    private val kind: Int,
    private val transform: (Any?) -> Any?,
    private val items: List<*>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The item is read only for its index check; the result is always null.
                val x = items[(p1 as Number).toInt()]
                (transform as NullLambda).let {
                    null
                }
            }

            else -> {
                // Any kind other than 0 passes the item at index p1 to transform.
                val item = items[(p1 as Number).toInt()]
                val action = transform
                action(item)
            }
        }

    }
}
