// Stand-in for the app's own backend: the quiz catalogue and the home feed. Quizzes per year and
// subject, grouped in levels (the level path of a subject, paged), the day lists of the calendar,
// a quiz's detail (opened from the level path or from a link), the home's subject cards, news and
// pop-up news, the quiz widget computed from the user's state (lives, experience, streaks, daily
// goal), the goal settings, assignments (the Ktor service) and problem reports on quizzes.
// Paths and JSON keys follow app.quiz.data.QuizApi, app.network2.ApiService (news/popup, feedback),
// app.assignment3.AssignmentAPIService and the models they name (com.prirevel.app.model.quiz.*,
// QuizModel, QuizAnswered, assignments.Assignment). Data lives in memory; seed(): the catalogue of
// year 7 and what the seeded student has answered so far.
// Questions are multiple choice ("radio"), or typed: a word ("blanks") or a number ("numbers"), with
// the answers the app compares a typed one with; Fractions 3 (mathematics-2-3) is a timed test ("NST")
// with one of each, assigned as homework. Finishing a quiz of the catalogue scores the chosen options
// and the typed answers (in any case, as the app compares them) and records the result through
// answer(...), the way the widget, levels and day lists read it; quiz detail and finishing of the
// slugs not in the catalogue go on to Practice.
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static backend.Backend.data;
import static backend.Json.obj;

/**
 * Serves the stub's quiz routes from in-memory maps that the constructor fills through seed()
 * before it registers the handlers, so the seeded data exists before any request arrives. Each
 * user's State is created on first lookup by state(), and only answer() adds to a user's results:
 * it drops any earlier result for the same quiz, appends the new one dated 9:00 on the given day
 * and adds ten experience points per mark. A subject's path is its quizzes in id order, because
 * quizzes is a TreeMap. The first unanswered quiz of that path decides the home card's button and
 * level, which levels are locked, and the 403 on detail, and finish() returns the quiz after the
 * finished one in the path as the next quiz. The widget derives streaks, today's counts and this
 * year's counts from the days of the stored results, and lives() refills lives lazily on each read
 * in whole 30-minute steps, moving the timestamp forward only by the steps it used.
 */
