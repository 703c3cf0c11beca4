// Stand-in for the app's own backend: practice. A quiz's detail with its questions, submitting the
// answers (scored here against the stored correct answers), bookmarks of questions, the related
// resources of a question, the subjects and lists of practice tests, topical tests and exams,
// flashcard decks (practice and quick recap), the exam papers of a subject for offline use, and
// the discussion of a question, practice or catalogue (comments, replies, likes). Data lives in memory; the seed records
// are five quizzes (ids 1..5) with their questions, two flashcard decks, one comment, and a free
// student (prue / premium@example.com / premium123) whom the premium tests make paid (Premium.setPaid).
// Paths and JSON keys follow the app's Retrofit interfaces app.quiz.data.QuizApi,
// app.exam.ExamApiService, app.service.test.TestApi and app.network2.ApiService, and the models
// they name (QuizDetailResponse, QuizModel, TakeExam, ExamFinishResponse, TestListChapter,
// FlashCardModel, DiscussionItemModel, ...).
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.data;
import static backend.Json.obj;

public final class Practice {
    static final int COIN_PER_CORRECT = 10, PAGE_SIZE = 20;

    static final class Question {
        int id, correct;
        String text, explanation, type = "radio";
        List<String> options;
        Map<String, Object> related;
    }

    static final class Quiz {
        int id, subjectId, yearId = 7;
        String slug, title, category;
        final List<Question> questions = new ArrayList<>();
    }

    static final class Card {
        int id;
        String front, back;
    }

    static final class Deck {
        int id, subjectId;
        String slug, title, topic, chapter;
        final List<Card> cards = new ArrayList<>();
    }

    static final class Attempt {
        int quizId, userId, correct, total, coin;
        List<Integer> correctIds = new ArrayList<>(), wrongIds = new ArrayList<>(), notAnswered = new ArrayList<>();
        String answers;
    }

    static final class Comment {
        int id, questionId, userId, parentId;
        String content, createdAt;
        final List<Integer> likes = new ArrayList<>();
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final Backend backend;
    private final Map<String, Quiz> quizzes = new LinkedHashMap<>();
    private final Map<String, Deck> decks = new LinkedHashMap<>();
    /** quiz id + "/" + user id to the last finished attempt. */
    private final Map<String, Attempt> attempts = new HashMap<>();
    /** bookmark id to {user, quiz, question}. */
    private final Map<Integer, int[]> bookmarks = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    /** deck slug + "/" + user id to the next active recall date and strength. */
    private final Map<String, String[]> recalls = new HashMap<>();
    /** user id + "/" + deck slug to the last practice answers. */
    private final Map<String, List<Object>> practices = new HashMap<>();
    private int nextBookmark = 1, nextComment = 1;

    Practice(Backend b) {
        backend = b;
        seed();
        // quiz/detail and exams/finish come through Quizzes, which hands on the slugs not in its catalogue.
        b.route("POST", "api/v3/bookmark", this::bookmark);
        b.route("GET", "api/v3/topical-test-and-term-exam/subjects", this::examSubjects);
        b.route("GET", "api/v3/test/categories/{subject_id}", this::categories);
        b.route("GET", "api/v3/test/list", this::testList);
        b.route("GET", "api/v3/test/flashcard-deck/{slug}", r -> data(deckJson(deck(r.params.get("slug")))));
        b.route("POST", "api/v3/flashcard/practice", this::flashcardPractice);
        b.route("POST", "api/v3/flashcard/quick-recap", this::quickRecapPost);
        b.route("GET", "api/v3/flashcard/quick-recap", this::quickRecap);
        b.route("GET", "api/v3/quiz/question/{id}/discussions", this::discussions);
        b.route("GET", "api/v3/quiz/question/{id}/discussion-summaries", this::summaries);
        b.route("GET", "api/v3/quiz/question/{id}/{item_id}/comments", this::replies);
        b.route("POST", "api/v3/quiz/question/{id}/add-discussion", this::addDiscussion);
        b.route("POST", "api/v3/quiz/question/{id}/add-discussion/{item_id}", this::addDiscussion);
        b.route("POST", "api/v3/quiz/question/{id}/like-unlike/{item_id}", this::like);
        b.route("GET", "quiz/test/{file}", this::examPaper);
    }

