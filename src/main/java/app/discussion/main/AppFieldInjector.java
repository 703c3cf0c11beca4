/*
 * Assigns dependencies into fields of a DiscussionMainPresenter one at a time, each static method
 * writing exactly one field and returning nothing. Go by the assignments rather than the method
 * names to see which field each one sets. Nothing here checks for null or for repeated calls; a
 * later call simply overwrites the earlier value.
 */
package app.discussion.main;

import app.preference.UserSharedPreference;

import app.discussion.action.DiscussionPageActionResolver;

import Ic.CommentItemMapper;

import app.network2.GeneralRepository;

public final class AppFieldInjector {
    public static void injectNavigator(DiscussionMainPresenter discussionMainPresenter, CommentItemMapper bridge) {
        discussionMainPresenter.bridge = bridge;
    }

    public static void injectTracker(DiscussionMainPresenter discussionMainPresenter, GeneralRepository generalRepository) {
        discussionMainPresenter.generalRepository = generalRepository;
    }

    public static void injectSettings(DiscussionMainPresenter discussionMainPresenter, DiscussionPageActionResolver discussionPageActionResolver) {
        discussionMainPresenter.pageActionContractFactory = discussionPageActionResolver;
    }

    public static void injectLogger(DiscussionMainPresenter discussionMainPresenter, UserSharedPreference userSharedPreference) {
        discussionMainPresenter.userSharedPreference = userSharedPreference;
    }
}
