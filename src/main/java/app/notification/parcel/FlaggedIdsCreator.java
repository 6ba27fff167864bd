/*
 * Reads a FlaggedIds object field by field: id 1 gives the flag, id 2 the int array, and any other
 * id is skipped by its size.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

/**
 * Inverse of FlaggedIds.writeToParcel: 1 flag, 2 ids.
 */
public final class FlaggedIdsCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Absent fields keep these defaults, so an empty object yields false and null.
    boolean flag = false;
    int[] ids = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        // Any nonzero stored int reads as true.
        flag = SafeParcelReader.readBoolean(parcel, header);
      } else if (fieldId == 2) {
        // A field written without data yields null.
        ids = SafeParcelReader.createIntArray(parcel, header);
      } else {
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new FlaggedIds(flag, ids);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new FlaggedIds[size];
  }
}
