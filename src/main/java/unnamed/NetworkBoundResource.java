/*
 * The constructor emits loading, observes loadFromDb once, and lets shouldFetch choose between
 * showing the database source as success and calling fetchFromNetwork. Every later emission goes
 * through showFromDb, which wraps each database value with a fixed status, and then through
 * setValue, which drops values equal to the current one. Subclasses supply the four abstract
 * hooks, and callers observe asLiveData.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A resource read from the database and, when shouldFetch says so, fetched from the server: the
 * reply is saved off the main thread and the database read again. While the request runs the
 * result is loading with the local data; a failed request gives an error with the local data.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public NetworkBoundResource() {
        result.setValue(Resource.Companion.<ResultType>loading(null));
        // Runs inside the constructor, like the subclass hooks it calls.
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType data) {
                // Removing the source first makes this decision run on the first database value
                // only; showFromDb then re-adds the same source with a new observer, which
                // MediatorLiveData would reject while the old observer is still attached.
                result.removeSource(dbSource);
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource);
                } else {
                    showFromDb(dbSource, Status.SUCCESS, null);
                }
            }
        });
    }

    private void showFromDb(LiveData<ResultType> source, final Status status, final String message) {
        result.addSource(source, new Observer<ResultType>() {
            @Override
            public void onChanged(ResultType data) {
                // Only ERROR carries the message; every other status carries an empty string.
                setValue(new Resource<>(status, data, status == Status.ERROR ? message : ""));
            }
        });
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        final LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        showFromDb(dbSource, Status.LOADING, null);
        result.addSource(apiResponse, new Observer<ApiResponse<RequestType>>() {
            @Override
            public void onChanged(final ApiResponse<RequestType> response) {
                // Both sources are detached before anything is re-added, because addSource throws
                // if a source is already attached with a different observer.
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                if (response != null && response.isSuccessful()) {
                    // Saving runs on the io scheduler and the follow-up on the main thread, since
                    // MediatorLiveData values must be set on the main thread.
                    Completable.fromAction(new Action() {
                        @Override
                        public void run() {
                            saveCallResult(processResponse(response));
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                        @Override
                        public void run() {
                            // loadFromDb is called again to get a fresh source, so the saved data
                            // is read back; if saving fails, the old dbSource is shown with the
                            // error instead.
                            showFromDb(loadFromDb(), Status.SUCCESS, null);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            showFromDb(dbSource, Status.ERROR, error.getMessage());
                        }
                    });
                } else {
                    // A null response gives an error with a null message.
                    showFromDb(dbSource, Status.ERROR, response != null ? response.getErrorMessage() : null);
                }
            }
        });
    }

    private void setValue(Resource<ResultType> newValue) {
        // Equality depends on Resource.equals; an equal value is not emitted to observers again.
        if (!Intrinsics.areEqual(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    public final LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    /**
     * By default the body goes unchanged to saveCallResult; override this to transform it first.
     */
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        return response.getBody();
    }

    protected abstract void saveCallResult(RequestType item);

    protected abstract boolean shouldFetch(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();

    protected abstract LiveData<ApiResponse<RequestType>> createCall();
}
