package app.ui.chat

internal class ItemLambda(
    private val kind: Int,
    private val transform: (Any?) -> Any?,
    private val items: List<*>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The item at index p1 goes to transform: a key function (MemberKeyLambda) gives
                // the item's key, NullLambda a null content type.
                val x = items[(p1 as Number).toInt()]
                transform(x)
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
