/*
 * Captures every argument of ProfessionalInfoContent.ProfessionalInfoScreen so Compose can call it
 * again. The enabled flag, filter source, listener, form callbacks, both forms, padding state and
 * the confirm and cancel actions are set once in the constructor. Each invoke hands them over
 * unchanged, together with the composer it receives.
 */
package app.team.directory;

import image.decode.ComposePaddingValues;

import filter.ConstantFilter;

import form.FormCallback;

import functions.Function0;
import functions.Function2;

import io.github.brarotro.kotoseform.Form;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class FormScreenLambda implements Function2 {
    /**
     * This is a boxed Boolean, so it may hold null; it is passed through as is.
     */
    public final Boolean enabled;
    public final ConstantFilter source;
    public final DeepLinkHandler.Listener viewModel;
    public final FormCallback callbacks;
    public final Form first;
    public final Form second;
    public final ComposePaddingValues stateHolder;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changedFlags;

    public FormScreenLambda(Boolean enabled, ConstantFilter source, DeepLinkHandler.Listener viewModel, FormCallback callbacks, Form first, Form second, ComposePaddingValues stateHolder, Function0 onConfirm, Function0 onCancel, int changedFlags) {
        this.enabled = enabled;
        this.source = source;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.first = first;
        this.second = second;
        this.stateHolder = stateHolder;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // Only the stored changedFlags feed the flags, with bit 0 forced on: stored 4 gives
        // spreadBits(5). The incoming second argument is only cast to Integer.
        int flags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        ProfessionalInfoContent.ProfessionalInfoScreen(this.enabled, this.source, this.viewModel, this.callbacks, this.first, this.second, this.stateHolder, this.onConfirm, this.onCancel, composer2, flags);
        return Unit.INSTANCE;
    }
}
