/*
 * Encodes values as numbered fields, each an int id, an int size, then the data. Every write
 * brackets its data with beginField and finishField, which goes back to fill in the size once the
 * data's length is known; objects nest by writing a child's whole object field inside a parent's
 * field.
 */
package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.BiConsumer;

/**
 * Writes numbered fields. Each field is a header (its id, then its size in bytes) followed by its
 * data; a whole object is one such field with the id OBJECT_HEADER. A null value is left out with
 * writeNull false, and written as a field without data with writeNull true.
 */
public final class SafeParcelWriter {

  /**
   * The id that opens every object; SafeParcelReader.validateObjectHeader rejects any other id
   * there.
   */
  static final int OBJECT_HEADER = 0x4F48;

  private SafeParcelWriter() {}

  /** Returns where the object's data starts, for finishObjectHeader. */
  public static int beginObjectHeader(@NonNull Parcel parcel) {
    return beginField(parcel, OBJECT_HEADER);
  }

  public static void finishObjectHeader(@NonNull Parcel parcel, int headerStart) {
    finishField(parcel, headerStart);
  }

  public static void writeInt(@NonNull Parcel parcel, int id, int value) {
    int start = beginField(parcel, id);
    parcel.writeInt(value);
    finishField(parcel, start);
  }

  public static void writeBoolean(@NonNull Parcel parcel, int id, boolean value) {
    // Stored as an int field holding 1 or 0.
    writeInt(parcel, id, value ? 1 : 0);
  }

  public static void writeLong(@NonNull Parcel parcel, int id, long value) {
    int start = beginField(parcel, id);
    parcel.writeLong(value);
    finishField(parcel, start);
  }

  public static void writeString(@NonNull Parcel parcel, int id, @Nullable String value, boolean writeNull) {
    writeField(parcel, id, value, writeNull, Parcel::writeString);
  }

  public static void writeByteArray(@NonNull Parcel parcel, int id, @Nullable byte[] value, boolean writeNull) {
    writeField(parcel, id, value, writeNull, Parcel::writeByteArray);
  }

  public static void writeIntArray(@NonNull Parcel parcel, int id, @Nullable int[] value, boolean writeNull) {
    writeField(parcel, id, value, writeNull, Parcel::writeIntArray);
  }

  public static void writeByteArrayArray(@NonNull Parcel parcel, int id, @Nullable byte[][] value, boolean writeNull) {
    writeField(parcel, id, value, writeNull, (p, arrays) -> {
      // The count precedes the arrays so that createByteArrayArray knows how many to read.
      p.writeInt(arrays.length);
      for (byte[] bytes : arrays) {
        p.writeByteArray(bytes);
      }
    });
  }

  public static void writeParcelable(@NonNull Parcel parcel, int id, @Nullable Parcelable value, int flags, boolean writeNull) {
    // The child writes its own object header inside this field, so the field's size covers the
    // whole nested object.
    writeField(parcel, id, value, writeNull, (p, parcelable) -> parcelable.writeToParcel(p, flags));
  }

  public static <T extends Parcelable> void writeTypedArray(@NonNull Parcel parcel, int id, @Nullable T[] value, int flags, boolean writeNull) {
    writeField(parcel, id, value, writeNull, (p, array) -> p.writeTypedArray(array, flags));
  }

  /** Writes a value as one field; a null one is written without data or left out. */
  private static <T> void writeField(Parcel parcel, int id, @Nullable T value, boolean writeNull, BiConsumer<Parcel, T> write) {
    if (value == null && !writeNull) {
      return;
    }
    int start = beginField(parcel, id);
    // Skipping the write leaves start equal to end, so finishField stores a size of 0.
    if (value != null) {
      write.accept(parcel, value);
    }
    finishField(parcel, start);
  }

  /** Writes the id and a size to be filled in by finishField; returns where the data starts. */
  private static int beginField(Parcel parcel, int id) {
    parcel.writeInt(id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  private static void finishField(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    // The size int sits 4 bytes before start; for an int field begun at 0, the id is at 0, the
    // size at 4, start is 8, end becomes 12, and 4 is written at 4.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    // Restoring the position lets the next field follow this one's data.
    parcel.setDataPosition(end);
  }
}
