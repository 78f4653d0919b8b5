package unnamed

import java.text.DecimalFormat

/** Duty scores as shown in the comparison tables: up to two decimals, no trailing zeros. */
class ScoreUtil {
    companion object {
        fun formatScore(score: Double): String = DecimalFormat("#0.##").format(score)
    }
}
