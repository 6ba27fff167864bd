/*
 * Rebuilds a ByteChunk from a Parcel, taking a byte array from field 1 and a long from field 2 and
 * skipping any other id.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class ByteChunkCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // If field 2 is absent the value stays 0, and if field 1 is absent the bytes stay null and are
    // passed to the constructor as null.
    long value = 0;
    byte[] bytes = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        bytes = SafeParcelReader.createByteArray(parcel, header);
      } else if (fieldId != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readLong(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ByteChunk(bytes, value);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new ByteChunk[size];
  }
}
