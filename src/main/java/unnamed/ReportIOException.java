/*
 * IOException subtype that only passes its message to the superclass.
 */
package unnamed;

import java.io.IOException;

public class ReportIOException extends IOException {

    public ReportIOException(String ErrorMessagr){   //调用父类的构造函数
        super(ErrorMessagr);
    }
}
