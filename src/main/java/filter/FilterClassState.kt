/*
 * Holds the filter sheet's state as Compose snapshot state inside a ViewModel, so writes from the
 * presenter recompose whatever reads them. Each list starts empty and is replaced as a whole
 * rather than changed in place.
 */
package filter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.filter.FilterPresetClassResponse
import app.filter.FilterPresetClassResponse.FilterClassPreset
import app.filter.FilterSubject
import app.filter.FilterYear
import com.prirevel.app.core.architecture.BaseViewModel

class FilterClassState : BaseViewModel() {
   /**
    * Stays a default-constructed response until the presenter loads the saved preset.
    */
   var preset: FilterPresetClassResponse by mutableStateOf(FilterPresetClassResponse())
   var subjects: List<FilterSubject> by mutableStateOf(emptyList())
   var years: List<FilterYear> by mutableStateOf(emptyList())
   var types: List<FilterClassPreset> by mutableStateOf(emptyList())
   var typeItems: List<FilterClassPreset> by mutableStateOf(emptyList())
   /**
    * Decides which years are fetched and which selected years are kept.
    */
   var selectedTypes: List<FilterClassPreset> by mutableStateOf(emptyList())
   var selectedYears: List<FilterYear> by mutableStateOf(emptyList())
   var selectedSubjects: List<FilterClassPreset> by mutableStateOf(emptyList())
   var subjectItems: List<FilterSubject> by mutableStateOf(emptyList())
   var selectedClassTypes: List<FilterClassPreset> by mutableStateOf(emptyList())
   var selectedLevels: List<FilterClassPreset> by mutableStateOf(emptyList())
}
