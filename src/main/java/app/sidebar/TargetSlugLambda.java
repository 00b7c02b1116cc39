package app.sidebar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import fr.syvator.app.domain.entities.BaseAttachmentImpl;
import fr.syvator.app.domain.entities.LightEntity;
import fr.syvator.app.ui.patient.PatientDetailsFormViewModel;

import java.util.Set;

/**
 * Kinds 0 and 1 pass value to a Function1 target. Any other kind adds to the view model's selected
 * entity slugs.
 */
public final class TargetSlugLambda implements Function0 {
  public final int kind;

  public final Object target;

  public final Object value;

  public TargetSlugLambda(int kind, Object target, Object value) {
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
      case 1:
        ((Function1)target).invoke((BaseAttachmentImpl)value);
        return Unit.INSTANCE;
      default:
        // The new set comes from kotlin.collections.SetsKt.d applied to the old set and the slug. compareAndSet only
        // succeeds when the value read is still current.
        MutableStateFlow slugs = ((PatientDetailsFormViewModel)target).selectedEntitySlugs;
        Object oldValue;
        // Retry until the updated set is stored without a concurrent change
        do {
          oldValue = slugs.getValue();
        } while (!slugs.compareAndSet(oldValue, kotlin.collections.SetsKt.minus((Set)oldValue, ((LightEntity)value).getSlug())));
        return Unit.INSTANCE;
    }
  }
}
