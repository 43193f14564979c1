/*
 * Three-constant enum whose entries field holds its values, built with the Kotlin enumEntries
 * helper.
 */
package app.util2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LazyMode {

  SYNCHRONIZED,

  PUBLICATION,

  NONE;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
