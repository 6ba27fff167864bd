/*
 * Rebuilds an ActionInfo from a Parcel by reading tagged fields, in whatever order they appear,
 * until the end offset returned by validateObjectHeader.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import safeparcel.SafeParcelReader;

public final class ActionInfoCreator implements Parcelable.Creator {
  @Override
  @NonNull
  public final Object createFromParcel(@NonNull Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // These defaults stand in for fields the parcel lacks: a parcel holding only ids 1 and 3 gives
    // that type and name, enabled false, and a null description, extras and meta.
    String name = null;
    String description = null;
    ExtrasBundle extrasBundle = null;
    MetaInfo metaInfo = null;
    boolean enabled = false;
    int type = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // An id that appears twice leaves the later value, because each case simply overwrites its
      // local. Ids other than 1 to 6 are skipped rather than rejected.
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          type = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          enabled = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 3:
          name = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          description = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          extrasBundle = SafeParcelReader.createParcelable(parcel, header, ExtrasBundle.CREATOR);
          break;
        case 6:
          metaInfo = SafeParcelReader.createParcelable(parcel, header, MetaInfo.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ActionInfo(type, enabled, name, description, extrasBundle, metaInfo);
  }

  @Override
  @NonNull
  public final Object[] newArray(int size) {
    return new ActionInfo[size];
  }
}
