package app.util

/**
 * A pattern that a whole string is checked against ([match]); the chat's action handler (`ChatActionHandler` kind 3)
 * returns its result for the string it is handed.
 */
class RegexMatcher(private val regex: Regex) {

    /** Whether all of [input] matches the pattern. */
    fun match(input: String): Boolean = regex.matches(input)
}
