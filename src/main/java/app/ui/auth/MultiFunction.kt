package app.ui.auth

/** Small shared callbacks: a no-op text callback, pair formatting and clearing a navigation option flag. */
class MultiFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> Unit.also { }
        // Formats a pair as "first: second", e.g. Pair("id", 3) gives "id: 3".
        1 -> {
            val e = value as Pair<*, *>
            "${e.first}: ${e.second}"
        }
        else -> Unit.also { (value as androidx.navigation.PopUpToBuilder).inclusive = false }
    }
}
