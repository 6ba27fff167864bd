/*
 * Wraps a single ItemHolder, which may be null, and writes it to a Parcel as field 1, which
 * ItemHolderBundleCreator reads back. Equality and hashing both go through the one wrapped item.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class ItemHolderBundle extends AbstractSafeParcelable {

  @Nullable
  private ItemHolder item;

  @NonNull
  public static final Parcelable.Creator<ItemHolderBundle> CREATOR = new ItemHolderBundleCreator();

  ItemHolderBundle(@Nullable ItemHolder item) {
    this.item = item;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof ItemHolderBundle) {
      ItemHolderBundle itemHolderBundle = (ItemHolderBundle) object;
      return Objects.equal(this.item, itemHolderBundle.item);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.item);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The start position must be passed to finishObjectHeader after the item is written, and id 1
    // must stay in step with the creator's check.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeParcelable(dest, 1, this.item, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
