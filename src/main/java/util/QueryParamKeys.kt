package util

import kotlin.random.Random

/**
 * Source of the internal ids that search requests draw when none is passed.
 */
object QueryParamKeys {
    val instance: Random = Random.Default
}
