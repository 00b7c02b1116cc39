package fr.syvator.app.ui.invitations

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui.form2.ResultValue

/**
 * Payload sérialisable du BottomSheet.
 */
@Parcelize
data class InvitationBottomSheetPayload(val model: ResultValue) : Parcelable
