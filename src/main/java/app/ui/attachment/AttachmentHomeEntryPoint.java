/*
 * Empty marker type; HiltAbstractFragment casts its generated component to it.
 */
package app.ui.attachment;

public interface AttachmentHomeEntryPoint {
}
