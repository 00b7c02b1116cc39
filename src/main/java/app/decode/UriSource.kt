/*
 * Holds an Android Uri as a subclass of o0_2.a_2.
 */
package app.decode

import android.net.Uri

class UriSource(
    val uri: Uri
) : o0_2.a_2()
