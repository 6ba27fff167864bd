/*
 * Decodes SafeParcelWriter's layout. A Creator calls validateObjectHeader to get the object's end,
 * loops on readHeader and getFieldId to pick a read method or skipUnknownField, and then calls
 * ensureAtEnd. Each read takes the field's size first, so a short or long read is caught at once
 * and never runs into the next field.
 */
package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.function.Function;

/**
 * Reads the fields that SafeParcelWriter writes. Each read must use up exactly the size that its
 * header records, and an object must end exactly where its own header says; anything else is a
 * ParseException. A field written without data reads back as null.
 */
public final class SafeParcelReader {

  /** A parcel that is not a well-formed SafeParcelable. */
  public static class ParseException extends RuntimeException {
    public ParseException(@NonNull String message, @NonNull Parcel parcel) {
      super(message + " (position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
    }
  }

  private SafeParcelReader() {}

  /** Reads the object header and returns where the object's data ends. */
  public static int validateObjectHeader(@NonNull Parcel parcel) {
    int header = readHeader(parcel);
    // An object must open with the OBJECT_HEADER id; any other id means the parcel is not
    // positioned at an object.
    if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
      throw new ParseException("Expected object header, got field " + getFieldId(header), parcel);
    }
    return readFieldEnd(parcel, header);
  }

  public static int readHeader(@NonNull Parcel parcel) {
    return parcel.readInt();
  }

  public static int getFieldId(int header) {
    // The id is the low 16 bits of the header int, so OBJECT_HEADER and small field ids read back
    // as written.
    return header & 0xFFFF;
  }

  public static int readInt(@NonNull Parcel parcel, int header) {
    int end = readFieldEnd(parcel, header);
    int value = parcel.readInt();
    // Fails unless the field held exactly 4 bytes; for example, an 8-byte long field read here
    // leaves 4 bytes unread and throws.
    ensureAtEnd(parcel, end);
    return value;
  }

  public static boolean readBoolean(@NonNull Parcel parcel, int header) {
    // Any nonzero int is true, matching the 1 or 0 that writeBoolean stores.
    return readInt(parcel, header) != 0;
  }

  public static long readLong(@NonNull Parcel parcel, int header) {
    int end = readFieldEnd(parcel, header);
    long value = parcel.readLong();
    ensureAtEnd(parcel, end);
    return value;
  }

  @Nullable
  public static String createString(@NonNull Parcel parcel, int header) {
    return readField(parcel, header, Parcel::readString);
  }

  @Nullable
  public static byte[] createByteArray(@NonNull Parcel parcel, int header) {
    return readField(parcel, header, Parcel::createByteArray);
  }

  @Nullable
  public static int[] createIntArray(@NonNull Parcel parcel, int header) {
    return readField(parcel, header, Parcel::createIntArray);
  }

  @Nullable
  public static byte[][] createByteArrayArray(@NonNull Parcel parcel, int header) {
    return readField(parcel, header, p -> {
      byte[][] value = new byte[p.readInt()][];
      for (int i = 0; i < value.length; i++) {
        value[i] = p.createByteArray();
      }
      return value;
    });
  }

  @Nullable
  public static <T extends Parcelable> T createParcelable(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
    // The creator reads the nested object's own header and end; the outer check then confirms that
    // it used the whole field.
    return readField(parcel, header, creator::createFromParcel);
  }

  /** The array comes from the creator's newArray, so it has the creator's element type. */
  @Nullable
  public static <T> T[] createTypedArray(@NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
    return readField(parcel, header, p -> p.createTypedArray(creator));
  }

  public static void skipUnknownField(@NonNull Parcel parcel, int header) {
    // Jumps straight to the field's end without looking at its data, so unknown ids of any type
    // are passed over.
    parcel.setDataPosition(readFieldEnd(parcel, header));
  }

  public static void ensureAtEnd(@NonNull Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new ParseException("Data does not end at " + end, parcel);
    }
  }

  /** Reads a field's value, null when the field has no data; the read must end where the field does. */
  @Nullable
  private static <T> T readField(Parcel parcel, int header, Function<Parcel, T> read) {
    int end = readFieldEnd(parcel, header);
    // A size of 0 is how a null written with writeNull true looks, so it reads back as null
    // without calling read.
    T value = parcel.dataPosition() == end ? null : read.apply(parcel);
    ensureAtEnd(parcel, end);
    return value;
  }

  /** Reads a field's size and returns where its data ends, which must lie inside the parcel. */
  private static int readFieldEnd(Parcel parcel, int header) {
    int size = parcel.readInt();
    int start = parcel.dataPosition();
    // Comparing against the space left avoids overflow from adding start and size; with dataSize
    // 100 and start 96, a size of 8 exceeds the 4 remaining bytes and throws.
    if (size < 0 || size > parcel.dataSize() - start) {
      throw new ParseException("Size " + size + " of field " + getFieldId(header) + " is invalid", parcel);
    }
    return start + size;
  }
}
