// Stand-in for the app's own backend: online classes (api/v3/class/*). Filter presets, years and
// subjects; the class list (my classes / browse, search and filters, paged); a class's detail;
// enrolling in a free class (for oneself, or a parent for children), joining by PIN, buying a
// paid class (no payment provider stands behind it, so a purchase is answered unpaid); leaving;
// an enrolled class's announcements with likes and comments, assignments, live sessions,
// learning modules with sections marked complete, and certificates earned from them.
// Paths and JSON keys follow app.classes.api.ClassApi and the models it names. Data lives in
// memory; seeds: two free classes, a paid class, a class joined by PIN, a premium class, and a class the
// seeded student already follows (announcements, an assignment, a live session and a past one's recording,
// modules with a file and a document, certificates).
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.data;
import static backend.Json.obj;

/**
 * Serves the class routes from an in-memory map of classes keyed by slug, which the constructor
 * seeds before registering its handlers on the shared Backend router. Handlers find the class from
 * the {slug} path parameter. Most member-only routes check that the signed-in user or one of their
 * children is in the class's member set and answer 403 otherwise. Enrolment routes add user ids to
 * that set, leaving removes the user and their section completions, and the purchase route ends in
 * a 402 once its checks pass. Module completion is a per-user set of section ids: a module counts
 * as done when that set's size equals its section count, and this drives the certificate flags and
 * percentages.
 */
public final class Classes {
    static final int PAGE_SIZE = 10;

    static final class Klass {
        int id;
        String slug, name, type, subjectName, subjectId, yearId, yearName, description, pin, teacher;
        String color = "#3F51B5", color2 = "#7986CB", level = "primary", program = "academic", category = "science";
        double price;
        Double discounted;
        boolean premium, liveTuition;
        final Set<Integer> members = new LinkedHashSet<>();
        final List<Announcement> announcements = new ArrayList<>();
        final List<Map<String, Object>> assignments = new ArrayList<>();
        final List<Map<String, Object>> lives = new ArrayList<>();
        final List<Module> modules = new ArrayList<>();
        final List<Map<String, Object>> certificates = new ArrayList<>();
        boolean paid() { return price > 0; }
    }

    static final class Announcement {
        int id;
        String title, content;
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id, userId;
        Integer parentId;
        String content;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Module {
        int id;
        String name;
        /** Sections, each with its contents; completion is kept per user. */
        final List<Map<String, Object>> sections = new ArrayList<>();
        final Map<Integer, Set<Integer>> done = new LinkedHashMap<>();
    }

    private final Backend backend;
    private final Map<String, Klass> classes = new LinkedHashMap<>();
    private int nextId = 1;

