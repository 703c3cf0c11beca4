package injection

import app.diff.DetailOnlineClassPresenter
import app.learningmodule.LearningModulePresenter
import app.onlineclass.certificate.CertificatePresenter
import app.onlineclass.joinpin.JoinClassPinPresenter
import app.preview.PreviewClassPresenter
import app.purchase.compose.PurchaseClassPresenter
import app.ui.popup.JoinClassPresenter
import childselect.ChildSelectPresenter

/**
 * One inject method per presenter type; each sets that presenter's dependencies.
 */
interface PresenterInjector {

    fun injectLearningModule(learningModulePresenter: LearningModulePresenter)
    fun injectClassPresenter(presenter: DetailOnlineClassPresenter)
    fun injectChildSelectPresenter(childSelectPresenter: ChildSelectPresenter)
    /**
     * Takes the learningmodule2 presenter, a different class from the one in injectLearningModule.
     */
    fun injectLearningModuleView(learningModulePresenter: app.learningmodule2.LearningModulePresenter)
    fun injectPurchaseClassPresenter(purchaseClassPresenter: PurchaseClassPresenter)
    /**
     * Despite its name, this takes a CertificatePresenter.
     */
    fun injectSubjectPresenter(presenter: CertificatePresenter)
    fun injectJoinClassPresenter(joinClassPresenter: JoinClassPresenter)
    fun injectPreviewClassPresenter(previewClassPresenter: PreviewClassPresenter)
    fun injectJoinClassPinPresenter(joinClassPinPresenter: JoinClassPinPresenter)
}
