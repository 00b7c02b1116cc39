package app.belvatro

/** The saved message drafts (table draft). */
interface DraftDao {
    /** Deletes the drafts of every account. */
    suspend fun clearAll()
}
