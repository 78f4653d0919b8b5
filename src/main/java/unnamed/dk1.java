package unnamed;

import okhttp3.MediaType;

/** OkHttp 4's {@code okhttp3.MediaType} under its minified name; {@code c} = Companion, whose {@code b} = parse. MediaType is final, so this hands on to one. */
public final class dk1 {
    public static final Companion c = new Companion();

    final MediaType mediaType;

    private dk1(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return String.valueOf(mediaType);
    }

    /** MediaType.Companion. */
    public static final class Companion {
        private Companion() {
        }

        public dk1 b(String mediaType) {
            return new dk1(MediaType.Companion.parse(mediaType));
        }
    }
}
