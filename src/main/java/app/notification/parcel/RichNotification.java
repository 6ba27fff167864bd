/*
 * Holds a richer notification's content: title, subtitle, body and label strings, a primary and a
 * secondary PendingIntent, one image, an array of images and a nested LabelInfo. writeToParcel
 * lays these out as fields 1 to 9, which RichNotificationCreator reads back, and NotificationCard
 * embeds one of these as its own field 8. Equality and hashing use all nine fields, with the image
 * array compared by content.
 */
package app.notification.parcel;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class RichNotification extends AbstractSafeParcelable {

  @Nullable
  private String title;

  @Nullable
  private String subtitle;

  @Nullable
  private String body;

  @Nullable
  private PendingIntent primaryIntent;

  @Nullable
  private String label;

  @Nullable
  private PendingIntent secondaryIntent;

  @Nullable
  private Bitmap image;

  @Nullable
  private Bitmap[] images;

  @Nullable
  private LabelInfo info;

  @NonNull
  public static final Parcelable.Creator<RichNotification> CREATOR = new RichNotificationCreator();

  /**
   * Package-private, and every argument is stored as passed, including the images array, so
   * changes made later to that array through another reference show up here.
   */
  RichNotification(@Nullable String title, @Nullable String subtitle, @Nullable String body, @Nullable PendingIntent primaryIntent, @Nullable String label, @Nullable PendingIntent secondaryIntent, @Nullable Bitmap image, @Nullable Bitmap[] images, @Nullable LabelInfo info) {
    this.title = title;
    this.subtitle = subtitle;
    this.body = body;
    this.primaryIntent = primaryIntent;
    this.label = label;
    this.secondaryIntent = secondaryIntent;
    this.image = image;
    this.images = images;
    this.info = info;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof RichNotification) {
      RichNotification richNotification = (RichNotification) object;
      return Objects.equal(this.title, richNotification.title)
          && Objects.equal(this.subtitle, richNotification.subtitle)
          && Objects.equal(this.body, richNotification.body)
          && Objects.equal(this.primaryIntent, richNotification.primaryIntent)
          && Objects.equal(this.label, richNotification.label)
          && Objects.equal(this.secondaryIntent, richNotification.secondaryIntent)
          && Objects.equal(this.image, richNotification.image)
          && Arrays.equals(this.images, richNotification.images)
          && Objects.equal(this.info, richNotification.info);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Arrays.hashCode turns the images array into a single content-based number before it joins
    // the other fields. This matches the Arrays.equals used for the same array in equals.
    return Objects.hashCode(this.title, this.subtitle, this.body, this.primaryIntent, this.label, this.secondaryIntent, this.image, Arrays.hashCode(this.images), this.info);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // The two intents sit at ids 4 and 6 and the bitmaps at 7 and 8, with the label string at 5
    // between them. The reader tells same-typed fields apart only by these ids, so each must stay
    // as RichNotificationCreator expects.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.title, false);
    SafeParcelWriter.writeString(dest, 2, this.subtitle, false);
    SafeParcelWriter.writeString(dest, 3, this.body, false);
    SafeParcelWriter.writeParcelable(dest, 4, this.primaryIntent, flags, false);
    SafeParcelWriter.writeString(dest, 5, this.label, false);
    SafeParcelWriter.writeParcelable(dest, 6, this.secondaryIntent, flags, false);
    SafeParcelWriter.writeParcelable(dest, 7, this.image, flags, false);
    SafeParcelWriter.writeTypedArray(dest, 8, this.images, flags, false);
    SafeParcelWriter.writeParcelable(dest, 9, this.info, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
