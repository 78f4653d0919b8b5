// Stand-in for GSYVideoPlayer's PlayerFactory under the minified name the app calls:
// b(Class) = setPlayManager, which chooses the player manager class the video views create.
package unnamed;

public final class ku0 {
    private static Class<?> playManager;

    private ku0() {
    }

    public static void b(Class<?> playManagerClass) {
        playManager = playManagerClass;
    }
}
