/*
 * Holds a label's four values and writes them as fields 1 to 4 inside one object header, in the
 * order type, label, enabled, value. Equality and hashing cover all four, comparing strings by
 * content and treating two null strings as equal.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * A label: type, text, enabled flag and value, as fields 1 to 4 of LabelInfoCreator.
 */
public final class LabelInfo extends AbstractSafeParcelable {

  private int type;

  @Nullable
  private String label;

  private boolean enabled;

  @Nullable
  private String value;

  @NonNull
  public static final Parcelable.Creator<LabelInfo> CREATOR = new LabelInfoCreator();

  LabelInfo(int type, @Nullable String label, boolean enabled, @Nullable String value) {
    this.type = type;
    this.label = label;
    this.enabled = enabled;
    this.value = value;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof LabelInfo) {
      LabelInfo labelInfo = (LabelInfo) object;
      // Primitives are boxed for Objects.equal, which compares them by value.
      return Objects.equal(this.type, labelInfo.type)
          && Objects.equal(this.label, labelInfo.label)
          && Objects.equal(this.enabled, labelInfo.enabled)
          && Objects.equal(this.value, labelInfo.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.type, this.label, this.enabled, this.value);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, this.type);
    // A null label writes no field 2, so the reader meets only fields 1, 3 and 4; the same holds
    // for value and field 4.
    SafeParcelWriter.writeString(dest, 2, this.label, false);
    // Stored as an int field holding 1 or 0.
    SafeParcelWriter.writeBoolean(dest, 3, this.enabled);
    SafeParcelWriter.writeString(dest, 4, this.value, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