    private void seed() {
        quiz(1, "fractions-basics", "Fractions basics", "practice", 1,
                q(101, "What is 1/2 + 1/4?", 2, "3/4 is 2/4 + 1/4.", "1/6", "2/6", "3/4", "1/8"),
                q(102, "Which fraction equals 0.5?", 0, "Half of one is 0.5.", "1/2", "1/3", "2/5", "5/1"),
                q(103, "What is 2/3 of 9?", 1, "9 / 3 * 2 = 6.", "3", "6", "9", "18"));
        quiz(2, "algebra-topical", "Algebra topical test", "topical-test", 1,
                q(201, "Solve x + 3 = 5.", 1, "x = 5 - 3.", "1", "2", "3", "8"),
                q(202, "Simplify 2x + 3x.", 3, "Like terms add.", "6x", "5", "x5", "5x"));
        quiz(3, "mathematics-term-exam", "Mathematics term exam", "exam", 1,
                q(301, "What is 7 x 8?", 0, "Times table.", "56", "54", "64", "48"),
                q(302, "What is 81 / 9?", 2, "9 x 9 = 81.", "8", "7", "9", "10"));
        quiz(4, "cells-practice", "Cells", "practice", 2,
                q(401, "Which part controls the cell?", 1, "The nucleus holds the DNA.", "Membrane", "Nucleus", "Wall", "Vacuole"));
        quiz(5, "forces-topical", "Forces topical test", "topical-test", 2,
                q(501, "What is the unit of force?", 0, "Named after Isaac Newton.", "Newton", "Joule", "Watt", "Pascal"));
        quizzes.get("fractions-basics").questions.get(0).related = obj(
                "note", obj("title", "Adding fractions", "url", "https://example.com/notes/adding-fractions"),
                "video", obj("title", "Fractions in 5 minutes", "embed", "https://www.youtube.com/embed/frac123",
                        "thumbnail", "", "url", "https://www.youtube.com/watch?v=frac123", "contributor", "Prirevel", "language", "en"));
        deck(1, "fractions-deck", "Fraction facts", "Fractions", 1, "1/2", "0.5", "1/4", "0.25", "3/4", "0.75");
        deck(2, "cells-deck", "Cell parts", "Cells", 2, "Nucleus", "Controls the cell", "Membrane", "Lets things in and out");
        Comment c = new Comment();
        c.id = nextComment++;
        c.questionId = 101;
        c.userId = 2;
        c.content = "Turn both into quarters first.";
        c.createdAt = TIME.format(java.time.Instant.now());
        comments.put(c.id, c);
        Accounts.User p = backend.accounts.addUser("Prue Premium", "prue", "premium@example.com", "15550000003", "premium123", Accounts.STUDENT);
        p.yearId = 7;
        p.subjects.addAll(backend.accounts.user(1).subjects);
        p.firstLoginAt = java.time.Instant.now().minus(java.time.Duration.ofDays(3));
    }

    private static Question q(int id, String text, int correct, String explanation, String... options) {
        Question q = new Question();
        q.id = id;
        q.text = text;
        q.correct = correct;
        q.explanation = explanation;
        q.options = List.of(options);
        return q;
    }

    private void quiz(int id, String slug, String title, String category, int subjectId, Question... questions) {
        Quiz q = new Quiz();
        q.id = id;
        q.slug = slug;
        q.title = title;
        q.category = category;
        q.subjectId = subjectId;
        q.questions.addAll(List.of(questions));
        quizzes.put(slug, q);
    }

    private void deck(int id, String slug, String title, String topic, int subjectId, String... faces) {
        Deck d = new Deck();
        d.id = id;
        d.slug = slug;
        d.title = title;
        d.topic = topic;
        d.chapter = topic;
        d.subjectId = subjectId;
        for (int k = 0; k + 1 < faces.length; k += 2) {
            Card c = new Card();
            c.id = id * 100 + k / 2 + 1;
            c.front = faces[k];
            c.back = faces[k + 1];
            d.cards.add(c);
        }
        decks.put(slug, d);
    }

    // ---- quizzes ----

    private Quiz quiz(String slug) {
        Quiz q = quizzes.get(slug);
        if (q == null) throw new ApiError(404, "Quiz not found.");
        return q;
    }

