package app.organizations

import app.team.directory.DeepLinkHandler

/** Click of an organization "add" button; [kind] 6: the professional information's. */
class OrganizationAddAction(private val kind: Int, private val captured: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> (captured as DeepLinkHandler).addOrganization()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
