/*
 * Decodes a ContentBundle by walking its fields until the object's end, handing fields 1 to 3 to
 * the part creators and skipping any other id. Each part is itself a nested object, read within
 * its field's bounds.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

/**
 * Inverse of ContentBundle.writeToParcel: 1 header, 2 body, 3 footer.
 */
public final class ContentBundleCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // A part whose field never appears, or has no data, stays null.
    ContentHeader contentHeader = null;
    ContentBody contentBody = null;
    ContentFooter contentFooter = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          // If an id repeats, the later field overwrites the earlier one.
          contentHeader = SafeParcelReader.createParcelable(parcel, header, ContentHeader.CREATOR);
          break;
        case 2:
          contentBody = SafeParcelReader.createParcelable(parcel, header, ContentBody.CREATOR);
          break;
        case 3:
          contentFooter = SafeParcelReader.createParcelable(parcel, header, ContentFooter.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Confirms that the last field ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ContentBundle(contentHeader, contentBody, contentFooter);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new ContentBundle[size];
  }
}
