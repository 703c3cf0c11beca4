/*
 * Maps this module's layout resource ids to data-binding classes. A static table turns each layout
 * resource id into a small internal id. getDataBinder uses that id to pick one of three factory
 * methods, each covering a band of 50 ids. Each factory compares the root view's tag string with
 * the tags it knows for that layout, then builds the matching binding class over the view or
 * throws when no tag matches. getLayoutId goes the other way, from a tag string back to a layout
 * resource id, checked against the same table, which is filled once in the static initializer and
 * only read afterwards.
 */
package com.prirevel.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ActivityNotificationPreferenceBinding;
import app.databinding2.ActivityTakeQuizBinding;
import app.databinding2.AlertFinishBinding;
import app.databinding2.CardDetailBinding;
import app.databinding2.CardGuidelineItemBinding;
import app.databinding2.CardItemBindingImpl;
import app.databinding2.CardListBinding;
import app.databinding2.CardImageBinding;
import app.databinding2.CardQuizOptionBinding;
import app.databinding2.CardTextBinding;
import app.databinding2.CardViewBinding;
import app.databinding2.CollapsingDetailBinding;
import app.databinding2.CourseListBindingImpl;
import app.databinding2.ComposeHostBinding;
import app.databinding2.ComposeToolbarBinding;
import app.databinding2.ConstraintFrameBinding;
import app.databinding2.ContainerBinding;
import app.databinding2.DetailCardBinding;
import app.databinding2.DualTextBinding;
import app.databinding2.ExamSubjectItemBindingImpl;
import app.databinding2.FormBindingImpl;
import app.databinding2.FrameBindingImpl;
import app.databinding2.FrameLayoutBinding;
import app.databinding2.FramedTitleBinding;
import app.databinding2.FragmentContainerBindingImpl;
import app.databinding2.GridLayoutBindingImpl;
import app.databinding2.HeaderTextBinding;
import app.databinding2.HomeStatsBinding;
import app.databinding2.IconLabelBinding;
import app.databinding2.IconTextBindingImpl;
import app.databinding2.ImageCardBindingImpl;
import app.databinding2.InfoItemBinding;
import app.databinding2.ItemCardBindingImpl;
import app.databinding2.ItemDetailBinding;
import app.databinding2.LabelRowBindingImpl;
import app.databinding2.LinearBinding;
import app.databinding2.ListBindingImpl;
import app.databinding2.ListLoadingBinding;
import app.databinding2.ListScreenBinding;
import app.databinding2.LoadingCardBinding;
import app.databinding2.LoginFormBinding;
import app.databinding2.MainActivityBinding;
import app.databinding2.MainNavBindingImpl;
import app.databinding2.PageBinding;
import app.databinding2.PagerBinding;
import app.databinding2.PaymentCardBindingImpl;
import app.databinding2.PaymentMethodBindingImpl;
import app.databinding2.PlanCardBindingImpl;
import app.databinding2.PlanSubscriptionBinding;
import app.databinding2.PracticeSettingsBinding;
import app.databinding2.PremiumSubscriptionBinding;
import app.databinding2.ProductCardBinding;
import app.databinding2.ProfileFormBinding;
import app.databinding2.ProfileItemBinding;
import app.databinding2.ProgressCardBinding;
import app.databinding2.ProgressCardBinding3;
import app.databinding2.ProgressCardBindingImpl;
import app.databinding2.QuizCardItemBinding;
import app.databinding2.QuizFragmentBinding;
import app.databinding2.QuizGuideBinding;
import app.databinding2.QuizPanelAltBinding;
import app.databinding2.QuizPanelBinding2;
import app.databinding2.QuizPanelBindingImpl;
import app.databinding2.QuizScreenBindingImpl;
import app.databinding2.QuizShimmerBindingAltImpl;
import app.databinding2.QuizShimmerBindingImpl;
import app.databinding2.QuizTextInputBinding;
import app.databinding2.RadioCardBinding;
import app.databinding2.RadioOptionBinding2;
import app.databinding2.RadioOptionBindingImpl;
import app.databinding2.RecyclerBindingImpl;
import app.databinding2.RelatedAccordionBinding;
import app.databinding2.RelatedResourceItemBinding;
import app.databinding2.ScrollFormBinding;
import app.databinding2.ScrollPageBinding;
import app.databinding2.ScrollingPageBinding;
import app.databinding2.ScrollingQuizBinding;
import app.databinding2.SearchInputBindingImpl;
import app.databinding2.SettingsLayoutBindingImpl;
import app.databinding2.ShapeableImageBinding;
import app.databinding2.ShimmerQuizBinding;
import app.databinding2.SubjectDetailBinding;
import app.databinding2.TakeQuizBinding2;
import app.databinding2.TakeQuizGuideBinding;
import app.databinding2.TestExamTitleItemBinding;
import app.databinding2.TextFieldBindingImpl;
import app.databinding2.TextFieldsBindingImpl;
import app.databinding2.TextOnlyBinding;
import app.databinding2.ToolbarBinding2;
import app.databinding2.ToolbarListBinding;
import app.databinding2.WebWidgetBinding;
import app.databinding2.ItemQuizLevelLabelBinding;
import app.res2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * For a layout that is not in its table, getDataBinder returns null and getLayoutId returns 0, so
 * this mapper answers only for the layouts it lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The key is a layout resource id and the value is an internal id used only inside this class to
   * choose the factory group and case. All values are at least 1 because SparseIntArray.get
   * answers 0 for a missing key, and getDataBinder reads 0 as "not owned here". The 82 is only the
   * initial capacity; SparseIntArray grows as more keys are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(82);

  static {
    // The number given to each layout must equal a case label in the factory for its band. For
    // example activity_login is put as 7, and case 7 in createBindingGroupOne builds its binding.
    // If the same key is put twice, only the later value is kept.
    layoutIds.put(LayoutIds.activity_app_preference, 1);
    layoutIds.put(LayoutIds.activity_badges, 2);
    layoutIds.put(LayoutIds.activity_change_password, 3);
    layoutIds.put(LayoutIds.activity_edit_goal, 4);
    layoutIds.put(LayoutIds.activity_fragment_container, 5);
    layoutIds.put(LayoutIds.activity_generic_fragment_holder, 6);
    layoutIds.put(LayoutIds.activity_login, 7);
    layoutIds.put(LayoutIds.activity_main, 8);
    layoutIds.put(LayoutIds.activity_main_parent, 9);
    layoutIds.put(LayoutIds.activity_main_web, 10);
    layoutIds.put(LayoutIds.activity_my_profile, 11);
    layoutIds.put(LayoutIds.activity_notification_preference, 12);
    layoutIds.put(LayoutIds.activity_online_class, 13);
    layoutIds.put(LayoutIds.activity_payment_history, 14);
    layoutIds.put(LayoutIds.activity_premium_subscription, 15);
    layoutIds.put(LayoutIds.activity_quiz_level, 16);
    layoutIds.put(LayoutIds.activity_quiz_list, 17);
    layoutIds.put(LayoutIds.activity_quiz_loader, 18);
    layoutIds.put(LayoutIds.activity_register, 19);
    layoutIds.put(LayoutIds.activity_take_flashcard, 20);
    layoutIds.put(LayoutIds.activity_take_quiz, 21);
    layoutIds.put(LayoutIds.alert_finish, 22);
    layoutIds.put(LayoutIds.calendar_layout, 23);
    layoutIds.put(LayoutIds.dialog_quiz_reporter, 24);
    layoutIds.put(LayoutIds.dialog_rate_prompt, 25);
    layoutIds.put(LayoutIds.exam_subject_activity, 26);
    layoutIds.put(LayoutIds.exam_subject_item, 27);
    layoutIds.put(LayoutIds.fragment_add_child, 28);
    layoutIds.put(LayoutIds.fragment_child_option, 29);
    layoutIds.put(LayoutIds.fragment_children, 30);
    layoutIds.put(LayoutIds.fragment_online_class_list, 31);
    layoutIds.put(LayoutIds.fragment_quiz, 32);
    layoutIds.put(LayoutIds.fragment_quiz_field, 33);
    layoutIds.put(LayoutIds.fragment_register_child, 34);
    layoutIds.put(LayoutIds.fragment_score, 35);
    layoutIds.put(LayoutIds.fragment_search_list, 36);
    layoutIds.put(LayoutIds.fragment_share_my_progress, 37);
    layoutIds.put(LayoutIds.item_children_list, 38);
    layoutIds.put(LayoutIds.item_learn_entry_point, 39);
    layoutIds.put(LayoutIds.item_online_class, 40);
    layoutIds.put(LayoutIds.item_payment_history, 41);
    layoutIds.put(LayoutIds.item_premium_subscription_benefit, 42);
    layoutIds.put(LayoutIds.item_promo_banner, 43);
    layoutIds.put(LayoutIds.item_quiz_carousel, 44);
    layoutIds.put(LayoutIds.item_quiz_level_item, 45);
    layoutIds.put(LayoutIds.item_quiz_level_label, 46);
    layoutIds.put(LayoutIds.item_quiz_level_loading, 47);
    layoutIds.put(LayoutIds.item_quiz_list_news_bar, 48);
    layoutIds.put(LayoutIds.item_quiz_list_news_quiz, 49);
    layoutIds.put(LayoutIds.item_quiz_panel, 50);
    layoutIds.put(LayoutIds.item_quiz_panel_goal_day, 51);
    layoutIds.put(LayoutIds.item_quiz_rank, 52);
    layoutIds.put(LayoutIds.item_quiz_reward, 53);
    layoutIds.put(LayoutIds.item_quiz_subject, 54);
    layoutIds.put(LayoutIds.item_radio_button_with_icon, 55);
    layoutIds.put(LayoutIds.item_radio_with_subtitle, 56);
    layoutIds.put(LayoutIds.item_score_entry_point, 57);
    layoutIds.put(LayoutIds.item_subscription_consultants, 58);
    layoutIds.put(LayoutIds.item_subscription_plan, 59);
    layoutIds.put(LayoutIds.item_subscription_plan_payment, 60);
    layoutIds.put(LayoutIds.layout_loading_bottom, 61);
    layoutIds.put(LayoutIds.premium_blocking_fragment, 62);
    layoutIds.put(LayoutIds.premium_subscription_children, 63);
    layoutIds.put(LayoutIds.privacy_policy, 64);
    layoutIds.put(LayoutIds.row_label, 65);
    layoutIds.put(LayoutIds.row_multiple_choice, 66);
    layoutIds.put(LayoutIds.row_quiz, 67);
    layoutIds.put(LayoutIds.take_quiz_multiple_choice, 68);
    layoutIds.put(LayoutIds.test_exam_fragment, 69);
    layoutIds.put(LayoutIds.test_exam_title_item, 70);
    layoutIds.put(LayoutIds.toolbar, 71);
    layoutIds.put(LayoutIds.widget_answered_quiz_dialog, 72);
    layoutIds.put(LayoutIds.widget_change_payment, 73);
    layoutIds.put(LayoutIds.widget_expandable_layout, 74);
    layoutIds.put(LayoutIds.widget_learn_tray, 75);
    layoutIds.put(LayoutIds.widget_quiz_panel, 76);
    layoutIds.put(LayoutIds.widget_quiz_panel_detail, 77);
    layoutIds.put(LayoutIds.widget_quiz_panel_goal, 78);
    layoutIds.put(LayoutIds.widget_radio_group_with_icon, 79);
    layoutIds.put(LayoutIds.widget_related_resource, 80);
    layoutIds.put(LayoutIds.widget_share_app, 81);
    layoutIds.put(LayoutIds.widget_take_quiz_footer, 82);
    // These two entries take their keys from R.layout rather than LayoutIds. getLayoutId returns
    // the same R.layout ids for the names "confirm_dialog" and "compose", so lookups in both
    // directions meet on one key.
    layoutIds.put(com.prirevel.app.R.layout.confirm_dialog, 83);
    // FRAME_CONTAINER's tag name is menu_frame_container rather than the field name. That is why
    // case 84 checks that tag and getLayoutId maps the name by hand.
    layoutIds.put(LayoutIds.FRAME_CONTAINER, 84);
    layoutIds.put(com.prirevel.app.R.layout.compose, 85);
    // The last three internal ids skip ahead. 89 still falls in the second band, since (89 - 1) /
    // 50 = 1, while 119 and 120 give 118 / 50 = 2 and 119 / 50 = 2 and go to
    // createBindingGroupThree. Ids 86 to 88 and 90 to 118 are not put.
    layoutIds.put(LayoutIds.cardModel, 89);
    layoutIds.put(LayoutIds.activityPreviewClass, 119);
    layoutIds.put(LayoutIds.sheetLayout, 120);
  }

  /**
   * Each call builds a new one-element list holding a fresh instance of the library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The app's modules (core, online_class, splash) are built into this one module here, with
    // one R, so the library's base adapters mapper is the only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for internal ids 1 to 50, with one case for each. A case checks the exact
   * root tag string, including the layout folder prefix and the "_0" suffix. It then either
   * constructs the binding class with the component and root view, or throws
   * IllegalArgumentException naming the layout and the tag it received. Which class a layout gets
   * is fixed by the case and not derived from the layout name; for example activity_app_preference
   * gets SettingsLayoutBindingImpl.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 1: {
        // The tag is compared by equals on the literal, so a tag that is not an equal String fails
        // every check and reaches the throw. A null tag never gets here because getDataBinder
        // rejects it first.
        if ("layout/activity_app_preference_0".equals(tag)) {
          return new SettingsLayoutBindingImpl(component, view);
        }
        // Throwing here, rather than returning null, separates two cases: null means the layout is
        // not owned by this mapper, while this exception means it is owned but the root's tag
        // matches none of its known variants.
        throw new IllegalArgumentException("The tag for activity_app_preference is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_badges_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_badges is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new TextFieldsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_edit_goal_0".equals(tag)) {
          return new PracticeSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_goal is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new ConstraintFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_generic_fragment_holder_0".equals(tag)) {
          return new FragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic_fragment_holder is invalid. Received: " + tag);
      }
      // activity_login has three variants, each with its own binding class. The tag's folder
      // prefix (layout-sw600dp, layout-television or plain layout) decides which one is built.
      // Each check is an exact match, so the order of the three ifs does not change the result.
      case 7: {
        if ("layout-sw600dp/activity_login_0".equals(tag)) {
          return new ScrollFormBinding(component, view);
        }
        if ("layout-television/activity_login_0".equals(tag)) {
          return new ProfileFormBinding(component, view);
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ScrollPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainNavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_main_parent_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_parent is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_main_web_0".equals(tag)) {
          return new WebWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_web is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_my_profile_0".equals(tag)) {
          return new ShapeableImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_notification_preference_0".equals(tag)) {
          return new ActivityNotificationPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_preference is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_online_class_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_class is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_payment_history_0".equals(tag)) {
          return new PlanSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_history is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_premium_subscription_0".equals(tag)) {
          return new PremiumSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_subscription is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_quiz_level_0".equals(tag)) {
          return new QuizScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_level is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_quiz_list_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_list is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_quiz_loader_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_loader is invalid. Received: " + tag);
      }
      // activity_register uses the same three-folder scheme as case 7. A tag from any other
      // folder, for example a landscape one, reaches the throw.
      case 19: {
        if ("layout-sw600dp/activity_register_0".equals(tag)) {
          return new ScrollingQuizBinding(component, view);
        }
        if ("layout-television/activity_register_0".equals(tag)) {
          return new ScrollingPageBinding(component, view);
        }
        if ("layout/activity_register_0".equals(tag)) {
          return new ComposeToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_take_flashcard_0".equals(tag)) {
          return new HeaderTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_take_flashcard is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_take_quiz_0".equals(tag)) {
          return new ActivityTakeQuizBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_take_quiz is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/alert_finish_0".equals(tag)) {
          return new AlertFinishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_finish is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/calendar_layout_0".equals(tag)) {
          return new GridLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_layout is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_quiz_reporter_0".equals(tag)) {
          return new FormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_reporter is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_rate_prompt_0".equals(tag)) {
          return new LabelRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rate_prompt is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/exam_subject_activity_0".equals(tag)) {
          return new ToolbarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_subject_activity is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/exam_subject_item_0".equals(tag)) {
          return new ExamSubjectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exam_subject_item is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_add_child_0".equals(tag)) {
          return new SearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_child is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_child_option_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_option is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_children_0".equals(tag)) {
          return new CourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_children is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_online_class_list_0".equals(tag)) {
          return new ListLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_class_list is invalid. Received: " + tag);
      }
      // fragment_quiz splits three ways like case 7, with the television tag checked first. A tag
      // can equal only one of the literals, so the order makes no difference.
      case 32: {
        if ("layout-television/fragment_quiz_0".equals(tag)) {
          return new QuizPanelAltBinding(component, view);
        }
        if ("layout-sw600dp/fragment_quiz_0".equals(tag)) {
          return new QuizPanelBinding2(component, view);
        }
        if ("layout/fragment_quiz_0".equals(tag)) {
          return new QuizFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_quiz_field_0".equals(tag)) {
          return new QuizTextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_field is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_register_child_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_child is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_score_0".equals(tag)) {
          return new HomeStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_score is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_search_list_0".equals(tag)) {
          return new TextFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_share_my_progress_0".equals(tag)) {
          return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_my_progress is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_children_list_0".equals(tag)) {
          return new CardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_children_list is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_learn_entry_point_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_entry_point is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_online_class_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_class is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_payment_history_0".equals(tag)) {
          return new SubjectDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_history is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_premium_subscription_benefit_0".equals(tag)) {
          return new LinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_premium_subscription_benefit is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_promo_banner_0".equals(tag)) {
          return new CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo_banner is invalid. Received: " + tag);
      }
      // ComposeHostBinding is also built for case 85 (compose), so one binding class serves two
      // layouts. Each case still accepts only its own tag.
      case 44: {
        if ("layout/item_quiz_carousel_0".equals(tag)) {
          return new ComposeHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_carousel is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_quiz_level_item_0".equals(tag)) {
          return new ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_level_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_quiz_level_label_0".equals(tag)) {
          return new ItemQuizLevelLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_level_label is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_quiz_level_loading_0".equals(tag)) {
          return new FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_level_loading is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_quiz_list_news_bar_0".equals(tag)) {
          return new PaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_list_news_bar is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_quiz_list_news_quiz_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_list_news_quiz is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/item_quiz_panel_0".equals(tag)) {
          return new IconTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_panel is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100 in the same way as createBindingGroupOne. Besides
   * the table's ids 51 to 85 and 89, this band holds the layouts whose tag name differs from their
   * LayoutIds field (cases 81 and 84) and those whose binding class comes from another package (83
   * and 89).
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case 51: {
        if ("layout/item_quiz_panel_goal_day_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_panel_goal_day is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_quiz_rank_0".equals(tag)) {
          return new QuizPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_rank is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_quiz_reward_0".equals(tag)) {
          return new ProgressCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_reward is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_quiz_subject_0".equals(tag)) {
          return new ProgressCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_subject is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_radio_button_with_icon_0".equals(tag)) {
          return new RadioOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_button_with_icon is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_radio_with_subtitle_0".equals(tag)) {
          return new RadioOptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_radio_with_subtitle is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_score_entry_point_0".equals(tag)) {
          return new InfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_entry_point is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_subscription_consultants_0".equals(tag)) {
          return new FramedTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_consultants is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_subscription_plan_0".equals(tag)) {
          return new CardGuidelineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_plan is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_subscription_plan_payment_0".equals(tag)) {
          return new RadioCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_plan_payment is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/layout_loading_bottom_0".equals(tag)) {
          return new LoadingCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_bottom is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/premium_blocking_fragment_0".equals(tag)) {
          return new PageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_blocking_fragment is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/premium_subscription_children_0".equals(tag)) {
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for premium_subscription_children is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/privacy_policy_0".equals(tag)) {
          return new DualTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_policy is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/row_label_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_label is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/row_multiple_choice_0".equals(tag)) {
          return new CardQuizOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_multiple_choice is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/row_quiz_0".equals(tag)) {
          return new QuizCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_quiz is invalid. Received: " + tag);
      }
      // Here the plain-layout tag is checked before the sw600dp and television ones, unlike case
      // 7. The result is the same because each tag string can equal at most one literal.
      case 68: {
        if ("layout/take_quiz_multiple_choice_0".equals(tag)) {
          return new TakeQuizBinding2(component, view);
        }
        if ("layout-sw600dp/take_quiz_multiple_choice_0".equals(tag)) {
          return new TakeQuizGuideBinding(component, view);
        }
        if ("layout-television/take_quiz_multiple_choice_0".equals(tag)) {
          return new QuizGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for take_quiz_multiple_choice is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/test_exam_fragment_0".equals(tag)) {
          return new CollapsingDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_exam_fragment is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/test_exam_title_item_0".equals(tag)) {
          return new TestExamTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_exam_title_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/widget_answered_quiz_dialog_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_answered_quiz_dialog is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/widget_change_payment_0".equals(tag)) {
          return new PaymentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_change_payment is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/widget_expandable_layout_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_expandable_layout is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/widget_learn_tray_0".equals(tag)) {
          return new CardListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_learn_tray is invalid. Received: " + tag);
      }
      // The three variants of widget_quiz_panel get three different binding classes. The folder
      // prefix alone decides which one, and the part of the tag after the slash is identical for
      // all three.
      case 76: {
        if ("layout-sw600dp/widget_quiz_panel_0".equals(tag)) {
          return new QuizShimmerBindingImpl(component, view);
        }
        if ("layout-television/widget_quiz_panel_0".equals(tag)) {
          return new QuizShimmerBindingAltImpl(component, view);
        }
        if ("layout/widget_quiz_panel_0".equals(tag)) {
          return new ShimmerQuizBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_quiz_panel is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/widget_quiz_panel_detail_0".equals(tag)) {
          return new DetailCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_quiz_panel_detail is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/widget_quiz_panel_goal_0".equals(tag)) {
          return new PlanCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_quiz_panel_goal is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/widget_radio_group_with_icon_0".equals(tag)) {
          return new ListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_radio_group_with_icon is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/widget_related_resource_0".equals(tag)) {
          return new RelatedResourceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_related_resource is invalid. Received: " + tag);
      }
      // The tag name checked here differs from the key field LayoutIds.widget_share_app under
      // which internal id 81 was stored. getLayoutId maps this tag name back to that field by
      // hand, so both directions agree.
      case 81: {
        if ("layout/widget_share_prirevel_0".equals(tag)) {
          return new CardViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_share_prirevel is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/widget_take_quiz_footer_0".equals(tag)) {
          return new RelatedAccordionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_take_quiz_footer is invalid. Received: " + tag);
      }
      // The binding classes for 83, 89 and the third band come from app.databinding and
      // app.ui.binding rather than app.databinding2. They are written with their full package
      // names instead of being imported.
      case 83: {
        if ("layout/confirm_dialog_0".equals(tag)) {
          return new app.databinding.ConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_dialog is invalid. Received: " + tag);
      }
      // Builds the same ConstraintFrameBinding class as case 5 (activity_fragment_container), here
      // over a root tagged menu_frame_container. The two layouts differ in key and tag but share
      // one binding class.
      case 84: {
        if ("layout/menu_frame_container_0".equals(tag)) {
          return new ConstraintFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_frame_container is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/compose_0".equals(tag)) {
          return new ComposeHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for compose is invalid. Received: " + tag);
      }
      // Internal id 89 still belongs to this band because (89 - 1) / 50 = 1. Its tag name
      // card_model corresponds to the field LayoutIds.cardModel, which getLayoutId maps by hand.
      case 89: {
        if ("layout/card_model_0".equals(tag)) {
          return new app.databinding.CardModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_model is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id in 51..100 with no case above, which means 84..100 as the
    // table stands.
    return null;
  }

  /** Builds bindings for internal ids 101..150, as createBindingGroupOne does. */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Only 119 and 120 exist in this band. Their tag names carry an h2_ or h4_ prefix that the
    // LayoutIds fields activityPreviewClass and sheetLayout lack, which is why getLayoutId lists
    // them in its switch.
    switch(internalId) {
      case 119: {
        if ("layout/h2_activity_preview_class_0".equals(tag)) {
          return new app.ui.binding.PreviewClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h2_activity_preview_class is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/h4_sheet_app_bar_content_0".equals(tag)) {
          return new app.databinding.AppBarContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for h4_sheet_app_bar_content is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Turns a layout resource id into a binding over a single root view. A layout the table does not
   * hold gives internal id 0 and returns null without reading the view. For an owned layout the
   * root must carry a tag, and the band is chosen from the internal id: 50 goes to group one, 51
   * to group two and 119 to group three.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, which is why every stored value
    // is at least 1.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the root view's tag is read here. The factory compares it with the layout's known tag
      // strings to pick the variant.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is rejected before the band is chosen, so the factories never see null.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 per method
      switch((internalId - 1) / 50) {
        // Subtracting one first keeps 50 in band 0 and 100 in band 1. Without it, 50 / 50 would be
        // 1, and id 50 would be sent to the second group, which has no case for it.
        case 0: {
          return createBindingGroupOne(component, view, internalId, tag);
        }
        case 1: {
          return createBindingGroupTwo(component, view, internalId, tag);
        }
        // Band 2 covers internal ids 101 to 150. An id of 151 or more would give 3, match no case
        // in this switch and fall through to the null below.
        case 2: {
          return createBindingGroupThree(component, view, internalId, tag);
        }
      }
    }
    // Reached for a layout this mapper does not own, and whenever the chosen factory itself
    // returns null.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. A null or empty array returns null at
   * once. For an owned layout the first root must carry a tag, or a RuntimeException is thrown.
   * Every path then ends in null, so this overload builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is read; the other roots in the array are not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag such as "layout/activity_main_0" (any layout folder), or 0 when
   * the layout is not one of this module's. The name after the folder, without "_0", is the
   * layout's field in LayoutIds, except for the layouts named in the switch below.
   */
  @Override
  public int getLayoutId(String tag) {
    // These checks make the next steps well defined: a slash must exist for indexOf, and the "_0"
    // suffix is what the substring strips. A tag such as "layout_0", which has no slash, returns
    // 0, as does any tag from a non-layout folder.
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // The name runs from just after the first slash up to the last two characters, so the folder
    // qualifier is dropped. For example "layout-sw600dp/fragment_quiz_0" gives "fragment_quiz",
    // the same as the plain "layout/fragment_quiz_0".
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    // These names either do not match a LayoutIds field or belong to R.layout, so the reflective
    // lookup below would miss them. Each id returned here is already a key in layoutIds, so no
    // table check follows.
    switch (name) {
      case "card_model": return LayoutIds.cardModel;
      case "h2_activity_preview_class": return LayoutIds.activityPreviewClass;
      case "h4_sheet_app_bar_content": return LayoutIds.sheetLayout;
      case "menu_frame_container": return LayoutIds.FRAME_CONTAINER;
      case "widget_share_prirevel": return LayoutIds.widget_share_app;
      case "confirm_dialog": return com.prirevel.app.R.layout.confirm_dialog;
      case "compose": return com.prirevel.app.R.layout.compose;
    }
    try {
      // Class.getField finds only public fields, and getInt(null) reads a static field's value. A
      // name with no matching public field throws NoSuchFieldException and ends in 0 below. For
      // example "fragment_quiz" reads LayoutIds.fragment_quiz.
      int layoutId = LayoutIds.class.getField(name).getInt(null);
      // A field that exists but whose value is not a table key still gives 0. So the method
      // returns only ids that getDataBinder can bind.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (NoSuchFieldException | IllegalAccessException e) {
      return 0;
    }
  }

  /**
   * Names a binding variable id. Only id 0 ("_all", every property) is known here: the variable
   * names of the binding classes are not kept.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 gives null; for example 0 gives "_all" and 1 gives null.
    return localId == 0 ? "_all" : null;
  }
}
