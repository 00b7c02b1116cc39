package app.belvatro

/**
 * One row of the draft table: the message store key it belongs to (the primary key, column msk),
 * the account it was written under (may be null) and the draft's text.
 */
data class DraftEntity(
    @JvmField val mask: String,
    @JvmField val account: String?,
    @JvmField val text: String,
)
