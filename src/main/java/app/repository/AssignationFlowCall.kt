/*
 * Holds a list and a string, and returns both as a pair.
 */
package app.repository

class AssignationFlowCall(
    private val list: List<*>,
    private val string: String,
) {
    operator fun invoke() = Pair(list, string)
}
