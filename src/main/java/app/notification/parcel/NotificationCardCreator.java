/*
 * Rebuilds a NotificationCard from a Parcel by looping over tagged fields until the end offset
 * from validateObjectHeader and dispatching on each id.
 */
package app.notification.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class NotificationCardCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Locals start at null or 0, and a card keeps that value for any field the parcel omits. An id
    // seen twice keeps the later value.
    Bitmap badge = null;
    String subtext = null;
    String text = null;
    int cardId = 0;
    PendingIntent pendingIntent = null;
    Bitmap icon = null;
    String title = null;
    RichNotification richNotification = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          cardId = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          title = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          // Ids 3 and 4 both read through Bitmap.CREATOR, so only the id tells the icon from the
          // badge.
          icon = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
          break;
        case 4:
          badge = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
          break;
        case 5:
          text = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          subtext = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 8:
          richNotification = SafeParcelReader.createParcelable(parcel, header, RichNotification.CREATOR);
          break;
        // Unknown ids are skipped, so a parcel carrying extra fields still yields a card built
        // from the eight known ones.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new NotificationCard(cardId, title, icon, badge, text, subtext, pendingIntent, richNotification);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new NotificationCard[size];
  }
}
