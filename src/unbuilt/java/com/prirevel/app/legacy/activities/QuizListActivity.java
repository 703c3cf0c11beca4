/*
 * Shows the daily quizzes for one day, picked by an optional "DATE" extra, and lets premium users
 * step back one day. onCreate finds the views, injects dependencies, builds the adapter and only
 * then calls fetchQuizzes, because the request and its callbacks need all of these. A successful
 * response is merged with the user's answered quizzes, cached in preferences under the request
 * URL, and shown. A failed request shows the last cached list for that URL instead. The query
 * string is built once in onCreate and shared by the fetch and both cache paths.
 */
package com.prirevel.app.legacy.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bb.DatePickerItem;
import bb.YesterdayLinkItem;

import com.google.gson.Gson;
import com.prirevel.app.R;
import com.prirevel.app.model.QuizAnswered;
import com.prirevel.app.model.QuizModel;
import com.prirevel.app.ui.main.MainActivity;
import com.prirevel.app.utils.LegacyBaseActivity;

import ab.SpacerItem;

import ed.ApiEndpoints;
import ed.HeaderProvider;

import fc.PremiumDialogLauncher;

import h9.MultiTypeAdapter;

import k9.ComponentHolder;

import oa.FragmentNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import qa.UserRepository;

import u1.NetworkError;

import v1.JsonObjectRequest;
import v1.RequestQueueFactory;

