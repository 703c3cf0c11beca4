/*
 * Shows a bottom sheet for picking class filters and passes the chosen filters back to the caller.
 * create() stores a FilterParams as a fragment parameter. onCreateView copies its lists into the
 * shared FilterClassState, asks the presenter to load the subject and year lists that depend on
 * those lists, and then builds the Compose UI. Chip taps and checkbox inputs change the same state
 * object, either directly or through presenter calls. The apply button packs the current
 * selections into a new FilterParams for onFilterClass, the close icon dismisses the sheet, and
 * the clear button only calls onClear.
 */
package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import core.ui.button.CoreButton
import core.ui.button.CoreButtonDefaults
import core.ui.button.CoreOutlinedButton
import com.prirevel.app.core.architecture.BaseBottomSheet
import app.resources2.PrirevelColor
import app.resources2.AppSizes
import app.theme2.appTypography
import app.resources2.DrawableIds
import app.resources2.CoreMultipleCheckboxInput
import app.resources2.StringIds
import app.resources2.StyleIds
import app.resources2.coreAppTheme
import app.online_class.model.FilterParams
import app.filter.FilterPresetClassResponse.FilterClassPreset
import app.filter.FilterSubject
import app.filter.FilterYear
import app.util2.createFragmentComposeView
import app.util2.fragmentParamProvider
import app.util2.putFragmentParam
import app.ui.components.Gap

/**
 * A bottom sheet whose presenter and view state are typed by BaseBottomSheet; viewModel is the
 * FilterClassState that the sheet, its composables and the presenter all read and write.
 */
class FilterClassSheet : BaseBottomSheet<FilterClassPresenter, FilterClassState>() {

    /**
     * The caller sets these after create(), and again on a sheet that the system brings back
     * (after a rotation). Unlike filterClass, they are not passed through putFragmentParam.
     */
    var onFilterClass: (FilterParams) -> Unit = {}
    var onClear: () -> Unit = {}
    /**
     * Read through fragmentParamProvider from the parameter that create() stored, so it is only
     * set on sheets built through create().
     */
    val filterClass by fragmentParamProvider<FilterParams>()

    /**
     * Applies the bottom_sheet style as the dialog theme.
     */
    override fun getTheme(): Int = StyleIds.bottom_sheet

    /**
     * The presenter receives this sheet, so presenter calls such as loadSubjects act on the same
     * viewModel the UI reads.
     */
    override fun createPresenter(): FilterClassPresenter = FilterClassPresenter(this)

    /**
     * Left empty: the sheet reads viewModel directly in onCreateView and in the composables, so it
     * does nothing when the view model is bound.
     */
    override fun onViewModelBound(viewModel: FilterClassState) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before the Compose view is built, so the first composition already shows the
        // selections from filterClass; it runs on every onCreateView and resets the state from
        // that parameter each time.
        loadFilterState()

