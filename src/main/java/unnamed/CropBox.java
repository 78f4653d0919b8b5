/*
 * Holds a region of a TileGrid marked by four GridPoints. Left and top form the start pair and
 * right and bottom the end pair. It also caches integer min and max X and Y taken from those
 * points. The main constructor checks which points are present, then init stores them and calls
 * computeBounds, which fills in a missing pair and derives the bounds. merge joins the start of
 * one box to the end of another, and extend returns a new box whose chosen pair is moved and
 * clamped to the grid.
 */
package unnamed;

final class CropBox {
    /**
     * Once construction finishes, all four edge fields are non-null, because computeBounds fills
     * whichever pair was missing.
     */
    private GridPoint leftEdge;

    private GridPoint topEdge;

    private GridPoint rightEdge;

    private GridPoint bottomEdge;

    /**
     * minX, maxX, minY and maxY are set only by computeBounds from the edge points; the getters
     * just return them.
     */
    private int minX;

    private int maxX;

    private int minY;

    private int maxY;

    private TileGrid grid;

    CropBox(
        final TileGrid grid,
        final GridPoint leftEdge,
        final GridPoint topEdge,
        final GridPoint rightEdge,
        final GridPoint bottomEdge
    ) throws InvalidRangeException {
        // Input is rejected unless at least one of left and right and one of top and bottom is
        // present, each given left has a top, and each given right has a bottom. A top given
        // without a left passes this check but is replaced in computeBounds.
        if(
            (leftEdge == null && rightEdge == null) ||
            (topEdge == null && bottomEdge == null) ||
            (leftEdge != null && topEdge == null) ||
            (rightEdge != null && bottomEdge == null)
        ) {
            throw InvalidRangeException.getInstance();
        }
        this.init(grid, leftEdge, topEdge, rightEdge, bottomEdge);
    }

    private void computeBounds() {
        // A missing side is filled in at the grid border, level with the opposite side.
        if(leftEdge == null) {
            // Example: with width 10, left null, right (7,3) and bottom (8,5), this gives left
            // (0,3) and top (0,5), and then minX 0, maxX 8, minY 3, maxY 5.
            leftEdge = new GridPoint(0, rightEdge.getY());
            topEdge = new GridPoint(0, bottomEdge.getY());
        } else if(rightEdge == null) {
            // The end pair is placed at column width - 1, for example 9 for a width of 10. When
            // all four points are present, neither branch runs.
            rightEdge = new GridPoint(grid.getWidth() - 1, leftEdge.getY());
            bottomEdge = new GridPoint(grid.getWidth() - 1, topEdge.getY());
        }
        // X bounds compare the start pair with the end pair, while Y bounds compare left and right
        // with top and bottom, each cast to int.
        minX = (int) Math.min(leftEdge.getX(), topEdge.getX());
        maxX = (int) Math.max(rightEdge.getX(), bottomEdge.getX());
        minY = (int) Math.min(leftEdge.getY(), rightEdge.getY());
        maxY = (int) Math.max(topEdge.getY(), bottomEdge.getY());
    }

    private void init(
        final TileGrid grid,
        final GridPoint leftEdge,
        final GridPoint topEdge,
        final GridPoint rightEdge,
        final GridPoint bottomEdge
    ) {
        // init does no validation, so the copy constructor depends on its source box already being
        // valid.
        this.grid = grid;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        computeBounds();
    }

    /**
     * Shares the source's grid and GridPoint references; computeBounds runs again and produces the
     * same bounds.
     */
    CropBox(final CropBox crop) {
        init(crop.grid, crop.leftEdge, crop.topEdge, crop.rightEdge, crop.bottomEdge);
    }

    static CropBox merge(final CropBox destination, final CropBox source) throws InvalidRangeException {
        // If either box is null, the other is returned as is rather than copied, so two nulls give
        // null.
        if(destination == null) {
            return source;
        }
        if(source == null) {
            return destination;
        }
        // Keeps the destination's start pair and the source's end pair, and goes through the
        // validating constructor, which is why merge declares InvalidRangeException.
        return new CropBox(
            destination.grid,
            destination.leftEdge,
            destination.topEdge,
            source.rightEdge,
            source.bottomEdge
        );
    }

    // Returns a copy whose start-side or end-side points are moved deltaX rows up
    // and deltaY rows down, kept inside the grid.
    CropBox extend(final int deltaX, final int deltaY, final boolean toStart) throws InvalidRangeException {
        GridPoint current;
        GridPoint otherEdge;

        GridPoint newLeftEdge = this.leftEdge;
        GridPoint newRightEdge = rightEdge;
        GridPoint newTopEdge = topEdge;
        GridPoint newBottomEdge = bottomEdge;

        // A non-positive delta leaves its pair unchanged, and X never changes. Example: toStart
        // with left (2,4) and deltaX 6 gives left (2,0), clamped up from -2.
        if(deltaX > 0) {
            current = (toStart ? newLeftEdge : newRightEdge);
            otherEdge = new GridPoint(
                current.getX(),
                Math.max((int) current.getY() - deltaX, 0)
            );

            if(toStart) {
                newLeftEdge = otherEdge;
            } else {
                newRightEdge = otherEdge;
            }
        }

        // Example: with height 10, bottom (5,8), deltaY 3 and toStart false, the new bottom is
        // (5,9), clamped down from 11.
        if(deltaY > 0) {
            current = (toStart ? topEdge : bottomEdge);
            otherEdge = new GridPoint(
                current.getX(),
                Math.min((int) current.getY() + deltaY, grid.getHeight() - 1)
            );

            if(toStart) {
                newTopEdge = otherEdge;
            } else newBottomEdge = otherEdge;
        }

        computeBounds();

        // The copy gets its bounds from the moved points through the validating constructor, and
        // this box keeps its own points.
        return new CropBox(grid, newLeftEdge, newTopEdge, newRightEdge, newBottomEdge);
    }

    GridPoint getLeftEdge() {
        return leftEdge;
    }

    GridPoint getRightEdge() {
        return rightEdge;
    }

    GridPoint getTopEdge() {
        return topEdge;
    }

    GridPoint getBottomEdge() {
        return bottomEdge;
    }

    int getMinX() {
        return minX;
    }

    int getMaxX() {
        return maxX;
    }

    int getMinY() {
        return minY;
    }

    int getMaxY() {
        return maxY;
    }
}