    public Classes(Backend b) {
        backend = b;
        seed();
        b.route("GET", "api/v3/class/filter-preset", r -> { r.user(); return data(presets()); });
        b.route("GET", "api/v3/class/filter-year", r -> { r.user(); return data(years(r.query.get("type"))); });
        b.route("GET", "api/v3/class/filter-subject", r -> { r.user(); return data(subjects(r.query.get("year_ids"))); });
        b.route("GET", "api/v3/class", this::list);
        b.route("POST", "api/v3/class/join", this::joinByPin);
        b.route("GET", "api/v3/class/live", this::live);
        b.route("GET", "api/v3/class/{slug}/show", r -> data(json(find(r), r.user())));
        b.route("POST", "api/v3/class/{slug}/join", this::join);
        b.route("POST", "api/v3/class/{slug}/join/purchase", r -> purchase(r, List.of(r.user().id)));
        b.route("POST", "api/v3/class/{slug}/join/parent-purchase", r -> purchase(r, childIds(r.user(), r.body.get("child_ids"))));
        b.route("GET", "api/v3/class/{slug}/get-child-by-class", this::childrenByClass);
        b.route("POST", "api/v3/class/{slug}/leave", this::leave);
        b.route("GET", "api/v3/class/{slug}/announcement", r -> data(page(member(r).announcements.stream()
                .map(a -> announcementJson(a)).toList(), r)));
        b.route("GET", "api/v3/class/{slug}/announcement/{id}", r -> data(announcementJson(announcement(r))));
        b.route("POST", "api/v3/class/{slug}/announcement", this::comment);
        b.route("GET", "api/v3/class/{slug}/announcement/{id}/comments", r -> data(page(announcement(r).comments.stream()
                .filter(c -> c.parentId == null).map(this::commentJson).toList(), r)));
        b.route("GET", "api/v3/class/{slug}/announcement/{id}/comments/{cid}/comments", r -> {
            int cid = Integer.parseInt(r.params.get("cid"));
            return data(page(announcement(r).comments.stream().filter(c -> c.parentId != null && c.parentId == cid)
                    .map(this::commentJson).toList(), r));
        });
        b.route("POST", "api/v3/class/{slug}/announcement/{id}/like-unlike", r -> {
            Announcement a = announcement(r);
            toggle(a.likes, r.user().id);
            return data(obj("id", a.id, "user_id", 0, "parent_id", null, "content", a.content, "total_like", a.likes.size(),
                    "user", null, "user_likes", new ArrayList<>(a.likes), "comments_count", a.comments.size(), "readable_date", "today"));
        });
        b.route("POST", "api/v3/class/{slug}/announcement/{id}/comment/{cid}/like-unlike", r -> {
            Announcement a = announcement(r);
            int cid = Integer.parseInt(r.params.get("cid"));
            Comment c = a.comments.stream().filter(x -> x.id == cid).findFirst()
                    .orElseThrow(() -> new ApiError(404, "Comment not found."));
            toggle(c.likes, r.user().id);
            return data(commentJson(c));
        });
        b.route("GET", "api/v3/class/{slug}/assignment", r -> data(page(member(r).assignments, r)));
        b.route("GET", "api/v3/class/{slug}/live", r -> data(page(member(r).lives, r)));
        b.route("GET", "api/v3/class/{slug}/courses", this::courses);
        b.route("GET", "api/v3/class/{slug}/courses/{id}", r -> {
            Klass k = member(r);
            return data(moduleDetail(module(k, Integer.parseInt(r.params.get("id"))), r.user().id));
        });
        b.route("POST", "api/v3/class/{slug}/mark-as-complete-sub-section", this::markComplete);
        b.route("GET", "api/v3/class/{slug}/certificate-list", r -> {
            Klass k = member(r);
            int uid = r.user().id;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : k.certificates) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                boolean collected = modulesDone(k, uid) >= ((Number) c.get("needed")).intValue();
                m.remove("needed");
                m.put("certificate_url", collected ? "https://question.learning.example/certificate/" + k.slug + "/" + c.get("id") + "/" + uid + ".pdf" : null);
                m.put("collected", collected);
                out.add(m);
            }
            return data(out);
        });
    }

    // ---- seeds ----

    private Klass add(String slug, String name, String type, String subjectId, String subject, String yearId, String year,
                      double price, String description) {
        Klass k = new Klass();
        k.id = nextId++;
        k.slug = slug;
        k.name = name;
        k.type = type;
        k.subjectId = subjectId;
        k.subjectName = subject;
        k.yearId = yearId;
        k.yearName = year;
        k.price = price;
        k.description = description;
        k.teacher = "Ms. Rivera";
        classes.put(slug, k);
        return k;
    }

    private void seed() {
        add("algebra-basics", "Algebra Basics", "online", "1", "Mathematics", "7", "Grade 7", 0,
                "Equations, variables and graphs, one step at a time. Each week brings a short lesson, worked examples, "
                + "a practice set and a live question time. We start with expressions and like terms, go on to linear "
                + "equations and inequalities, then plot lines and read their slopes. A short quiz ends each unit. "
                + "Bring a notebook and a pencil.");
        add("chemistry-corner", "Chemistry Corner", "online", "2", "Science", "8", "Grade 8", 0,
                "Atoms, molecules and safe experiments at home.").level = "secondary";
        Klass paid = add("physics-pro", "Physics Pro", "online", "2", "Science", "8", "Grade 8", 150000,
                "Forces, energy and waves with weekly live lessons.");
        paid.discounted = 120000d;
        paid.level = "secondary";
        paid.liveTuition = true;
        Klass pin = add("english-club", "English Club", "school", "3", "English", "7", "Grade 7", 0,
                "The school's reading and writing club.");
        pin.pin = "482615";
        pin.category = "language";
        pin.program = "enrichment";
        add("astronomy-plus", "Astronomy Plus", "online", "2", "Science", "8", "Grade 8", 0,
                "Stars, planets and the night sky, for premium members.").premium = true;
        Klass bio = add("biology-lab", "Biology Lab", "online", "2", "Science", "7", "Grade 7", 0,
                "Cells, plants and the human body.");
        bio.members.add(1);
        bio.liveTuition = true;
        Announcement a = new Announcement();
        a.id = 1;
        a.title = "Welcome to Biology Lab";
        a.content = "Our first topic is the cell. Read chapter 1 before Monday.";
        Comment c = new Comment();
        c.id = 1;
        c.userId = 2;
        c.content = "Thank you, we will.";
        a.comments.add(c);
        Comment c2 = new Comment();
        c2.id = 2;
        c2.userId = 2;
        c2.content = "Is chapter 1 on page 10?";
        a.comments.add(c2);
        bio.announcements.add(a);
        bio.assignments.add(obj("id", 1, "slug", "cell-quiz", "quiz_id", 11, "classes_id", bio.id, "status", 1,
                "due_date", "2026-12-31 23:59:00", "total_submission", 3,
                "quiz", obj("id", 11, "slug", "cell-quiz", "title", "The cell quiz", "total_questions", 10, "duration", 15)));
        bio.lives.add(obj("id", 1, "slug", "cells-live", "class_id", bio.id, "topic", "Inside a cell", "type", "live",
                "start_date", "2026-12-20", "start_time", "10:00", "duration", 60, "registered_student", 12,
                "live_url", "prirevel://live?class=" + bio.slug + "&live=cells-live",
                "button", obj("text", "Join", "action", "live")));
        bio.lives.add(obj("id", 2, "slug", "seeds-recording", "class_id", bio.id, "topic", "How seeds grow", "type", "recording",
                "start_date", "2026-12-01", "start_time", "10:00", "duration", 60, "registered_student", 12,
                "recording_url", "https://question.learning.example/r/seeds-recording",
                "button", obj("text", "Watch recording", "action", "recording")));
        Module m = new Module();
        m.id = 1;
        m.name = "Cells";
        m.sections.add(obj("id", 11, "name", "What is a cell", "description", "Parts of a cell",
                "contents", List.of(obj("id", 111, "title", "Cell parts (video)", "type", "video", "url", "https://question.learning.example/v/cells"))));
        m.sections.add(obj("id", 12, "name", "Plant and animal cells", "description", "How they differ",
                "contents", List.of(obj("id", 121, "title", "Comparison sheet", "type", "file", "url", "https://question.learning.example/f/cells.pdf"))));
        bio.modules.add(m);
        Module plants = new Module();
        plants.id = 2;
        plants.name = "Plants";
        plants.sections.add(obj("id", 21, "name", "Leaves", "description", "How a leaf makes food",
                "contents", List.of(obj("id", 211, "title", "Leaf guide", "type", "file", "file_type", "document",
                        "url", "https://question.learning.example/d/leaf-guide.html"))));
        bio.modules.add(plants);
        bio.certificates.add(obj("id", 1, "certificate_name", "Cells module", "note", "Complete every section of Cells.",
                "certificate_template", "basic", "needed", 1));
    }

    // ---- lookups ----

    /** A live session of a class the student follows (by id or slug; none named: the one live now): its
     *  meeting room with a participant token the meeting server issues for the student, or the web page of a
     *  session held elsewhere ("web_url"). */
    private Object live(Req r) {
        Accounts.User u = r.user();
        String classKey = r.query.getOrDefault("class", ""), liveKey = r.query.getOrDefault("live", "");
        Klass k = classes.values().stream().filter(c -> String.valueOf(c.id).equals(classKey) || c.slug.equals(classKey))
                .findFirst().orElseThrow(() -> new ApiError(404, "Class not found."));
        if (!k.members.contains(u.id)) throw new ApiError(403, "You have not joined this class.");
        Map<String, Object> live = k.lives.stream().filter(l -> liveKey.isEmpty() ? "live".equals(l.get("type"))
                        : String.valueOf(l.get("id")).equals(liveKey) || String.valueOf(l.get("slug")).equals(liveKey))
                .findFirst().orElseThrow(() -> new ApiError(404, "Live session not found."));
        if (!"live".equals(live.get("type"))) throw new ApiError(409, "This session is not live now.");
        if (live.get("web_url") != null) return data(obj("webUrl", live.get("web_url")));
        String room = "class-" + k.id + "-live-" + live.get("id");
        backend.meetings.openRoom(room, String.valueOf(live.get("topic")));
        String token = backend.meetings.addParticipant(room, String.valueOf(u.id), u.fullname, false);
        return data(obj("dyte", obj("roomName", room, "authToken", token, "orgId", Meetings.ORG_ID)));
    }

    private Klass find(Req r) {
        Klass k = classes.get(r.params.get("slug"));
        if (k == null) throw new ApiError(404, "Class not found.");
        return k;
    }

    /** The class, when the signed-in user (or, for a parent, one of the children) follows it; 403 otherwise. */
    private Klass member(Req r) {
        Klass k = find(r);
        Accounts.User u = r.user();
        if (!k.members.contains(u.id) && u.children.stream().noneMatch(k.members::contains))
            throw new ApiError(403, "You have not joined this class.");
        return k;
    }

    private Announcement announcement(Req r) {
        Klass k = member(r);
        int id = Integer.parseInt(r.params.get("id"));
        return k.announcements.stream().filter(a -> a.id == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "Announcement not found."));
    }

    private static Module module(Klass k, int id) {
        return k.modules.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> new ApiError(404, "Module not found."));
    }

    private static void toggle(Set<Integer> likes, int userId) {
        if (!likes.remove(userId)) likes.add(userId);
    }

    private static List<Object> page(List<?> all, Req r) {
        String p = r.query.get("page");
        int page = p == null || p.isEmpty() ? 1 : Integer.parseInt(p);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static List<String> csv(String s) {
        if (s == null || s.isBlank()) return List.of();
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    /** The children ids a parent names (a list or a comma-separated string); 422 for a child not theirs. */
    private static List<Integer> childIds(Accounts.User parent, Object raw) {
        List<Integer> ids = new ArrayList<>();
        if (raw instanceof List) for (Object o : (List<?>) raw) ids.add(((Number) o).intValue());
        else for (String s : csv(raw == null ? null : raw.toString())) ids.add(Integer.parseInt(s));
        if (ids.isEmpty()) throw new ApiError(422, "Choose at least one child.");
        for (int id : ids) if (!parent.children.contains(id)) throw new ApiError(422, "That child is not linked to your account.");
        return ids;
    }

    // ---- JSON ----

    private Map<String, Object> json(Klass k, Accounts.User u) {
        boolean joined = k.members.contains(u.id) || u.children.stream().anyMatch(k.members::contains);
        Map<String, Object> m = obj("id", k.id, "slug", k.slug, "class_name", k.name, "type", k.type,
                "subject_id", Integer.parseInt(k.subjectId), "subject_name", k.subjectName, "subject_color", k.color,
                "subject_color_2", k.color2, "subject_icon", "", "subject_image", "", "cover_image", "",
                "year_name", k.yearName, "description", k.description, "learning_outcome", "Understand " + k.subjectName.toLowerCase(Locale.ROOT) + " better.",
                "teacher_name", k.teacher, "teacher_avatar", "", "registered_student", k.members.size(),
                "is_premium", k.premium ? 1 : 0, "is_paid", k.paid() ? 1 : 0, "price", k.price,
                "price_after_discount", k.discounted, "currency", "IDR", "live_tuition", k.liveTuition ? 1 : 0);
        m.putAll(obj("includes", List.of("Learning modules", "Assignments"), "preview_video_url", "https://www.youtube.com/watch?v=dQw4w9WgXcQ",
                "tutors", List.of(obj("name", k.teacher, "image", "", "about", "Teaches " + k.subjectName + ".", "links", null)),
                "has_joined", joined, "label", k.paid() ? "Paid" : "Free"));
        if (joined && !k.modules.isEmpty()) {
            int done = modulesDone(k, u.id);
            m.put("certificates", obj("certificate_title", "Certificates", "certificate_caption", done + " of " + k.modules.size() + " modules done",
                    "total", k.certificates.size(), "collected", done >= 1 ? k.certificates.size() : 0,
                    "percentage", 100.0 * done / k.modules.size(), "background_color", "#E8EAF6", "caption_color", "#1A237E", "certificate_icon", ""));
        }
        return m;
    }

    private Map<String, Object> announcementJson(Announcement a) {
        return obj("id", a.id, "title", a.title, "content", a.content, "type", "announcement",
                "teacher", obj("id", 0, "name", "Ms. Rivera", "fullname", "Ms. Rivera", "username", "rivera"),
                "user_likes", new ArrayList<>(a.likes), "comments_count", a.comments.size(), "readable_date", "today");
    }

    private Map<String, Object> commentJson(Comment c) {
        Accounts.User u = backend.accounts.user(c.userId);
        return obj("id", c.id, "user_id", c.userId, "parent_id", c.parentId, "content", c.content, "total_like", c.likes.size(),
                "user", u == null ? null : obj("id", u.id, "fullname", u.fullname, "username", u.username, "image", u.image),
                "user_likes", new ArrayList<>(c.likes), "readable_date", "today",
                "comments_count", 0);
    }

    // ---- filters and list ----

    private static Map<String, Object> presets() {
        return obj("class_types", List.of(obj("id", 1, "label", "Online", "type", "online"), obj("id", 2, "label", "School", "type", "school")),
                "levels", List.of(obj("id", 1, "label", "Primary", "type", "primary"), obj("id", 2, "label", "Secondary", "type", "secondary")),
                "subject_categories", List.of(obj("id", 1, "label", "Science", "type", "science"), obj("id", 2, "label", "Language", "type", "language")),
                "programs", List.of(obj("id", 1, "label", "Academic", "type", "academic"), obj("id", 2, "label", "Enrichment", "type", "enrichment")),
                "user_type", List.of(obj("id", 1, "label", "Student", "type", "student"), obj("id", 2, "label", "Parent", "type", "parent")));
    }

    /** Years of the classes matching [type]: subject ids, class types, levels or programs (what the filter sheet sends). */
    private List<Object> years(String type) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Klass k : classes.values())
            if (csv(type).isEmpty() || csv(type).contains(k.subjectId) || csv(type).contains(k.type) || csv(type).contains(k.level)
                    || csv(type).contains(k.program))
                out.putIfAbsent(k.yearId, obj("id", k.yearId, "name", k.yearName, "type", k.level));
        return new ArrayList<>(out.values());
    }

    /** Subjects of the classes matching [yearIds]: subject categories (what the filter sheet sends) or year ids. */
    private List<Object> subjects(String yearIds) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Klass k : classes.values())
            if (csv(yearIds).isEmpty() || csv(yearIds).contains(k.category) || csv(yearIds).contains(k.yearId))
                out.putIfAbsent(k.subjectId, obj("id", k.subjectId, "type", k.category, "name", k.subjectName, "is_selected", false));
        return new ArrayList<>(out.values());
    }

    /** GET api/v3/class?type=my-class|browse plus search and filters; user_id names a parent's child. */
    private Object list(Req r) {
        Accounts.User u = r.user();
        int who = u.id;
        String child = r.query.get("user_id");
        if (child != null && !child.isBlank() && !child.equals("0")) {
            who = Integer.parseInt(child);
            if (who != u.id && !u.children.contains(who)) throw new ApiError(403, "That child is not linked to your account.");
        }
        boolean mine = "my-class".equals(r.query.get("type"));
        String search = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Klass k : classes.values()) {
            boolean joined = k.members.contains(who) || (who == u.id && u.children.stream().anyMatch(k.members::contains));
            if (mine != joined) continue;
            if (!mine && k.pin != null) continue; // a PIN class is reached only by its PIN
            if (!search.isEmpty() && !(k.name + " " + k.subjectName).toLowerCase(Locale.ROOT).contains(search)) continue;
            if (!match(r, "class_type", k.type) || !match(r, "subject_ids", k.subjectId) || !match(r, "year_ids", k.yearId)
                    || !match(r, "year_grades", k.level) || !match(r, "subject_type", k.category)
                    || !matchAny(r, "user_type", List.of(k.program, Accounts.STUDENT, Accounts.PARENT))) continue;
            out.add(json(k, u));
        }
        return data(page(out, r));
    }

    private static boolean match(Req r, String key, String value) {
        List<String> wanted = csv(r.query.get(key));
        return wanted.isEmpty() || wanted.contains(value);
    }

    /** user_type carries the programs chosen in the filter sheet and the user types the app preselects. */
    private static boolean matchAny(Req r, String key, List<String> values) {
        List<String> wanted = csv(r.query.get(key));
        return wanted.isEmpty() || wanted.stream().anyMatch(values::contains);
    }

    // ---- enrolment ----

    /** POST class/{slug}/join {user_ids}: a free class; a parent names children, a student joins. */
    private Object join(Req r) {
        Klass k = find(r);
        Accounts.User u = r.user();
        if (k.paid()) throw new ApiError(422, "This class must be purchased.");
        if (k.premium && !u.subscriptionType().contains("premium")) throw new ApiError(403, "This class is for premium users.");
        List<Integer> who = Accounts.PARENT.equals(u.type) ? childIds(u, r.body.get("user_ids")) : List.of(u.id);
        k.members.addAll(who);
        return data(obj("message", "You have joined " + k.name + "."));
    }

    /** POST class/join {code, user_id}: the class whose PIN matches, for the user or a parent's child. */
    private Object joinByPin(Req r) {
        Accounts.User u = r.user();
        String code = r.required("code");
        Klass k = classes.values().stream().filter(c -> c.pin != null && c.pin.equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> new ApiError(404, "No class has this PIN."));
        int who = u.id;
        String child = r.str("user_id");
        if (child != null && !child.equals("0")) {
            who = Integer.parseInt(child);
            if (!u.children.contains(who)) throw new ApiError(422, "That child is not linked to your account.");
        }
        if (!k.members.add(who)) throw new ApiError(422, "Already joined " + k.name + ".");
        return data(obj("message", "You have joined " + k.name + "."));
    }

    /** Buying a paid class: no payment provider confirms the payment here, so it stays unpaid. */
    private Object purchase(Req r, List<Integer> who) {
        Klass k = find(r);
        r.required("payment_method");
        if (!k.paid()) throw new ApiError(422, "This class is free: join it instead.");
        for (int id : who) if (k.members.contains(id)) throw new ApiError(422, "Already joined " + k.name + ".");
        throw new ApiError(402, "The payment was not completed.");
    }

    private Object childrenByClass(Req r) {
        Klass k = find(r);
        Accounts.User u = r.user();
        List<Object> out = new ArrayList<>();
        for (int id : u.children) {
            Accounts.User c = backend.accounts.user(id);
            if (c == null) continue;
            out.add(obj("user_id", c.id, "user_name", c.username, "user_fullname", c.fullname, "user_avatar", c.image,
                    "subscription_type", c.subscriptionType(), "is_disabled", k.premium && !c.subscriptionType().contains("premium"),
                    "already_join", k.members.contains(c.id)));
        }
        return data(out);
    }

    private Object leave(Req r) {
        Klass k = find(r);
        Accounts.User u = r.user();
        if (!k.members.remove(u.id)) throw new ApiError(422, "You have not joined this class.");
        for (Module m : k.modules) m.done.remove(u.id);
        return data(obj("message", "You have left " + k.name + "."));
    }

    // ---- announcements ----

    /** POST class/{slug}/announcement {announcement_id, comment, parent_id}: a comment on an announcement, or a reply under its comment. */
    private Object comment(Req r) {
        Klass k = member(r);
        Accounts.User u = r.user();
        int aid = Integer.parseInt(r.required("announcement_id"));
        String text = r.required("comment");
        Announcement a = k.announcements.stream().filter(x -> x.id == aid).findFirst()
                .orElseThrow(() -> new ApiError(404, "Announcement not found."));
        Comment c = new Comment();
        c.id = a.comments.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.userId = u.id;
        c.content = text;
        String parent = r.str("parent_id");
        if (parent != null) c.parentId = a.comments.stream().filter(x -> x.id == Integer.parseInt(parent) && x.parentId == null)
                .findFirst().orElseThrow(() -> new ApiError(404, "Comment not found.")).id;
        a.comments.add(c);
        return data(obj("comment", obj("id", c.id, "content", c.content, "user_id", u.id, "readable_date", "just now"),
                "total_comments", a.comments.size(), "user", Accounts.userJson(u)));
    }

    // ---- learning modules ----

    private static int modulesDone(Klass k, int uid) {
        int n = 0;
        for (Module m : k.modules) if (m.done.getOrDefault(uid, Set.of()).size() == m.sections.size()) n++;
        return n;
    }

    private Object courses(Req r) {
        Klass k = member(r);
        int uid = r.user().id;
        String search = r.query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (Module m : k.modules) {
            if (!search.isEmpty() && !m.name.toLowerCase(Locale.ROOT).contains(search)) continue;
            out.add(obj("id", m.id, "class_id", k.id, "name", m.name, "start_date", null, "end_date", null, "visibility", 1,
                    "created_at", "2026-12-01 08:00:00", "updated_at", "2026-12-01 08:00:00",
                    "completed", m.done.getOrDefault(uid, Set.of()).size() == m.sections.size()));
        }
        return data(page(out, r));
    }

    private static Map<String, Object> moduleDetail(Module m, int uid) {
        Set<Integer> done = m.done.getOrDefault(uid, Set.of());
        int total = 0, completed = 0;
        List<Object> subs = new ArrayList<>();
        for (Map<String, Object> s : m.sections) {
            boolean d = done.contains((Integer) s.get("id"));
            List<Object> contents = new ArrayList<>();
            for (Object o : (List<?>) s.get("contents")) {
                Map<String, Object> c = new LinkedHashMap<>(castMap(o));
                c.put("completed", d);
                contents.add(c);
                total++;
                if (d) completed++;
            }
            Map<String, Object> sub = new LinkedHashMap<>(s);
            sub.put("completed", d);
            sub.put("contents", contents);
            subs.add(sub);
        }
        return obj("module", obj("id", m.id, "name", m.name, "total_content", total, "total_completed_content", completed,
                "percentage", total == 0 ? 0 : 100f * completed / total), "sub_module", subs);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) { return (Map<String, Object>) o; }

    /** complete_status 1 marks the section done for the user, 0 undoes it. */
    private Object markComplete(Req r) {
        Klass k = member(r);
        int uid = r.user().id;
        Module m = module(k, Integer.parseInt(r.required("section_id")));
        int sub = Integer.parseInt(r.required("sub_section_id"));
        if (m.sections.stream().noneMatch(s -> ((Integer) s.get("id")) == sub)) throw new ApiError(404, "Section not found.");
        boolean complete = !"0".equals(r.required("complete_status"));
        Set<Integer> done = m.done.computeIfAbsent(uid, x -> new LinkedHashSet<>());
        if (complete) done.add(sub); else done.remove(sub);
        return data(obj("message", complete ? "Marked as complete." : "Marked as incomplete."));
    }
}
