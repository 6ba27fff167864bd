/*
 * Rebuilds an ItemHolderBundle from a Parcel by reading field 1 through ItemHolder.CREATOR and
 * skipping every other id.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class ItemHolderBundleCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays null unless field 1 appears, so an object with no fields still yields a bundle, one
    // that holds no item. A repeated field 1 keeps the last one read.
    ItemHolder itemHolder = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        itemHolder = SafeParcelReader.createParcelable(parcel, header, ItemHolder.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ItemHolderBundle(itemHolder);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new ItemHolderBundle[size];
  }
}
