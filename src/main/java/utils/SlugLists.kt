package utils

/** This slug as the one-slug list that a search request's slug filters take (SearchEntityCoroutine's chan). */
fun String.toSlugList(): List<String> = listOf(this)
