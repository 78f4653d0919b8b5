/*
 * Forwards download operations to FileDownloadService.SeparateProcessService through a binder
 * connection managed by the superclass. Each public operation first calls h(). When h() returns
 * false it delegates to gq0; otherwise it calls the same method on the rp0 object returned by k().
 * A RemoteException is printed and the method returns a fallback value. b wraps the raw IBinder
 * with rp0.a.L, f creates the callback stub, and l and n hand that stub to the remote object's o
 * and s.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.services.FileDownloadService;

class SeparateProcessConnection extends com.liulishuo.filedownloader.services.a<SeparateProcessConnection.ProcessCallbackStub, rp0> {

    SeparateProcessConnection() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public byte a(int downloadId) {
        // without the remote service the local helper answers
        if (!h()) return gq0.a(downloadId);

        try {
            return k().a(downloadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Reached only when the remote call threw, so callers get 0 rather than an exception.
        return 0;
    }

    @Override
    public boolean c(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinInterval, int autoRetryTimes, boolean forceReDownload, bq0 listener, boolean isWifiRequired) {
        if (!h())
            return gq0.d(url, path, pathAsDirectory);

        try {
            k().c(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinInterval, autoRetryTimes, forceReDownload, listener, isWifiRequired);
            // Returns true once the remote call completes without RemoteException. The local
            // fallback is called with only the url, path and directory flag.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    public void e(boolean foreground) {
        if (!h()) {
            gq0.e(foreground);
            return;
        }

        try {
            k().e(foreground);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // The finally block clears d even when the remote call throws. The local branch
            // returns before reaching it, so d is left unchanged there.
            d = false;
        }
    }

    @Override
    public boolean g(int id) {
        if (!h()) {
            return gq0.c(id);
        }

        try {
            return k().g(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected rp0 b(IBinder service) {
        return rp0.a.L(service);
    }

    @Override
    protected ProcessCallbackStub f() {
        return new ProcessCallbackStub();
    }

    @Override
    protected void l(rp0 iRemoteDownloadsManager, ProcessCallbackStub mCallback) throws RemoteException {
        iRemoteDownloadsManager.o(mCallback);
    }

    @Override
    protected void n(rp0 iRemoteDownloadsManager, ProcessCallbackStub mCallback) throws RemoteException {
        iRemoteDownloadsManager.s(mCallback);
    }

    protected static class ProcessCallbackStub extends qp0.a {

        @Override
        public void p(vp0 task) {
            // Each task delivered by the remote process is handed to wp0.a().b.
            wp0.a().b(task);
        }

    }

}
