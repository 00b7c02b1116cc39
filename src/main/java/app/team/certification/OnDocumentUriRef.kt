/*
 * Exposes uploadProfessionalDocument as a (Uri) -> Unit function by delegating to the bound
 * reference.
 */
package app.team.certification

import android.net.Uri

private class OnDocumentUriRef(val receiver: TeamCertificationViewModel) : Function1<Uri, Unit> by receiver::uploadProfessionalDocument