    private Question question(String id) {
        for (Quiz q : quizzes.values())
            for (Question x : q.questions)
                if (String.valueOf(x.id).equals(id)) return x;
        // A question of the catalogue (Quizzes) has its discussion here too.
        for (Quizzes.Quiz q : backend.quizzes.quizzes.values())
            for (Quizzes.Question x : q.questions)
                if (String.valueOf(x.id).equals(id)) return q(x.id, x.text, 0, "");
        throw new ApiError(404, "Question not found.");
    }

    private Map<String, Object> subjectJson(int subjectId) {
        for (Map<String, Object> s : backend.accounts.user(1).subjects)
            if (Integer.valueOf(subjectId).equals(s.get("id")))
                return obj("id", subjectId, "subject_name", s.get("subject_name"), "subject_icon", "");
        return obj("id", subjectId, "subject_name", "", "subject_icon", "");
    }

    /** The quiz as QuizModel reads it, with TakeExam questions ("answers" is a JSON list of Options). */
    private Map<String, Object> quizJson(Quiz q, Accounts.User u) {
        List<Object> items = new ArrayList<>();
        for (Question x : q.questions) {
            List<Object> options = new ArrayList<>();
            for (String o : x.options) options.add(obj("option_value", o, "optionl2_value", "", "optionl3_value", ""));
            Map<String, Object> bank = obj("id", x.id, "question", x.text, "question_type", x.type,
                    "answers", Json.write(options), "correct_answers", String.valueOf(x.correct),
                    "explanation", x.explanation, "related", x.related, "total_discussions", topLevel(x.id).size());
            Integer mark = bookmarkOf(u.id, x.id);
            if (mark != null) bank.put("bookmark", obj("id", mark));
            items.add(obj("id", x.id, "question_bank", bank, "subject_id", q.subjectId));
        }
        Map<String, Object> m = obj("id", q.id, "title", q.title, "slug", q.slug, "duration", 10, "subject_id", q.subjectId,
                "year_id", q.yearId, "is_paid", 0, "publish_results_immediately", 1, "description", "",
                "total_questions", q.questions.size(), "syllabus_subject", subjectJson(q.subjectId),
                "questionbank_quizzes", items, "exam_type", "", "quiz_category", obj("slug", q.category));
        return m;
    }

    /** GET api/v3/quiz/detail/{slug}?quiztype&action: the quiz and, for a review, the user's last attempt. */
    Object quizDetail(Req r) {
        Accounts.User u = r.user();
        Quiz q = quiz(r.params.get("slug"));
        Attempt a = attempts.get(q.id + "/" + u.id);
        Object answered = null;
        if (a != null && "review".equals(r.query.get("action"))) {
            answered = obj("id", q.id, "quiz_name", quizJson(q, u), "slug", q.slug, "quiz_id", q.id, "user_id", u.id,
                    "marks_obtained", a.correct, "total_marks", a.total, "answers", a.answers,
                    "correct_answer_questions", Json.write(a.correctIds), "wrong_answer_questions", Json.write(a.wrongIds),
                    "not_answered_questions", Json.write(a.notAnswered), "exam_status", "finished",
                    "percentage", String.valueOf(a.correct * 100 / Math.max(1, a.total)));
        }
        return data(obj("quiz", quizJson(q, u), "has_answered", answered));
    }

