/*
 * Wraps a call to DocumentComposablesKt.DocumentDetailsContent as a two-argument callback. The
 * constructor captures the attachment, state, selection state, modifier, content and three action
 * callbacks, plus two flag words. Each invoke passes all of them, together with the Composer it
 * receives, to DocumentDetailsContent and returns Unit.INSTANCE.
 */
package app.documents;

import androidx.compose.ui.Modifier;

import app.ui2.PlSnackbarEvent;
import app.util.CodecLogUtils;
import app.util2.Composer;

import core.Unit;

import fr.syvator.app.domain.entities.BaseAttachment;
import fr.syvator.app.ui.media.documents.DocumentComposablesKt;
import fr.syvator.app.ui.media.documents.DocumentViewModel;

import functions.Function0;
import functions.Function2;

public final class AttachmentContentLambda implements Function2 {

	public final BaseAttachment attachment;

	public final PlSnackbarEvent state;

	public final DocumentViewModel.SelectionState callbacks;

	public final Modifier modifier;

	public final Function2 content;

	public final Function0 onEdit;

	public final Function0 onDelete;

	public final Function0 onShare;

	/**
	 * Flag word whose lowest bit is forced on before it goes through CodecLogUtils.spreadBits.
	 */
	public final int $$changed;

	/**
	 * Forwarded unchanged as the last argument of DocumentDetailsContent.
	 */
	public final int $$default;

	public AttachmentContentLambda(
			BaseAttachment attachment,
			PlSnackbarEvent state,
			DocumentViewModel.SelectionState callbacks,
			Modifier modifier,
			Function2 content,
			Function0 onEdit,
			Function0 onDelete,
			Function0 onShare,
			final int changed,
			final int changed2) {
		super();
		this.attachment = attachment;
		this.state = state;
		this.callbacks = callbacks;
		this.modifier = modifier;
		this.content = content;
		this.onEdit = onEdit;
		this.onDelete = onDelete;
		this.onShare = onShare;
		this.$$changed = changed;
		this.$$default = changed2;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// OR-ing with 1 sets bit 0 whatever was captured: a stored value of 4 becomes 5, and 5
		// stays 5, before spreadBits sees it.
		int updatedFlags = CodecLogUtils.spreadBits($$changed | 1);
		Function0 onShare = this.onShare;
		int defaultFlags = this.$$default;
		// Arguments go in the callee's parameter order, and the selection state sits directly
		// after the snackbar state, so any reordering of fields here must follow the callee's
		// signature.
		DocumentComposablesKt.DocumentDetailsContent(attachment, this.state, this.callbacks, this.modifier, this.content, this.onEdit, this.onDelete, onShare, composer, updatedFlags, defaultFlags);
		return Unit.INSTANCE;
	}
}
