package app.form.lambdas;

import app.ui.form.FormCallback;
import androidx.appcompat.app.AppCompatActivity;
import io.github.brarotro.kotoseform.compose.fields.DateTimeFieldKt;
import io.github.brarotro.kotoseform.compose.fields.LocalDateFieldKt;
import io.github.brarotro.kotoseform.fields.LocalDateField;
import java.time.format.DateTimeFormatter;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Click handler for a local date field. A caller-supplied onClick takes precedence over the
 * default picker.
 */
public final class LocalDatePickerAction implements kotlin.jvm.functions.Function0 {
  public final kotlin.jvm.functions.Function0 onClick;
  public final AppCompatActivity state;
  public final LocalDateField field;
  public final long initialMillis;

  public LocalDatePickerAction(kotlin.jvm.functions.Function0 function0, AppCompatActivity activity, long j, LocalDateField localDateField) {
    this.onClick = function0;
    this.state = activity;
    this.initialMillis = j;
    this.field = localDateField;
  }

  @Override
  public final Object invoke() {
    FragmentActivity activity;
    FragmentManager fragmentManager;
    DateTimeFormatter dateTimeFormatter = LocalDateFieldKt.a_5;
    kotlin.jvm.functions.Function0 function0 = this.onClick;
    if (function0 != null) {
      function0.c();
    } else if ((activity = this.state) != null && (fragmentManager = activity.m()) != null) {
      DateTimeFieldKt.defaultShowDatePicker(fragmentManager, initialMillis, new FormCallback(6, this.field));
    }
    return kotlin.Unit.INSTANCE;
  }
}
