// Stand-in for the app's own backend: onboarding. The steps after sign-up
// (app.onboarding.flow.OnboardingApi, api/v3/signup/onboarding/*: years for a birth date, grade,
// subjects, school search and choice, language, reminder day, e-mail, phone, address, a parent's
// children step, the special offer), the premium onboarding pages and live tuition list
// (api/v3/premium-onboarding*), and the classic grade and subject choice (api.ApiEndpoints through
// Volley: api/v2/syllabus-year, user/add-grade, syllabus-subject, user-subject/update, answered as
// {"error": bool, ...}).
// A user's onboarding_status names the step the app shows (app.onboarding.flow.OnboardingNavigator);
// each step's post stores what it sends on the user and moves the status to the next step for the
// user's type (STUDENT_STEPS, PARENT_STEPS), "" after the last. onboarding_progress is the step's
// place among the steps that show progress (language and the offer show none), out of
// onboarding_max_progress. New sign-ups are not put on this path (status "", the classic flow);
// the seed accounts olive (student) and otto (parent) start at their first step.
// Other seed records: years 1-13, subjects, schools, live tuition classes, premium pages, the offer.
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.data;
import static backend.Json.obj;

public final class Onboarding {
    public static final List<String> STUDENT_STEPS = List.of("select_grade", "select_subject", "select_offer",
            "select_school", "select_address", "select_language", "select_email", "select_phone", "select_notification");
    public static final List<String> PARENT_STEPS = List.of("select_child", "select_language", "select_email",
            "select_phone", "select_notification");
    /** Steps the app shows without a progress bar. */
    private static final List<String> NO_PROGRESS = List.of("select_language", "select_offer");
    private static final List<String> DAYS = List.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");

    /** A subject: academic ones are taught from year minYear on; the others are extra. */
    private record Subject(int id, String name, String nameL2, String code, boolean academic, int minYear) {}

    private final Backend backend;
    private final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    private final Map<Integer, String> schools = new LinkedHashMap<>();
    private final List<Map<String, Object>> tuition = new ArrayList<>();
    /** Per user: birth date given in onboarding, and the live tuition classes chosen. */
    private final Map<Integer, String> dobs = new HashMap<>();
    private final Map<Integer, List<Integer>> tuitionChosen = new HashMap<>();

    Onboarding(Backend b) {
        backend = b;
        seed();
        String o = "api/v3/signup/onboarding/";
        b.route("GET", o + "years", this::years);
        b.route("POST", o + "select-grade", this::selectGrade);
        b.route("GET", o + "subjects", this::subjects);
        b.route("POST", o + "select-subject", this::selectSubject);
        b.route("POST", o + "select-child", r -> step(r, "select_child"));
        b.route("GET", o + "schools", this::schools);
        b.route("POST", o + "select-school", this::selectSchool);
        b.route("POST", o + "select-language", this::selectLanguage);
        b.route("POST", o + "select-notification", this::selectNotification);
        b.route("POST", o + "select-email", this::selectEmail);
        b.route("POST", o + "select-phone", this::selectPhone);
        b.route("POST", o + "select-address", this::selectAddress);
        b.route("GET", o + "special-offer", this::specialOffer);
        b.route("GET", "api/v3/premium-onboarding", this::premiumPages);
        b.route("GET", "api/v3/premium-onboarding/live-tuition", r -> data(tuitionFor(r.user())));
        b.route("POST", "api/v3/premium-onboarding/live-tuition/store", this::storeTuition);
        b.route("GET", "api/v2/syllabus-year", r -> { r.user(); return obj("error", false, "data", years(1, 13)); });
        b.route("POST", "api/v2/user/add-grade", this::addGrade);
        b.route("GET", "api/v2/syllabus-subject", this::syllabusSubjects);
        b.route("POST", "api/v2/user-subject/update", this::updateSubjects);
    }

