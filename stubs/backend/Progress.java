// Stand-in for the app's own backend: a learner's progress. The leaderboard by scope (school,
// country) and period (month, all time), the score dashboard (totals, streaks, recent scores,
// subject tabs, the year's graph), badges, the share-my-progress PIN a parent enters, and the
// certificates a learner uploads or collects. All of it is computed from the quiz attempts kept
// here (recordAttempt; a few seeded for the seed student) and from a few made-up fellow learners.
// Paths and JSON keys follow app.leaderboard.service.LeaderboardAPIService (Ktor),
// app.user.data.UserApi (Retrofit) and api.ApiEndpoints (the Volley score screens, which read
// plain bodies: {"error": false, "data": ...}, a bare object or a bare array).
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import javax.imageio.ImageIO;

import static backend.Backend.data;
import static backend.Json.obj;

public final class Progress {
    /** One finished quiz. */
    public record Attempt(LocalDate date, int subjectId, int quizId, String quizName, int correct, int total) {
        int score() { return correct; }
    }

    /** A learner of the leaderboard who has no account here (made-up seed data). */
    private record Fellow(int id, String name, String school, String country, int monthScore, int olderScore) {}

    private static final class Pin {
        String code;
        Instant expires;
    }

    private static final class Certificate {
        String uuid = UUID.randomUUID().toString(), title, issuer, fileName, file, category;
        int categoryId;
        LocalDate issued;
        Instant createdAt = Instant.now();
        boolean uploaded;
    }

    static final int PIN_SECONDS = 300, MIN_RANKED = 5, PAGE_SIZE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> SCOPES = new LinkedHashMap<>();
    static {
        SCOPES.put("country", "Country");
        SCOPES.put("school", "School");
    }
    private static final String[][] CATEGORIES = {{"1", "Academic"}, {"2", "Sports"}, {"3", "Arts"}, {"4", "Other"}};

    private final Backend backend;
    private final Map<Integer, List<Attempt>> attempts = new HashMap<>();
    private final Map<Integer, String[]> places = new HashMap<>();
    private final List<Fellow> fellows = new ArrayList<>();
    private final Map<Integer, Pin> pins = new HashMap<>();
    private final Map<Integer, List<Certificate>> certificates = new HashMap<>();

    Progress(Backend b) {
        backend = b;
        seed();
        b.route("GET", "api/v3/leaderboard/scopes", r -> { r.user(); return data(scopes()); });
        b.route("GET", "api/v3/leaderboard/new", this::leaderboard);
        b.route("GET", "api/v2/user/dashboard", this::dashboard);
        b.route("GET", "api/v2/user/dashboard/recent-score", this::recentScores);
        b.route("GET", "api/v2/user/dashboard/tab-menu", r -> obj("error", false, "data", r.user().subjects.stream()
                .map(s -> obj("id", s.get("id"), "subject_name", s.get("subject_name"))).toList()));
        b.route("GET", "api/v2/user/dashboard/tabs", this::yearScores);
        b.route("GET", "api/v2/user/badge", this::earnedBadges);
        b.route("GET", "api/v3/user/badge/all", r -> data(badgeGroups(r.user())));
        b.route("GET", "api/v3/user/share-my-progress", this::shareMyProgress);
        b.route("GET", "api/v3/user/certificates/categories", r -> { r.user(); return data(categories()); });
        b.route("GET", "api/v3/user/certificates", this::certificates);
        b.route("POST", "api/v3/user/certificates", this::saveCertificate);
        b.route("DELETE", "api/v3/user/certificates/{uuid}", this::deleteCertificate);
    }

