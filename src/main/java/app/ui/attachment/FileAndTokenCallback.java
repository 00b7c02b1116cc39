/*
 * Handles two kinds of result through one target object. b() takes a picked Uri for an
 * AttachmentPickerFragment, and c() takes an la.a_2 value for a FirebaseMessaging instance.
 */
package app.ui.attachment;

import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import timber.log.Timber;

// Serves both as the file picker result callback and as a FirebaseMessaging success listener.
public final class FileAndTokenCallback implements e.b_2, fb.f_2 {
    public final Object target;

    public FileAndTokenCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void b(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri only logs. A picked Uri is passed to onFileSelected when one is set, and b0()
        // runs in either case.
        if (uri != null) {
            AttachmentPickerFragment attachmentPickerFragment = (AttachmentPickerFragment) this.target;
            el.l_2 onFileSelected = attachmentPickerFragment.onFileSelected;
            if (onFileSelected != null) {
                onFileSelected.invoke(uri);
            }
            attachmentPickerFragment.b0();
            return;
        }
        Timber.a.f("No file selected", new Object[0]);
    }

    @Override
    public final void c(Object obj) {
        la.a_2 token = (la.a_2) obj;
        com.google.firebase.messaging.a_2 ignored = FirebaseMessaging.l;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        // getClass() throws NullPointerException when target is null, before the token is checked
        // for null.
        firebaseMessaging.getClass();
        if (token == null) {
            return;
        }
        je.c0_2.b(token.m);
        firebaseMessaging.e();
    }
}
