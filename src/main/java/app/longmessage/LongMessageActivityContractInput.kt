/*
 * Parcelable carrier for a message store key and an id passed to the long-message screen. The key
 * is written first and the id second, and the creator reads them back in the same order. Equality
 * and hash use both fields.
 */
package app.longmessage

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.store.MessageStoreKey
import kotlinx.parcelize.parcelableCreator

internal class LongMessageActivityContractInput(
  val key: MessageStoreKey,
  val id: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (javaClass != other?.javaClass) {
      return false
    }

    other as LongMessageActivityContractInput
    if (key != other.key) {
      return false
    }
    if (id != other.id) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = result * 31 + id.hashCode()
    return result
  }

  override fun toString(): String {
    return "LongMessageActivityContractInput(key=$key, id=$id)"
  }

  /**
   * The write order here must match the read order in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    key.writeToParcel(dest, flags)
    dest.writeString(id)
  }

  internal class LongMessageInputCreator : Parcelable.Creator<LongMessageActivityContractInput> {
    /**
     * readString()!! throws if the parcel holds a null id.
     */
    override fun createFromParcel(parcel: Parcel): LongMessageActivityContractInput {
      return LongMessageActivityContractInput(
        key = parcelableCreator<MessageStoreKey>().createFromParcel(parcel),
        id = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<LongMessageActivityContractInput?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LongMessageActivityContractInput> = LongMessageInputCreator()
  }
}
