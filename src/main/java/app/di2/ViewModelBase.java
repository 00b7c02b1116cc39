package app.di2;

/**
 * Groups the view-model interfaces into one abstract type; it adds no members.
 */
public abstract class ViewModelBase implements df.b_2.d_2, dagger.hilt.internal.GeneratedComponent {
}
