package app.ui2

/**
 * Takes a result handed back to a screen; implementations name the result type they accept
 * (VideoSavedReference's kind 2 hands it on).
 */
fun interface CertificationRepository<RESULT> {
    fun onResult(result: RESULT)
}
