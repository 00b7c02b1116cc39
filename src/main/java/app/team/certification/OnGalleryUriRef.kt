/*
 * Adapts uploadDocument into a (Uri) -> Unit function by delegating to the bound method reference.
 */
package app.team.certification

import android.net.Uri

private class OnGalleryUriRef(val receiver: TeamCertificationViewModel) : Function1<Uri, Unit> by receiver::uploadDocument