        return createFragmentComposeView {
            coreAppTheme {
                // The three callbacks differ: close dismisses the sheet, clear calls onClear and
                // leaves the state as it is, and apply builds FilterParams from the six state
                // lists without dismissing the sheet.
                FilterClassScreen(
                    state = viewModel,
                    onPrimary = { dismiss() },
                    onSecondary = { onClear() },
                    onFilter = {
                        onFilterClass(
                            FilterParams(
                                classTypeId = viewModel.selectedClassTypes,
                                classGradeId = viewModel.selectedLevels,
                                classSubjectId = viewModel.selectedSubjects,
                                subjectIds = viewModel.subjectItems,
                                userTypeId = viewModel.selectedTypes,
                                gradeIds = viewModel.selectedYears
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Copies each nullable list in filterClass into its state field, with null becoming an empty
     * list, then loads the lists that depend on those selections.
     */
    private fun loadFilterState() {
        filterClass.apply {
            viewModel.selectedClassTypes = classTypeId.orEmpty()
            viewModel.selectedLevels = classGradeId.orEmpty()
            viewModel.selectedSubjects = classSubjectId.orEmpty()
            viewModel.subjectItems = subjectIds.orEmpty()
            viewModel.selectedTypes = userTypeId.orEmpty()
            viewModel.selectedYears = gradeIds.orEmpty()
        }
        // Must follow the copying above, because loadDependentFilters reads the selections that
        // were just restored.
        loadDependentFilters()
    }

    // Reloads the option lists that depend on the restored selections.
    private fun loadDependentFilters() {
        if (viewModel.selectedSubjects.isNotEmpty()) {
            // Sends the selected category types as one comma-separated string; two categories with
            // types X and Y give "X,Y", and a null type leaves an empty entry between the commas.
            presenter.loadSubjects(viewModel.selectedSubjects.joinToString(",") { it.type ?: "" })
        }
        if (viewModel.subjectItems.isNotEmpty()) {
            // Same joining, but over the chosen subject ids, so the year list matches the subjects
            // that were restored.
            presenter.loadYears(viewModel.subjectItems.joinToString(",") { it.id ?: "" })
        }
    }

    /**
     * Lays out, from top to bottom: a handle bar, a header, chip groups for class type, level,
     * subject category and program, optional subject and year checkbox inputs, and the clear and
     * apply buttons.
     */
    @Composable
    private fun FilterClassScreen(
        state: FilterClassState,
        onPrimary: () -> Unit = {},
        onSecondary: () -> Unit = {},
        onFilter: () -> Unit = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSizes.large)
                .padding(top = AppSizes.small, bottom = AppSizes.large)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 4 by 128 dp bar; RoundedCornerShape(100) rounds the corners by 100 percent, which
            // gives the bar fully rounded ends.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .height(4.dp)
                    .width(128.dp)
                    .background(PrirevelColor.sheetHandle)
            )
            Gap(AppSizes.large)
            // The icon is aligned to the start and the title sits in the centre of a full-width
            // Box, so the title stays centred whatever the icon's width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(DrawableIds.close),
                    contentDescription = "close",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(24.dp)
                        .clickable(onClick = onPrimary),
                    tint = PrirevelColor.textPrimary
                )
                Text(
                    text = stringResource(StringIds.sheetTitle),
                    color = PrirevelColor.textPrimary,
                    style = appTypography.subtitle,
                )
            }
            Gap(AppSizes.medium)
            // Only this group is hidden when its preset list is null or empty; the groups below
            // always show their title, even with no chips.
            if (!state.preset.classTypes.isNullOrEmpty()) {
                FilterChipWidget(
                    filterTitle = stringResource(StringIds.classTypeTitle),
                    filterList = state.preset.classTypes.orEmpty(),
                    selectedFilters = state.selectedClassTypes,
                    onSelect = { selected, filterItem ->
                        state.selectedClassTypes = if (selected) {
                            // The chip passes true only for an item that is not yet selected, so
                            // adding it here never creates a duplicate.
                            state.selectedClassTypes + filterItem
                        } else {
                            // List minus removes the first element equal to the item.
                            state.selectedClassTypes - filterItem
                        }
                    }
                )
            }
            Gap(AppSizes.medium)
            FilterChipWidget(
                filterTitle = stringResource(StringIds.levelTitle),
                filterList = state.preset.levels.orEmpty(),
                selectedFilters = state.selectedLevels,
                onSelect = { selected, filterItem ->
                    state.selectedLevels = if (selected) {
                        state.selectedLevels + filterItem
                    } else {
                        state.selectedLevels - filterItem
                    }
                }
            )
            Gap(AppSizes.medium)
            // Unlike level and class type, changes to the category selection go to the presenter
            // rather than changing the state here.
            FilterChipWidget(
                filterTitle = stringResource(StringIds.subjectTitle),
                filterList = state.preset.subjectCategories.orEmpty(),
                selectedFilters = state.selectedSubjects,
                onSelect = { selected, item ->
                    presenter.onSubjectFilterChanged(selected, item)
                }
            )
            Gap(AppSizes.medium)
            // Shown only while at least one category is selected and there are either available
            // subjects or subjects already chosen.
            if ((state.subjects.isNotEmpty() || state.subjectItems.isNotEmpty()) &&
                state.selectedSubjects.isNotEmpty()
            ) {
                CoreMultipleCheckboxInput(
                    modifier = Modifier.padding(horizontal = AppSizes.small),
                    title = stringResource(StringIds.subjectTitle),
                    chipList = state.subjectItems,
                    availableItems = state.subjects,
                    onItemsSelected = { selectedItems: List<FilterSubject> ->
                        state.subjectItems = selectedItems.map {
                            // Rebuilds each picked item as a FilterSubject with the id as a
                            // string, a null type turned into empty text, and true as the last
                            // argument, then lets the presenter react through updateFilter.
                            FilterSubject(it.id.toString(), it.type ?: "", it.name, true)
                        }
                        presenter.updateFilter()
                    },
                    onItemRemoved = { item: FilterSubject ->
                        state.subjectItems = state.subjectItems - item
                        presenter.updateFilter()
                    },
                    itemLabel = { it: FilterSubject -> it.name ?: "" },
                    itemId = { it: FilterSubject -> it.id?.toInt() ?: 0 },
                    fragmentManager = childFragmentManager
                )
                Gap(AppSizes.medium)
            }
            // Program selection also goes through the presenter, because the year input below
            // depends on which program is selected.
            FilterChipWidget(
                filterTitle = stringResource(StringIds.programTitle),
                filterList = state.preset.programs.orEmpty(),
                selectedFilters = state.selectedTypes,
                onSelect = { selected, item ->
                    presenter.onTypeFilterChanged(selected, item)
                }
            )
            // The academic entry is looked up by its type value; if the preset has no such entry,
            // academicProgram is null, the in check is false, and the year input stays hidden.
            if (state.years.isNotEmpty()) {
                // Years can only be picked while the academic program is selected.
                val academicProgram = state.preset.programs?.firstOrNull { it.type == "academic" }
                if (academicProgram in state.selectedTypes) {
                    Gap(AppSizes.medium)
                    // Picks and removals here only change selectedYears; unlike the subject input,
                    // they make no presenter call.
                    CoreMultipleCheckboxInput(
                        modifier = Modifier.padding(horizontal = AppSizes.small),
                        title = stringResource(StringIds.yearTitle),
                        chipList = state.selectedYears,
                        availableItems = state.years,
                        onItemsSelected = { selectedItems: List<FilterYear> ->
                            state.selectedYears = selectedItems.map {
                                // Copies each picked year with its id turned into a string.
                                FilterYear(it.id.toString(), it.name)
                            }
                        },
                        onItemRemoved = { item: FilterYear ->
                            state.selectedYears = state.selectedYears - item
                        },
                        itemLabel = { it: FilterYear -> it.name ?: "" },
                        itemId = { it: FilterYear -> it.id?.toInt() ?: 0 },
                        fragmentManager = childFragmentManager
                    )
                } else {
                    // Runs whenever years are loaded but academic is not selected, so years picked
                    // earlier are dropped before apply builds FilterParams.
                    state.selectedYears = emptyList()
                }
            }
            Gap(AppSizes.medium)
            // Each button has weight 1f, so the two share the row width equally, less their
            // padding and the Gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CoreOutlinedButton(
                    onClick = onSecondary,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = AppSizes.medium),
                    colors = CoreButtonDefaults.outlinedColors()
                ) {
                    Text(text = stringResource(StringIds.clearFilter))
                }
                Gap(AppSizes.large)
                CoreButton(
                    onClick = onFilter,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = AppSizes.medium)
                ) {
                    Text(text = stringResource(StringIds.applyFilter))
                }
            }
        }
    }

    /**
     * FlowRow is an experimental layout API, so the opt-in is needed to use it.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FilterChipWidget(
        filterTitle: String,
        filterList: List<FilterClassPreset>,
        selectedFilters: List<FilterClassPreset>,
        onSelect: (Boolean, FilterClassPreset) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                text = filterTitle,
                modifier = Modifier.padding(horizontal = AppSizes.small),
                color = PrirevelColor.textPrimary,
                style = appTypography.subtitle
            )
            Gap(AppSizes.small)
            // FlowRow wraps chips onto new lines when a row is full, with small spacing on both
            // axes.
            FlowRow(
                modifier = modifier.padding(horizontal = AppSizes.small),
                horizontalArrangement = Arrangement.spacedBy(AppSizes.small),
                verticalArrangement = Arrangement.spacedBy(AppSizes.small)
            ) {
                // Each chip is marked selected by an equals-based contains check; tapping a
                // selected chip A in [A] calls onSelect(false, A), which the callers above turn
                // into removing A.
                filterList.forEach { filterItem ->
                    val isSelected = selectedFilters.contains(filterItem)
                    ChipItem(
                        filterItem = filterItem,
                        selected = isSelected,
                        onSelect = { onSelect(!isSelected, filterItem) }
                    )
                }
            }
        }
    }

    /**
     * A pill-shaped chip whose background shows its selected state.
     */
    @Composable
    fun ChipItem(
        filterItem: FilterClassPreset,
        selected: Boolean,
        onSelect: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Clipping comes before clickable and background, so both the touch ripple and the colour
        // keep to the rounded shape.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(100))
                .clickable { onSelect() }
                .background(
                    animateColorAsState(
                        if (selected) PrirevelColor.bluePrimary else PrirevelColor.white
                    ).value
                )
                .padding(horizontal = AppSizes.medium, vertical = AppSizes.extraSmall)
        ) {
            // A null label is shown as empty text.
            Text(
                text = filterItem.label.orEmpty(),
                color = PrirevelColor.textSecondary,
                style = appTypography.caption
            )
        }
    }

    /**
     * Holds the factory that callers use to build the sheet.
     */
    companion object {

        /** Create new instance. */
        fun create(filterClass: FilterParams): FilterClassSheet {
            // Sheets made with the bare constructor have no stored parameter for filterClass to
            // read.
            val sheet = FilterClassSheet()
            // Stores the filters as the fragment parameter that filterClass reads later in
            // loadFilterState.
            sheet.putFragmentParam(filterClass)
            return sheet
        }
    }
}
