/*
 * Declares one injection entry point for each activity, fragment, presenter, view widget,
 * background worker, broadcast receiver and messaging service class whose members are supplied
 * from outside. Each function takes an instance that already exists and returns nothing, so an
 * implementation can only act by writing into the object it is given. An object that gets its
 * members from here must be passed to its matching function before it reads them. Callers pick the
 * entry point by name, and the compiler checks that the argument has the declared type.
 */
package app.di6

import app.main.MainPresenter
import app.quiz2.QuizFragment
import app.quiz2.QuizPresenter
import app.model.list.QuizListPresenter
import app.ui.notification.NotificationPresenter
import app.onboarding.OnboardingLanguagePresenter
import app.discussion.reply.DiscussionReplyPresenter
import app.tuition.ui.LiveTuitionPremiumPresenter
import app.forgot.ChooseAccountPresenter
import app.core.state.ShareProgressPresenter
import app.onboarding.subject.OnboardingSubjectPresenter
import onlineclass.OnlineClassPresenter
import app.online_class.loader.ClassLoaderPresenter
import app.quiz.loader.QuizLoaderPresenter
import app.quiz3.EditGoalPresenter
import dalririx.DalriRixPresenter
import app.premium.PaymentHistoryPresenter
import addchildpin.AddChildPresenter
import mainweb.MainWebPresenter
import app.ui.register_grade.RegisterGradePresenter
import quiz.widget.QuizWidgetPresenter
import quiz.radiobox.RadioBoxPresenter
import app.examsubject.ExamSubjectPresenter
import app.classes.tag.BadgesPresenter
import app.forgot.compose.SetPasswordPresenter
import app.tuition.presenter.TuitionPresenter
import app.ui.popup_news.PopUpNewsPresenter
import app.subject.QuizLevelPresenter
import app.ui.menu.MenuPresenter
import app.score.ScorePresenter
import filter.FilterClassPresenter
import app.live.LiveLoaderPresenter
import assignment.AssignmentListPresenter
import subjects.SubjectsPresenter
import app.accountswitcher.AccountSwitcherPresenter
import ui.verification.otp.VerificationOtpPresenter
import app.ui.selectaccounttype.SelectAccountTypePresenter
import app.ui.notificationpreference.NotificationPreferencePresenter
import app.onboarding.selectchild.OnboardingSelectChildPresenter
import app.flashcard.loader.FlashcardLoaderPresenter
import ui.flashcard.TakeFlashcardPresenter
import app.ui.children.ChildrenPresenter
import app.onboarding.notification.SelectNotificationPresenter
import onboarding.OnboardingSchoolPresenter
import app.discussion.main.DiscussionMainPresenter
import app.ui.profile.MyProfilePresenter
import app.ui.leaderboard.LeaderboardPresenter
import app.child.option.ChildOptionPresenter
import app.preference.AppPreferencePresenter
import app.onboarding.dob.DoBOnboardingPresenter
import app.onboarding.email.OnboardingEmailPresenter
import onboarding.phone.OnboardingPhonePresenter
import onboarding.premium.OnboardingPremiumPresenter
import onboarding.address.OnboardingAddressPresenter
import app.verification.state.PremiumSubscriptionPresenter
import app.premium.cancel.PremiumCancelReasonPresenter
import me.PremiumCancelConfirmPresenter
import presenter.VerificationPresenter
import app.language.LanguagePresenter
import app.password.PasswordPresenter
import app.quiz.reporter.QuizReporterPresenter
import app.form.TakeQuizPresenter
import app.consultants.ui.PremiumBlockingPresenter
import mainparent.MainParentPresenter
import addchild.RegisterChildPresenter
import login.LoginPresenter
import app.payment.change.ChangePaymentPresenter
import quizpanel.QuizPanelPresenter
import com.prirevel.app.framework.app.CoreApp
import com.prirevel.app.legacy.activities.SimplePageActivity
import com.prirevel.app.notifications.CoinReminderWorker
import com.prirevel.app.notifications.DailyReminderWorker
import com.prirevel.app.notifications.DownloadWorker
import com.prirevel.app.notifications.LivesReminderWorker
import com.prirevel.app.notifications.MyFirebaseMessagingService
import com.prirevel.app.notifications.WeekReminderWorker
import com.prirevel.app.service.downloader.receiver.CoreDownloadReceiver
import com.prirevel.app.ui.app_preference.AppPreferenceActivity
import com.prirevel.app.ui.changepassword.ChangePasswordActivity
import com.prirevel.app.ui.goal.EditGoalActivity
import com.prirevel.app.ui.learn.tray.LearnTrayWidget
import com.prirevel.app.ui.main.MainActivity
import com.prirevel.app.ui.notification_preference.NotificationPreferenceActivity
import com.prirevel.app.ui.onboarding.one_time_offer.OneTimeOfferActivity
import com.prirevel.app.ui.online_class.subject_list.OnlineClassFragment
import com.prirevel.app.ui.pdf.PDFViewerActivity
import com.prirevel.app.ui.quiz.level.QuizLevelActivity
import com.prirevel.app.ui.take.quiz.TakeQuizActivity
import com.prirevel.app.ui.take.quiz.widget.TakeQuizQuestionWidgetXML
import com.prirevel.app.ui.fragment.test_exam.TestExamPresenter
import com.prirevel.app.ui.verification.method.VerificationMethodPresenter
import com.prirevel.app.ui.learn.tray.LearnTrayPresenter
import com.prirevel.app.ui.register.RegisterPresenter
import com.prirevel.app.widget.PrirevelWebWidget

