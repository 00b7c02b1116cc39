package results

// Converts an Outcome into the matching Resource
fun <T> Outcome<T>.toResource():Resource<T> = when (this) {
    is Outcome.Error -> Resource.Error(this.error)
    is Outcome.Success -> Resource.Success(this.data)
}
