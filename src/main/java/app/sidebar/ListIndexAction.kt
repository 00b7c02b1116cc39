package app.sidebar

/**
 * Kinds 0 and 1 only index the list, which throws on a bad index, and then return null.
 */
class ListIndexAction(
    val kind: Int,
    val list: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val index = (value as Number).toInt()
            (list as List<*>)[index]
            null
        }

        1 -> {
            val index = (value as Number).toInt()
            (list as List<*>)[index]
            null
        }

        else -> {
            val module = value as ul.b0_2
            module.n().h((list as rl.j_2).u())
        }
    }
}
