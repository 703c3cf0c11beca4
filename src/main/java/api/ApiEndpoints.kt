/*
 * Holds the API's endpoint URLs as strings built from the base URL once, when the object is first
 * initialised. Later URLs are built from apiRoot and uploadsRoot at that moment.
 */
package api

object ApiEndpoints {

    /**
     * Declaration order matters: each string is evaluated once in order. Assigning apiRoot later
     * does not change any URL already built from it.
     */
    var apiRoot: String = "${BaseUrlProvider.baseUrl}api/v2/"
    var uploadsRoot: String = "${BaseUrlProvider.baseUrl}public/uploads/"
    /**
     * Must stay below uploadsRoot, or it would read the field before that field is set.
     */
    var examsRoot: String = "${uploadsRoot}exams/"

    var syllabusSubjectUrl: String = "${apiRoot}syllabus-subject"
    var addGradeUrl: String = "${apiRoot}user/add-grade"
    var updateUserSubjectUrl: String = "${apiRoot}user-subject/update"
    var registerUrl: String = "${apiRoot}register"
    var syllabusYearUrl: String = "${apiRoot}syllabus-year"

    var languageUrl: String = "${apiRoot}language"
    var dailyQuizUrl: String = "${apiRoot}quiz/period/daily"
    var subscriptionsUrl: String = "${apiRoot}user/subscriptions/"
    var notificationsUrl: String = "${apiRoot}notifications"
    var dashboardUrl: String = "${apiRoot}user/dashboard"
    /**
     * The query string fixes the number of badges requested to six.
     */
    var badgesUrl: String = "${apiRoot}user/badge?limit=6"
    var recentScoreUrl: String = "${apiRoot}user/dashboard/recent-score"
    var dashboardTabMenuUrl: String = "${apiRoot}user/dashboard/tab-menu"
    var updatePasswordUrl: String = "${apiRoot}user/update-password"
    var privacyPolicyUrl: String = "${apiRoot}setting/static-page/privacy-policy"
    var helpUrl: String = "${apiRoot}setting/static-page/help"
    var termsUrl: String = "${apiRoot}setting/static-page/terms-conditions"
    var bookmarksSaveUrl: String = "${apiRoot}bookmarks/save"
    var socialLoginUrl: String = "${apiRoot}login/social"
    var dashboardTabsUrl: String = "${apiRoot}user/dashboard/tabs"
    var forgotPasswordUrl: String = "${apiRoot}forgot-password"
    var updateLanguageUrl: String = "${apiRoot}user/update-language"
}
