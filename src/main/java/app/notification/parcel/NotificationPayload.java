/*
 * Bundles an array of NotificationCard objects, an icon and a badge bitmap, and an array of
 * ActionInfo objects, and writes them to a Parcel as fields 1 to 4. NotificationPayloadCreator
 * reads them back through CREATOR. The arrays are compared and hashed by content, so equality
 * reaches down through each card and action and, through the cards, into their RichNotification
 * objects.
 */
package app.notification.parcel;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class NotificationPayload extends AbstractSafeParcelable {

  @Nullable
  private NotificationCard[] cards;

  @Nullable
  private Bitmap icon;

  @Nullable
  private Bitmap badge;

  @Nullable
  private ActionInfo[] actions;

  @NonNull
  public static final Parcelable.Creator<NotificationPayload> CREATOR = new NotificationPayloadCreator();

  NotificationPayload(@Nullable NotificationCard[] cards, @Nullable Bitmap icon, @Nullable Bitmap badge, @Nullable ActionInfo[] actions) {
    this.cards = cards;
    this.icon = icon;
    this.badge = badge;
    this.actions = actions;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof NotificationPayload) {
      NotificationPayload notificationPayload = (NotificationPayload) object;
      // Arrays.equals matches two null arrays and fails on differing lengths. Otherwise it calls
      // equals on each pair, so two payloads holding the same cards in a different order are not
      // equal.
      return Arrays.equals(this.cards, notificationPayload.cards)
          && Objects.equal(this.icon, notificationPayload.icon)
          && Objects.equal(this.badge, notificationPayload.badge)
          && Arrays.equals(this.actions, notificationPayload.actions);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(Arrays.hashCode(this.cards), this.icon, this.badge, Arrays.hashCode(this.actions));
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeTypedArray(dest, 1, this.cards, flags, false);
    SafeParcelWriter.writeParcelable(dest, 2, this.icon, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, this.badge, flags, false);
    SafeParcelWriter.writeTypedArray(dest, 4, this.actions, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
