/*
 * Times a fixed CPU-bound workload and returns its duration as text such as "42ms".
 */
package app.benchmark

import java.math.BigInteger
import kotlin.time.TimeSource

fun heavyComputation(): String {
    val mark = TimeSource.Monotonic.markNow()
    var acc = BigInteger.ONE
    // i runs 0..24999, so the factors are 1..25000 and acc ends as 25000 factorial; the product
    // itself is discarded.
    repeat(25_000) { i ->
        acc = acc * BigInteger.valueOf(i.toLong() + 1L)
    }
    return "${mark.elapsedNow().inWholeMilliseconds}ms"
}
