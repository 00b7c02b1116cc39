/*
 * Groups four request-key strings into one Parcelable value, with @Parcelize generating its write
 * and read code.
 */
package fr.syvator.app.ui.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParentFragmentRequestKeys(
    val messageModalRequestKey: String,
    val messageToReplyIdRequestKey: String,
    val targetMessageRequestKey: String,
    val observationExtraRequestKey: String
) : Parcelable
