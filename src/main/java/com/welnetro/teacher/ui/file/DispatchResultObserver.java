package com.welnetro.teacher.ui.file;

import unnamed.ApiResponse;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import io.reactivex.SingleObserver;

/**
 * Shows one message for a distribution request, chosen by the response's success flag, or the failure message on error.
 */
public final class DispatchResultObserver implements SingleObserver<ApiResponse<? extends Object>> {
    DispatchResultObserver() {}

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Logger.show("分发失败，请重新尝试");
    }

    /**
     * The response data is ignored. Only isSuccess picks which message is shown.
     */
    @Override
    public void onSuccess(ApiResponse<? extends Object> response) {
        Intrinsics.checkNotNullParameter(response, "t");
        Logger.show(response.isSuccess() ? "分发成功" : "分发失败，请重新尝试");
    }
}
