/*
 * Builds a sample NotificationPayload with two cards, a labelled rich card, one action and an
 * optional icon, and serializes payloads to raw Parcel bytes. run gives the payload a blue 4x4
 * icon, writes it, rewinds, rebuilds it through CREATOR and prints whether the original and the
 * copy marshal to identical bytes. SafeParcelTest reuses samplePayload and bytesOf for its own
 * assertions.
 */
package app.notification.parcel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's notification example: a NotificationPayload written to a Parcel and read back
 * through its CREATOR. A Bitmap has no equals of its own, so the two are compared by their bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationExample {

  /**
   * icon may be null, and SafeParcelTest builds payloads both with and without one; the other
   * nulls leave optional fields absent so that they go through the write path too.
   */
  static NotificationPayload samplePayload(Bitmap icon) {
    LabelInfo label = new LabelInfo(1, "Sale", true, "20%");
    RichNotification rich = new RichNotification("Offer", "Today only", "All shoes", null, "Shop", null, null, null, label);
    NotificationCard[] cards = {
      new NotificationCard(1, "Order shipped", null, null, "On its way", "Track it", null, null),
      new NotificationCard(2, "Offer", null, null, "Shoes", null, null, rich)
    };
    ActionInfo[] actions = {new ActionInfo(3, true, "open", "Open the app", new ExtrasBundle(), new MetaInfo())};
    return new NotificationPayload(cards, icon, null, actions);
  }

  static byte[] bytesOf(NotificationPayload payload) {
    Parcel parcel = Parcel.obtain();
    payload.writeToParcel(parcel, 0);
    // marshall returns the bytes as an array of their own, so the array can still be used after
    // the parcel is recycled below.
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  @Test
  public void run() {
    Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    icon.eraseColor(Color.BLUE);
    NotificationPayload payload = samplePayload(icon);
    Parcel parcel = Parcel.obtain();
    payload.writeToParcel(parcel, 0);
    // Writing leaves the position at the end of the data, so it must go back to 0 before the
    // CREATOR reads.
    parcel.setDataPosition(0);
    NotificationPayload readBack = NotificationPayload.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    System.out.println("read back gives the same bytes: " + Arrays.equals(bytesOf(payload), bytesOf(readBack)));
  }
}
