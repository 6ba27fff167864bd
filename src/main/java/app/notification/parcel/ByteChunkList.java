/*
 * Wraps an array of ByteChunk objects and writes it to a Parcel as a typed array under field id 1,
 * which is the only id ByteChunkListCreator reads back.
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

public final class ByteChunkList extends AbstractSafeParcelable {

  @Nullable
  private ByteChunk[] chunks;

  @NonNull
  public static final Parcelable.Creator<ByteChunkList> CREATOR = new ByteChunkListCreator();

  ByteChunkList(@Nullable ByteChunk[] chunks) {
    this.chunks = chunks;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof ByteChunkList) {
      // Arrays.equals treats two null arrays as equal. Otherwise it compares lengths and then each
      // element pair with equals, so the result depends on ByteChunk's own equals.
      return Arrays.equals(this.chunks, ((ByteChunkList) object).chunks);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(Arrays.hashCode(this.chunks));
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeTypedArray(dest, 1, this.chunks, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
