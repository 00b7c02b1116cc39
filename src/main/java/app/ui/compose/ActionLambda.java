/*
 * Calls a callback with a value taken from the payload, and kind decides how both fields are cast.
 * Kind 0 passes the team's slug, kind 1 passes the chat message as it is, kind 2 passes the
 * snoozed value to the SnoozedField's onChange, and any other kind passes a SetCurrentTab action
 * built from a SurveyTab. Every branch returns Unit.
 */
package app.ui.compose;

import patient.survey.SurveyTab;
import app.snooze2.SnoozedField;
import fr.syvator.app.domain.entities.SnoozedException;
import fr.syvator.app.domain.entities.TeamDetails;
import fr.syvator.app.domain.entities.chat.ChatMessage;
import fr.syvator.app.ui.patient.survey.SurveyFormAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the payload to the target callback; kind selects the payload type.
 */
public final class ActionLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionLambda(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
        String slug = ((TeamDetails) this.payload).getSlug();
        ((Function1) this.target).invoke(slug);
        return Unit.INSTANCE;
            }
            case 1: {
        ChatMessage message = (ChatMessage) this.payload;
        ((Function1) this.target).invoke(message);
        return Unit.INSTANCE;
            }
            case 2: {
        SnoozedException snoozed = (SnoozedException) this.payload;
        ((SnoozedField) this.target).getOnChange().invoke(snoozed);
        return Unit.INSTANCE;
            }
            default: {
        // Only this branch wraps the payload in a new object before the call; the others pass it
        // on directly or pass its slug.
        SurveyFormAction.SetCurrentTab action = new SurveyFormAction.SetCurrentTab((SurveyTab) this.payload);
        ((Function1) this.target).invoke(action);
        return Unit.INSTANCE;
            }
        }
    }
}
