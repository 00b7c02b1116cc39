package app.util2

import kotlin.random.Random

/**
 * A random Int that differs from [previous], so a request copied with it as its id never equals
 * the request it replaces.
 */
fun Random.nextIdExcept(previous: Int): Int {
    var next = nextInt()
    while (next == previous) {
        next = nextInt()
    }
    return next
}
