/*
 * Serves one page of template search results per load. load blocks on refresh, which tokenizes the
 * query and fetches active, undeleted documents that hold the longest token. It then filters them
 * client-side, ranks them and maps them to TemplateEntry through toTemplate. The last raw document
 * of a full page becomes the next key, and refresh receives that key back to resume the query.
 */
package app.core

import android.net.Uri
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * PagedDataSource backed by Firestore's "templateSearchIndex" collection.
 *
 * Search strategy:
 * 1. Tokenize query → find longest token → Firestore query on searchTokens array-contains
 * 2. Apply remaining tokens as client-side intersection filter (AND semantics)
 * 3. Sort by relevance (matching token count, label > category weighting)
 *
 * Pagination: cursor-based via the last document of the previous page (startAfter anchor).
 * Filters: schema version, isDeleted, isActive, isDisabled, token intersection.
 */
internal class TemplateSearchQuery(
    val rawQuery: String
) : PagedDataSource() {

    fun load(state: PageState): DocumentSnapshot? = null

    override fun getRefreshKey(pageState: PageState, baseContinuation: BaseContinuation): Any? = load(pageState)

    /** Loads the page on the calling thread, which the pager keeps off the main thread. */
    override fun load(loadParams: PageLoadParams): Any? = runBlocking { refresh(loadParams) }

    suspend fun refresh(params: PageLoadParams): LoadResult {
        val q = params
        // 1. Tokenize query
        val tokens = rawQuery.lowercase().split(Regex("[^a-z0-9]+")).filter { it.length >= 2 }.distinct()
        // A query with no usable token returns an empty final page without contacting Firestore.
        if (tokens.isEmpty()) return LoadPage(data = emptyList(), prevKey = null, nextKey = null)

        // 2. Find anchor token (longest)
        val anchorToken = tokens.maxByOrNull { it.length } ?: return LoadPage(emptyList(), null, null)
        // Tokens are distinct, so only the anchor itself is removed from the list.
        val remaining = tokens.filter { it != anchorToken }

        // 3. Firestore query: searchTokens array-contains anchorToken
        return try {
            // Suspends until one of the task listeners resumes the continuation with the fetched
            // documents.
            val rawDocs = suspendCancellableCoroutine<List<DocumentSnapshot>> { cont ->
                var fsQuery = FirebaseFirestore.getInstance().a("templateSearchIndex")
                    .whereEqualTo("isDeleted", false)
                    .whereEqualTo("isActive", true)
                    .whereEqualTo("isDisabled", false)
                    .where(
                        FilterCondition(
                            "searchTokens",
                            ConditionOperator.ARRAY_CONTAINS,
                            anchorToken
                        )
                    )
                    .withDefaultOrder()
                    .limit(q.loadSize)

                // The key is the last raw snapshot of the previous page, or null for the first
                // page.
                val anchorSnapshot = q.key() as DocumentSnapshot?
                if (anchorSnapshot != null) {
                    fsQuery = fsQuery.startAfter(anchorSnapshot)
                }

                val task = fsQuery.get()
                // The success callback runs on Pools.smallPool, not on the caller's thread.
                task.addOnSuccessListener(Pools.smallPool, { snapshot ->
                    cont.resume((snapshot as QuerySnapshot).documents.map { it as DocumentSnapshot })
                })
                task.addOnFailureListener(object : FailureListener {
                    override fun onFailure(exception: Exception) {
                        // A failed query resumes with an empty list, so it yields an empty page
                        // rather than LoadErrorResult.
                        cont.resume(emptyList())
                    }
                })
            }

            // The count is taken before client-side filtering, so page fullness reflects what
            // Firestore returned.
            val rawCount = rawDocs.size

            // 4. Schema version filter (client-side)
            val docs = rawDocs.filter { doc ->
                val sv = doc.getLong("schemaVersion")
                // A document without schemaVersion is kept. Versions outside 1..3, such as 4, are
                // dropped.
                sv == null || sv.toInt() in 1..3
            }

            // 5. Token intersection — client-side AND filter
            val matched = docs.filter { doc ->
                if (remaining.isEmpty()) return@filter true
                // This is an exact match against the stored searchTokens. Relevance scoring, by
                // contrast, matches substrings.
                hasAllSearchTokens(remaining, doc)
            }

            // 6. Relevance sort
            val sorted = matched.sortedByDescending { doc ->
                countMatchingTokens(doc, tokens)
            }

            // 7. Map to Template
            val mapped = sorted.mapNotNull { doc ->
                toTemplate(doc)
            }

            // nextKey: only emit if we got a full page
            val nextKey: DocumentSnapshot? = if (rawCount >= q.loadSize) {
                // The cursor is the last raw document even when filters removed it, so the next
                // query starts right after this batch.
                rawDocs.lastOrNull()
            } else {
                null
            }

            LoadPage(data = mapped, prevKey = null, nextKey = nextKey)

        } catch (e: Exception) {
            // Any exception thrown while filtering, sorting or mapping becomes an error result for
            // the pager.
            LoadErrorResult(e)
        }
    }

    /**
     * Example: with label "Coffee Shop Promo", category "food" and tokens coffee and shop, the
     * score is 2 + 2 = 4. Because matching uses contains, a token like "of" also scores against
     * "coffee".
     */
    private fun countMatchingTokens(doc: DocumentSnapshot, tokens: List<String>): Int {
        val label = (doc.getString("label") ?: "").lowercase()
            .split(Regex("[^a-z0-9]+"))
        val category = (doc.getString("category") ?: "").lowercase()
            .split(Regex("[^a-z0-9]+"))

        var weightedCount = 0
        for (token in tokens) {
            if (label.any { it.contains(token) }) weightedCount += 2
            if (category.any { it.contains(token) }) weightedCount += 1
        }
        return weightedCount
    }

    companion object {
        /**
         * Check if all search tokens are present in a document's searchTokens array.
         * Client-side AND intersection filter.
         */
        private fun hasAllSearchTokens(tokens: List<String>, doc: DocumentSnapshot): Boolean {
            // A missing or non-list field gives no tokens, so any remaining query token excludes
            // the document.
            val docTokens = when (val raw = doc.get("searchTokens")) {
                is List<*> -> raw.mapNotNull { it?.toString() }
                else -> emptyList<String>()
            }
            return tokens.all { it in docTokens }
        }

        /**
         * Convert a Firestore document snapshot to a Template.
         * Returns null if the document id is not a UUID.
         */
        fun toTemplate(doc: DocumentSnapshot): TemplateEntry? {
            val catalogTemplateId = try {
                UUID.fromString(doc.id)
            } catch (_: Exception) {
                return null
            }

            // A missing or non-boolean flag defaults to true.
            val isPremium = doc.getTyped(Boolean::class.java, "isPremium") as? Boolean ?: true
            val isActive = doc.getTyped(Boolean::class.java, "isActive") as? Boolean ?: true
            val previewSource = doc.getString("previewSource")
            // Missing dimensions fall back to 1080 by 1920.
            val templateWidth = doc.getLong("width")?.toInt() ?: 1080
            val templateHeight = doc.getLong("height")?.toInt() ?: 1920
            val previewFormat = if (previewSource != null) {
                val lower = previewSource.lowercase()
                // Only a ".mp4" ending, in any case, selects MP4. Any other source is treated as
                // PNG.
                if (lower.endsWith(".mp4")) PreviewFormat.MP4 else PreviewFormat.PNG
            } else PreviewFormat.PNG

            val certificate = TemplateSource(
                uuid = null,
                name = null,
                templateData = previewSource?.let { Uri.parse(it) },
                previewFormat = previewFormat,
                templateWidth = templateWidth,
                templateHeight = templateHeight
            )

            return TemplateEntry().apply {
                // A fresh random uuid is made on every call, so only the catalog template id links
                // the entry back to its document.
                uuid = UUID.randomUUID()
                this.isPremium = isPremium
                this.isActive = isActive
                source = certificate
                setCatalogTemplateId(catalogTemplateId)

                categoryId = doc.getString("category")
                setPreview(doc.getString("thumbnailUrl"))
                setAnimatedThumbnailUrl(doc.getString("animatedThumbnailUrl"))
                setHasVideoBackground(doc.getTyped(Boolean::class.java, "hasVideoBackground") as? Boolean)
                setHasAnimatedElements(doc.getTyped(Boolean::class.java, "hasAnimatedElements") as? Boolean)
                setHasAudio(doc.getTyped(Boolean::class.java, "hasAudio") as? Boolean)
                setMedium(doc.getString("medium"))
                setLengthBand(doc.getString("lengthBand"))
                setArchetypeFamily(doc.getString("archetypeFamily"))
                setElementCount(doc.getLong("elementCount")?.toInt())
            }
        }
    }
}