    private void seed() {
        subjects.put(1, new Subject(1, "Mathematics", "Matematik", "MATH", true, 1));
        subjects.put(2, new Subject(2, "Science", "Sains", "SCI", true, 1));
        subjects.put(3, new Subject(3, "English", "Bahasa Inggeris", "ENG", true, 1));
        subjects.put(4, new Subject(4, "History", "Sejarah", "HIST", true, 4));
        subjects.put(5, new Subject(5, "Coding", "Pengaturcaraan", "CODE", false, 3));
        subjects.put(6, new Subject(6, "Music", "Muzik", "MUS", false, 1));
        String[] names = {"Greenfield Primary School", "Greenfield Secondary School", "Riverside Academy", "St. Mary's School", "Hilltop International School"};
        for (int k = 0; k < names.length; k++) schools.put(k + 1, names[k]);
        tuition.add(obj("id", 1, "slug", "maths-live", "class_name", "Maths Live", "tuition_day", "monday", "tuition_time", "16:00",
                "teacher_id", 9, "subject_id", 1, "tutor", obj("id", 1, "user_id", 9, "tutor_name", "Mr. Tan", "image", ""), "teacher", null,
                "syllabus_subject", obj("id", 1, "subject_name", "Mathematics", "subject_name_l2", "Matematik", "subject_name_l3", null, "subject_icon", "")));
        tuition.add(obj("id", 2, "slug", "science-live", "class_name", "Science Live", "tuition_day", "wednesday", "tuition_time", "17:30",
                "teacher_id", 10, "subject_id", 2, "tutor", obj("id", 2, "user_id", 10, "tutor_name", "Ms. Lim", "image", ""), "teacher", null,
                "syllabus_subject", obj("id", 2, "subject_name", "Science", "subject_name_l2", "Sains", "subject_name_l3", null, "subject_icon", "")));
        Accounts.User olive = backend.accounts.createUser("Olive Green", "olive", "olive@example.com", null, "olive123", Accounts.STUDENT);
        Accounts.User otto = backend.accounts.createUser("Otto Green", "otto", "otto@example.com", null, "otto1234", Accounts.PARENT);
        begin(olive);
        begin(otto);
    }

    // ---- the user's place in onboarding ----

    private static List<String> steps(Accounts.User u) { return Accounts.PARENT.equals(u.type) ? PARENT_STEPS : STUDENT_STEPS; }

    /** Puts the user at the first step of its type. */
    public void begin(Accounts.User u) { moveTo(u, steps(u).get(0)); }

    /** Puts the user at the given step of its type ("" ends onboarding), with its progress (tests
     *  start a seed account at a later step with it). */
    public void moveTo(Accounts.User u, String status) {
        List<String> shown = new ArrayList<>(steps(u));
        shown.removeAll(NO_PROGRESS);
        u.onboardingStatus = status;
        u.onboardingMaxProgress = shown.size();
        u.onboardingProgress = status.isEmpty() ? shown.size() : shown.indexOf(status) + 1;
        u.updatedAt = Instant.now();
    }

    /** Checks the user is at this step, runs nothing more, moves on: {"user": ...}. */
    private Object step(Req r, String status) {
        Accounts.User u = at(r, status);
        return advance(u);
    }

    /** The signed-in user, who must be at the given step; 422 otherwise. */
    private Accounts.User at(Req r, String status) {
        Accounts.User u = r.user();
        if (!status.equals(u.onboardingStatus)) throw new ApiError(422, "This onboarding step is not the current one.");
        return u;
    }

    private Object advance(Accounts.User u) {
        List<String> steps = steps(u);
        int i = steps.indexOf(u.onboardingStatus);
        moveTo(u, i < 0 || i + 1 >= steps.size() ? "" : steps.get(i + 1));
        return data(obj("user", Accounts.userJson(u)));
    }

    // ---- grade and subjects ----

    /** GET years?dob=yyyy-MM-dd: the school years a child of that age may be in (year N at ages N+4 and N+5). */
    private Object years(Req r) {
        r.user();
        int age = Period.between(date(r.query.get("dob")), LocalDate.now()).getYears();
        return data(years(Math.max(1, age - 5), Math.min(13, age - 4)));
    }

