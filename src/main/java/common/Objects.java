/*
 * Lets parcel types compare single fields and hash a field list in one call, delegating to
 * java.util.Objects.equals and Arrays.hashCode; primitive arguments are boxed.
 */
package common;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * The equality helpers that every parcel type's equals and hashCode use.
 */
public final class Objects {

  private Objects() {}

  public static boolean equal(@Nullable Object a, @Nullable Object b) {
    return java.util.Objects.equals(a, b);
  }

  public static int hashCode(@Nullable Object... objects) {
    return Arrays.hashCode(objects);
  }
}
