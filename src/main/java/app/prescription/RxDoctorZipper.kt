/*
 * Combine transform that passes the slugs and users on unchanged as a single pair, for
 * RxDoctorFlatMapLatest.
 */
package app.prescription

import fr.syvator.app.domain.entities.FullUser

@Suppress("unused")
class RxDoctorZipper : suspend (List<String>, List<FullUser>) -> Pair<List<String>, List<FullUser>> {
    override suspend operator fun invoke(slugs: List<String>, users: List<FullUser>): Pair<List<String>, List<FullUser>> {
        return Pair(slugs, users)
    }
}
