package unnamed;

/** Image urls attached to a lesson evaluation; type 2 (a finished evaluation) hides the delete button. */
public final class PkImageAdapter extends ImageAdapter {
    private int type;

    @Override
    protected boolean deletable() {
        return this.type != 2;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
