/*
 * Applies the mapper to the list item at a numeric index; an index outside the list throws.
 */
package module

@Suppress("UNCHECKED_CAST")
private class ListItemLambda(
    val mapper: Function1<Any?, Any?>,
    val items: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = mapper.invoke(items[(p1 as Number).toInt()])
}
