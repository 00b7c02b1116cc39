/*
 * Wraps a call to DocumentComposablesKt.DocumentBottomSheet as a two-argument callback. The
 * constructor stores the attachment, the selection set, the state, the selection state, content,
 * four action callbacks and a modifier. Each invoke hands them, together with the received
 * Composer, to DocumentBottomSheet and returns Unit.INSTANCE.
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

import java.util.Set;

public final class AttachmentListLambda implements Function2 {

	public final BaseAttachment attachment;

	/**
	 * Raw Set passed straight through as DocumentBottomSheet's second argument; no element type is
	 * enforced here.
	 */
	public final Set selection;

	public final PlSnackbarEvent state;

	public final DocumentViewModel.SelectionState callbacks;

	public final Function2 content;

	public final Function0 onEdit;

	public final Function0 onDelete;

	public final Function0 onShare;

	/**
	 * Fourth action callback, passed after onShare and before the modifier.
	 */
	public final Function0 onSelect;

	public final Modifier modifier;

	public AttachmentListLambda(
			BaseAttachment attachment,
			Set selection,
			PlSnackbarEvent state,
			DocumentViewModel.SelectionState callbacks,
			Function2 content,
			Function0 onEdit,
			Function0 onDelete,
			Function0 onShare,
			Function0 onSelect,
			Modifier modifier, final int changed) {
		super();
		this.attachment = attachment;
		this.selection = selection;
		this.state = state;
		this.callbacks = callbacks;
		this.content = content;
		this.onEdit = onEdit;
		this.onDelete = onDelete;
		this.onShare = onShare;
		this.onSelect = onSelect;
		this.modifier = modifier;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		((Integer)changedArg).intValue();
		// The flag word comes from a fixed constant rather than from any field, so every
		// invocation hands DocumentBottomSheet the same value, whatever was passed to the
		// constructor.
		int updatedFlags = CodecLogUtils.spreadBits(805306369);
		Function0 onSelect = this.onSelect;
		Modifier modifier = this.modifier;
		DocumentComposablesKt.DocumentBottomSheet(attachment, selection, state, callbacks, content, onEdit, onDelete, onShare, onSelect, modifier, composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
