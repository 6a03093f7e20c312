package app.core

import java.util.Collections
import java.util.Random
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class TemplateLoader(
    val manager: TemplateConverter,
    val categoryId: String
) : PagedDataSource() {

    /**
     * Read once per loader, so a changed switch only affects loaders created afterwards.
     */
    val dailyRotationEnabled: Boolean = FeatureSwitches.getRemoteBoolean("template_daily_rotation_enabled") == true

    fun load(state: PageState): Any? {
        return null
    }

    override fun getRefreshKey(pageState: PageState, baseContinuation: BaseContinuation): Any? = load(pageState)

    /** Loads the page on the calling thread, which the pager keeps off the main thread. */
    override fun load(loadParams: PageLoadParams): Any? = runBlocking { getRefreshKey(loadParams) }

    suspend fun getRefreshKey(params: PageLoadParams): Any? {
        val loadSize = params.loadSize
        return try {
            // 1. Fetch all templates for this category
            val page = suspendCancellableCoroutine<Result2> { continuation ->
                AppHelper.observeItems(
                    "templates",
                    categoryId,
                    TemplateDto::class.java,
                    loadSize,
                    params.key() as Predicate?,
                    TaskWrapper(loadSize, 16, Continuation2(continuation as kotlin.coroutines.Continuation<Any?>, false))
                )
            }

            // 3. Map the list
            val fullList = manager.toTemplates(page.items)

            // Check if we need to apply the deterministic "Daily Shuffle"
            val finalSortedList = if (dailyRotationEnabled && params.key() == null && fullList.size >= 2) {
                // Calculate the current "Day Number" based on the local timezone
                val millis = System.currentTimeMillis()
                // getOffset takes the instant, so daylight saving is included and the day number
                // changes at local midnight, not UTC midnight.
                val offset = TimeZone.getDefault().getOffset(millis)
                val localMillis = millis + offset
                // floorDiv keeps instants before the epoch on the earlier day: localMillis
                // 86399999 gives day 0, 86400000 gives day 1.
                val dayNumber = Math.floorDiv(localMillis, 86400000L)

                // Seed = (Current DayNumber * 1000003) + CategoryHash
                // This ensures every category shuffles differently even on the same day.
                val seed = dayNumber * 1000003L + categoryId.hashCode()

                // Shuffle using the seed
                val random = Random(seed)
                // Shuffled on a copy so the manager's list keeps its order; the same seed gives
                // the same order all day.
                val list = fullList.toMutableList()
                Collections.shuffle(list, random)
                list
            } else {
                // If not the first page or no rotation, keep the manager's order
                fullList
            }


            // 5. Return the loaded page
            LoadPage(
                finalSortedList,
                null,
                page.nextPage,
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )
        } catch (e: Exception) {
            LoadErrorResult(e)
        }
    }
}
