/*
 * Groups a header, a body and a footer, each a nested parcelable that may be null, and writes them
 * to a Parcel under field ids 1, 2 and 3. Equality and hashing are built from the same three
 * parts, so two bundles match when Objects.equal holds for each of the three pairs.
 * ContentBundleCreator, reached through CREATOR, does the reading.
 */
package app.notification.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Objects;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class ContentBundle extends AbstractSafeParcelable {

  @Nullable
  private ContentHeader header;

  @Nullable
  private ContentBody body;

  @Nullable
  private ContentFooter footer;

  @NonNull
  public static final Parcelable.Creator<ContentBundle> CREATOR = new ContentBundleCreator();

  ContentBundle(@Nullable ContentHeader header, @Nullable ContentBody body, @Nullable ContentFooter footer) {
    this.header = header;
    this.body = body;
    this.footer = footer;
  }

  @Override
  public final boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof ContentBundle) {
      ContentBundle contentBundle = (ContentBundle) object;
      return Objects.equal(this.header, contentBundle.header)
          && Objects.equal(this.body, contentBundle.body)
          && Objects.equal(this.footer, contentBundle.footer);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.header, this.body, this.footer);
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // finishObjectHeader needs the start position returned here to close the object once all three
    // fields are written.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeParcelable(dest, 1, this.header, flags, false);
    SafeParcelWriter.writeParcelable(dest, 2, this.body, flags, false);
    SafeParcelWriter.writeParcelable(dest, 3, this.footer, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