import zd.UnitValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class QuizListActivity extends LegacyBaseActivity {

  String date = "";
  /**
   * Completed in onCreate by appending the DATE extra, and also used as part of the preferences
   * cache key, so each day's fetch and cache entry share one key.
   */
  String dateQuery = "?date=";


  RecyclerView recyclerView;
  @Inject
  SharedPreferences sharePref;
  @Inject
  HeaderProvider headerProvider;
  @Inject
  FragmentNavigator navigator;

  @Inject
  UserRepository accountManager;
  MultiTypeAdapter<Object> adapter;

  // Injects this activity's dependencies.
  void registerEventBus() {
    ComponentHolder.INSTANCE.getComponent().inject(this);
  }

  private void initRecyclerView() {
    adapter = new MultiTypeAdapter<>();
    // One delegate draws a date picker row; the other is a link that calls openYesterdayQuiz when
    // tapped.
    adapter.addDelegate(new DatePickerItem(getSupportFragmentManager(), navigator));
    adapter.addDelegate(new YesterdayLinkItem(this::openYesterdayQuiz));
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  public void fetchQuizzes() {
    JSONObject body = new JSONObject();
    // Method 0 is GET
    JsonObjectRequest jsonRequest = new JsonObjectRequest(0,
      ApiEndpoints.INSTANCE.dailyQuizUrl() + dateQuery, body,
      this::handleAnsweredResponse,
      this::loadCachedQuizzes) {
      // Headers are built by the injected provider each time the request is sent, so injection
      // must happen before fetchQuizzes runs.
      @Override
      public Map<String, String> getHeaders() {
        return headerProvider.buildHeaders();
      }
    };
    RequestQueueFactory.getQueue(this).add(jsonRequest);
  }

  private void handleAnsweredResponse(JSONObject response) {
    try {
      // When the error flag is true, nothing is cached or shown and the list keeps its current
      // items.
      if (!response.getBoolean("error")) {
        JSONObject data = response.getJSONObject("data");
        // Copied into a new ArrayList because Arrays.asList gives a fixed-size list that would
        // reject the add calls below.
        List<Object> dailyQuizList = new ArrayList<>(parseDailyQuizzes(data));
        QuizAnswered[] answeredList = new Gson().fromJson(data.getJSONArray("has_answered").toString(), QuizAnswered[].class);
        // Each answered entry's counts and answers move into a QuizAnswer attached to its quiz, so
        // answered quizzes come after the daily ones in the list.
        for (QuizAnswered answered : answeredList) {
          QuizModel.QuizAnswer quizAnswer = new QuizModel.QuizAnswer();
          quizAnswer.setNotAnsweredQuestions(answered.getNotAnsweredQuestions());
          quizAnswer.setWrongAnswerQuestions(answered.getWrongAnswerQuestions());
          quizAnswer.setCorrectAnswerQuestions(answered.getCorrectAnswerQuestions());
          quizAnswer.setAnswers(answered.getAnswers());
          QuizModel quizModel = answered.getQuizName();
          quizModel.setHasAnswered(quizAnswer);
          dailyQuizList.add(quizModel);
        }
        // Stored under the same URL-plus-query key that loadCachedQuizzes reads.
        getPreferencesEditor()
          .putString(ApiEndpoints.INSTANCE.dailyQuizUrl() + dateQuery,
            new Gson().toJson(dailyQuizList))
          .apply();
        showQuizzes((ArrayList<Object>) (ArrayList<?>) dailyQuizList);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  // Falls back to the cached list when the request fails.
  private void loadCachedQuizzes(NetworkError volleyError) {
    // Defaults to an empty JSON array, so with no cached entry the list shows only the spacer.
    String json = getPreferences().getString(ApiEndpoints.INSTANCE.dailyQuizUrl() + dateQuery, "[]");
    showQuizzes(new ArrayList<>(Arrays.asList(new Gson().fromJson(json, QuizModel[].class))));
  }

  private void showQuizzes(ArrayList<Object> items) {
    // Both fresh and cached lists get a spacer as their last item.
    items.add(new SpacerItem());
    adapter.setItems(items);
  }

  private List<QuizModel> parseDailyQuizzes(JSONObject response) throws JSONException {
    // Non-premium users get no daily quizzes from this response, so only their answered quizzes
    // appear.
    if (accountManager.getUser().isPremium()) {
      QuizModel[] dailyQuizzes = new Gson().fromJson(response.getJSONArray("daily_quiz").toString(), QuizModel[].class);
      return Arrays.asList(dailyQuizzes);
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Finds the day before the current DATE, or before today when there is none. For example, the
   * first of a month gives the last day of the month before, since Calendar.add rolls the month.
   * If parsing fails, the step back is skipped and the current day is used.
   */
  private UnitValue openYesterdayQuiz() {
    Calendar c = Calendar.getInstance();

    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    try {
      Date d = date == null ? c.getTime() : format.parse(date);
      c.setTime(d);
      c.add(Calendar.DATE, -1);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Non-premium users see the premium dialog instead of a new screen.
    if (!accountManager.getUser().isPremium()) {
      PremiumDialogLauncher.INSTANCE.show(getBaseContext());
    } else {
      Intent i = new Intent(QuizListActivity.this, QuizListActivity.class);
      // Written in the same yyyy-MM-dd form that the new activity reads back as its DATE in
      // onCreate.
      i.putExtra("DATE", format.format(c.getTime()));
      i.putExtra("TITLE", getResources().getString(R.string.quiz_yesterday_activity_title));
      QuizListActivity.this.startActivity(i);
    }
    return UnitValue.INSTANCE;
  }


  private void onBackClicked(View v) {
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results with request code 13412 open MainActivity; all other results are passed to the
    // superclass alone.
    if (requestCode == 13412) {
      startActivity(new Intent(this, MainActivity.class));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quiz_list);
    ImageView ivBack = findViewById(R.id.img_toolbar_back);
    TextView tvTitle = findViewById(R.id.tv_toolbar_title);
    recyclerView = findViewById(R.id.rv_daily);
    registerEventBus();
    initRecyclerView();

    date = getIntent().getStringExtra("DATE");
    // After this the query holds the date, so any later use of dateQuery refers to this day.
    dateQuery += date;

    String title = getIntent().getStringExtra("TITLE");
    if (title != null && !title.isEmpty()) {
      tvTitle.setText(title);
    } else {
        // With no TITLE extra, or an empty one, the answer-history title is shown.
        tvTitle.setText(R.string.answer_history);
    }

    ivBack.setOnClickListener(this::onBackClicked);
    fetchQuizzes();
  }
}
