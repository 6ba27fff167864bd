/*
 * Pairs a nullable byte array with a long and writes them as fields 1 and 2 inside one object
 * header. Equality and hashing both use the array's contents rather than its identity, so two
 * chunks built from separate but equal arrays match.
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

/**
 * A chunk of bytes with a long value, as fields 1 and 2 of ByteChunkCreator.
 */
public final class ByteChunk extends AbstractSafeParcelable {

  @Nullable
  private byte[] bytes;

  private long value;

  @NonNull
  public static final Parcelable.Creator<ByteChunk> CREATOR = new ByteChunkCreator();

  ByteChunk(@Nullable byte[] bytes, long value) {
    this.bytes = bytes;
    this.value = value;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof ByteChunk) {
      ByteChunk byteChunk = (ByteChunk) object;
      // Arrays.equals compares element by element and counts two null arrays as equal.
      return Arrays.equals(this.bytes, byteChunk.bytes)
          && Objects.equal(this.value, byteChunk.value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(Arrays.hashCode(this.bytes), this.value);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    // With writeNull false a null array writes no field 1 at all, so a reader meets only field 2.
    SafeParcelWriter.writeByteArray(dest, 1, this.bytes, false);
    SafeParcelWriter.writeLong(dest, 2, this.value);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