    private void seed() {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Accounts.User sam = backend.accounts.users().stream().filter(u -> "sam".equals(u.username)).findFirst().orElseThrow();
        places.put(sam.id, new String[]{"Hillside Primary", "Malaysia"});
        recordAttempt(sam.id, today, 1, 11, "Fractions", 8, 10);
        recordAttempt(sam.id, today.minusDays(1), 2, 21, "Plants", 10, 10);
        recordAttempt(sam.id, today.minusDays(2), 1, 12, "Decimals", 6, 10);
        recordAttempt(sam.id, today.minusDays(20), 2, 22, "Magnets", 7, 10);
        recordAttempt(sam.id, today.minusDays(45), 1, 13, "Shapes", 9, 10);
        fellows.add(new Fellow(901, "Aina Rahman", "Hillside Primary", "Malaysia", 40, 200));
        fellows.add(new Fellow(902, "Ben Tan", "Hillside Primary", "Malaysia", 12, 90));
        fellows.add(new Fellow(903, "Chloe Lim", "Bayview School", "Malaysia", 55, 120));
        fellows.add(new Fellow(904, "Dev Kumar", "Bayview School", "Malaysia", 18, 60));
        fellows.add(new Fellow(905, "Ella Wong", "Riverside School", "Malaysia", 30, 15));
        fellows.add(new Fellow(906, "Farid Ali", "Riverside School", "Malaysia", 5, 300));
        fellows.add(new Fellow(907, "Grace Lee", "Northgate School", "Singapore", 70, 70));
    }

    // ---- used by other areas ----

    /** Records a finished quiz of a user (e.g. from a quiz area's submit). */
    public void recordAttempt(int userId, LocalDate date, int subjectId, int quizId, String quizName, int correct, int total) {
        attempts.computeIfAbsent(userId, k -> new ArrayList<>()).add(new Attempt(date, subjectId, quizId, quizName, correct, total));
    }

    /** The student whose share-my-progress PIN this is, while it is valid; null otherwise. */
    public Accounts.User userByPin(String pin) {
        for (Map.Entry<Integer, Pin> e : pins.entrySet()) {
            if (e.getValue().code.equals(pin) && Instant.now().isBefore(e.getValue().expires)) return backend.accounts.user(e.getKey());
        }
        return null;
    }

    private List<Attempt> attemptsOf(Accounts.User u) { return attempts.getOrDefault(u.id, List.of()); }

    // ---- leaderboard ----

    private static List<Map<String, Object>> scopes() {
        List<Map<String, Object>> out = new ArrayList<>();
        SCOPES.forEach((type, title) -> out.add(obj("title", title, "type", type)));
        return out;
    }

    /** GET api/v3/leaderboard/new?scope=school|country&period=monthly|all_time: the learners of the
     *  user's school or country ranked by their score in the period; those without a score are left out. */
    private Object leaderboard(Req r) {
        Accounts.User u = r.user();
        String scope = r.query.getOrDefault("scope", "");
        String period = r.query.getOrDefault("period", "monthly");
        if (!SCOPES.containsKey(scope)) throw new ApiError(422, "The selected scope is invalid.");
        if (!period.equals("monthly") && !period.equals("all_time")) throw new ApiError(422, "The selected period is invalid.");
        boolean monthly = period.equals("monthly");
        String[] place = places.get(u.id);
        if (place == null) throw new ApiError(403, "Add your school to your profile to see the leaderboard.");
        String mine = scope.equals("school") ? place[0] : place[1];

        List<Map<String, Object>> rows = new ArrayList<>();
        for (Fellow f : fellows) {
            int score = monthly ? f.monthScore : f.monthScore + f.olderScore;
            if ((scope.equals("school") ? f.school : f.country).equals(mine) && score > 0) {
                rows.add(obj("image", "", "name", f.name, "rank", 0, "score", score, "user_id", f.id, "profile_url", ""));
            }
        }
        for (Accounts.User other : backend.accounts.users()) {
            String[] p = places.get(other.id);
            int score = score(other, monthly);
            if (p != null && (scope.equals("school") ? p[0] : p[1]).equals(mine) && score > 0) {
                rows.add(obj("image", other.image, "name", other.fullname, "rank", 0, "score", score, "user_id", other.id, "profile_url", ""));
            }
        }
        rows.sort(Comparator.comparing(m -> -(Integer) m.get("score")));
        Map<String, Object> current = null;
        for (int k = 0; k < rows.size(); k++) {
            Map<String, Object> row = rows.get(k);
            // Equal scores share a rank: 50, 40, 40, 30 rank 1, 2, 2, 4.
            boolean tie = k > 0 && rows.get(k - 1).get("score").equals(row.get("score"));
            row.put("rank", tie ? rows.get(k - 1).get("rank") : k + 1);
            if (row.get("user_id").equals(u.id)) current = row;
        }
        return data(obj("ranks", obj("list", rows, "currentUser", current), "title", SCOPES.get(scope),
                "year_name", u.yearId == null ? null : "Year " + u.yearId));
    }

