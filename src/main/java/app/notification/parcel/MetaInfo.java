/*
 * Has no state and parcels as an empty object, the OBJECT_HEADER id followed by size 0;
 * MetaInfoCreator rebuilds it by skipping the object's contents.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * The meta of an ActionInfo. Nothing reads fields of it, so it holds none and writes only its header.
 */
public final class MetaInfo extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<MetaInfo> CREATOR = new MetaInfoCreator();

  MetaInfo() {}

  @Override
  public final boolean equals(@Nullable Object object) {
    // Only the type is compared, since there are no fields; this matches hashCode always returning
    // 0.
    return this == object || object instanceof MetaInfo;
  }

  @Override
  public final int hashCode() {
    // All instances are equal, so all hash alike.
    return 0;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
