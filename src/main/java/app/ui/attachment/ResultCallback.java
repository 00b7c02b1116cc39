/*
 * Callback that receives an AttachmentPickerFragment instance.
 */
package app.ui.attachment;

public interface ResultCallback {
    void accept(AttachmentPickerFragment attachmentPickerFragment);
}