/**
 * Every member is an abstract function with exactly one parameter and a Unit result. Each name is
 * distinct, so nothing is overloaded and a wrong argument type fails at compile time rather than
 * going to another entry point.
 */
interface AppComponent {
    /**
     * Activity entry points: the argument is the activity instance whose members are to be filled,
     * not a class or a factory.
     */
    fun injectMainActivity(mainActivity: MainActivity)
    fun injectChangePasswordActivity(changePasswordActivity: ChangePasswordActivity)

    /**
     * From here down, most entries take a presenter instance and fill it in place. A presenter
     * built before this call has no supplied members yet.
     */
    fun injectMainPresenter(mainPresenter: MainPresenter)
    fun injectRegisterPresenter(registerPresenter: RegisterPresenter)
    fun injectLoginPresenter(loginPresenter: LoginPresenter)
    fun injectSelectAccountTypePresenter(selectAccountTypePresenter: SelectAccountTypePresenter)
    fun injectChildrenPresenter(childrenPresenter: ChildrenPresenter)
    fun injectChildOptionPresenter(childOptionPresenter: ChildOptionPresenter)
    fun injectDoBOnboardingPresenter(doBOnboardingPresenter: DoBOnboardingPresenter)
    fun injectOnboardingLanguagePresenter(onboardingLanguagePresenter: OnboardingLanguagePresenter)
    fun injectOnboardingSchoolPresenter(onboardingSchoolPresenter: OnboardingSchoolPresenter)
    fun injectOnboardingSubjectPresenter(onboardingSubjectPresenter: OnboardingSubjectPresenter)
    fun injectRegisterGradePresenter(registerGradePresenter: RegisterGradePresenter)
    fun injectOnboardingSelectChildPresenter(onboardingSelectChildPresenter: OnboardingSelectChildPresenter)
    /**
     * Takes a NotificationPreferencePresenter, a different type from the NotificationPresenter
     * accepted by injectNotificationPresenter further down, so the two entry points cannot be
     * swapped.
     */
    fun injectNotificationsPresenter(notificationsPresenter: NotificationPreferencePresenter)
    /**
     * The parameter type is SelectNotificationPresenter; that type, not the longer onboarding
     * wording of the name, decides which objects fit.
     */
    fun injectOnBoardingSelectNotificationPresenter(onBoardingSelectNotificationPresenter: SelectNotificationPresenter)
    fun injectRegisterChildPresenter(registerChildPresenter: RegisterChildPresenter)
    fun injectOnboardingEmailPresenter(onboardingEmailPresenter: OnboardingEmailPresenter)
    fun injectOnboardingAddressPresenter(onboardingAddressPresenter: OnboardingAddressPresenter)
    fun injectOnboardingPhonePresenter(onboardingPhonePresenter: OnboardingPhonePresenter)
    fun injectOnboardingPremiumPresenter(onboardingPremiumPresenter: OnboardingPremiumPresenter)
    /**
     * Accepts a QuizWidgetPresenter; the parameter type, not the word Goal in the method name or
     * the parameter name, decides which objects can be passed.
     */
    fun injectQuizWidgetGoalPresenter(quizPanelGoalPresenter: QuizWidgetPresenter)
    fun injectQuizPanelPresenter(quizPanelPresenter: QuizPanelPresenter)
    /**
     * The argument type is QuizReporterPresenter, although the name speaks of a dialog reporter.
     */
    fun injectQuizDialogReporterPresenter(quizDialogReporterPresenter: QuizReporterPresenter)
    fun injectClassLoaderPresenter(classLoaderPresenter: ClassLoaderPresenter)
    fun injectQuizLevelActivity(quizLevelActivity: QuizLevelActivity)
    fun injectQuizLevelPresenter(quizLevelPresenter: QuizLevelPresenter)
    /**
     * The argument type is RadioBoxPresenter from the quiz.radiobox package.
     */
    fun injectQuizRadioBoxPresenter(quizRadioBoxPresenter: RadioBoxPresenter)
    fun injectQuizListPresenter(quizListPresenter: QuizListPresenter)
    fun injectLearnTrayPresenter(learnTrayPresenter: LearnTrayPresenter)
    fun injectMenuPresenter(menuPresenter: MenuPresenter)
    fun injectScorePresenter(scorePresenter: ScorePresenter)
    fun injectQuizLoaderPresenter(quizLoaderPresenter: QuizLoaderPresenter)
    fun injectMyProfilePresenter(myProfilePresenter: MyProfilePresenter)
    fun injectAccountSwitcherPresenter(accountSwitcherPresenter: AccountSwitcherPresenter)
    fun injectPremiumCancelReasonPresenter(premiumCancelReasonPresenter: PremiumCancelReasonPresenter)
    fun injectPremiumCancelConfirmPresenter(premiumCancelConfirmPresenter: PremiumCancelConfirmPresenter)
    fun injectChooseAccountPresenter(chooseAccountPresenter: ChooseAccountPresenter)
    fun injectPremiumSubscriptionPresenter(premiumSubscriptionPresenter: PremiumSubscriptionPresenter)

