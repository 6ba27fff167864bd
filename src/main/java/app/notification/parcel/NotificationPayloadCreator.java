/*
 * Rebuilds a NotificationPayload from a Parcel by reading a NotificationCard array from field 1,
 * icon and badge bitmaps from fields 2 and 3, and an ActionInfo array from field 4.
 */
package app.notification.parcel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class NotificationPayloadCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Bitmap icon = null;
    ActionInfo[] actions = null;
    Bitmap badge = null;
    NotificationCard[] cards = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // The nested tests check ids 1 to 4 in turn and skip everything else. Because icon and badge
      // share Bitmap.CREATOR, only ids 2 and 3 keep them apart. A parcel holding just field 1
      // gives the cards, null bitmaps and null actions.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              SafeParcelReader.skipUnknownField(parcel, header);
            } else {
              // The array type works because ActionInfoCreator.newArray returns ActionInfo[]. The
              // same holds for the cards below.
              actions = SafeParcelReader.createTypedArray(parcel, header, ActionInfo.CREATOR);
            }
          } else {
            badge = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
          }
        } else {
          icon = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
        }
      } else {
        cards = SafeParcelReader.createTypedArray(parcel, header, NotificationCard.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new NotificationPayload(cards, icon, badge, actions);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new NotificationPayload[size];
  }
}
