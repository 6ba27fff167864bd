/*
 * Validates the object header, jumps over each enclosed field by its recorded size, and returns a
 * new ItemHolder once the position sits exactly at the object's end.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class ItemHolderCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // ItemHolder has no fields: every field met is skipped by its length.
    while (parcel.dataPosition() < end) {
      SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
    }
    // A field that overruns the object's end makes this throw.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ItemHolder();
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new ItemHolder[size];
  }
}
