package unnamed;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

/** GSYVideoPlayer's {@code GSYVideoOptionBuilder} under its minified name (stand-in in stubs/libs). */
public class st0 extends GSYVideoOptionBuilder {
}
