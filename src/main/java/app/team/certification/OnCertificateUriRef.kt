/*
 * Adapts uploadProfessionalDocument into a (Uri) -> Unit function by delegating to the method
 * reference.
 */
package app.team.certification

import android.net.Uri

private class OnCertificateUriRef(val receiver: TeamCertificationViewModel) : Function1<Uri,
    Unit> by receiver::uploadProfessionalDocument
