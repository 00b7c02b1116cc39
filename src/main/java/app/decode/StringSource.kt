/*
 * Holds a text string as a subclass of o0_2.a_2.
 */
package app.decode

class StringSource(
    val text: String
) : o0_2.a_2()
