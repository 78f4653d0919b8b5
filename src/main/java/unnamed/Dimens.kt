package unnamed

/** Kotlin spellings of DimenUtils: `10.dp` in pixels and the screen width in pixels. */
val Int.dp: Int get() = DimenUtils.dp(this)

val screenWidth: Int get() = DimenUtils.getScreenWidth()
