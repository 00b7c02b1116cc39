/*
 * Exposes uploadDocument as a (Uri) -> Unit function, delegating each call to the receiver.
 */
package app.team.certification

import android.net.Uri

private class OnPhotoUriRef(val receiver: TeamCertificationViewModel) : Function1<Uri, Unit> by receiver::uploadDocument
