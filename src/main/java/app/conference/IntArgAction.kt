package app.conference

/**
 * Holds one Int for use where an r5.i is expected.
 */
class IntArg(val value: Int) : r5.i {

    private fun cancelPending() {}

    private fun releaseResources() {}

    override fun a() {
        val value: Int = this.value
    }

}
