/*
 * Holds one action's integer type, enabled flag, name, description and two nested parcelables, and
 * writes them to a Parcel as numbered fields 1 to 6. ActionInfoCreator reads the same ids back,
 * and NotificationPayload carries arrays of these objects. Equality and hashing cover all six
 * fields, so comparing two actions also compares their ExtrasBundle and MetaInfo values.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class ActionInfo extends AbstractSafeParcelable {

  private int type;

  private boolean enabled;

  @Nullable
  private String name;

  @Nullable
  private String description;

  @Nullable
  private ExtrasBundle extras;

  @Nullable
  private MetaInfo meta;

  @NonNull
  public static final Parcelable.Creator<ActionInfo> CREATOR = new ActionInfoCreator();

  /**
   * Package-private, so instances are built inside this package, as ActionInfoCreator does once it
   * has read every field.
   */
  ActionInfo(int type, boolean enabled, @Nullable String name, @Nullable String description, @Nullable ExtrasBundle extras, @Nullable MetaInfo meta) {
    this.type = type;
    this.enabled = enabled;
    this.name = name;
    this.description = description;
    this.extras = extras;
    this.meta = meta;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof ActionInfo) {
      ActionInfo actionInfo = (ActionInfo) object;
      return Objects.equal(this.type, actionInfo.type)
          && Objects.equal(this.enabled, actionInfo.enabled)
          && Objects.equal(this.name, actionInfo.name)
          && Objects.equal(this.description, actionInfo.description)
          && Objects.equal(this.extras, actionInfo.extras)
          && Objects.equal(this.meta, actionInfo.meta);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.type, this.enabled, this.name, this.description, this.extras, this.meta);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The position returned here must reach finishObjectHeader after the last field is written.
    // The ids 1 to 6 are what ActionInfoCreator switches on, so renumbering one side alone puts
    // values in the wrong field on read or has them skipped.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, this.type);
    SafeParcelWriter.writeBoolean(dest, 2, this.enabled);
    SafeParcelWriter.writeString(dest, 3, this.name, false);
    SafeParcelWriter.writeString(dest, 4, this.description, false);
    SafeParcelWriter.writeParcelable(dest, 5, this.extras, flags, false);
    SafeParcelWriter.writeParcelable(dest, 6, this.meta, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
