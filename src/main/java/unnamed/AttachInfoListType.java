/*
 * Captures the generic type List of AttachInfo so that Gson can turn attachment JSON arrays into
 * typed lists.
 */
package unnamed;

import com.welnetro.teacher.vo.entity.AttachInfo;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * 附件列表的 Gson 解析类型
 */

public final class AttachInfoListType extends TypeToken<List<? extends AttachInfo>> {
    AttachInfoListType() {
    }
}
