/*
 * Carries an int code, a PendingIntent and an array of byte arrays, and writes them to a Parcel
 * under field ids 1, 2 and 4. IntentPayloadCreator reads those same ids back, so the gap at 3 is
 * part of the format both sides share.
 */
package app.notification.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class IntentPayload extends AbstractSafeParcelable {

  private int code;

  @Nullable
  private PendingIntent intent;

  @Nullable
  private byte[][] payloads;

  @NonNull
  public static final Parcelable.Creator<IntentPayload> CREATOR = new IntentPayloadCreator();

  /**
   * Package-private. The arrays are stored as passed, so if a caller later changes an inner byte
   * array, this object's equality and hash change with it.
   */
  IntentPayload(int code, @Nullable PendingIntent intent, @Nullable byte[][] payloads) {
    this.code = code;
    this.intent = intent;
    this.payloads = payloads;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof IntentPayload) {
      IntentPayload intentPayload = (IntentPayload) object;
      // Arrays.deepEquals compares the inner byte arrays by content, and Arrays.deepHashCode in
      // hashCode does the same, so the two stay consistent.
      return Objects.equal(this.code, intentPayload.code)
          && Objects.equal(this.intent, intentPayload.intent)
          && Arrays.deepEquals(this.payloads, intentPayload.payloads);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.code, this.intent, Arrays.deepHashCode(this.payloads));
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, this.code);
    SafeParcelWriter.writeParcelable(dest, 2, this.intent, flags, false);
    // If this id changed without a matching change in IntentPayloadCreator, the reader would skip
    // the payloads and leave them null.
    SafeParcelWriter.writeByteArrayArray(dest, 4, this.payloads, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
