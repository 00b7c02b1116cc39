package util

/**
 * One sort key with its direction: the pair holds the string first and the number second.
 */
fun toSingletonList(num: Int, str: String): List<Pair<String, Int>> = listOf(str to num)
