package app.repository

/** Pairs the shared user slugs with the current user's slug. */
class AssignationPairSuspendLambda : suspend (List<String>?, String?) -> Pair<List<String>?, String?> {
    override suspend fun invoke(ids: List<String>?, current: String?): Pair<List<String>?, String?> = ids to current
}
