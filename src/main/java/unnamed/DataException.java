/*
 * An IOException subtype that carries only a detail message.
 */
package unnamed;

import java.io.IOException;

public class DataException extends IOException {

    public DataException(String detailMessage) {
        super(detailMessage);
    }
}
