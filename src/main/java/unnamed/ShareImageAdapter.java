package unnamed;

/** The shared post list's name for the attached-photo adapter (PhotoAdapter). */
public final class ShareImageAdapter extends PhotoAdapter {
}
