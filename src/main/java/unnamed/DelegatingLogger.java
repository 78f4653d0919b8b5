package unnamed;

/** Forwards log messages to a delegate {@link Logger}. */
public class DelegatingLogger implements LogSink {

	private final Logger delegate;

	/**
	 * Creates an instance that will forward log messages to {@code delegate}.
	 *
	 * @param delegate The delegate logger.
	 */
	public DelegatingLogger(Logger delegate) {
		this.delegate = Assertions.checkNotNull(delegate);
	}

	@Override
	public void log(int priority, String tag, String message) {
		delegate.log(priority, tag, message);
	}

}
