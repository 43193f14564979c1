package app.update

import app.prefs.Preferences
import com.evsario.data.ussdmenu.Platform

/**
 * Класс для проверки наличия обновлений в приложении на основе версии и минимально допустимой версии.
 *
 * @property prefs Предпочтения пользователя, из которых получаются данные о версии платформы.
 */
class UpdateChecker(private val prefs: Preferences) {
    /**
     * Перечисление, обозначающее возможные статусы обновления приложения.
     * - [NO_UPDATE]: обновление не требуется
     * - [UPDATE_AVAILABLE]: доступно опциональное обновление
     * - [FORCE_UPDATE]: обязательное обновление
     */
    private enum class UpdateStatus {
        NO_UPDATE,
        UPDATE_AVAILABLE,
        FORCE_UPDATE;
    }

    /**
     * Определяет статус обновления, исходя из текущей версии приложения, версии платформы и минимально допустимой версии.
     * @param currentVersion Текущая версия приложения.
     * @param platformVersion Версия платформы.
     * @param minVersion Минимально допустимая версия.
     * @return Статус обновления: [UpdateStatus.NO_UPDATE], [UpdateStatus.UPDATE_AVAILABLE] или [UpdateStatus.FORCE_UPDATE]
     */
    private fun resolveStatus(
        currentVersion: String,
        platformVersion: String,
        minVersion: String,
    ): UpdateStatus {
        val current = currentVersion.parseVersion()
        val latest = platformVersion.parseVersion()
        val minimal = minVersion.parseVersion()

        return when {
            // The minimum check comes first so a version below the minimum gives FORCE_UPDATE
            // rather than UPDATE_AVAILABLE. Example: [5,2,8,2] against minimum [5,3] is older at
            // index 1, since 2 < 3.
            current.isOlderThan(minimal) -> UpdateStatus.FORCE_UPDATE
            current.isOlderThan(latest)  -> UpdateStatus.UPDATE_AVAILABLE
            else                         -> UpdateStatus.NO_UPDATE
        }
    }

    /**
     * Преобразует строку версии вида "1.2.15" в список целых чисел [1, 2, 15].
     * Нечисловые или некорректные части заменяются нулями.
     */
    private fun String.parseVersion(): List<Int> =
        split(".").map { it.toIntOrNull() ?: 0 }

    /**
     * Проверяет, что версия ниже сравниваемой версии.
     * @param target Сравниваемая версия.
     * @return true, если текущая версия ниже сравниваемой.
     */
    private fun List<Int>.isOlderThan(target: List<Int>): Boolean {
        // Shorter versions are padded with zeros, so "5.2" and "5.2.0" compare as equal, and equal
        // versions are never older.
        val size = maxOf(size, target.size)
        for (i in 0 until size) {
            val a = getOrElse(i) { 0 }
            val b = target.getOrElse(i) { 0 }
            if (a < b) return true
            if (a > b) return false
        }
        return false
    }

    /**
     * Выполняет проверку наличия обновления.
     * @return Результат проверки обновления в виде [UpdateResult].
     */
    fun checkForUpdate(): UpdateResult {
        // A missing stored object, or one that is not a Platform, means no update.
        val platform = prefs.getPlatform() as? Platform ?: return UpdateResult.NoUpdate

        val appVersion = "5.2.8.2"
        if (appVersion.isEmpty()) return UpdateResult.NoUpdate

        // A null version or minimum becomes "", which parses to [0]. Nothing is older than [0], so
        // that check never fires.
        return when (resolveStatus(
            currentVersion = appVersion,
            platformVersion = platform.version ?: "",
            minVersion = platform.minVersionAllowed ?: ""
        )) {
            UpdateStatus.NO_UPDATE       -> UpdateResult.NoUpdate
            UpdateStatus.UPDATE_AVAILABLE -> UpdateResult.UpdateAvailable(platform)
            UpdateStatus.FORCE_UPDATE    -> UpdateResult.ForceUpdate(platform)
        }
    }

    /**
     * Возможные результаты проверки обновления.
     */
    sealed class UpdateResult {
        /** Обновление не требуется. */
        object NoUpdate: UpdateResult()
        /** Доступно необязательное обновление. */
        data class UpdateAvailable(val platform: Platform): UpdateResult()
        /** Обязательное обновление. */
        data class ForceUpdate(val platform: Platform): UpdateResult()
    }
}
