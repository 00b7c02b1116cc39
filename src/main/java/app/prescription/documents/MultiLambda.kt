/*
 * Two-argument function chosen by op: 0 returns the second argument's slug, 1 tests equality, any
 * other value returns Unit.
 */
package app.prescription.documents

class MultiLambda(val op: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (op) {
        0 -> (second as TemplateListEntry.Item).slug
        1 -> first == second
        else -> Unit
    }
}
