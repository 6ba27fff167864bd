/*
 * Rebuilds a ByteChunkList from a Parcel by reading field 1 as a typed ByteChunk array and
 * skipping every other id.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class ByteChunkListCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null when the parcel has no field 1, so the resulting ByteChunkList can hold a null
    // array. If field 1 repeats, the last array read wins.
    ByteChunk[] chunks = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        // This relies on ByteChunkCreator.newArray returning ByteChunk[]. A plain Object[]
        // there would throw ClassCastException here.
        chunks = SafeParcelReader.createTypedArray(parcel, header, ByteChunk.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ByteChunkList(chunks);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new ByteChunkList[size];
  }
}
