package app.belvatro

/** The saved message drafts (table draft). */
interface DraftDao {
    /** Deletes the drafts of every account. */
    suspend fun clearAll()

    /** Saves [draft], replacing the draft of the same store key (msk). */
    suspend fun insert(draft: DraftEntity)

    /** Deletes the draft of the store key [msk]. */
    suspend fun deleteByMsk(msk: String)

    /** The drafts written under [account]. */
    suspend fun getDrafts(account: String): List<DraftEntity>
}
