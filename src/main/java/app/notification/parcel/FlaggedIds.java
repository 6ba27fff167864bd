/*
 * Pairs a boolean with an int array and writes them to a Parcel as field 1 and field 2.
 * FlaggedIdsCreator, reached through CREATOR, reads them back.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class FlaggedIds extends AbstractSafeParcelable {

  private boolean flag;

  @Nullable
  private int[] ids;

  @NonNull
  public static final Parcelable.Creator<FlaggedIds> CREATOR = new FlaggedIdsCreator();

  FlaggedIds(boolean flag, @Nullable int[] ids) {
    this.flag = flag;
    this.ids = ids;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof FlaggedIds) {
      FlaggedIds flaggedIds = (FlaggedIds) object;
      // Arrays.equals goes by length and element values rather than identity: ids {1, 2} and a
      // separate {1, 2} match, while {1, 2} and {2, 1} do not.
      return Objects.equal(this.flag, flaggedIds.flag)
          && Arrays.equals(this.ids, flaggedIds.ids);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode is content-based as well, so copies of the same ids hash alike, in line with
    // equals.
    return Objects.hashCode(this.flag, Arrays.hashCode(this.ids));
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeBoolean(dest, 1, this.flag);
    SafeParcelWriter.writeIntArray(dest, 2, this.ids, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