public final class Quizzes {
    static final int LEVELS_PER_PAGE = 2, MAX_LIVES = 5, LIFE_REGEN_SECONDS = 30 * 60, SKIP_XP = 50;
    static final int ASSIGNMENTS_PER_PAGE = 10, HOME_ASSIGNMENTS = 2;
    static final String LINK = "https://quiz.example/q/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    public static final class Subject {
        public final int id;
        public final String name, color;
        Subject(int id, String name, String color) { this.id = id; this.name = name; this.color = color; }
    }

    /** One question: the text, its options and the correct option, or (a typed question) the correct answer. */
    public static final class Question {
        public final int id;
        public final String type, text, correct;
        public final List<String> options;
        Question(int id, String text, List<String> options, String correct) { this(id, "radio", text, options, correct); }
        Question(int id, String type, String text, List<String> options, String correct) {
            this.id = id; this.type = type; this.text = text; this.options = options; this.correct = correct;
        }

        boolean typed() { return !type.equals("radio"); }

        /** Whether an answer sent (a chosen option's index, or the typed text, untrimmed as the app compares it) is right. */
        boolean right(Object sent) {
            return typed() ? correct.toLowerCase(Locale.ROOT).equals(String.valueOf(sent).toLowerCase(Locale.ROOT))
                    : String.valueOf(options.indexOf(correct)).equals(Practice.num(sent));
        }
    }

    public static final class Quiz {
        public int id, subjectId, yearId, level, duration = 10;
        public String slug, title, topic, examType = "";
        public boolean paid;
        public final List<Question> questions = new ArrayList<>();
    }

    /** A finished quiz of a user. */
    public static final class Result {
        public int id, quizId, userId, marks, total;
        public Instant at;
        /** The questions answered right and wrong, where the answers were sent here. */
        public List<Integer> correctIds = new ArrayList<>(), wrongIds = new ArrayList<>();
    }

    public record Goal(int id, String name, int questions, int minutes, int xp) {}

    /** The widget's state of one user. */
    public static final class State {
        public int lives = MAX_LIVES, xp, goalId = 1;
        public Instant livesUpdatedAt = Instant.now();
        public final List<Result> results = new ArrayList<>();
    }

    public record Assignment(int id, int userId, int quizId, String title, String teacher, String description, LocalDate due) {}

    private final Backend backend;
    public final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    public final Map<Integer, Quiz> quizzes = new TreeMap<>();
    public final List<Goal> goals = List.of(new Goal(1, "Casual", 1, 5, 10), new Goal(2, "Regular", 2, 10, 20),
            new Goal(3, "Serious", 3, 15, 30), new Goal(4, "Intense", 5, 25, 50));
    private final Map<Integer, State> states = new HashMap<>();
    private final List<Assignment> assignments = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private Map<String, Object> popup;
    public final List<Map<String, Object>> reports = new ArrayList<>();
    private int nextResultId = 1;

    Quizzes(Backend b) {
        this.backend = b;
        seed();
        b.route("GET", "api/v3/quiz/data/home", r -> data(obj("subjects", homeSubjects(r.user()))));
        b.route("GET", "api/v3/quiz/data/widget", r -> data(widget(r.user())));
        b.route("GET", "api/v3/quiz/data/level", this::level);
        b.route("GET", "api/v3/quiz/data/news", r -> { r.user(); return data(obj("list", news)); });
        b.route("GET", "api/v3/news/popup", r -> { r.user(); return data(popup); });
        b.route("GET", "api/v3/quiz/data/goal", this::goals);
        b.route("POST", "api/v3/quiz/data/goal", this::setGoal);
        b.route("GET", "api/v3/quiz/period/daily", this::daily);
        b.route("GET", "api/v3/quiz/detail/{slug}", this::detail);
        b.route("POST", "api/v3/exams/finish/{slug}", this::finish);
        b.route("POST", "api/v2/feedback", this::feedback);
        b.route("GET", "api/v3/assignments/home", r -> data(assignments(r.user(), 1, HOME_ASSIGNMENTS)));
        b.route("GET", "api/v3/assignments", r -> data(assignments(r.user(), page(r.query.get("page")), ASSIGNMENTS_PER_PAGE)));
    }

    // ---- seed ----

    private void seed() {
        subjects.put(1, new Subject(1, "Mathematics", "#3F51B5"));
        subjects.put(2, new Subject(2, "Science", "#2E7D32"));
        subjects.put(3, new Subject(3, "English", "#C62828"));
        String[][] topics = {
            {"Whole numbers", "Fractions", "Decimals", "Ratios", "Percentages", "Algebra basics"},
            {"Living things", "Cells", "Matter", "Forces", "Energy", "The solar system"},
            {"Nouns", "Verbs", "Adjectives", "Tenses", "Punctuation", "Essays"}};
        int id = 1, qid = 1;
        for (Subject s : subjects.values()) {
            for (int level = 1; level <= 6; level++) {
                for (int k = 1; k <= 3; k++) {
                    Quiz q = new Quiz();
                    q.id = id++;
                    q.subjectId = s.id;
                    q.yearId = 7;
                    q.level = level;
                    q.topic = topics[s.id - 1][level - 1] + " " + k;
                    q.title = s.name + ": " + q.topic;
                    q.slug = s.name.toLowerCase(Locale.ROOT) + "-" + level + "-" + k;
                    q.paid = level == 6;
                    for (int n = 1; n <= 3; n++) {
                        int a = level * 3 + k, c = n + 1;
                        q.questions.add(new Question(qid++, "What is " + a + " x " + c + "?",
                                List.of(String.valueOf(a * c), String.valueOf(a * c + 1), String.valueOf(a + c), String.valueOf(a * c - 2)),
                                String.valueOf(a * c)));
                    }
                    quizzes.put(q.id, q);
                }
            }
        }
        Quiz timed = quiz("mathematics-2-3");
        timed.examType = "NST";
        timed.duration = 5;
        timed.questions.set(0, new Question(timed.questions.get(0).id, "blanks", "The bottom number of a fraction is called the ...", List.of(), "denominator"));
        timed.questions.set(1, new Question(timed.questions.get(1).id, "numbers", "What is 3/4 as a decimal?", List.of(), "0.75"));
        Accounts.User sam = backend.accounts.users().stream().filter(x -> "sam".equals(x.username)).findFirst().orElseThrow();
        State st = state(sam);
        st.xp = 60;
        st.lives = 4;
        st.livesUpdatedAt = Instant.now().minus(Duration.ofMinutes(10));
        LocalDate today = LocalDate.now();
        answer(sam, quiz("mathematics-1-1"), 3, 3, today.minusDays(2));
        answer(sam, quiz("mathematics-1-2"), 2, 3, today.minusDays(1));
        answer(sam, quiz("mathematics-1-3"), 3, 3, today.minusDays(1));
        answer(sam, quiz("science-1-1"), 1, 3, today.minusDays(1));
        assignments.add(new Assignment(4, sam.id, timed.id, "Fractions timed test", "Ms Rivera",
                "You have 5 minutes.", today.plusDays(1)));
        assignments.add(new Assignment(1, sam.id, quiz("mathematics-2-1").id, "Fractions homework", "Ms Rivera",
                "Finish before Friday's class.", today.plusDays(3)));
        assignments.add(new Assignment(2, sam.id, quiz("science-2-1").id, "Cells worksheet", "Mr Okafor",
                "Read chapter 2 first.", today.plusDays(5)));
        assignments.add(new Assignment(3, sam.id, quiz("mathematics-2-2").id, "Fractions practice", "Ms Rivera",
                "Extra practice.", today.plusDays(9)));
        news.add(obj("id", 1, "news_type", "slider", "title", "Science week", "message", "Quizzes on the solar system all week.",
                "color_1", "#1565C0", "color_2", "#42A5F5", "content_type", "webview", "content_url", "https://quiz.example/news/science-week",
                "content_slug", "science-week", "image", "", "image_full", false, "button_text", "Read more"));
        news.add(obj("id", 2, "news_type", "slider", "title", "New levels", "message", "Mathematics level 6 is open for premium members.",
                "color_1", "#6A1B9A", "color_2", "#AB47BC", "content_type", "deeplink", "content_url", LINK + "mathematics-6-1",
                "content_slug", "mathematics-6-1", "image", "", "image_full", false, "button_text", "Open"));
        news.add(obj("id", 3, "news_type", "bar", "title", "Keep your streak", "message", "Answer one quiz a day to keep your streak.",
                "color_1", "#EF6C00", "color_2", "#FFA726", "content_type", "webview", "content_url", "https://quiz.example/news/streaks",
                "content_slug", "streaks", "image", "", "image_full", false, "button_text", "How"));
        news.add(obj("id", 4, "news_type", "quiz", "title", "Quiz of the week", "message", "Fractions 1",
                "color_1", "#00838F", "color_2", "#26C6DA", "content_type", "deeplink", "content_url", LINK + "mathematics-2-1",
                "content_slug", "mathematics-2-1", "image", "", "image_full", true, "button_text", "Start"));
        popup = obj("id", 10, "news_type", "popup", "title", "Holiday challenge", "message", "Answer 10 quizzes before the holidays and earn a badge.",
                "color_1", "#2E7D32", "color_2", "#66BB6A", "content_type", "webview", "content_url", "https://quiz.example/news/holiday-challenge",
                "content_slug", "holiday-challenge", "image", "https://quiz.example/img/holiday-challenge.png", "image_full", false, "button_text", "Join");
    }

    // ---- lookups and changes used by other areas ----

    public Quiz quiz(String slug) {
        for (Quiz q : quizzes.values()) if (q.slug.equals(slug)) return q;
        return null;
    }

    public State state(Accounts.User u) { return states.computeIfAbsent(u.id, k -> new State()); }

    /** Records a finished quiz: the result, its experience points and the day it counts for. */
    public Result answer(Accounts.User u, Quiz q, int marks, int total, LocalDate day) {
        Result res = new Result();
        res.id = nextResultId++;
        res.quizId = q.id;
        res.userId = u.id;
        res.marks = marks;
        res.total = total;
        res.at = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant();
        State st = state(u);
        st.results.removeIf(x -> x.quizId == q.id);
        st.results.add(res);
        st.xp += marks * 10;
        return res;
    }

    /** Lives come back one per LIFE_REGEN_SECONDS up to MAX_LIVES; this brings them up to now. */
    public int lives(State st) {
        if (st.lives >= MAX_LIVES) return st.lives;
        long back = Duration.between(st.livesUpdatedAt, Instant.now()).getSeconds() / LIFE_REGEN_SECONDS;
        if (back > 0) {
            st.lives = (int) Math.min(MAX_LIVES, st.lives + back);
            st.livesUpdatedAt = st.livesUpdatedAt.plusSeconds(back * LIFE_REGEN_SECONDS);
        }
        return st.lives;
    }

    // ---- home ----

    private List<Integer> subjectIds(Accounts.User u) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> s : u.subjects) ids.add(((Number) s.get("id")).intValue());
        return ids;
    }

    private List<Quiz> path(int yearId, int subjectId) {
        return quizzes.values().stream().filter(q -> q.yearId == yearId && q.subjectId == subjectId).collect(Collectors.toList());
    }

    private Result result(State st, Quiz q) {
        for (Result r : st.results) if (r.quizId == q.id) return r;
        return null;
    }

    /** The first quiz of the path not answered yet, or null when all are done. */
    private Quiz current(State st, List<Quiz> path) {
        for (Quiz q : path) if (result(st, q) == null) return q;
        return null;
    }

    private static int pageOf(int level) { return (level - 1) / LEVELS_PER_PAGE + 1; }

    private List<Map<String, Object>> homeSubjects(Accounts.User u) {
        State st = state(u);
        List<Map<String, Object>> out = new ArrayList<>();
        int year = u.yearId == null ? 0 : u.yearId;
        for (int sid : subjectIds(u)) {
            Subject s = subjects.get(sid);
            List<Quiz> path = path(year, sid);
            if (s == null || path.isEmpty()) continue;
            Quiz cur = current(st, path);
            Quiz shown = cur == null ? path.get(path.size() - 1) : cur;
            int answered = (int) path.stream().filter(q -> result(st, q) != null).count();
            out.add(obj("id", s.id, "subject_name", s.name, "slug", s.name.toLowerCase(Locale.ROOT), "color", s.color,
                    "icon", "", "image", "", "type", "quiz", "topic", shown.topic,
                    "title", "Level " + shown.level + ": " + shown.topic, "quiz_level", shown.level,
                    "quiz_level_title", "Level " + shown.level, "button_text", cur == null ? "Review" : answered == 0 ? "Start" : "Continue",
                    "button_link", LINK + shown.slug, "answered_total_quiz", answered, "total_quiz", path.size(),
                    "pass_percentage", 60.0, "current_page", pageOf(shown.level)));
        }
        return out;
    }

    private Map<String, Object> widget(Accounts.User u) {
        State st = state(u);
        int lives = lives(st);
        LocalDate today = LocalDate.now();
        java.util.Set<LocalDate> days = new java.util.TreeSet<>();
        int todayQuiz = 0, todayScore = 0, yearScore = 0;
        for (Result r : st.results) {
            LocalDate d = r.at.atZone(ZoneId.systemDefault()).toLocalDate();
            days.add(d);
            if (d.equals(today)) { todayQuiz++; todayScore += r.marks; }
            if (d.getYear() == today.getYear()) yearScore += r.marks;
        }
        int current = 0;
        for (LocalDate d = days.contains(today) ? today : today.minusDays(1); days.contains(d); d = d.minusDays(1)) current++;
        int longest = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            longest = Math.max(longest, run);
            prev = d;
        }
        List<Map<String, Object>> week = new ArrayList<>();
        for (int k = 6; k >= 0; k--) {
            LocalDate d = today.minusDays(k);
            String name = d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
            week.add(obj("day", name, "day_first_char", name.substring(0, 1), "streak", days.contains(d)));
        }
        Instant xpExpires = today.with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(ZoneId.systemDefault()).toInstant();
        Goal goal = goals.stream().filter(g -> g.id() == st.goalId).findFirst().orElse(goals.get(0));
        boolean premium = !u.subscriptionType().equals("free");
        return obj(
                // The app reads the lives' time as the server's GMT+8 wall clock in the device's zone (DateUtils.normalizeToGmt8).
                "lives", obj("total", lives, "last_update_time", st.livesUpdatedAt.atZone(ZoneId.of("GMT+8")).toLocalDateTime()
                        .atZone(ZoneId.systemDefault()).toInstant().toString(), "regeneration_time", LIFE_REGEN_SECONDS),
                "experience", obj("total", st.xp, "expired_at", TIME.format(xpExpires), "expired_at_time", xpExpires.toString()),
                "streaks", week,
                "total_streak", obj("current", current, "longest", longest),
                "user_goal", obj("id", u.id, "user_id", u.id, "goal_id", goal.id(), "goal_target", goal.questions(),
                        "today_quiz", todayQuiz, "today_score", todayScore, "this_year_score", yearScore,
                        "total_quiz", st.results.size(), "current_streak", current, "longest_streak", longest,
                        "correct_percentage", percent(st.results), "goal_date", today.toString(),
                        "created_at", TIME.format(u.createdAt), "updated_at", TIME.format(Instant.now())),
                "subscription_info", premium ? obj("title", "Premium", "color", "#F9A825", "image_url", "")
                        : obj("title", "Free plan", "color", "#757575", "image_url", ""));
    }

    private static String percent(List<Result> results) {
        int m = 0, t = 0;
        for (Result r : results) { m += r.marks; t += r.total; }
        return t == 0 ? "0" : String.valueOf(Math.round(m * 100.0 / t));
    }

    // ---- levels ----

    private static int intParam(Req r, String key) {
        String v = r.query.get(key);
        if (v == null || v.isBlank()) throw new ApiError(422, "The " + key.replace('_', ' ') + " field is required.");
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + key.replace('_', ' ') + " must be a number.");
        }
    }

    private Object level(Req r) {
        Accounts.User u = r.user();
        int page = intParam(r, "page"), year = intParam(r, "year_id"), subject = intParam(r, "subject_id");
        List<Quiz> path = path(year, subject);
        if (path.isEmpty()) throw new ApiError(404, "No quizzes for this subject.");
        State st = state(u);
        Quiz cur = current(st, path);
        int curLevel = cur == null ? Integer.MAX_VALUE : cur.level;
        Map<Integer, List<Map<String, Object>>> levels = new TreeMap<>();
        for (Quiz q : path) {
            if (page < 1 || pageOf(q.level) != page) continue;
            boolean answered = result(st, q) != null;
            levels.computeIfAbsent(q.level, k -> new ArrayList<>()).add(obj("id", q.id, "slug", q.slug, "topic", q.topic,
                    "has_answer", answered, "is_current", q == cur, "is_locked", !answered && q.level > curLevel,
                    "is_xp_enough", st.xp >= SKIP_XP));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        levels.forEach((lv, qs) -> list.add(obj("level", lv, "quiz", qs)));
        return data(obj("list", list));
    }

    // ---- quiz detail and day lists ----

    Map<String, Object> quizJson(Quiz q, Result res) {
        Subject s = subjects.get(q.subjectId);
        List<Map<String, Object>> bank = new ArrayList<>();
        for (Question qu : q.questions) {
            List<Map<String, Object>> opts = new ArrayList<>();
            for (String o : qu.options) opts.add(obj("option_value", o));
            bank.add(obj("id", qu.id, "subject_id", q.subjectId, "question_bank", obj("id", qu.id, "question", qu.text,
                    "question_type", qu.type, "answers", Json.write(opts), "correct_answers", qu.typed()
                            ? Json.write(List.of(obj("answer", qu.correct))) : String.valueOf(qu.options.indexOf(qu.correct)),
                    "explanation", qu.typed() ? "The answer is " + qu.correct + "."
                            : qu.text.replace("What is ", "").replace("?", "") + " = " + qu.correct)));
        }
        return obj("id", q.id, "title", q.title, "slug", q.slug, "duration", q.duration, "category_id", 1, "syllabus_id", 1,
                "subject_id", q.subjectId, "year_id", q.yearId, "is_paid", q.paid ? 1 : 0, "cost", "", "validity", 0, "tags", "",
                "publish_results_immediately", 1, "description", "Level " + q.level + " of " + s.name, "total_questions", q.questions.size(),
                "has_language", 0, "language_name", "", "image", "", "start_date", "", "end_date", "", "exam_type", q.examType,
                "syllabus_subject", obj("id", s.id, "subject_name", s.name, "subject_icon", ""),
                "syllabus_year", obj("id", q.yearId, "year_name", "Year " + q.yearId, "year_code", "Y" + q.yearId, "slug", "year-" + q.yearId,
                        "syllabus_id", 1, "status", "active", "created_at", "", "updated_at", ""),
                "questionbank_quizzes", bank, "quiz_category", obj("slug", "quiz"),
                "has_answered", res == null ? null : obj("answers", "[]", "correct_answer_questions", Json.write(res.correctIds),
                        "wrong_answer_questions", Json.write(res.wrongIds), "not_answered_questions", "[]"));
    }

    Map<String, Object> resultJson(Quiz q, Result res) {
        return obj("id", res.id, "quiz_id", q.id, "user_id", res.userId, "slug", q.slug, "quiz_name", quizJson(q, res),
                "marks_obtained", res.marks, "total_marks", res.total, "negative_marks", "0",
                "percentage", String.valueOf(Math.round(res.marks * 100.0 / res.total)),
                "exam_status", res.marks * 100 >= res.total * 60 ? "pass" : "fail", "answers", "[]",
                "correct_answer_questions", Json.write(res.correctIds), "wrong_answer_questions", Json.write(res.wrongIds),
                "not_answered_questions", "[]", "created_at", TIME.format(res.at), "updated_at", TIME.format(res.at));
    }

    private Object detail(Req r) {
        Accounts.User u = r.user();
        Quiz q = quiz(r.params.get("slug"));
        if (q == null) return backend.practice.quizDetail(r);
        State st = state(u);
        Result res = result(st, q);
        boolean premium = !u.subscriptionType().equals("free");
        if (q.paid && !premium && res == null) throw new ApiError(400, "This quiz is for premium members. Upgrade to unlock level " + q.level + ".");
        Quiz cur = current(st, path(q.yearId, q.subjectId));
        if (res == null && cur != null && q.level > cur.level)
            throw new ApiError(403, "Finish level " + cur.level + " to unlock this quiz.");
        return data(obj("quiz", quizJson(q, res), "has_answered", res == null ? null : resultJson(q, res)));
    }

    /**
     * POST api/v3/exams/finish/{slug} {answers: {question id: [option index or typed answer]}}: scores a quiz
     * of the catalogue against its correct answers and records the result (the practice area scores its own).
     */
    private Object finish(Req r) {
        Accounts.User u = r.user();
        Quiz q = quiz(r.params.get("slug"));
        if (q == null) return backend.practice.finish(r);
        Map<?, ?> answers = r.body.get("answers") instanceof Map ? (Map<?, ?>) r.body.get("answers") : Map.of();
        List<Integer> right = new ArrayList<>(), wrong = new ArrayList<>();
        for (Question x : q.questions) {
            Object chosen = answers.get(String.valueOf(x.id));
            if (chosen instanceof List && ((List<?>) chosen).size() == 1 && x.right(((List<?>) chosen).get(0))) right.add(x.id);
            else wrong.add(x.id);
        }
        int marks = right.size();
        int total = q.questions.size();
        Result res = answer(u, q, marks, total, LocalDate.now());
        res.correctIds = right;
        res.wrongIds = wrong;
        List<Quiz> path = path(q.yearId, q.subjectId);
        int at = path.indexOf(q);
        Quiz next = at + 1 < path.size() ? path.get(at + 1) : null;
        return data(obj("score", obj("coin", marks * 10, "live", null, "score", marks * 100 / total, "badge", obj(),
                "message", "You got " + marks + " of " + total + " right."), "next_quiz", next == null ? null : obj("slug", next.slug)));
    }

    private Object daily(Req r) {
        Accounts.User u = r.user();
        String raw = r.query.get("date");
        if (raw == null || raw.isBlank()) throw new ApiError(422, "The date field is required.");
        LocalDate day;
        try {
            day = LocalDate.parse(raw.trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(422, "The date does not match the format Y-m-d.");
        }
        List<Map<String, Object>> quizList = new ArrayList<>(), answered = new ArrayList<>();
        for (Result res : state(u).results) {
            if (!res.at.atZone(ZoneId.systemDefault()).toLocalDate().equals(day)) continue;
            Quiz q = quizzes.get(res.quizId);
            quizList.add(quizJson(q, res));
            answered.add(resultJson(q, res));
        }
        return data(obj("daily_quiz", quizList, "has_answered", answered));
    }

    // ---- goals ----

    private Object goals(Req r) {
        State st = state(r.user());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goal g : goals)
            out.add(obj("id", g.id(), "name", g.name(), "questions", g.questions(), "minutes", g.minutes(), "xp", g.xp(), "is_selected", g.id() == st.goalId));
        return data(obj("goal", out));
    }

    private Object setGoal(Req r) {
        State st = state(r.user());
        String raw = r.required("goal_id");
        int id;
        try {
            id = (int) Double.parseDouble(raw);
        } catch (NumberFormatException e) {
            id = -1;
        }
        final int goalId = id;
        Goal g = goals.stream().filter(x -> x.id() == goalId).findFirst()
                .orElseThrow(() -> new ApiError(422, "The selected goal is invalid."));
        st.goalId = g.id();
        return data(obj("message", "Your daily goal is now " + g.name() + ": " + g.questions() + " questions a day."));
    }

    // ---- reports ----

    private Object feedback(Req r) {
        Accounts.User u = r.user();
        String quizId = r.required("quiz_id");
        Quiz q;
        try {
            q = quizzes.get((int) Double.parseDouble(quizId));
        } catch (NumberFormatException e) {
            q = null;
        }
        if (q == null) throw new ApiError(422, "The selected quiz is invalid.");
        List<?> problems;
        try {
            Object parsed = Json.parse(r.str("subject") == null ? "[]" : r.str("subject"));
            problems = parsed instanceof List ? (List<?>) parsed : List.of(parsed);
        } catch (IllegalArgumentException e) {
            problems = List.of(r.str("subject"));
        }
        String description = r.str("description");
        if (problems.isEmpty() && description == null) throw new ApiError(422, "Choose a problem or describe it.");
        reports.add(obj("user_id", u.id, "quiz_id", q.id, "quiz_title", r.str("quiz_title"), "question_id", r.str("question_id"),
                "problems", problems, "description", description, "created_at", TIME.format(Instant.now())));
        return data(obj("message", "Thank you! Your report on " + q.title + " was sent."));
    }

    // ---- assignments ----

    private static int page(String raw) {
        try {
            return raw == null ? 1 : Math.max(1, Integer.parseInt(raw.trim()));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The page must be a number.");
        }
    }

    private Map<String, Object> assignments(Accounts.User u, int page, int size) {
        State st = state(u);
        LocalDate today = LocalDate.now();
        List<Assignment> open = new ArrayList<>();
        for (Assignment a : assignments) {
            Quiz q = quizzes.get(a.quizId());
            if (a.userId() == u.id && !a.due().isBefore(today) && result(st, q) == null) open.add(a);
        }
        open.sort((a, b) -> a.due().compareTo(b.due()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = (page - 1) * size; k < Math.min(open.size(), page * size); k++) {
            Assignment a = open.get(k);
            Quiz q = quizzes.get(a.quizId());
            Subject s = subjects.get(q.subjectId);
            out.add(obj("id", a.id(), "title", a.title(), "slug", q.slug, "quiz_id", q.id, "due_date", a.due().toString(),
                    "total_submission", 0, "status", 1, "visibility", 1, "description", a.description(), "teacher_name", a.teacher(),
                    "subject_color_1", s.color, "subject_color_2", s.color, "subject_image", "", "url", LINK + q.slug));
        }
        return obj("assignments", out, "total", open.size());
    }
}
