/*
 * Turns the first value emitted by loadFromDb's source into a Resource held by result. The
 * resource starts as loading at construction, then becomes success with the processed body or
 * error with the response's message. processResponse runs on the io scheduler, and its outcome is
 * set back on the main thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.welnetro.teacher.vo.Resource;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Exposes the response of a source as a {@link Resource}.
 */
public abstract class NetworkResource<ResultType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    /**
     * Called from the base constructor, so an override runs before the subclass's own field
     * initializers and constructor body.
     */
    protected abstract LiveData<ApiResponse<ResultType>> loadFromDb();

    public final MediatorLiveData<Resource<ResultType>> getResult() {
        return this.result;
    }

    public NetworkResource() {
        // setValue on a MediatorLiveData must run on the main thread, so the resource must be
        // constructed there.
        this.result.setValue(Resource.Companion.loading(null));
        final LiveData<ApiResponse<ResultType>> source = this.loadFromDb();
        this.result.addSource(source, new Observer<ApiResponse<ResultType>>() {
            @Override
            public final void onChanged(final ApiResponse<ResultType> response) {
                // Detaching on the first emission means later values of the source are ignored.
                NetworkResource.this.result.removeSource(source);
                if (response != null && response.isSuccessful()) {
                    Single.fromCallable(new Callable<ResultType>() {
                        @Override
                        public final ResultType call() {
                            return processResponse(response);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResultType>() {
                        @Override
                        public final void accept(ResultType result) {
                            setValue(Resource.Companion.success(result));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable e) {
                            setValue(Resource.Companion.success(null));
                        }
                    });
                } else {
                    // A null response gives an error resource with a null message.
                    setValue(Resource.Companion.error(response != null ? response.getErrorMessage() : null, null));
                }

            }

        });
    }

    /**
     * Runs on an io thread, so an override must not touch views.
     */
    protected ResultType processResponse(ApiResponse<ResultType> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return response.getBody();
    }

    @SuppressWarnings("unchecked")
    private final void setValue(final Resource<? extends ResultType> newValue) {
        // Skipping an equal value keeps observers from being notified twice with the same
        // resource.
        if (!Intrinsics.areEqual(this.result.getValue(), newValue)) {
            this.result.setValue((Resource<ResultType>) newValue);
        }
    }

}
