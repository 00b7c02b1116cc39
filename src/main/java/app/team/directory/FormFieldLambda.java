/*
 * Replays a ProfessionalInfoContent.FormHost call for Compose. It passes the stored form and
 * padding state together with the composer given to invoke.
 */
package app.team.directory;

import image.decode.ComposePaddingValues;

import functions.Function2;

import io.github.brarotro.kotoseform.Form;

import lang.Unit;

import app.util.CodecLogUtils;

import app.util2.Composer;

public final class FormFieldLambda implements Function2 {
    public final ComposePaddingValues state;
    public final Form form;
    public final int changedFlags;

    public FormFieldLambda(Form form, ComposePaddingValues state, int changedFlags) {
        this.form = form;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // OR-ing with 1 always sets the lowest bit of the stored changedFlags before spreadBits:
        // stored 6 becomes 7, and stored 7 stays 7.
        int flags = CodecLogUtils.spreadBits(this.changedFlags | 1);
        ProfessionalInfoContent.FormHost(this.form, this.state, composer2, flags);
        return Unit.INSTANCE;
    }
}
