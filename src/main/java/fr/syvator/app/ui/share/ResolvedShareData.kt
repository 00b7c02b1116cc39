/*
 * Defines the resolved outcomes of a share as a sealed Parcelable hierarchy, and each variant
 * writes its own fields and reads them back through its own CREATOR. A Parcel has no field
 * markers, so each creator must read exactly what its writeToParcel wrote, in the same order.
 * ExternalUri writes a Uri and then a MIME string. ExtraData hands the whole format to
 * IMessage.Extra. Medias writes a count followed by each Media record. Primitive goes through
 * TextUtils, and Failure writes one placeholder int.
 */
package fr.syvator.app.ui.share

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.share.Media
import fr.syvator.app.domain.entities.IMessage

sealed class ResolvedShareData : Parcelable {

  data class ExternalUri(val uri: Uri, val mimeType: String) : ResolvedShareData() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeParcelable(uri, flags)
      parcel.writeString(mimeType)
    }
    companion object CREATOR : Parcelable.Creator<ExternalUri> {
      override fun createFromParcel(parcel: Parcel) =
        ExternalUri(parcel.readParcelable<Uri>(ExternalUri::class.java.classLoader)!!, parcel.readString()!!)
      override fun newArray(size: Int) = arrayOfNulls<ExternalUri>(size)
    }
  }

  data class ExtraData(val extra: IMessage.Extra) : ResolvedShareData() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      extra.writeToParcel(parcel, flags)
    }
    override fun toString(): String = "Extra(extra=$extra)"
    companion object CREATOR : Parcelable.Creator<ExtraData> {
      /**
       * The parcel layout is exactly IMessage.Extra's own, with no wrapper around it, so its
       * creator reads it back directly.
       */
      override fun createFromParcel(parcel: Parcel) = ExtraData(IMessage.Extra.CREATOR.createFromParcel(parcel))
      override fun newArray(size: Int) = arrayOfNulls<ExtraData>(size)
    }
  }

  data object Failure : ResolvedShareData() {
    override fun describeContents(): Int = 0
    /**
     * Writes a single placeholder int, which the creator reads and discards before returning the
     * singleton, so the same instance comes back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    override fun toString(): String = "Failure"
    object FailureCreator : Parcelable.Creator<Failure> {
      override fun createFromParcel(parcel: Parcel): Failure { parcel.readInt(); return Failure }
      override fun newArray(size: Int) = arrayOfNulls<Failure>(size)
    }
    @JvmField val CREATOR: Parcelable.Creator<Failure> = FailureCreator
  }

  data class Medias(val medias: ArrayList<Media>) : ResolvedShareData() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // The count prefix lets the reader presize the list and know how many records follow; for
      // example, two medias write 2 and then two Media payloads.
      parcel.writeInt(medias.size)
      for (it in medias) { it.writeToParcel(parcel, flags) }
    }
    object MediasCreator : Parcelable.Creator<Medias> {
      override fun createFromParcel(parcel: Parcel): Medias {
        val capacity = parcel.readInt()
        val fileArrayList: ArrayList<Media> = ArrayList<Media>(capacity)
        // Each Media.CREATOR call consumes one record, so the loop reads exactly the count that
        // was written and an empty list reads back as empty.
        repeat(capacity) { fileArrayList.add(Media.CREATOR.createFromParcel(parcel)) }
        return Medias(fileArrayList)
      }
      override fun newArray(size: Int) = arrayOfNulls<Medias>(size)
    }
    companion object {
      @JvmField val CREATOR: Parcelable.Creator<Medias> = MediasCreator
    }
  }

  data class Primitive(val text: CharSequence) : ResolvedShareData() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // TextUtils writes the character data together with the spans it supports, and
      // CHAR_SEQUENCE_CREATOR below restores them.
      TextUtils.writeToParcel(text, parcel, flags)
    }
    companion object CREATOR : Parcelable.Creator<Primitive> {
      override fun createFromParcel(parcel: Parcel): Primitive {
        val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        return Primitive(text)
      }
      override fun newArray(size: Int): Array<Primitive?> = arrayOfNulls<Primitive>(size)
    }
  }

}