    private int score(Accounts.User u, boolean thisMonth) {
        YearMonth now = YearMonth.now(ZoneOffset.UTC);
        return attemptsOf(u).stream().filter(a -> !thisMonth || YearMonth.from(a.date()).equals(now)).mapToInt(Attempt::score).sum();
    }

    // ---- score dashboard (Volley, plain bodies) ----

    /** The attempts of a subject ("all" or an id) in a year and month (either may be absent or empty). */
    private List<Attempt> filtered(Accounts.User u, String subject, String year, String month) {
        List<Attempt> out = new ArrayList<>();
        for (Attempt a : attemptsOf(u)) {
            if (subject != null && !subject.isEmpty() && !subject.equals("all") && !subject.equals(String.valueOf(a.subjectId()))) continue;
            if (year != null && !year.isEmpty() && a.date().getYear() != Integer.parseInt(year)) continue;
            if (month != null && !month.isEmpty() && a.date().getMonthValue() != Integer.parseInt(month)) continue;
            out.add(a);
        }
        return out;
    }

    /** GET api/v2/user/dashboard?subject=&year=: today's and the year's score, % correct, quizzes, streaks. */
    private Object dashboard(Req r) {
        Accounts.User u = r.user();
        List<Attempt> all = filtered(u, r.query.get("subject"), null, null);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String year = r.query.getOrDefault("year", String.valueOf(today.getYear()));
        int correct = 0, total = 0;
        for (Attempt a : all) { correct += a.correct(); total += a.total(); }
        TreeSet<LocalDate> days = new TreeSet<>();
        all.forEach(a -> days.add(a.date()));
        int longest = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            longest = Math.max(longest, run);
            prev = d;
        }
        // The current streak runs back from today, or from yesterday while today has no quiz yet.
        int current = 0;
        LocalDate d = days.contains(today) ? today : today.minusDays(1);
        while (days.contains(d)) { current++; d = d.minusDays(1); }
        return obj("error", false,
                "today_score", all.stream().filter(a -> a.date().equals(today)).mapToInt(Attempt::score).sum(),
                "this_year_score", filtered(u, r.query.get("subject"), year, null).stream().mapToInt(Attempt::score).sum(),
                "correct_percentage", total == 0 ? 0 : Math.round(1000.0 * correct / total) / 10.0,
                "total_quiz", all.size(), "current_streak", current, "longest_streak", longest);
    }

    /** GET api/v2/user/dashboard/recent-score?subject=&year=&month=: the scores, newest first. */
    private Object recentScores(Req r) {
        Accounts.User u = r.user();
        List<Attempt> list = filtered(u, r.query.get("subject"), r.query.get("year"), r.query.get("month"));
        list.sort(Comparator.comparing(Attempt::date).reversed());
        return obj("error", false, "data", list.stream().map(a -> obj("quiz_id", a.quizId(), "score", String.valueOf(a.score()),
                "date", a.date().toString(), "quiz_name", obj("id", a.quizId(), "title", a.quizName()))).toList());
    }

    /** GET api/v2/user/dashboard/tabs?subject_id=&year=: the year's score month by month (the graph). */
    private Object yearScores(Req r) {
        Accounts.User u = r.user();
        String year = r.query.getOrDefault("year", String.valueOf(LocalDate.now(ZoneOffset.UTC).getYear()));
        Map<YearMonth, Integer> months = new java.util.TreeMap<>();
        for (Attempt a : filtered(u, r.query.get("subject_id"), year, null)) months.merge(YearMonth.from(a.date()), a.score(), Integer::sum);
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 1;
        for (Map.Entry<YearMonth, Integer> e : months.entrySet()) {
            out.add(obj("id", id++, "subject_name", "All subjects", "score", String.valueOf(e.getValue()), "date", e.getKey().atDay(1).toString()));
        }
        return out;
    }

    // ---- badges ----

    private record Rule(String group, String slug, String title) {}

    private static final List<Rule> RULES = List.of(
            new Rule("Quizzes", "first-quiz", "First quiz"), new Rule("Quizzes", "five-quizzes", "Five quizzes"),
            new Rule("Quizzes", "perfect-score", "Perfect score"),
            new Rule("Streaks", "streak-3", "3-day streak"), new Rule("Streaks", "streak-7", "7-day streak"));

    /** The date a badge was earned, or null: computed from the attempts in date order. */
    private LocalDate earnedOn(Accounts.User u, String slug) {
        List<Attempt> list = new ArrayList<>(attemptsOf(u));
        list.sort(Comparator.comparing(Attempt::date));
        TreeSet<LocalDate> days = new TreeSet<>();
        for (int k = 0; k < list.size(); k++) {
            Attempt a = list.get(k);
            days.add(a.date());
            int run = 0;
            for (LocalDate d = a.date(); days.contains(d); d = d.minusDays(1)) run++;
            boolean met = switch (slug) {
                case "first-quiz" -> true;
                case "five-quizzes" -> k + 1 >= 5;
                case "perfect-score" -> a.total() > 0 && a.correct() == a.total();
                case "streak-3" -> run >= 3;
                case "streak-7" -> run >= 7;
                default -> false;
            };
            if (met) return a.date();
        }
        return null;
    }

    private List<Map<String, Object>> badgeGroups(Accounts.User u) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Rule rule : RULES) {
            LocalDate on = earnedOn(u, rule.slug());
            groups.computeIfAbsent(rule.group(), k -> new ArrayList<>()).add(obj("badge_title", rule.title(),
                    "badge_image", "", "date", on == null ? null : on.toString(), "received", on != null));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        groups.forEach((title, badges) -> out.add(obj("title", title, "badges", badges)));
        return out;
    }

    /** GET api/v2/user/badge?limit=N: the earned badges (a bare array, as the dashboard reads it). */
    private Object earnedBadges(Req r) {
        Accounts.User u = r.user();
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "100"));
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 1;
        for (Rule rule : RULES) {
            if (earnedOn(u, rule.slug()) != null && out.size() < limit) {
                out.add(obj("id", id, "badge_title", rule.title(), "slug", rule.slug(), "badge_image", "", "status", "earned"));
            }
            id++;
        }
        return out;
    }

    // ---- share my progress ----

    /** GET api/v3/user/share-my-progress?generate=new|(empty): the student's PIN for a parent;
     *  generate=new always makes a new one, otherwise the valid one is kept. */
    private Object shareMyProgress(Req r) {
        Accounts.User u = r.user();
        if (!Accounts.STUDENT.equals(u.type)) throw new ApiError(403, "Only a student can share progress.");
        Pin p = pins.get(u.id);
        if (p == null || "new".equals(r.query.get("generate")) || !Instant.now().isBefore(p.expires)) {
            p = new Pin();
            do {
                p.code = String.valueOf(100_000 + RANDOM.nextInt(900_000));
            } while (userByPin(p.code) != null);
            p.expires = Instant.now().plusSeconds(PIN_SECONDS);
            pins.put(u.id, p);
        }
        long left = Math.max(0, p.expires.getEpochSecond() - Instant.now().getEpochSecond());
        return data(obj("expires_in_seconds", left, "pin", Integer.parseInt(p.code),
                "qrcode", codeImage(p.code, false), "qrcode_darkmode", codeImage(p.code, true)));
    }

    /** A PNG (base64) of the PIN's digits as bars; it stands in for the QR code, which nothing here scans. */
    private static String codeImage(String code, boolean dark) {
        int fg = dark ? 0xFFFFFF : 0x000000, bg = dark ? 0x000000 : 0xFFFFFF;
        BufferedImage img = new BufferedImage(code.length() * 10, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            int digit = code.charAt(x / 10) - '0';
            for (int y = 0; y < 40; y++) img.setRGB(x, y, x % 10 < 8 && y >= 40 - 4 * (digit + 1) ? fg : bg);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- certificates ----

    private static List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : CATEGORIES) out.add(obj("id", Integer.parseInt(c[0]), "name", c[1]));
        return out;
    }

    /** The certificates the app awards for the badges earned (the "collection"), then the uploaded ones. */
    private List<Certificate> certificatesOf(Accounts.User u) {
        List<Certificate> list = certificates.computeIfAbsent(u.id, k -> new ArrayList<>());
        for (Rule rule : RULES) {
            LocalDate on = earnedOn(u, rule.slug());
            if (on != null && list.stream().noneMatch(c -> !c.uploaded && c.title.equals(rule.title()))) {
                Certificate c = new Certificate();
                c.title = rule.title();
                c.issuer = "Prirevel";
                c.issued = on;
                c.categoryId = 1;
                c.category = "Academic";
                list.add(c);
            }
        }
        return list;
    }

    private Map<String, Object> certificateJson(Accounts.User u, Certificate c) {
        String base = backend.baseUrl() + "public/uploads/certificates/" + c.uuid + "/";
        String fileUrl = c.uploaded ? base + (c.fileName == null ? "certificate.pdf" : c.fileName) : base + "certificate.pdf";
        return obj("category", c.category, "category_id", String.valueOf(c.categoryId), "certTitle", c.title,
                "collected", !c.uploaded, "created_at", c.createdAt.toString(), "editable", c.uploaded,
                "imgUrl", "", "issued_at", c.issued == null ? null : c.issued.atStartOfDay(ZoneOffset.UTC).toInstant().toString(),
                "issuer", c.issuer, "previewPdf", fileUrl, "uuid", c.uuid,
                "userData", obj("fullname", u.fullname, "username", u.username,
                        "year_name", u.yearId == null ? "" : "Year " + u.yearId, "avatar", u.image),
                "fileUrl", fileUrl);
    }

    /** GET api/v3/user/certificates?type=my-certificate|collection&page=N, newest first, 10 a page. */
    private Object certificates(Req r) {
        Accounts.User u = r.user();
        String type = r.query.getOrDefault("type", "");
        if (!type.equals("my-certificate") && !type.equals("collection")) throw new ApiError(422, "The selected type is invalid.");
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        List<Certificate> list = new ArrayList<>(certificatesOf(u).stream().filter(c -> c.uploaded == type.equals("my-certificate")).toList());
        list.sort(Comparator.comparing((Certificate c) -> c.createdAt).reversed());
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE), to = Math.min(list.size(), page * PAGE_SIZE);
        return data(obj("next_page", to < list.size(),
                "list", list.subList(from, to).stream().map(c -> certificateJson(u, c)).toList()));
    }

    /** POST api/v3/user/certificates {id?, category_id, date_issued, file (base64), file_name, issuer,
     *  title}: a new certificate (a file is required), or changes to an uploaded one of the user. */
    private Object saveCertificate(Req r) {
        Accounts.User u = r.user();
        String title = r.required("title"), categoryId = r.required("category_id");
        String[] category = null;
        for (String[] c : CATEGORIES) if (c[0].equals(categoryId)) category = c;
        if (category == null) throw new ApiError(422, "The selected category is invalid.");
        Certificate c;
        String id = r.str("id");
        if (id != null) {
            c = certificatesOf(u).stream().filter(x -> x.uuid.equals(id)).findFirst()
                    .orElseThrow(() -> new ApiError(404, "Certificate not found."));
            if (!c.uploaded) throw new ApiError(403, "This certificate cannot be edited.");
        } else {
            if (r.str("file") == null) throw new ApiError(422, "The file field is required.");
            c = new Certificate();
            c.uploaded = true;
            certificatesOf(u).add(c);
        }
        if (r.str("file") != null) {
            try {
                Base64.getDecoder().decode(r.str("file"));
            } catch (IllegalArgumentException e) {
                throw new ApiError(422, "The file must be base64 encoded.");
            }
            c.file = r.str("file");
            c.fileName = r.str("file_name");
        }
        String date = r.str("date_issued");
        try {
            c.issued = date == null ? null : LocalDate.parse(date);
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiError(422, "The date issued is not a valid date.");
        }
        if (c.issued != null && c.issued.isAfter(LocalDate.now(ZoneOffset.UTC))) throw new ApiError(422, "The date issued cannot be in the future.");
        c.title = title;
        c.issuer = r.str("issuer");
        c.categoryId = Integer.parseInt(category[0]);
        c.category = category[1];
        return data(certificateJson(u, c));
    }

    /** DELETE api/v3/user/certificates/{uuid}: only the user's uploaded certificates. */
    private Object deleteCertificate(Req r) {
        Accounts.User u = r.user();
        Certificate c = certificatesOf(u).stream().filter(x -> x.uuid.equals(r.params.get("uuid"))).findFirst()
                .orElseThrow(() -> new ApiError(404, "Certificate not found."));
        if (!c.uploaded) throw new ApiError(403, "This certificate cannot be deleted.");
        certificatesOf(u).remove(c);
        return data(obj("message", "Certificate deleted."));
    }
}