    /**
     * Accepts the VerificationPresenter imported from the presenter package; code holding that
     * type calls this entry point even though its name mentions a subscription loader.
     */
    fun injectPremiumSubscriptionLoaderPresenter(premiumSubscriptionLoaderPresenter: VerificationPresenter)
    fun injectLearnTrayWidget(learnTrayWidget: LearnTrayWidget)
    fun injectQuizFragment(quizFragment: QuizFragment)
    fun injectAppPreferenceActivity(appPreferenceActivity: AppPreferenceActivity)
    /**
     * Entry point for the application object itself. Members it receives here exist only once this
     * call has returned, so any earlier use sees them unset.
     */
    fun injectCoreApp(coreApp: CoreApp)
    fun injectFilterClassPresenter(filterClassPresenter: FilterClassPresenter)

    fun injectVerificationOtpPresenter(verificationOtpPresenter: VerificationOtpPresenter)
    fun injectPopUpNewsPresenter(popUpNewsPresenter: PopUpNewsPresenter)
    /**
     * Takes a MainParentPresenter; the name's wording about the main activity does not change the
     * accepted type.
     */
    fun injectMainActivityParentPresenter(mainActivityParentPresenter: MainParentPresenter)
    fun injectPremiumBlockingPresenter(premiumBlockingPresenter: PremiumBlockingPresenter)
    fun injectAddChildPresenter(addChildPresenter: AddChildPresenter)
    fun injectTakeQuizPresenter(takeQuizPresenter: TakeQuizPresenter)
    fun injectQuizPresenter(quizPresenter: QuizPresenter)
    fun injectLiveLoaderPresenter(liveLoaderPresenter: LiveLoaderPresenter)
    fun injectOnlineClassFragment(onlineClassFragment: OnlineClassFragment)
    fun injectOnlineClassPresenter(onlineClassPresenter: OnlineClassPresenter)
    fun injectLeaderboardPresenter(leaderboardPresenter: LeaderboardPresenter)
    /**
     * The accepted type is TuitionPresenter, even though the name says score graph.
     */
    fun injectScoreGraphPresenter(scoreGraphPresenter: TuitionPresenter)
    fun injectTakeQuizActivity(takeQuizActivity: TakeQuizActivity)
    /**
     * Targets a view widget class rather than a screen, so it can be called once for each widget
     * instance that is created.
     */
    fun injectTakeQuizQuestionWidget(takeQuizQuestionWidgetXML: TakeQuizQuestionWidgetXML)
    fun injectSimplePageActivity(simplePageActivity: SimplePageActivity)
    fun injectDiscussionMainPresenter(discussionMainPresenter: DiscussionMainPresenter)
    fun injectDiscussionReplyPresenter(discussionReplyPresenter: DiscussionReplyPresenter)
    fun injectPdfViewer(pdfViewerActivity: PDFViewerActivity)
    fun injectDalriRixPresenter(dalriRixPresenter: DalriRixPresenter)
    fun injectOneTimeOfferActivity(oneTimeOfferActivity: OneTimeOfferActivity)
    fun injectSetPasswordPresenter(setPasswordPresenter: SetPasswordPresenter)
    fun injectPaymentHistoryPresenter(paymentHistoryPresenter: PaymentHistoryPresenter)
    /**
     * Background worker entry points run from here through the week reminder. Each worker instance
     * is passed in to receive its members before it uses them.
     */
    fun injectDownloadWorker(downloadWorker: DownloadWorker)
    fun injectDailyReminderWorker(dailyReminderWorker: DailyReminderWorker)
    fun injectCoinReminderWorker(coinReminderWorker: CoinReminderWorker)
    fun injectLivesReminderWorker(livesReminderWorker: LivesReminderWorker)
    fun injectWeekReminderWorker(weekReminderWorker: WeekReminderWorker)
    /**
     * These three presenter types, and the two worker types just below, are written with full
     * package names because the import list above does not bring them in.
     */
    fun injectMyCertificatePresenter(myCertificatePresenter: app.certificate.ui.MyCertificatePresenter)
    fun injectPreviewCertificatePresenter(previewCertificatePresenter: app.user.preview_certificate.PreviewCertificatePresenter)
    fun injectUploadCertificatePresenter(uploadCertificatePresenter: app.certificate.ui2.UploadCertificatePresenter)
    /**
     * The alert worker and the last visit reminder worker come from a user notification package,
     * unlike the workers imported above.
     */
    fun injectAlertWorker(alertWorker: com.prirevel.app.user.service.notification.AlertWorker)
    fun injectLastVisitReminderWorker(lastVisitReminderWorker: com.prirevel.app.user.service.notification.last_visit.LastVisitReminderWorker)
    /**
     * Second view widget entry point besides the learn tray one; the argument is the widget
     * instance.
     */
    fun injectPrirevelWebWidget(prirevelWebWidget: PrirevelWebWidget)
    fun injectTakeFlashcardPresenter(takeFlashcardPresenter: TakeFlashcardPresenter)
    fun injectFlashcardLoaderPresenter(flashcardLoaderPresenter: FlashcardLoaderPresenter)
    fun injectAssignmentListPresenter(assignmentListPresenter: AssignmentListPresenter)
    /**
     * Broadcast receiver entry point; the receiver instance must be passed here before it uses any
     * supplied member.
     */
    fun injectCoreDownloadReceiver(coreDownloadReceiver: CoreDownloadReceiver)
    fun injectNotificationPresenter(notificationPresenter: NotificationPresenter)
    /**
     * Messaging service entry point; the service instance passes itself to receive its members.
     */
    fun injectMyFirebaseMessagingService(myFirebaseMessagingService: MyFirebaseMessagingService)
    fun injectLanguagePresenter(languagePresenter: LanguagePresenter)
    /**
     * Takes a ShareProgressPresenter; the extra My in the name has no counterpart in the type.
     */
    fun injectShareMyProgressPresenter(shareMyProgressPresenter: ShareProgressPresenter)
    fun injectBadgesPresenter(badgesPresenter: BadgesPresenter)
    /**
     * The accepted type is SubjectsPresenter from the subjects package.
     */
    fun injectRegisterSubjectsPresenter(registerSubjectsPresenter: SubjectsPresenter)
    fun injectChangePaymentPresenter(changePaymentPresenter: ChangePaymentPresenter)
    fun injectEditGoalPresenter(editGoalPresenter: EditGoalPresenter)
    fun injectMainWebPresenter(mainWebPresenter: MainWebPresenter)
    /**
     * The accepted type is LiveTuitionPremiumPresenter.
     */
    fun injectLiveTuitionPresenter(liveTuitionPresenter: LiveTuitionPremiumPresenter)
    fun injectTestExamPresenter(testExamPresenter: TestExamPresenter)
    fun injectExamSubjectPresenter(examSubjectPresenter: ExamSubjectPresenter)
    fun injectAppPreferencePresenter(appPreferencePresenter: AppPreferencePresenter)
    fun injectVerificationMethodPresenter(verificationMethodPresenter: VerificationMethodPresenter)
    /**
     * The parameter is named changePasswordPresenter, but its type is PasswordPresenter, and only
     * that type is checked.
     */
    fun injectPasswordPresenter(changePasswordPresenter: PasswordPresenter)
    /**
     * Takes the NotificationPreferenceActivity, which is distinct from the
     * NotificationPreferencePresenter handled by injectNotificationsPresenter.
     */
    fun injectNotificationPreferences(notificationsActivity: NotificationPreferenceActivity)
    fun injectEditGoalActivity(editGoalActivity: EditGoalActivity)
}
