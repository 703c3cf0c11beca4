/*
 * Loads one page of online classes for the chosen tab and folds it into the list already shown.
 * loadClasses turns the tab into a string key, and getClassList fetches the page on the IO
 * dispatcher and maps each item. Matching entries are merged into currentData by slug, so a
 * fetched item replaces an older one in place and new ones are appended. The returned ContentState
 * says whether the merged list is empty for that tab and whether the fetched page had any items.
 */
package app.onlineclass

import javax.inject.Inject

import app.course.ClassDetail
import app.course.ClassInfo
import app.online_class.model.FilterParams
import app.onlineclass.mapper.ClassMapper
import app.onlineclass.service.OnlineClassRepository
import app.util2.ConsumableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onlineclass.ClassListTab

class SubjectClassLoadContentUseCase @Inject constructor(
    private val onlineClassRepository: OnlineClassRepository,
    private val classBridge: ClassMapper,
) {
    companion object

    /**
     * Result of one load; isHasMore is true whenever the fetched page was non-empty, so paging
     * only stops after an empty page comes back.
     */
    class ContentState(
        val isMyClassEmpty: Boolean,
        val isBrowseClassEmpty: Boolean,
        val isHasMore: Boolean,
        val result: List<ClassInfo>,
        val event: ConsumableValue<String>? = null,
    )

    suspend fun loadClasses(
        activeTab: ClassListTab?,
        userId: Int?,
        page: Int,
        filterClass: FilterParams?,
        currentData: List<ClassInfo>
    ): ContentState {
        return when (activeTab) {
            ClassListTab.MY_CLASS -> getClassList(
                userId,
                page,
                "my-class",
                filterClass,
                currentData,
            )

            ClassListTab.BROWSE -> getClassList(
                userId,
                page,
                "browse",
                filterClass,
                currentData,
            )

            else -> throw IllegalArgumentException("Unknown tab $activeTab")
        }
    }

    private suspend fun getClassList(
        studentId: Int?,
        page: Int,
        tab: String,
        filterClass: FilterParams?,
        currentData: List<ClassInfo>
    ): ContentState {
        val response = withContext(Dispatchers.IO) {
            onlineClassRepository.getListClass(tab, page, studentId, filterClass)
        }

        // The mapper is told whether a student is set (non-null and non-zero id)
        val classList = response.map {
            classBridge.toClassItem(
                it,
                studentId != null && studentId != 0,
            )
        }

        val mergedClasses = mergeClassLists(currentData, classList)
        val isMyClassEmpty = mergedClasses.isEmpty() && tab == "my-class"
        val isBrowseEmpty = mergedClasses.isEmpty() && tab == "browse"

        return ContentState(
            isMyClassEmpty,
            isBrowseEmpty,
            response.isNotEmpty(),
            mergedClasses
        )
    }

    private fun mergeClassLists(
        oldList: List<ClassInfo>, newList: List<ClassInfo>
    ): List<ClassInfo> {
        val mergedList = oldList.toMutableList()
        // Maps each old item's key to its position, and for duplicate keys associate keeps the
        // last index. Example: old [a, b] and new [b2, c] matched by slug give [a, b2, c].
        val index = oldList.withIndex().associate { getClassKey(it.value) to it.index }

        newList.forEach { newClass ->
            val key = getClassKey(newClass)
            val existingIndex = index[key]

            if (existingIndex != null) {
                mergedList[existingIndex] = newClass
            } else {
                mergedList.add(newClass)
            }
        }

        return mergedList
    }

    /**
     * Items that are not ClassDetail all get the same fallback key, so in the merge they match one
     * another instead of being appended.
     */
    private fun getClassKey(onlineClassList: ClassInfo): String = when (onlineClassList) {
        is ClassDetail -> onlineClassList.slug
        else -> ""
    }
}
