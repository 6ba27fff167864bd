/*
 * Rebuilds an IntentPayload from a Parcel, reading the code from field 1, a PendingIntent from
 * field 2 and the byte arrays from field 4.
 */
package app.notification.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class IntentPayloadCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    byte[][] payloads = null;
    int code = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // The nested tests check ids 1, 2 and 4 in turn. Any other id, 3 included, falls through to
      // skipUnknownField. A parcel with only field 4 yields code 0, a null intent and the payloads
      // that were read.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 4) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            payloads = SafeParcelReader.createByteArrayArray(parcel, header);
          }
        } else {
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
        }
      } else {
        code = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new IntentPayload(code, pendingIntent, payloads);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new IntentPayload[size];
  }
}
