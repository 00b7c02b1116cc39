package app.sidebar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.form2.LightUserFieldData;
import fr.syvator.app.ui.patient.PatientDetailsFormViewModel;

import java.util.Set;

/**
 * Kind 0 passes a user profile to a Function1 target. Any other kind updates the view model's
 * selected doctor slugs.
 */
public final class TargetKeyLambda implements Function0 {
  public final int kind;

  public final Object target;

  public final Object value;

  public TargetKeyLambda(int kind, Object target, Object value) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        ((Function1)target).invoke(value);
        return Unit.INSTANCE;
      default:
        // The new set comes from kotlin.collections.SetsKt.d applied to the old set and the field's slug. A
        // concurrent write makes compareAndSet fail and forces a reread.
        MutableStateFlow slugs = ((PatientDetailsFormViewModel)target).selectedDoctorSlugs;
        Object oldValue;
        // Retry until the updated set is stored without a concurrent change
        do {
          oldValue = slugs.getValue();
        } while (!slugs.compareAndSet(oldValue, kotlin.collections.SetsKt.minus((Set)oldValue, ((LightUserFieldData)value).getSlug())));
        return Unit.INSTANCE;
    }
  }
}
