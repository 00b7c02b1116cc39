package results

// Converts an Outcome into the matching Resource
fun <T> Outcome<T>.toResource():Resource<T> = when (this) {
    is Outcome.OutcomeError -> Resource.ResourceError(this.error)
    is Outcome.OutcomeSuccess -> Resource.ResourceSuccess(this.data)
}
