/*
 * Immutable update options that carry only an update type and always report allowAssetPackDeletion
 * as false, with value-style equality, hashing and text.
 */
package app.update;

import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateOptionsImpl extends AppUpdateOptions {

  public final int appUpdateType;

  public AppUpdateOptionsImpl(int appUpdateType) {
    this.appUpdateType = appUpdateType;
  }

  @Override
  public final int appUpdateType() {
    return appUpdateType;
  }

  @Override
  public final boolean allowAssetPackDeletion() {
    return false;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Equality accepts any AppUpdateOptions, not just this class, and matches when the type is
    // equal and the other object also disallows asset pack deletion.
    if (object instanceof AppUpdateOptions) {
      AppUpdateOptions that = (AppUpdateOptions) object;
      return this.appUpdateType == that.appUpdateType()
          && (false == that.allowAssetPackDeletion());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= appUpdateType;
    h$ *= 1000003;
    // 1237 is what Boolean.hashCode(false) returns, so the constant false flag is mixed into the
    // hash the same way as the type.
    h$ ^= 1237;
    return h$;
  }

  @Override
  public final String toString() {
    return "AppUpdateOptions{"
        + "appUpdateType=" + appUpdateType + ", "
        + "allowAssetPackDeletion=false"
        + "}";
  }

}
