package app.flow

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import fr.syvator.app.domain.entities.BaseContact
import timber.log.Timber

/**
 * ContactsReader is a singleton object that provides a function to load contacts from the user's device.
 * It uses a ContentResolver to query the device's contacts database.
 */
object ContactsReader {

    /**
     * PROJECTION is a constant array of strings that specifies the columns to be returned
     * by the ContentResolver query.
     */
    val PROJECTION: Array<out String> = arrayOf(

        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.MIMETYPE,

        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,

        ContactsContract.CommonDataKinds.Phone.NUMBER

    )

    /**
     * MIME_TYPES is a constant array of strings that specifies the MIME types to be returned
     * by the ContentResolver query. These correspond to email addresses, phone numbers, and structured names.
     */
    val MIME_TYPES: Array<out String> = arrayOf(
        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
    )

    /**
     * Loads contacts from the user's device.
     *
     * This function queries the device's contacts database using a ContentResolver.
     * The projection of the query is defined by PROJECTION, and the selection is defined by MIME_TYPES.
     * The rows are sorted by the alternative sort key.
     *
     * @param contentResolver The ContentResolver to be used to query the contacts database.
     * @return The contacts built from the queried rows, one per contact id.
     */
    fun loadContacts(contentResolver: ContentResolver): ArrayList<BaseContact> {

        // Keyed by contact id, so the several data rows of one contact (name, each phone, each
        // email) merge into a single BaseContact.
        val contactsMap = SparseArray<BaseContact>()

        // Get a cursor on the contacts
        val cursor: Cursor? = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            PROJECTION,
            ContactsContract.Data.MIMETYPE + " in (?, ?, ?)",
            MIME_TYPES,
            "sort_key_alt"
        )

        // Iterate over the cursor to get the contacts data
        if ((cursor != null) && (cursor.count > 0)) {
            // The count check guarantees a first row, and the do-while handles that row before the
            // first moveToNext.
            cursor.moveToFirst()
            do {
                val contactId = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val mimeType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
                // Email rows read this same index at 164: Phone.NUMBER and Email.ADDRESS both name
                // the generic data1 column.
                val col1 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val col2Index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                val col3Index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)

                // get the current contact id
                val curContactId = cursor.getInt(contactId)

                // BaseContact is replaced by copies, never changed in place, so the updated copy
                // must be put back at 174.
                var contact: BaseContact = contactsMap[curContactId] ?: BaseContact(null, null, emptyList(), emptyList())

                // The selection admits only the three listed MIME types; any other value leaves
                // the contact unchanged but still stored.
                when (cursor.getString(mimeType)) {

                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                        var num: String? = null
                        try {
                            num = cursor.getString(col1)
                        }
                        catch ( e: Exception) {
                            Timber.w(e)
                        }
                        if (num != null) {
                            // Numbers are appended in cursor order; duplicates are kept.
                            contact = contact.copy(phones = contact.phones + num)
                        }
                    }

                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        var firstName: String?
                        var lastName: String? = null

                        try {
                            firstName = cursor.getString(col2Index)
                        }
                        catch ( e: Exception) {
                            Timber.w(e)
                            firstName = null
                        }

                        try {
                            lastName = cursor.getString(col3Index)
                        }
                        catch ( e: Exception) {
                            Timber.w(e)
                        }

                        // Each name row overwrites both names, so with several name rows the last
                        // one wins; a failed read stores null.
                        contact = contact.copy( firstname = firstName, lastname = lastName )
                    }

                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                        var email: String? = null
                        try {
                            email = cursor.getString(col1)
                        }
                        catch ( e: Exception) {
                            Timber.w(e)
                        }
                        if (email != null) {
                            contact = contact.copy(emails = contact.emails + email)
                        }
                    }
                }
                contactsMap.put(curContactId, contact)
            } while (cursor.moveToNext())
        }
        // A null or empty cursor skips the loop and yields an empty list.
        cursor?.close()
        val contacts = ArrayList<BaseContact>()
        // SparseArray iterates keys in ascending order, so the list is ordered by contact id, not
        // by the query's sort_key_alt.
        for (i in 0 until contactsMap.size()) {
            contacts.add( contactsMap.valueAt(i) )
        }
        return contacts
    }
}
