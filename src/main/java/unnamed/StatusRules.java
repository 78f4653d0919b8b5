/*
 * Static checks on integer download status codes. isMismatch and isCompatible compare two codes by
 * first handling equal and negative codes and then consulting per-status lists. isStatusDone reads
 * a task's status and accepts 0 or 3.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * status状态转换的规则
 */
public class StatusRules {

    public static boolean isPositive(int status) {
        return status > 0;
    }

    public static boolean isMismatch(int expectedStatus, int actualStatus) {
        // Equal codes count as matching, except 3 and 5, which fall through to the switch. For
        // example, (3,3) reaches case 3, 3 is not in that list, so the result is true.
        if (expectedStatus != 3 && expectedStatus != 5 && expectedStatus == actualStatus) {
            return false;
        }

        if (isNegative(expectedStatus)) {
            return false;
        }

        // Actual codes 10 and 11 never mismatch any expected code from 1 to 6. Trace (2,6): the
        // codes differ and neither is negative, then case 2 lists 6, so the result is false.
        if (expectedStatus >= 1 && expectedStatus <= 6 && actualStatus >= 10 && actualStatus <= 11) {
            return false;
        }

        switch (expectedStatus) {
            case 1:
                return actualStatus != 0;

            case 2:
                return !(actualStatus == 0 || actualStatus == 1 || actualStatus == 6);

            case 3:
                return !(actualStatus == 0 || actualStatus == 1 || actualStatus == 2 || actualStatus == 6);

            case 5:
                return !(actualStatus == 1 || actualStatus == 6);

            case 6:
                return !(actualStatus == 0 || actualStatus == 1);

            // Any other non-negative expected code, such as 4 or 10, mismatches every actual code
            // that differs from it.
            default:
                return true;
        }
    }

    public static boolean isCompatible(int status1, int status2) {
        if (status1 != 3 && status1 != 5 && status1 == status2) {
            return false;
        }

        if (isNegative(status1)) {
            return false;
        }

        // Both -2 and -1 are accepted after any non-negative status1.
        if (status2 == -2) {
            return true;
        }

        if (status2 == -1) {
            return true;
        }

        switch (status1) {
            case 0:
                return status2 == 10;
            case 1:
                return status2 == 6;
            case 2:
            case 3:
                // Example: (2,5) returns true, and (2,6) returns false.
                return status2 == -3 || status2 == 3 || status2 == 5;
            case 5:
            case 6:
                return status2 == 2 || status2 == 5;
            case 10:
                return status2 == 11;
            case 11:
                return status2 == -4 || status2 == -3 || status2 == 1;
            default:
                return false;
        }
    }

    /**
     * The task must be non-null, because getStatus is called on it directly.
     */
    public static boolean isStatusDone(BaseDownloadTask task) {
        return task.getStatus() == 0 || task.getStatus() == 3;
    }

    public static boolean isNegative(int status) {
        return status < 0;
    }
}
