package unnamed;

import java.util.Objects;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

/** Forwards log messages to a delegate {@link FormatStrategy}. */
public class DelegatingLogger implements LogStrategy {

	private final FormatStrategy delegate;

	/**
	 * Creates an instance that will forward log messages to {@code delegate}.
	 *
	 * @param delegate The delegate logger.
	 */
	public DelegatingLogger(FormatStrategy delegate) {
		this.delegate = Objects.requireNonNull(delegate);
	}

	@Override
	public void log(int priority, String tag, String message) {
		delegate.log(priority, tag, message);
	}

}
