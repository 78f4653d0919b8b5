package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Shared values of the data layer. */
public final class AppConstants {
    public static final Companion Companion = new Companion();

    private AppConstants() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** A source that holds null: nothing stored locally, or no request to make. */
        public <T> LiveData<T> empty() {
            return new MutableLiveData<T>(null);
        }

        public <T> LiveData<T> absent() {
            return empty();
        }
    }
}
