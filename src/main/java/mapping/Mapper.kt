package mapping

/** A one-way conversion of a value, as FormHelpers (a cast) implements it. */
fun interface Mapper<I, O> {
    fun apply(value: I): O
}
