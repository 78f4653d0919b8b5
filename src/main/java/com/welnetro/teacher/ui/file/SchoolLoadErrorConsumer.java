/*
 * Reports a failed school-list load by showing the throwable's message as an error, or a fixed
 * fallback text when the message is null.
 */
package com.welnetro.teacher.ui.file;

import io.reactivex.functions.Consumer;
import unnamed.Logger;

final class SchoolLoadErrorConsumer<T> implements Consumer<Throwable> {
    public static final SchoolLoadErrorConsumer INSTANCE = new SchoolLoadErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        String message = throwable.getMessage();
        if (message == null) {
            message = "未知错误，请重启应用";
        }
        Logger.showError(message);
    }
}
