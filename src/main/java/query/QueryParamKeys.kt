package query

import kotlin.random.Random

/**
 * Source of the internal ids that search requests draw when none is passed.
 */
object QueryParamKeys {
    val idGenerator = IdGenerator

    object IdGenerator {
        fun nextId(): Int = Random.nextInt()
    }
}
