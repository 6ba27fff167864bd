/*
 * Describes one card with an integer id, title, text and subtext strings, an icon and a badge
 * bitmap, a PendingIntent for its content and a nested RichNotification, and writes these to a
 * Parcel as fields 1 to 8. NotificationCardCreator reads the same ids back, and
 * NotificationPayload holds arrays of cards. Equality and hashing cover all eight fields, so
 * comparing two cards also compares their RichNotification objects field by field.
 */
package app.notification.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class NotificationCard extends AbstractSafeParcelable {

  private int cardId;

  @Nullable
  private String title;

  @Nullable
  private Bitmap icon;

  @Nullable
  private Bitmap badge;

  @Nullable
  private String text;

  @Nullable
  private String subtext;

  @Nullable
  private PendingIntent contentIntent;

  @Nullable
  private RichNotification payload;

  @NonNull
  public static final Parcelable.Creator<NotificationCard> CREATOR = new NotificationCardCreator();

  /**
   * Package-private, so cards are built in this package, as NotificationCardCreator does when its
   * read loop ends. Values are stored as passed, and the bitmaps are not copied.
   */
  NotificationCard(int cardId, @Nullable String title, @Nullable Bitmap icon, @Nullable Bitmap badge, @Nullable String text, @Nullable String subtext, @Nullable PendingIntent contentIntent, @Nullable RichNotification payload) {
    this.cardId = cardId;
    this.title = title;
    this.icon = icon;
    this.badge = badge;
    this.text = text;
    this.subtext = subtext;
    this.contentIntent = contentIntent;
    this.payload = payload;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof NotificationCard) {
      NotificationCard notificationCard = (NotificationCard) object;
      return Objects.equal(this.cardId, notificationCard.cardId)
          && Objects.equal(this.title, notificationCard.title)
          && Objects.equal(this.icon, notificationCard.icon)
          && Objects.equal(this.badge, notificationCard.badge)
          && Objects.equal(this.text, notificationCard.text)
          && Objects.equal(this.subtext, notificationCard.subtext)
          && Objects.equal(this.contentIntent, notificationCard.contentIntent)
          && Objects.equal(this.payload, notificationCard.payload);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Lists the same eight fields as equals, so equal cards hash alike.
    return Objects.hashCode(this.cardId, this.title, this.icon, this.badge, this.text, this.subtext, this.contentIntent, this.payload);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The reader matches fields by id, not by position. The two bitmaps go under separate ids 3
    // and 4, so swapping those numbers here alone would swap icon and badge on read.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeInt(dest, 1, this.cardId);
    SafeParcelWriter.writeString(dest, 2, this.title, false);
    SafeParcelWriter.writeParcelable(dest, 3, this.icon, flags, false);
    SafeParcelWriter.writeParcelable(dest, 4, this.badge, flags, false);
    SafeParcelWriter.writeString(dest, 5, this.text, false);
    SafeParcelWriter.writeString(dest, 6, this.subtext, false);
    SafeParcelWriter.writeParcelable(dest, 7, this.contentIntent, flags, false);
    SafeParcelWriter.writeParcelable(dest, 8, this.payload, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
