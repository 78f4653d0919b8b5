package unnamed;

import com.bumptech.glide.module.AppGlideModule;

/** Glide's {@code com.bumptech.glide.module.AppGlideModule} under its minified name. */
public abstract class xh extends AppGlideModule {
}
