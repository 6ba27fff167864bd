/*
 * Rebuilds a RichNotification from a Parcel by looping over tagged fields until the end offset
 * from validateObjectHeader and switching on each field id from 1 to 9.
 */
package app.notification.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class RichNotificationCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Each local starts null and stays null if its field is absent, so a parcel with only field 1
    // yields a notification whose only non-null value is the title.
    String title = null;
    String subtitle = null;
    String body = null;
    PendingIntent primaryIntent = null;
    String label = null;
    PendingIntent secondaryIntent = null;
    Bitmap image = null;
    Bitmap[] images = null;
    LabelInfo labelInfo = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          title = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          subtitle = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          body = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          // Ids 4 and 6 both read through PendingIntent.CREATOR, and ids 1, 2, 3 and 5 all read
          // strings. Swapping case labels here would therefore move values between fields without
          // any failure.
          primaryIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 5:
          label = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          secondaryIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 7:
          image = SafeParcelReader.createParcelable(parcel, header, Bitmap.CREATOR);
          break;
        case 8:
          // The array type holds because Bitmap.CREATOR.newArray returns Bitmap[].
          images = SafeParcelReader.createTypedArray(parcel, header, Bitmap.CREATOR);
          break;
        case 9:
          labelInfo = SafeParcelReader.createParcelable(parcel, header, LabelInfo.CREATOR);
          break;
        default:
          // Skipping unknown ids lets a parcel carry fields beyond 9 without breaking this reader.
          // A repeated id keeps its last value.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new RichNotification(title, subtitle, body, primaryIntent, label, secondaryIntent, image, images, labelInfo);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new RichNotification[size];
  }
}
