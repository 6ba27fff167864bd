/*
 * Fixes describeContents at 0 for all subclasses, since it is final, meaning they carry no file
 * descriptors.
 */
package safeparcel;

import android.os.Parcelable;

/**
 * Base of every SafeParcelable: a Parcelable whose writeToParcel writes numbered fields through
 * SafeParcelWriter, read back by its Creator through SafeParcelReader.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

  @Override
  public final int describeContents() {
    return 0;
  }
}
