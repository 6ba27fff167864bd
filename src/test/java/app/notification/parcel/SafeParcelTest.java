/*
 * Round-trips each parcelable type through a Parcel and checks that it comes back equal, with
 * identical bytes, or distinct from a similar value, and that malformed input raises
 * SafeParcelReader.ParseException. roundTrip writes the value and hands the parcel to readBack,
 * which rewinds, reads it through the CREATOR and asserts that every written byte was consumed. A
 * reader that stops early therefore fails even when the values match. Parcels built by hand with
 * SafeParcelWriter test field skipping and header checks against the readers directly.
 */
package app.notification.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import safeparcel.SafeParcelReader;
import safeparcel.SafeParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

  private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    return readBack(parcel, creator);
  }

  /** Reads from the start, and checks that the whole parcel was used. */
  private static <T> T readBack(Parcel parcel, Parcelable.Creator<T> creator) {
    parcel.setDataPosition(0);
    T read = creator.createFromParcel(parcel);
    // The position equals the size only if the reader took exactly what was written; leftover
    // bytes mean some field went unread.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    return read;
  }

  @Test
  public void notificationPayloadRoundTrips() {
    NotificationPayload payload = NotificationExample.samplePayload(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
    NotificationPayload readBack = roundTrip(payload, NotificationPayload.CREATOR);
    // This payload holds a Bitmap, so it is compared by its re-marshalled bytes; the payload
    // without an icon below can use equals.
    assertArrayEquals(NotificationExample.bytesOf(payload), NotificationExample.bytesOf(readBack));
    NotificationPayload withoutBitmap = NotificationExample.samplePayload(null);
    assertEquals(withoutBitmap, roundTrip(withoutBitmap, NotificationPayload.CREATOR));
  }

  @Test
  public void contentBundleMissingPartComesBackNull() {
    ContentBundle bundle = new ContentBundle(new ContentHeader(), new ContentBody(), null);
    ContentBundle readBack = roundTrip(bundle, ContentBundle.CREATOR);
    assertEquals(bundle, readBack);
    // A bundle with a footer must not equal the one read back, so an absent footer stays null and
    // is not filled with a default object.
    assertNotEquals(new ContentBundle(new ContentHeader(), new ContentBody(), new ContentFooter()), readBack);
  }

  @Test
  public void byteChunkListNullAndEmptyDiffer() {
    ByteChunkList list = new ByteChunkList(new ByteChunk[] {new ByteChunk(new byte[] {1, 2}, 5L), new ByteChunk(null, -1L)});
    assertEquals(list, roundTrip(list, ByteChunkList.CREATOR));
    ByteChunkList empty = new ByteChunkList(new ByteChunk[0]);
    ByteChunkList none = new ByteChunkList(null);
    assertEquals(empty, roundTrip(empty, ByteChunkList.CREATOR));
    assertEquals(none, roundTrip(none, ByteChunkList.CREATOR));
    // A zero-length array and a null array must stay distinct, and each must come back as itself.
    assertNotEquals(empty, none);
  }

  @Test
  public void flaggedIdsRoundTrip() {
    FlaggedIds ids = new FlaggedIds(true, new int[] {4, 8, 15});
    assertEquals(ids, roundTrip(ids, FlaggedIds.CREATOR));
  }

  @Test
  public void intentPayloadRoundTripsByContent() {
    // FLAG_IMMUTABLE is given because recent Android versions refuse a PendingIntent that has no
    // mutability flag.
    PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
    IntentPayload payload = new IntentPayload(7, intent, new byte[][] {{1, 2}, {3}});
    IntentPayload readBack = roundTrip(payload, IntentPayload.CREATOR);
    assertEquals(payload, readBack);
    // The byte arrays read back are new instances, so equal hash codes show that hashing goes by
    // their contents.
    assertEquals(payload.hashCode(), readBack.hashCode());
  }

  @Test
  public void itemHolderBundleRoundTrips() {
    ItemHolderBundle bundle = new ItemHolderBundle(new ItemHolder());
    assertEquals(bundle, roundTrip(bundle, ItemHolderBundle.CREATOR));
    assertNotEquals(bundle, roundTrip(new ItemHolderBundle(null), ItemHolderBundle.CREATOR));
  }

  @Test
  public void unknownFieldIsSkipped() {
    Parcel parcel = Parcel.obtain();
    // Writes fields 1, 3 and 4 with no field 2; the IntentPayload reader must step over field 3
    // and leave the intent null.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, 7);
    SafeParcelWriter.writeString(parcel, 3, "not read", false);
    SafeParcelWriter.writeByteArrayArray(parcel, 4, new byte[][] {{9}}, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
    assertEquals(new IntentPayload(7, null, new byte[][] {{9}}), readBack(parcel, IntentPayload.CREATOR));
  }

  @Test
  public void malformedParcelsAreRefused() {
    Parcel cutShort = Parcel.obtain();
    NotificationExample.samplePayload(null).writeToParcel(cutShort, 0);
    // Dropping the last 8 bytes leaves sizes recorded in the data that now reach past its end.
    cutShort.setDataSize(cutShort.dataSize() - 8);
    assertThrows(SafeParcelReader.ParseException.class, () -> readBack(cutShort, NotificationPayload.CREATOR));

    Parcel noHeader = Parcel.obtain();
    // A bare field with no object header before it must be refused, not read as a field.
    SafeParcelWriter.writeInt(noHeader, 1, 7);
    assertThrows(SafeParcelReader.ParseException.class, () -> readBack(noHeader, FlaggedIds.CREATOR));

    // The recorded end falls inside the last field, so the fields overrun it.
    Parcel overrun = Parcel.obtain();
    new FlaggedIds(false, new int[] {1}).writeToParcel(overrun, 0);
    // Overwrites the int at byte offset 4 with the data size minus 12, so the extent the object
    // records no longer matches where its fields end.
    overrun.setDataPosition(4);
    overrun.writeInt(overrun.dataSize() - 12);
    assertThrows(SafeParcelReader.ParseException.class, () -> readBack(overrun, FlaggedIds.CREATOR));

    // Field 1 records two ints of size, and its reader takes one.
    Parcel longField = Parcel.obtain();
    int start = SafeParcelWriter.beginObjectHeader(longField);
    // Field id 1, a size of 8 bytes, then the content ints 1 and 0; the reader takes one int, and
    // the 4 bytes it leaves inside the field must cause an error.
    longField.writeInt(1);
    longField.writeInt(8);
    longField.writeInt(1);
    longField.writeInt(0);
    SafeParcelWriter.finishObjectHeader(longField, start);
    assertThrows(SafeParcelReader.ParseException.class, () -> readBack(longField, FlaggedIds.CREATOR));
  }
}