    /**
     * POST api/v3/exams/finish/{slug} {answers: {question id: [option index]}, time_spent, quiz_id, ...}:
     * scores the chosen options against the stored correct ones, keeps the attempt, adds the coins.
     */
    @SuppressWarnings("unchecked")
    Object finish(Req r) {
        Accounts.User u = r.user();
        Quiz q = quiz(r.params.get("slug"));
        String quizId = r.str("quiz_id");
        if (quizId != null && !quizId.equals(String.valueOf(q.id))) throw new ApiError(422, "The quiz id does not match the quiz.");
        Object raw = r.body.get("answers");
        if (raw != null && !(raw instanceof Map)) throw new ApiError(422, "The answers field must be an object.");
        Map<String, Object> answers = raw == null ? Map.of() : (Map<String, Object>) raw;
        Attempt a = new Attempt();
        a.quizId = q.id;
        a.userId = u.id;
        a.total = q.questions.size();
        for (Question x : q.questions) {
            Object chosen = answers.get(String.valueOf(x.id));
            List<?> list = chosen instanceof List ? (List<?>) chosen : chosen == null ? List.of() : List.of(chosen);
            if (list.isEmpty()) a.notAnswered.add(x.id);
            else if (list.size() == 1 && String.valueOf(x.correct).equals(num(list.get(0)))) a.correctIds.add(x.id);
            else a.wrongIds.add(x.id);
        }
        a.correct = a.correctIds.size();
        a.answers = Json.write(answers);
        boolean first = !attempts.containsKey(q.id + "/" + u.id);
        a.coin = first ? a.correct * COIN_PER_CORRECT : 0;
        u.points += a.coin;
        attempts.put(q.id + "/" + u.id, a);
        Quiz next = null;
        boolean after = false;
        for (Quiz x : quizzes.values()) {
            if (after && x.subjectId == q.subjectId && x.category.equals(q.category)) { next = x; break; }
            if (x == q) after = true;
        }
        int percent = a.correct * 100 / Math.max(1, a.total);
        String message = "You got " + a.correct + " of " + a.total + " right.";
        return data(obj("score", obj("coin", a.coin, "live", null, "score", percent,
                "badge", obj(), "message", message), "next_quiz", next == null ? null : obj("slug", next.slug)));
    }

    static String num(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v).trim();
    }

    // ---- bookmarks ----

    private Integer bookmarkOf(int userId, int questionId) {
        for (Map.Entry<Integer, int[]> e : bookmarks.entrySet())
            if (e.getValue()[0] == userId && e.getValue()[2] == questionId) return e.getKey();
        return null;
    }

    /** POST api/v3/bookmark: {quiz_id, item_id, item_type, _method: post} adds, {id, _method: delete} removes. */
    private Object bookmark(Req r) {
        Accounts.User u = r.user();
        String method = r.str("_method") == null ? "post" : r.str("_method");
        if (method.equalsIgnoreCase("delete")) {
            int id = parseInt(r.required("id"), "id");
            int[] b = bookmarks.get(id);
            if (b == null || b[0] != u.id) throw new ApiError(404, "Bookmark not found.");
            bookmarks.remove(id);
            return data(obj("message", "Bookmark removed."));
        }
        int quizId = parseInt(r.required("quiz_id"), "quiz id"), itemId = parseInt(r.required("item_id"), "item id");
        Quiz quiz = quizzes.values().stream().filter(x -> x.id == quizId).findFirst()
                .orElseThrow(() -> new ApiError(404, "Quiz not found."));
        if (quiz.questions.stream().noneMatch(x -> x.id == itemId)) throw new ApiError(422, "The question is not in this quiz.");
        Integer id = bookmarkOf(u.id, itemId);
        if (id == null) {
            id = nextBookmark++;
            bookmarks.put(id, new int[] {u.id, quizId, itemId});
        }
        return data(obj("message", "Question bookmarked.", "bookmark", obj("id", id)));
    }

