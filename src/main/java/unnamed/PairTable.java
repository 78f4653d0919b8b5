/*
 * Holds at most one PairEntry per y inside a CropBox's vertical range, in an array indexed by y
 * minus minY. Entries are set and read by absolute y. When a slot is empty, nearestEntry falls
 * back to nearby rows, and toString prints one line per slot.
 */
package unnamed;

import java.util.Formatter;

class PairTable {
    private final CropBox grid;
    private final PairEntry[] entries;

    PairTable(CropBox range) {
        this.grid = new CropBox(range);
        // One slot per y, with both ends included: minY 10 and maxY 14 give 5 slots.
        this.entries = new PairEntry[range.getMaxY() - range.getMinY() + 1];
    }

    final CropBox getRange() {
        return grid;
    }

    final PairEntry entryAt(int y) {
        return entries[indexOf(y)];
    }

    /**
     * For an empty slot, tries y-1, y+1, y-2, y+2 and so on out to distance 4, so the lower
     * neighbour wins a tie; returns null if all of them are empty. y itself must be in range, or
     * entryAt throws.
     */
    final PairEntry nearestEntry(int y) {
        PairEntry entry = entryAt(y);
        if (entry != null) {
            return entry;
        } else {
            for (int i = 1; i < 5; i++) {
                int ySub = y - i;
                if (indexOf(ySub) >= 0) {
                    PairEntry previousEntry = entries[indexOf(ySub)];
                    if (previousEntry != null) {
                        return previousEntry;
                    }
                }
                int yAdd = y + i;
                if (indexOf(yAdd) < entries.length) {
                    PairEntry nextEntry = entries[indexOf(yAdd)];
                    if (nextEntry != null) {
                        return nextEntry;
                    }
                }
            }
            return null;
        }
    }

    final PairEntry[] getEntries() {
        return entries;
    }

    final int indexOf(int y) {
        return y - grid.getMinY();
    }

    final void setEntry(int y, PairEntry entry) {
        entries[indexOf(y)] = entry;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        Formatter formatter = new Formatter(result);
        int row = 0;
        for (PairEntry entry : entries) {
            if (entry == null) {
                // row is the slot index, not y; an empty slot prints blank columns.
                formatter.format("%3d:    |   %n", row++);
            } else {
                formatter.format("%3d: %3d|%3d%n", row++, entry.getRow(), entry.getValue());
            }
        }
        String resString = formatter.toString();
        formatter.close();
        return resString;
    }
}
