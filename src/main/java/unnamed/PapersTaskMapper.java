package unnamed;

import com.welnetro.teacher.vo.entity.PapersTask;
import com.welnetro.teacher.vo.entity.PapersTaskData;

final class PapersTaskMapper<I, O> implements Function<ApiResponse<PapersTaskData>, ApiResponse<PapersTask>> {

    public static final PapersTaskMapper INSTANCE=new PapersTaskMapper();
    // keeps only the first task of a successful response
    @Override
    public final ApiResponse<PapersTask> apply(ApiResponse<PapersTaskData> it) {
        // Failed responses keep code and message but drop data. An absent or empty data list
        // yields null data.
        return it.isSuccessful()?new ApiResponse<>(it.getCode(), it.getData() != null && it.getData().getDataList() != null && !it.getData().getDataList().isEmpty() ? it.getData().getDataList().get(0) : null, it.getMessage()):new ApiResponse<>(it.getCode(),null,it.getMessage());
    }
}
