/*
 * Reports the content length of a SourceStream; reading it may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface SizeProvider {
    long contentLength(SourceStream stream) throws IOException;
}
