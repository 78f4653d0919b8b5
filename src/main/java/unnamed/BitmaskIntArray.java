/*
 * Holds ten int slots plus a bitmask whose bit i records that slot i was set. The slot getters
 * fall back to fixed defaults while a slot is unset, and putAll copies only the slots set in the
 * source.
 */
package unnamed;

public final class BitmaskIntArray {

  private final int[] values = new int[10];
  // bit i is set once values[i] has been assigned
  private int flags;

  /**
   * Reads the array directly, so an unset slot yields 0.
   */
  public final int valueAt(int index) {
    return values[index];
  }

  public final int getSlot1() {
    if ((flags & 0x2) != 0) {
      return values[1];
    } else
      return -1;
  }

  public final int getSlot7() {
    if ((flags & 0x80) != 0) {
      return values[7];
    } else
      return 65535;
  }

  /**
   * Unset yields Integer.MAX_VALUE.
   */
  public final int getSlot4() {
    if ((flags & 0x10) != 0) {
      return values[4];
    } else
      return 0x7FFF_FFFF;
  }

  public final int getSlot5OrDefault(int defaultValue) {
    if ((flags & 0x20) != 0) {
      return values[5];
    } else
      return defaultValue;
  }

  public final boolean has(int index) {
    return (flags & (1 << index)) != 0;
  }

  public final void putAll(BitmaskIntArray other) {
    for (int i = 0; i < values.length; i++) {
      if (other.has(i))
        put(i, other.valueAt(i));
    }
  }

  /**
   * An index outside 0..9 is ignored and sets no flag. Returns this so calls can be chained.
   */
  public final BitmaskIntArray put(int index, int value) {
    if(index >= 0 && index < values.length) {
      flags |= (1 << index);
      values[index] = value;
    }
    return this;
  }

  /**
   * Counts set slots, not array length: after put(1, x) and put(7, y) it returns 2.
   */
  public final int size() {
    return Integer.bitCount(flags);
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {}

    public Companion(h91 marker) {
      this();
    }
  }

}