    private static List<Map<String, Object>> years(int from, int to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int y = from; y <= to; y++) {
            out.add(obj("id", y, "name", "Year " + y, "year_name", "Year " + y, "year_name_l2", "Tahun " + y, "year_code", "Y" + y,
                    "slug", "year-" + y, "syllabus_id", 1, "status", "active"));
        }
        return out;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text.trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(422, "The dob does not match the format Y-m-d.");
        }
    }

    /** POST select-grade {dob, year_id}: the year must be one offered for the birth date. */
    private Object selectGrade(Req r) {
        Accounts.User u = at(r, "select_grade");
        LocalDate dob = date(r.required("dob"));
        int yearId = number(r.required("year_id"), "year id");
        int age = Period.between(dob, LocalDate.now()).getYears();
        if (yearId < Math.max(1, age - 5) || yearId > Math.min(13, age - 4)) throw new ApiError(422, "The selected year id is invalid.");
        dobs.put(u.id, dob.toString());
        u.yearId = yearId;
        return advance(u);
    }

    /** GET subjects: {academic, others} taught in the user's year. */
    private Object subjects(Req r) {
        Accounts.User u = r.user();
        List<Object> academic = new ArrayList<>(), others = new ArrayList<>();
        for (Subject s : taught(u.yearId)) {
            (s.academic ? academic : others).add(obj("id", s.id, "subject_icon", "", "subject_name", s.name, "subject_name_l2", s.nameL2));
        }
        return data(obj("academic", academic, "others", others));
    }

    private List<Subject> taught(Integer yearId) {
        List<Subject> out = new ArrayList<>();
        for (Subject s : subjects.values()) if (yearId == null || yearId >= s.minYear) out.add(s);
        return out;
    }

    /** POST select-subject {subjects: "[1,2]"} (a JSON array in a string): at least one, each taught in the user's year. */
    private Object selectSubject(Req r) {
        Accounts.User u = at(r, "select_subject");
        Object list;
        try {
            list = Json.parse(r.required("subjects"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(422, "The subjects must be a list.");
        }
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) throw new ApiError(422, "Choose at least one subject.");
        List<Integer> ids = new ArrayList<>();
        for (Object o : (List<?>) list) ids.add(number(String.valueOf(o), "subject"));
        setSubjects(u, ids);
        return advance(u);
    }

    /** Stores the subjects (ids taught in the user's year, else 422) as the user's syllabus_subjects. */
    private void setSubjects(Accounts.User u, List<Integer> ids) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (int id : ids) {
            Subject s = subjects.get(id);
            if (s == null || !taught(u.yearId).contains(s)) throw new ApiError(422, "The selected subject " + id + " is invalid.");
            chosen.add(subjectJson(s, u.yearId));
        }
        u.subjects = chosen;
        u.updatedAt = Instant.now();
    }

    private Map<String, Object> subjectJson(Subject s, Integer yearId) {
        return obj("id", s.id, "subject_name", s.name, "subject_code", s.code, "slug", s.name.toLowerCase(Locale.ROOT),
                "subject_icon", "", "syllabus_id", 1, "year_id", yearId, "status", "active", "years", years(s.minYear, 13), "isSelected", true);
    }

    // ---- school, language, reminders, contact, address ----

    /** GET schools?search=: schools whose name contains the text. */
    private Object schools(Req r) {
        r.user();
        String q = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        schools.forEach((id, name) -> {
            if (name.toLowerCase(Locale.ROOT).contains(q)) {
                out.add(obj("id", id, "name", name, "fullname", name, "slug", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-")));
            }
        });
        return data(out);
    }

    /** POST select-school {skip, school_id}: the school goes on the profile unless skipped. */
    private Object selectSchool(Req r) {
        Accounts.User u = at(r, "select_school");
        if (!skip(r)) {
            int id = number(r.required("school_id"), "school id");
            if (!schools.containsKey(id)) throw new ApiError(422, "The selected school id is invalid.");
            backend.profile.details(u).schoolId = id;
        }
        return advance(u);
    }

    /** POST select-language {skip, language_id} (1 to 3, as api/v3/language lists them). */
    private Object selectLanguage(Req r) {
        Accounts.User u = at(r, "select_language");
        if (!skip(r)) {
            int id = number(r.required("language_id"), "language id");
            if (id < 1 || id > 3) throw new ApiError(422, "The selected language id is invalid.");
            u.languageId = id;
        }
        return advance(u);
    }

    /** POST select-notification {skip, email_notification, notification_day, email}: a weekly e-mail
     *  report on the chosen day to the address given. */
    private Object selectNotification(Req r) {
        Accounts.User u = at(r, "select_notification");
        if (!skip(r)) {
            Boolean on = r.bool("email_notification");
            u.emailNotification = on != null && on;
            if (u.emailNotification) {
                String day = r.required("notification_day").toLowerCase(Locale.ROOT);
                if (!DAYS.contains(day)) throw new ApiError(422, "The selected notification day is invalid.");
                u.email = email(r, u);
                u.notificationDay = day;
            }
        }
        return advance(u);
    }

    /** POST select-email {skip, email}. */
    private Object selectEmail(Req r) {
        Accounts.User u = at(r, "select_email");
        if (!skip(r)) u.email = email(r, u);
        return advance(u);
    }

    private String email(Req r, Accounts.User u) {
        String email = r.required("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email must be a valid email address.");
        for (Accounts.User o : backend.accounts.users()) {
            if (o.id != u.id && email.equalsIgnoreCase(o.email)) throw new ApiError(422, "The email has already been taken.");
        }
        return email;
    }

    /** POST select-phone {skip, phone}. */
    private Object selectPhone(Req r) {
        Accounts.User u = at(r, "select_phone");
        if (!skip(r)) {
            String phone = Accounts.normalize(r.required("phone"));
            if (!phone.matches("[0-9]{6,15}")) throw new ApiError(422, "The phone must be a valid phone number.");
            u.phone = phone;
        }
        return advance(u);
    }

    /** POST select-address {skip, address, postcode, state_id, city_id}: the city must be one of the state's. */
    private Object selectAddress(Req r) {
        Accounts.User u = at(r, "select_address");
        if (!skip(r)) {
            String address = r.required("address");
            int stateId = number(r.required("state_id"), "state id"), cityId = number(r.required("city_id"), "city id");
            Map<String, Object> state = backend.profile.state(stateId);
            if (state == null) throw new ApiError(422, "The selected state id is invalid.");
            if (((List<?>) state.get("cities")).stream().noneMatch(c -> ((Map<?, ?>) c).get("id").equals(cityId))) {
                throw new ApiError(422, "The selected city id is invalid.");
            }
            Profile.Details d = backend.profile.details(u);
            d.address = address;
            d.postcode = r.str("postcode");
            d.stateId = stateId;
            d.cityId = cityId;
        }
        return advance(u);
    }

    // ---- offer and premium onboarding ----

    /** GET special-offer: the offer, shown once: a user at the offer step moves on and gets its user back. */
    private Object specialOffer(Req r) {
        Accounts.User u = r.user();
        Map<String, Object> offer = obj("images", List.of(backend.baseUrl() + "public/uploads/offer/main.png",
                        backend.baseUrl() + "public/uploads/offer/1.png"),
                "title", "50% off Premium", "subtitle", "For new members only",
                "description", "Unlimited quizzes, tests and live classes for half the price in your first year.", "user", null);
        if ("select_offer".equals(u.onboardingStatus)) {
            advance(u);
            offer.put("user", Accounts.userJson(u));
        }
        return data(offer);
    }

    /** GET premium-onboarding: the pages introducing what the user's plan includes. */
    private Object premiumPages(Req r) {
        Accounts.User u = r.user();
        List<Object> pages = new ArrayList<>(List.of(
                obj("key", "practice", "image", "", "title", "Practise without limits", "description", "Every quiz, test and exam paper of your year."),
                obj("key", "progress", "image", "", "title", "Follow your progress", "description", "Scores and reports for each subject.")));
        if (!u.subscriptionType().equals("premium_lite")) {
            pages.add(obj("key", "live", "image", "", "title", "Live tuition", "description", "Weekly live classes with a tutor."));
        }
        return data(pages);
    }

    /** The live tuition classes of the user's subjects (all of them when none is chosen). */
    private List<Map<String, Object>> tuitionFor(Accounts.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tuition) {
            if (u.subjects.isEmpty() || u.subjects.stream().anyMatch(s -> s.get("id").equals(t.get("subject_id")))) out.add(t);
        }
        return out;
    }

    /** POST live-tuition/store (form ids[0], ids[1], ...): joins the classes; live tuition is part of Premium. */
    private Object storeTuition(Req r) {
        Accounts.User u = r.user();
        if (!u.subscriptionType().equals("premium") && !u.subscriptionType().equals("free_premium")) {
            throw new ApiError(403, "Live tuition is part of Premium.");
        }
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<String, Object> e : r.body.entrySet()) {
            if (!e.getKey().startsWith("ids[")) continue;
            int id = number(String.valueOf(e.getValue()), "class");
            if (tuitionFor(u).stream().noneMatch(t -> t.get("id").equals(id))) throw new ApiError(422, "The selected class " + id + " is invalid.");
            ids.add(id);
        }
        if (ids.isEmpty()) throw new ApiError(422, "Choose at least one class.");
        tuitionChosen.put(u.id, ids);
        return data(obj("message", "You have joined " + ids.size() + " live " + (ids.size() == 1 ? "class." : "classes.")));
    }

    /** The live tuition classes the user joined. */
    public List<Integer> tuitionChosen(Accounts.User u) { return tuitionChosen.getOrDefault(u.id, List.of()); }

    /** The birth date the user gave in onboarding, or null. */
    public String dob(Accounts.User u) { return dobs.get(u.id); }

    // ---- classic grade and subject choice (Volley, {"error": bool}) ----

    /** POST api/v2/user/add-grade {year_id}. */
    private Object addGrade(Req r) {
        Accounts.User u = r.user();
        int yearId = number(r.required("year_id"), "year id");
        if (yearId < 1 || yearId > 13) return obj("error", true, "message", "The selected year id is invalid.");
        if (!Integer.valueOf(yearId).equals(u.yearId)) u.subjects = new ArrayList<>();
        u.yearId = yearId;
        u.updatedAt = Instant.now();
        return obj("error", false, "message", "Your grade has been updated.", "user", Accounts.userJson(u));
    }

    /** GET api/v2/syllabus-subject: every subject with the years it is taught in. */
    private Object syllabusSubjects(Req r) {
        r.user();
        List<Object> out = new ArrayList<>();
        for (Subject s : subjects.values()) {
            Map<String, Object> m = subjectJson(s, null);
            m.put("isSelected", false);
            out.add(m);
        }
        return obj("error", false, "data", out);
    }

    /** POST api/v2/user-subject/update {subject_id: "1,2"}. */
    private Object updateSubjects(Req r) {
        Accounts.User u = r.user();
        List<Integer> ids = new ArrayList<>();
        for (String id : r.required("subject_id").split(",")) ids.add(number(id.trim(), "subject"));
        try {
            setSubjects(u, ids);
        } catch (ApiError e) {
            return obj("error", true, "message", e.getMessage());
        }
        return obj("error", false, "message", "Your subjects have been updated.", "user", Accounts.userJson(u));
    }

    // ---- helpers ----

    private static boolean skip(Req r) { return Boolean.TRUE.equals(r.bool("skip")); }

    private static int number(String text, String what) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + what + " must be a number.");
        }
    }
}
