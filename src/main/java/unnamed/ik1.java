/*
 * Wraps a RequestBody built from a file and a content type so that it can be passed where this
 * type is expected. contentType, contentLength and writeTo each read straight from the wrapped
 * body.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** OkHttp 4's {@code okhttp3.RequestBody} under its minified name; {@code c} (also on {@code Companion}) = create(MediaType, File). */
public final class ik1 extends RequestBody {
    public static final Companion Companion = new Companion();

    private final RequestBody body;

    private ik1(RequestBody body) {
        this.body = body;
    }

    public static ik1 c(dk1 contentType, File file) {
        // A null dk1 gives a body with no content type; otherwise its mediaType field is used.
        return new ik1(RequestBody.create(contentType == null ? null : contentType.mediaType, file));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }

    /** RequestBody.Companion. */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Same as the static c, kept on Companion so callers can reach it through the Companion
         * instance.
         */
        public ik1 c(dk1 contentType, File file) {
            return ik1.c(contentType, file);
        }
    }
}
