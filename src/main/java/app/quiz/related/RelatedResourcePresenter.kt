/*
 * Fills a related-resource view model from a model. The view model comes from the given store
 * owner under the supplied id. showRelatedResource copies the model's video and note into its two
 * fields.
 */
package app.quiz.related

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirevel.app.core.architecture.CoreView
import com.prirevel.app.core.architecture.CorePresenter
import com.prirevel.app.model.quiz.resource.RelatedResourceModel

class RelatedResourcePresenter(coreView: CoreView) : CorePresenter<RelatedResourceViewModel>(coreView) {
    override fun createViewModel(id: String, viewModelStoreOwner: ViewModelStoreOwner): RelatedResourceViewModel {
        // Lookup is keyed by id, so the same owner and id give back the same instance.
        return ViewModelProvider(viewModelStoreOwner).get(id, RelatedResourceViewModel::class.java)
    }

    fun showRelatedResource(related: RelatedResourceModel) {
        viewModel.videos.setValue(related.video)
        viewModel.notes.setValue(related.note)
    }
}
