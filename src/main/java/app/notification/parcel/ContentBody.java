/*
 * Carries no state: writeToParcel emits an empty object, which is the OBJECT_HEADER id followed by
 * a size of 0, and ContentBodyCreator reads it back by skipping whatever the object holds.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

/**
 * The body part of a ContentBundle. Nothing reads fields of it, so it holds none and writes only its header.
 */
public final class ContentBody extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<ContentBody> CREATOR = new ContentBodyCreator();

  ContentBody() {}

  @Override
  public final boolean equals(@Nullable Object object) {
    // Type alone decides equality, which agrees with the constant hash code.
    return this == object || object instanceof ContentBody;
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
