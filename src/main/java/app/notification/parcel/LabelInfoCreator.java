/*
 * Rebuilds a LabelInfo from a Parcel by reading an int type from field 1, a label string from 2, a
 * boolean from 3 and a value string from 4, and skipping any other id.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class LabelInfoCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String value = null;
    String label = null;
    boolean enabled = false;
    int type = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Each nested test peels off one id. A field the parcel lacks keeps its default, so a parcel
      // holding only field 2 yields type 0, that label, enabled false and a null value.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              SafeParcelReader.skipUnknownField(parcel, header);
            } else {
              value = SafeParcelReader.createString(parcel, header);
            }
          } else {
            enabled = SafeParcelReader.readBoolean(parcel, header);
          }
        } else {
          label = SafeParcelReader.createString(parcel, header);
        }
      } else {
        type = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LabelInfo(type, label, enabled, value);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new LabelInfo[size];
  }
}
