/*
 * Holds a related resource's video and note as observable values, both null until a presenter sets
 * them.
 */
package app.quiz.related

import app.util2.RefreshableLiveData
import com.prirevel.app.core.architecture.BaseViewModel
import com.prirevel.app.model.quiz.resource.RelatedResourceNote
import com.prirevel.app.model.quiz.resource.RelatedResourceVideo

class RelatedResourceViewModel : BaseViewModel() {
    val videos: RefreshableLiveData<RelatedResourceVideo?> = RefreshableLiveData(null)
    val notes: RefreshableLiveData<RelatedResourceNote?> = RefreshableLiveData(null)
}
