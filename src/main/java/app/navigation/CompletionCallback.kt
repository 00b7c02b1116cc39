/*
 * Implements a() by passing null to completion's c.
 */
package app.navigation

class CompletionCallback(
    lifecycle: r5.k_2,
    private val completion: fo.a2_2
) : r5.l_2 {
    override fun a() {
        completion.c(null)
    }
}
