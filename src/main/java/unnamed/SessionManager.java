/*
 * Drives a 60-second countdown for the verification-code button as one app-wide LiveData. All
 * ticking runs on a main-thread Handler, and reset and handleError both cancel the pending tick
 * first. Because of that, only one countdown chain ever runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The wait before another verification code may be asked for: reset starts it, each second
 * counts down the button text, and a failed request (handleError) ends it at once.
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    private static final int WAIT_SECONDS = 60;

    /**
     * Bound to the main looper, so tick runs there and its setValue calls are legal.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<CountdownState> state = new MutableLiveData<>(CountdownState.idle());
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before showing, which is why reset starts one above WAIT_SECONDS.
            secondsLeft--;
            if (secondsLeft > 0) {
                state.setValue(new CountdownState(secondsLeft + "秒后重新获取", false));
                handler.postDelayed(this, 1000);
            } else {
                state.setValue(CountdownState.idle());
            }
        }
    };

    private SessionManager() {
    }

    public LiveData<CountdownState> countdown() {
        return state;
    }

    public void reset() {
        // Cancels any running countdown so a second reset restarts it rather than adding a
        // parallel chain.
        handler.removeCallbacks(tick);
        // Trace: 61 becomes 60 on the first tick, shown as 60; after the tick that shows 1, the
        // next one reaches 0 and restores the idle, enabled state.
        secondsLeft = WAIT_SECONDS + 1;
        handler.post(tick);
    }

    public void handleError() {
        handler.removeCallbacks(tick);
        secondsLeft = 0;
        // postValue, unlike tick's setValue, also works when called from a background thread.
        state.postValue(CountdownState.idle());
    }

    public static final class CountdownState {
        private final String text;
        private final boolean enabled;

        CountdownState(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }

        static CountdownState idle() {
            return new CountdownState("获取验证码", true);
        }

        public String getText() {
            return text;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
