/*
 * Defines cold flows that emit randomly generated text on timed delays, plus a suspending helper
 * that waits and then maps a code to a result string. Each collector reruns a flow's sequence from
 * the start, and flow1 runs its delays and string generation on the IO dispatcher.
 */
package app.benchmark

import app.crypto.RandomKeys
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

val flow0 = flow {
  val items = mutableListOf<Item>()
  repeat(100) {
    val text = RandomKeys.randomString(Random, 256)
    items += Item(it, text)
    delay(25.milliseconds)
    // Emits a copy, so earlier emissions stay fixed while items keeps growing; the collector sees
    // 100 lists of sizes 1 through 100.
    emit(items.toList().toImmutableList())
  }
}

val flow1 = flow {
  delay(500.milliseconds)
  var text = RandomKeys.randomString(Random, 2048)
  emit(Item(-1, text))
  delay(250.milliseconds)
  delay(500.milliseconds)
  text = RandomKeys.randomString(Random, 256)
  emit(Item(-1, text))
}.flowOn(Dispatchers.IO)

val flow2 = flow {
  delay(250.milliseconds)
  val strings = buildList {
    repeat(1000) { add(RandomKeys.randomString(Random, 16)) }
  }
  emit(strings)
}

val flow2Agg = flow {
  val list = mutableListOf("a")
  delay(75.milliseconds)
  // Emits the same mutable list instance every time, so a held earlier emission grows along with
  // later ones; the first emission is [a, b].
  emit(list.apply { this += "b" })
  delay(75.milliseconds)
  emit(list.apply { this += "c" })
  delay(75.milliseconds)
  emit(list.apply { this += "d" })
  delay(75.milliseconds)
  emit(list.apply { this += "e" })
}

suspend fun awaitResult(code: Int, timeout: Long): String {
  delay(timeout)
  return when (code) {
    // Only code 0 yields Error; any other value, such as 1 or -1, yields Ok.
    0 -> "Error"
    else -> "Ok"
  }
}