    private static int parseInt(String s, String field) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + field + " must be a number.");
        }
    }

    // ---- tests and exams ----

    /** GET api/v3/topical-test-and-term-exam/subjects?type=: the user's subjects with a count of that type's tests. */
    private Object examSubjects(Req r) {
        Accounts.User u = r.user();
        String type = r.query.getOrDefault("type", "");
        List<Object> out = new ArrayList<>();
        String[] colors = {"#FF5C6BC0", "#FF26A69A"};
        for (Map<String, Object> s : u.subjects) {
            int id = ((Number) s.get("id")).intValue();
            long n = type.equals("flashcard") ? decks.values().stream().filter(d -> d.subjectId == id).count()
                    : quizzes.values().stream().filter(q -> q.subjectId == id && (type.isEmpty() || q.category.equals(type))).count();
            out.add(obj("color", colors[out.size() % 2], "color_2", colors[(out.size() + 1) % 2],
                    "exam_summary", n + (type.equals("flashcard") ? " decks" : " tests"),
                    "syllabus_subject", subjectJson(id)));
        }
        return data(out);
    }

    /** GET api/v3/test/categories/{subject_id}: the tabs of the test screen. */
    private Object categories(Req r) {
        Accounts.User u = r.user();
        int subject = parseInt(r.params.get("subject_id"), "subject id");
        if (u.subjects.stream().noneMatch(s -> ((Number) s.get("id")).intValue() == subject)) throw new ApiError(404, "Subject not found.");
        return data(List.of(obj("title", "Practice", "slug", "practice", "type", "quiz"),
                obj("title", "Topical test", "slug", "topical-test", "type", "quiz"),
                obj("title", "Exam", "slug", "exam", "type", "quiz"),
                obj("title", "Flashcard", "slug", "flashcard", "type", "flashcard"),
                obj("title", "Active recall", "slug", "active_recall", "type", "active_recall")));
    }

    /** GET api/v3/test/list?category&subject_id&page: the category's tests of a subject, by chapter, PAGE_SIZE a page. */
    private Object testList(Req r) {
        Accounts.User u = r.user();
        String category = r.query.getOrDefault("category", "");
        int subject = parseInt(r.query.getOrDefault("subject_id", "0"), "subject id");
        int page = parseInt(r.query.getOrDefault("page", "1"), "page");
        List<Map<String, Object>> items = new ArrayList<>();
        String chapter = "";
        if (category.equals("flashcard") || category.equals("active_recall")) {
            for (Deck d : decks.values()) {
                if (d.subjectId != subject) continue;
                String[] recall = recalls.get(d.slug + "/" + u.id);
                if (category.equals("active_recall") && recall == null) continue;
                chapter = d.chapter;
                items.add(obj("title", d.title, "slug", d.slug, "has_answered", recall != null,
                        "badge", recall == null ? List.of() : List.of(obj("color", recall[2], "text", recall[1], "text_color", "#FFFFFFFF")),
                        "subject_icon", "", "date", recall == null ? null : recall[0]));
            }
        } else {
            for (Quiz q : quizzes.values()) {
                if (q.subjectId != subject || (!category.isEmpty() && !q.category.equals(category))) continue;
                Attempt a = attempts.get(q.id + "/" + u.id);
                items.add(obj("title", q.title, "slug", q.slug, "has_answered", a != null,
                        "badge", a == null ? List.of() : List.of(obj("color", "#FF43A047", "text", a.correct + "/" + a.total, "text_color", "#FFFFFFFF")),
                        "subject_icon", "", "date", null));
            }
            chapter = String.valueOf(subjectJson(subject).get("subject_name"));
        }
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<Map<String, Object>> slice = from >= items.size() ? List.of() : items.subList(from, Math.min(items.size(), from + PAGE_SIZE));
        return data(slice.isEmpty() ? List.of() : List.of(obj("chapter_id", subject, "chapter_name", chapter, "items", slice)));
    }

    // ---- exam papers for offline use ----

    /**
     * GET quiz/test/{user id}_{subject id}.zip (the system download manager fetches it, without a
     * token): meta-v2.json (ExamMeta: the subject's categories, chapters and quizzes) and one
     * {"data": QuizDetailResponse} file per quiz of the subject, as ExamDownloadDelegate unpacks it.
     * The router answers JSON only, so the zip is written on the exchange here; the router's own
     * late reply then fails on the closed exchange, after the client has the whole file.
     */
    private Object examPaper(Req r) throws java.io.IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)_(\\d+)\\.zip").matcher(r.params.get("file"));
        if (!m.matches()) throw new ApiError(404, "No such paper.");
        Accounts.User u = backend.accounts.user(Integer.parseInt(m.group(1)));
        int subject = Integer.parseInt(m.group(2));
        if (u == null || u.subjects.stream().noneMatch(s -> ((Number) s.get("id")).intValue() == subject))
            throw new ApiError(404, "No such paper.");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        List<Object> categories = new ArrayList<>();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String category : List.of("practice", "topical-test", "exam")) {
                List<Object> items = new ArrayList<>();
                for (Quiz q : quizzes.values()) {
                    if (q.subjectId != subject || !q.category.equals(category)) continue;
                    items.add(obj("slug", q.slug, "title", q.title, "title_l2", ""));
                    zip.putNextEntry(new java.util.zip.ZipEntry("quiz/" + q.slug + ".json"));
                    zip.write(Json.write(data(obj("quiz", quizJson(q, u), "has_answered", null))).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                categories.add(obj("title", category, "title_l2", "", "slug", category, "type", "quiz",
                        "items", List.of(obj("chapter_id", subject, "chapter_name", subjectJson(subject).get("subject_name"), "chapter_name_l2", "", "data", items))));
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("meta-v2.json"));
            zip.write(Json.write(obj("categories", categories, "subject_color", "#FF5C6BC0", "subject_color_2", "#FF26A69A",
                    "exam_summary", "", "exam_summary_l2", "", "subject_id", subject, "year_id", u.yearId == null ? 0 : u.yearId,
                    "subject_name", subjectJson(subject).get("subject_name"), "subject_name_l2", "", "subject_icon", null))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] out = bytes.toByteArray();
        r.ex.getResponseHeaders().set("Content-Type", "application/zip");
        r.ex.sendResponseHeaders(200, out.length);
        try (java.io.OutputStream os = r.ex.getResponseBody()) {
            os.write(out);
        }
        return null;
    }

    // ---- flashcards ----

    private Deck deck(String slug) {
        Deck d = slug == null ? null : decks.get(slug);
        if (d == null) throw new ApiError(404, "Flashcard deck not found.");
        return d;
    }

    private Map<String, Object> deckJson(Deck d) {
        List<Object> qs = new ArrayList<>();
        for (Card c : d.cards)
            qs.add(obj("question_id", c.id, "front", obj("caption", c.front, "image", null), "back", obj("caption", c.back, "image", null)));
        return obj("chapter", d.chapter, "id", d.id, "questions", qs, "slug", d.slug, "title", d.title, "topic", d.topic,
                "topic_code", d.topic.toUpperCase(), "total_question", d.cards.size(),
                "subject_name", subjectJson(d.subjectId).get("subject_name"), "subject_icon", "", "next_active_recall", null);
    }

    /** The answers of a practice or recap request, checked against the deck's cards. */
    @SuppressWarnings("unchecked")
    private List<Object> answers(Req r, Deck d) {
        Object raw = r.body.get("answer");
        if (!(raw instanceof List) || ((List<?>) raw).isEmpty()) throw new ApiError(422, "The answer field is required.");
        for (Object o : (List<Object>) raw) {
            if (!(o instanceof Map)) throw new ApiError(422, "Each answer must be an object.");
            String id = num(((Map<String, Object>) o).get("question_id"));
            if (d.cards.stream().noneMatch(c -> String.valueOf(c.id).equals(id))) throw new ApiError(422, "The card " + id + " is not in this deck.");
        }
        return (List<Object>) raw;
    }

    /** POST api/v3/flashcard/practice {slug, topic, answer: [{question_id, correct, q_index}]}. */
    private Object flashcardPractice(Req r) {
        Accounts.User u = r.user();
        Deck d = deck(r.required("slug"));
        List<Object> a = answers(r, d);
        practices.put(u.id + "/" + d.slug, a);
        long right = a.stream().filter(o -> Boolean.TRUE.equals(((Map<?, ?>) o).get("correct"))).count();
        return data(obj("message", "Practice saved: " + right + " of " + a.size() + " known."));
    }

    /** POST api/v3/flashcard/quick-recap: the recall strength from the share answered right, coins, the next recall date. */
    private Object quickRecapPost(Req r) {
        Accounts.User u = r.user();
        Deck d = deck(r.required("slug"));
        List<Object> a = answers(r, d);
        long right = a.stream().filter(o -> Boolean.TRUE.equals(((Map<?, ?>) o).get("correct"))).count();
        double share = (double) right / a.size();
        String strength = share >= 0.8 ? "Strong" : share >= 0.5 ? "Medium" : "Weak";
        String color = share >= 0.8 ? "#FF43A047" : share >= 0.5 ? "#FFFFA000" : "#FFE53935";
        String next = LocalDate.now(ZoneOffset.UTC).plusDays(share >= 0.8 ? 7 : share >= 0.5 ? 3 : 1).toString();
        int coin = (int) right * 2;
        u.points += coin;
        recalls.put(d.slug + "/" + u.id, new String[] {next, strength, color});
        return data(obj("strength", strength, "coin", coin, "next_active_recall", next, "color", color));
    }

    /** GET api/v3/flashcard/quick-recap?slug=: each card's front with its back and two other backs to choose from. */
    private Object quickRecap(Req r) {
        r.user();
        Deck d = deck(r.query.get("slug"));
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < d.cards.size(); k++) {
            Card c = d.cards.get(k);
            List<Object> answers = new ArrayList<>();
            answers.add(obj("correct", true, "content", obj("caption", c.back, "image", null)));
            for (int j = 1; j < Math.min(3, d.cards.size()); j++)
                answers.add(obj("correct", false, "content", obj("caption", d.cards.get((k + j) % d.cards.size()).back, "image", null)));
            java.util.Collections.rotate(answers, k);
            out.add(obj("id", c.id, "content", obj("caption", c.front, "image", null), "answers", answers));
        }
        return data(out);
    }

    // ---- discussions ----

    private List<Comment> topLevel(int questionId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.questionId == questionId && c.parentId == 0) out.add(c);
        return out;
    }

    private List<Comment> repliesOf(int id) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (c.parentId == id) out.add(c);
        return out;
    }

    private Map<String, Object> commentJson(Comment c, boolean withReplies) {
        Accounts.User author = backend.accounts.user(c.userId);
        List<Comment> replies = repliesOf(c.id);
        List<Object> nested = null;
        if (withReplies) {
            nested = new ArrayList<>();
            for (Comment x : replies) nested.add(commentJson(x, false));
        }
        return obj("content", c.content, "created_at", c.createdAt, "id", c.id, "likes", new ArrayList<>(c.likes),
                "questionbank_comment_id", c.parentId, "questionbank_id", c.questionId, "readable_date", "just now",
                "total_comments", replies.size(), "total_likes", c.likes.size(), "updated_at", c.createdAt,
                "user", author == null ? obj() : Accounts.userJson(author), "user_id", c.userId, "comments", nested);
    }

    private Comment comment(Question q, String itemId) {
        Comment c = comments.get(parseInt(itemId, "item id"));
        if (c == null || c.questionId != q.id) throw new ApiError(404, "Comment not found.");
        return c;
    }

    /** GET api/v3/quiz/question/{id}/discussions?page=: the question's comments, newest first. */
    private Object discussions(Req r) {
        r.user();
        Question q = question(r.params.get("id"));
        int page = parseInt(r.query.getOrDefault("page", "1"), "page");
        List<Comment> all = topLevel(q.id);
        java.util.Collections.reverse(all);
        List<Object> out = new ArrayList<>();
        for (int k = (page - 1) * PAGE_SIZE; k >= 0 && k < all.size() && k < page * PAGE_SIZE; k++) out.add(commentJson(all.get(k), false));
        return data(out);
    }

    private Object summaries(Req r) {
        r.user();
        return data(obj("total_discussion", topLevel(question(r.params.get("id")).id).size()));
    }

    /** GET api/v3/quiz/question/{id}/{item_id}/comments: one comment with its replies. */
    private Object replies(Req r) {
        r.user();
        return data(commentJson(comment(question(r.params.get("id")), r.params.get("item_id")), true));
    }

    /** POST api/v3/quiz/question/{id}/add-discussion[/{item_id}] content=: a comment, or a reply to item_id. */
    private Object addDiscussion(Req r) {
        Accounts.User u = r.user();
        Question q = question(r.params.get("id"));
        String content = r.required("content");
        Comment c = new Comment();
        if (r.params.get("item_id") != null) {
            Comment parent = comment(q, r.params.get("item_id"));
            c.parentId = parent.parentId != 0 ? parent.parentId : parent.id;
        }
        c.id = nextComment++;
        c.questionId = q.id;
        c.userId = u.id;
        c.content = content;
        c.createdAt = TIME.format(java.time.Instant.now());
        comments.put(c.id, c);
        return data(commentJson(c, false));
    }

    /** POST api/v3/quiz/question/{id}/like-unlike/{item_id}: likes the comment, or takes the like back. */
    private Object like(Req r) {
        Accounts.User u = r.user();
        Comment c = comment(question(r.params.get("id")), r.params.get("item_id"));
        if (!c.likes.remove(Integer.valueOf(u.id))) c.likes.add(u.id);
        return data(commentJson(c, false));
    }
}
