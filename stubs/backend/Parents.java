// Stand-in for the app's own backend: parent accounts. A parent's children list, linking a child by
// the child's PIN, registering a new child, removing a child, logging in as a child, the parent's
// weekly e-mail report setting, and the study goals a parent sets for a child (subjects, list,
// save, delete, the child's latest score). Data lives in memory; seeds: PINs for the students,
// one more student (ada) not linked to any parent, study figures for each seeded student and one
// goal for sam.
// Paths and JSON keys follow the app's Retrofit interfaces app.parent.api.ParentApiService and
// goals.GoalApiService and the models they name (children.ChildrenModel, ParentEmailBody,
// LoginAsChildRequest/Response, app.certificate.EmailSettingResponse, app.goal.model.*).
package backend;

import static backend.Backend.data;
import static backend.Json.obj;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Parents {
    static final Set<String> DAYS = Set.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    static final Set<String> GOAL_TYPES = Set.of("score", "quiz", "streak", "rank");
    static final Set<String> RANKS = Set.of("country", "state", "city");
    static final String WEB = "https://question.app.example/app/parent/children/";

    /** A study goal a parent set for a child. */
    static final class Goal {
        int id, target;
        Integer subjectId;
        String type, rank, reward, icon;
        LocalDate targetDate;
    }

    /** What a student has done: per subject the latest score and quizzes done, the streak and ranks. */
    static final class Stats {
        final Map<Integer, Integer> score = new HashMap<>(), quizzes = new HashMap<>();
        int streak, todayScore, todayQuiz;
        final Map<String, Integer> rank = new HashMap<>();
    }

    private final Accounts accounts;
    /** Each student's PIN, which a parent types to link the student. */
    private final Map<Integer, String> pins = new HashMap<>();
    private final Map<Integer, Stats> stats = new HashMap<>();
    /** Goals by child id. */
    private final Map<Integer, List<Goal>> goals = new HashMap<>();
    private int nextGoalId = 1;

    Parents(Backend b) {
        accounts = b.accounts;
        seed();
        b.route("GET", "api/v3/parent", r -> data(children(parent(r))));
        b.route("POST", "api/v3/parent/add-child/form", this::addChildForm);
        b.route("POST", "api/v3/parent/add-child/pin", this::addChildPin);
        b.route("POST", "api/v3/parent/remove-child/{childId}", this::removeChild);
        b.route("POST", "api/v3/parent/login-as-child", this::loginAsChild);
        b.route("GET", "api/v3/parent/goals/latest-score", this::latestScore);
        b.route("GET", "api/v3/parent/goals/{user_id}/subjects", r -> data(subjects(child(r, r.params.get("user_id")))));
        b.route("GET", "api/v3/parent/goals/{user_id}/list", this::goalList);
        b.route("POST", "api/v3/parent/goals/{user_id}/save", this::saveGoal);
        b.route("DELETE", "api/v3/parent/goals/{user_id}/delete", this::deleteGoal);
    }

    private void seed() {
        Accounts.User sam = accounts.users().stream().filter(u -> "sam".equals(u.username)).findFirst().orElseThrow();
        pins.put(sam.id, "482913");
        Stats s = stats(sam.id);
        s.score.put(1, 72);
        s.score.put(2, 65);
        s.quizzes.put(1, 14);
        s.quizzes.put(2, 9);
        s.streak = 3;
        s.todayScore = 40;
        s.todayQuiz = 2;
        s.rank.putAll(Map.of("country", 1520, "state", 210, "city", 34));
        Goal g = new Goal();
        g.type = "score";
        g.subjectId = 1;
        g.target = 90;
        g.reward = "A trip to the zoo";
        g.icon = "🦁";
        g.targetDate = LocalDate.now().plusMonths(2);
        addGoal(sam.id, g);

        Accounts.User ada = accounts.createUser("Ada Lee", "ada", "ada@example.com", "15550000009", "ada12345", Accounts.STUDENT);
        ada.yearId = 5;
        ada.subjects.add(obj("id", 1, "subject_name", "Mathematics", "subject_code", "MATH", "slug", "mathematics",
                "subject_icon", "", "syllabus_id", 1, "year_id", 5, "status", "active", "years", List.of(), "isSelected", true));
        pins.put(ada.id, "204816");
        stats(ada.id).score.put(1, 58);
    }

    // ---- children ----

    /** The signed-in user, who must be a parent; 403 otherwise. */
    private Accounts.User parent(Req r) {
        Accounts.User u = r.user();
        if (!Accounts.PARENT.equals(u.type)) throw new ApiError(403, "Only a parent account can do this.");
        return u;
    }

    /** A child of the signed-in parent, by id text; 403 when not theirs, 404 when unknown. */
    private Accounts.User child(Req r, String idText) {
        return child(parent(r), idText);
    }

    private Accounts.User child(Accounts.User parent, String idText) {
        int id;
        try {
            id = Integer.parseInt(idText == null ? "" : idText.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The child id must be a number.");
        }
        Accounts.User c = accounts.user(id);
        if (c == null || !Accounts.STUDENT.equals(c.type)) throw new ApiError(404, "Child not found.");
        if (!parent.children.contains(id)) throw new ApiError(403, "This child is not linked to your account.");
        return c;
    }

    private Stats stats(int userId) { return stats.computeIfAbsent(userId, k -> new Stats()); }

    private List<Map<String, Object>> children(Accounts.User parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : parent.children) {
            Accounts.User c = accounts.user(id);
            if (c == null) continue;
            Stats s = stats(id);
            int yearScore = s.score.values().stream().mapToInt(Integer::intValue).sum();
            String subscription = c.subscriptionType();
            out.add(obj("id", c.id, "user_slug", c.username, "user_name", c.fullname, "user_username", c.username,
                    "user_fullname", c.fullname, "avatar", c.image, "year_name", c.yearId == null ? null : "Year " + c.yearId,
                    "year_name_l2", c.yearId == null ? null : "Tahun " + c.yearId, "today_score", s.todayScore,
                    "this_year_score", yearScore, "today_day", LocalDate.now().getDayOfWeek().toString().toLowerCase(),
                    "last_activity", "", "is_premium", subscription.equals("premium") || subscription.equals("free_premium"),
                    "is_premium_lite", subscription.equals("premium_lite"), "is_premium_parent", !parent.subscriptionType().equals("free"),
                    "today_quiz", s.todayQuiz, "report", WEB + "report/" + c.username,
                    "leaderboard", WEB + "leaderboard/" + c.username, "subscription_type", subscription,
                    "live", null, "subscription_source", null, "profile", WEB + "profile/" + c.username));
        }
        return out;
    }

    /** POST parent/add-child/form {name, username, email, phone, password}: a new student account,
     *  linked to the parent. Children may share the parent's e-mail address and phone number. */
    private Object addChildForm(Req r) {
        Accounts.User p = parent(r);
        String name = r.required("name"), username = r.required("username"), email = r.required("email");
        String phone = r.required("phone"), password = r.required("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email must be a valid email address.");
        if (Accounts.normalize(phone).replaceAll("[^0-9]", "").length() < 6) throw new ApiError(422, "The phone must be a valid phone number.");
        Accounts.User c = accounts.createUser(name, username, email, phone, password, Accounts.STUDENT);
        c.languageId = p.languageId;
        p.children.add(c.id);
        pins.put(c.id, newPin());
        return data(obj("message", c.fullname + " has been added to your children."));
    }

    /** POST parent/add-child/pin {pin}: links the student whose PIN this is. */
    private Object addChildPin(Req r) {
        Accounts.User p = parent(r);
        String pin = r.required("pin");
        Integer id = pins.entrySet().stream().filter(e -> e.getValue().equals(pin)).map(Map.Entry::getKey).findFirst().orElse(null);
        Accounts.User c = id == null ? null : accounts.user(id);
        if (c == null) throw new ApiError(422, "The PIN is invalid.");
        if (p.children.contains(c.id)) throw new ApiError(422, c.fullname + " is already linked to your account.");
        p.children.add(c.id);
        return data(obj("message", c.fullname + " has been added to your children."));
    }

    /** POST parent/remove-child/{childId}: unlinks the child (the child's account stays). */
    private Object removeChild(Req r) {
        Accounts.User p = parent(r);
        Accounts.User c = child(p, r.params.get("childId"));
        p.children.remove(Integer.valueOf(c.id));
        return data(obj("message", c.fullname + " has been removed from your children."));
    }

    /** POST parent/login-as-child {user_id}: a token for the child's account. */
    private Object loginAsChild(Req r) {
        Accounts.User c = child(r, r.str("user_id"));
        return data(obj("token", accounts.issueToken(c), "user", Accounts.userJson(c), "role", obj("type", c.type)));
    }

    // ---- goals ----

    private static List<Map<String, Object>> subjects(Accounts.User c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : c.subjects) out.add(obj("id", s.get("id"), "name", s.get("subject_name")));
        return out;
    }

    private static String subjectName(Accounts.User c, Integer subjectId) {
        for (Map<String, Object> s : c.subjects) if (subjectId != null && subjectId.equals(s.get("id"))) return (String) s.get("subject_name");
        return null;
    }

    /** The child's current figure for a goal type: the latest score, quizzes done, the streak or a rank. */
    private Integer current(int childId, String type, Integer subjectId, String rank) {
        Stats s = stats(childId);
        switch (type) {
            case "score": return subjectId == null ? null : s.score.get(subjectId);
            case "quiz": return subjectId == null ? null : s.quizzes.getOrDefault(subjectId, 0);
            case "streak": return s.streak;
            case "rank": return rank == null ? null : s.rank.get(rank);
            default: return null;
        }
    }

    /** GET parent/goals/latest-score?child_id&type&subject_id&rank */
    private Object latestScore(Req r) {
        // The app sends this call without its token: the child is looked up by id.
        Accounts.User c = r.bearer() != null ? child(r, r.query.get("child_id")) : accounts.user(parseId(r.query.get("child_id")));
        if (c == null) throw new ApiError(404, "Child not found.");
        String type = r.query.get("type");
        if (type == null || !GOAL_TYPES.contains(type)) throw new ApiError(422, "The type must be one of score, quiz, streak, rank.");
        String subject = r.query.get("subject_id");
        Integer subjectId = subject == null || subject.isBlank() ? null : parseId(subject);
        return data(obj("latest_score", current(c.id, type, subjectId, r.query.get("rank"))));
    }

    private Object goalList(Req r) {
        Accounts.User c = child(r, r.params.get("user_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goal g : goals.getOrDefault(c.id, List.of())) out.add(goalJson(c, g));
        return data(out);
    }

    private Map<String, Object> goalJson(Accounts.User c, Goal g) {
        Integer now = current(c.id, g.type, g.subjectId, g.rank);
        int percent;
        if (now == null) percent = 0;
        else if (g.type.equals("rank")) percent = now <= g.target ? 100 : (int) (100L * g.target / now);
        else percent = (int) Math.min(100, 100L * now / g.target);
        String subject = subjectName(c, g.subjectId);
        String title;
        switch (g.type) {
            case "score": title = "Score " + g.target + " in " + subject; break;
            case "quiz": title = "Finish " + g.target + " quizzes in " + subject; break;
            case "streak": title = "Keep a " + g.target + "-day streak in " + subject; break;
            default: title = "Reach rank " + g.target + " in the " + g.rank + " leaderboard";
        }
        return obj("id", g.id, "subject_id", g.subjectId == null ? 0 : g.subjectId, "icon", g.icon, "target", g.target,
                "target_date", g.targetDate.toString(), "percentage", percent, "title", title, "type", g.type,
                "rank", g.rank, "reward", g.reward);
    }

    /** POST parent/goals/{user_id}/save {type, subject_id, reward, rank, target, target_date, icon, id}:
     *  a new goal, or a change to goal id. */
    private Object saveGoal(Req r) {
        Accounts.User c = child(r, r.params.get("user_id"));
        String type = r.required("type");
        if (!GOAL_TYPES.contains(type)) throw new ApiError(422, "The type must be one of score, quiz, streak, rank.");
        Goal g = new Goal();
        g.type = type;
        if (type.equals("rank")) {
            g.rank = r.required("rank");
            if (!RANKS.contains(g.rank)) throw new ApiError(422, "The rank must be one of country, state, city.");
        } else {
            g.subjectId = parseId(r.required("subject_id"));
            if (subjectName(c, g.subjectId) == null) throw new ApiError(422, "The subject is not one of the child's subjects.");
        }
        g.target = parseId(r.required("target"));
        if (g.target < 1) throw new ApiError(422, "The target must be at least 1.");
        if (type.equals("score") && g.target > 100) throw new ApiError(422, "A score target cannot be more than 100.");
        g.targetDate = date(r.required("target_date"));
        if (g.targetDate.isBefore(LocalDate.now())) throw new ApiError(422, "The target date must be today or later.");
        g.reward = r.required("reward");
        g.icon = r.required("icon");
        String id = r.str("id");
        if (id == null) {
            addGoal(c.id, g);
            return data(obj("message", "Goal saved."));
        }
        List<Goal> list = goals.getOrDefault(c.id, new ArrayList<>());
        int gid = parseId(id);
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).id == gid) {
                g.id = gid;
                list.set(k, g);
                return data(obj("message", "Goal updated."));
            }
        }
        throw new ApiError(404, "Goal not found.");
    }

    /** DELETE parent/goals/{user_id}/delete {goal_id}; answers a bare {message} (the app reads a SimpleMessage). */
    private Object deleteGoal(Req r) {
        Accounts.User c = child(r, r.params.get("user_id"));
        int gid = parseId(r.required("goal_id"));
        List<Goal> list = goals.getOrDefault(c.id, new ArrayList<>());
        if (!list.removeIf(g -> g.id == gid)) throw new ApiError(404, "Goal not found.");
        return obj("message", "Goal deleted.");
    }

    private void addGoal(int childId, Goal g) {
        g.id = nextGoalId++;
        goals.computeIfAbsent(childId, k -> new ArrayList<>()).add(g);
    }

    // ---- helpers ----

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "\"" + text + "\" is not a number.");
        }
    }

    /** yyyy-mm-dd (the field's hint), or dd/mm/yyyy (how the app shows a saved goal's date). */
    private static LocalDate date(String text) {
        for (String pattern : new String[] {"yyyy-MM-dd", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // the next pattern
            }
        }
        throw new ApiError(422, "The target date must be a date like 2027-01-31.");
    }

    private String newPin() {
        String pin;
        do {
            pin = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        } while (pins.containsValue(pin));
        return pin;
    }

    /** The PIN a student gives a parent (tests and the start steps read it). */
    public String pin(int studentId) { return pins.get(studentId); }

    private static String cap(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
}
