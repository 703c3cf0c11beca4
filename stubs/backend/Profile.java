// Stand-in for the app's own backend: the signed-in user's profile and settings hub. Profile update
// (app.user.data.UserApi.updateProfile, uploadProfilePicture), states and cities
// (app.network2.ApiService.getStates), languages (getLanguages) and the older Volley endpoints of
// api.ApiEndpoints (user/update-password, user/update-language: {"error": bool, "message": ...}),
// the menu lists (app.menu.data.MenuApiService: menu/learn, menu/score, menu/reward) and the
// feature toggles (api/v3/toggle-menu). Data lives in memory; the seed records are a few states,
// cities, languages and menu entries.
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Backend.data;
import static backend.Json.obj;

/**
 * The constructor seeds three states with city ids numbered on across states, and hooks addDetails
 * into accounts.profileExtras so profile reads carry the Details kept per user id. update checks
 * the username's format and uniqueness, the e-mail, the phone, and that the city belongs to the
 * chosen state, then writes the fields. num turns a missing field into 0, which update reads as no
 * state or no city. The language and password endpoints answer refusals as {"error": true} bodies
 * rather than ApiError; the one exception is a mismatched user_id, which throws 403. uploadPicture
 * checks the image's leading bytes and counts uploads per user, so each picture gets a new file
 * name.
 */
public final class Profile {
    /** What the profile form adds to an account: birth date, address, region, school. */
    static final class Details {
        String name, dob, address, postcode, website, bio;
        int stateId, cityId, schoolId;
    }

    private static final List<Map<String, Object>> LANGUAGES = List.of(
            obj("id", 1, "language", "English", "slug", "english", "code", "en", "is_default", 1),
            obj("id", 2, "language", "Bahasa Melayu", "slug", "bahasa-melayu", "code", "ms", "is_default", 0),
            obj("id", 3, "language", "中文", "slug", "chinese", "code", "zh", "is_default", 0));
    private static final int REWARD_TOTAL = 500;

    private final Backend backend;
    private final Map<Integer, Details> details = new HashMap<>();
    private final List<Map<String, Object>> states = new ArrayList<>();
    private final Map<Integer, Integer> uploads = new HashMap<>();

    Profile(Backend b) {
        backend = b;
        seed();
        b.accounts.profileExtras = this::addDetails;
        b.route("POST", "api/v3/user/update", this::update);
        b.route("PUT", "api/v2/user/upload-profile-picture", this::uploadPicture);
        b.route("GET", "api/v2/states", this::states);
        b.route("GET", "api/v3/language", r -> { r.user(); return data(LANGUAGES); });
        b.route("POST", "api/v2/user/update-language", this::updateLanguage);
        b.route("POST", "api/v2/user/update-password", this::updatePassword);
        b.route("GET", "api/v3/menu/learn", r -> data(menu(r, "learn")));
        b.route("GET", "api/v3/menu/score", r -> data(menu(r, "score")));
        b.route("GET", "api/v3/menu/reward", this::reward);
        b.route("GET", "api/v3/toggle-menu", this::toggleMenu);
    }

    private void seed() {
        String[][] seed = {{"Selangor", "Shah Alam", "Petaling Jaya", "Klang"}, {"Johor", "Johor Bahru", "Muar"},
                {"Penang", "George Town", "Butterworth"}};
        int cityId = 1;
        for (int k = 0; k < seed.length; k++) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (int c = 1; c < seed[k].length; c++) {
                cities.add(obj("id", cityId++, "name", seed[k][c], "slug", slug(seed[k][c]), "state_id", k + 1));
            }
            states.add(obj("id", k + 1, "name", seed[k][0], "slug", slug(seed[k][0]), "country_id", 1, "cities", cities));
        }
    }

    Details details(Accounts.User u) { return details.computeIfAbsent(u.id, id -> new Details()); }

    /** Adds the form's fields to GET api/v2/user/profile (the app's MyProfile). */
    private void addDetails(Accounts.User u, Map<String, Object> m) {
        Details d = details.get(u.id);
        if (d == null) return;
        if (d.name != null) m.put("name", d.name);
        m.putAll(obj("dob", d.dob, "address", d.address, "postcode", d.postcode, "state_id", d.stateId, "city_id", d.cityId,
                "school_id", d.schoolId));
        Map<String, Object> state = state(d.stateId);
        if (state != null) {
            m.put("state", obj("id", state.get("id"), "name", state.get("name"), "slug", state.get("slug"), "country_id", 1));
            for (Object c : (List<?>) state.get("cities")) if (((Map<?, ?>) c).get("id").equals(d.cityId)) m.put("city", c);
        }
    }

    /** POST api/v3/user/update (UserProfileUpdate): "last_name" carries the full name the form
     *  edits, "name" the display name; username and e-mail must stay unique. */
    private Object update(Req r) {
        Accounts.User u = r.user();
        String username = r.required("username");
        if (!username.matches("[A-Za-z0-9._-]{3,30}")) {
            throw new ApiError(422, "The username may only contain letters, numbers, dots, dashes and underscores (3 to 30).");
        }
        for (Accounts.User o : backend.accounts.users()) {
            if (o.id == u.id) continue;
            if (username.equalsIgnoreCase(o.username)) throw new ApiError(422, "The username has already been taken.");
            if (r.str("email") != null && r.str("email").equalsIgnoreCase(o.email)) throw new ApiError(422, "The email has already been taken.");
        }
        String email = r.str("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email must be a valid email address.");
        String phone = r.str("phone");
        if (phone != null && Accounts.normalize(phone).replaceAll("[^0-9]", "").length() < 4) {
            throw new ApiError(422, "The phone must be a valid phone number.");
        }
        int stateId = num(r, "state_id"), cityId = num(r, "city_id");
        if (stateId != 0 && state(stateId) == null) throw new ApiError(422, "The selected state is invalid.");
        if (cityId != 0 && (stateId == 0 || ((List<?>) state(stateId).get("cities")).stream().noneMatch(c -> ((Map<?, ?>) c).get("id").equals(cityId)))) {
            throw new ApiError(422, "The selected city is invalid.");
        }
        Details d = details(u);
        u.username = username;
        if (r.str("last_name") != null) u.fullname = r.str("last_name");
        if (email != null) u.email = email;
        if (phone != null) u.phone = phone;
        d.name = r.str("name");
        d.dob = r.str("bio");
        d.address = r.str("address");
        d.website = r.str("website");
        d.stateId = stateId;
        d.cityId = cityId;
        d.schoolId = num(r, "school_id");
        u.updatedAt = Instant.now();
        return data(obj("user", Accounts.userJson(u), "message", "Your profile has been updated."));
    }

    /** PUT api/v2/user/upload-profile-picture {image: base64 PNG or JPEG}: {message, error}. */
    private Object uploadPicture(Req r) {
        Accounts.User u = r.user();
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(r.required("image"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(422, "The image must be base64 encoded.");
        }
        boolean png = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        boolean jpeg = image.length > 3 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8;
        if (!png && !jpeg) throw new ApiError(422, "The image must be a PNG or JPEG picture.");
        if (image.length > 5 * 1024 * 1024) throw new ApiError(422, "The image may not be greater than 5 MB.");
        int n = uploads.merge(u.id, 1, Integer::sum);
        u.image = backend.baseUrl() + "public/uploads/profile/" + u.id + "-" + n + (png ? ".png" : ".jpg");
        return obj("message", "Your profile picture has been updated.", "error", false);
    }

    /** GET api/v2/states?search=: states (with their cities) whose name contains the text. */
    private Object states(Req r) {
        r.user();
        String q = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : states) if (s.get("name").toString().toLowerCase(Locale.ROOT).contains(q)) out.add(s);
        return data(out);
    }

    /** POST api/v2/user/update-language {language_id}. */
    private Object updateLanguage(Req r) {
        Accounts.User u = r.user();
        int id = num(r, "language_id");
        if (LANGUAGES.stream().noneMatch(l -> l.get("id").equals(id))) return obj("error", true, "message", "The selected language is invalid.");
        u.languageId = id;
        u.updatedAt = Instant.now();
        return obj("error", false, "message", "Your language has been updated.");
    }

    /** POST api/v2/user/update-password {user_id, old_password, password, password_confirmation}:
     *  a refusal is {"error": true, "message": ...} with 200, as the app reads it. A change ends the
     *  account's sessions (the app logs out). */
    private Object updatePassword(Req r) {
        Accounts.User u = r.user();
        if (r.str("user_id") != null && !r.str("user_id").equals(String.valueOf(u.id))) {
            throw new ApiError(403, "You may only change your own password.");
        }
        String old = r.str("old_password"), password = r.str("password");
        if (old == null || u.password == null || !u.password.equals(old)) return obj("error", true, "message", "The current password is incorrect.");
        if (password == null || password.length() < Accounts.MIN_PASSWORD) {
            return obj("error", true, "message", "The password must be at least " + Accounts.MIN_PASSWORD + " characters.");
        }
        if (!password.equals(r.str("password_confirmation"))) return obj("error", true, "message", "The password confirmation does not match.");
        if (password.equals(old)) return obj("error", true, "message", "The new password must differ from the current one.");
        u.password = password;
        u.updatedAt = Instant.now();
        backend.accounts.endSessions(u);
        return obj("error", false, "message", "Your password has been changed. Please log in again.");
    }

    /** The menu's LearnResponse: learn and extra for menu/learn, menu for menu/score. */
    private Map<String, Object> menu(Req r, String which) {
        r.user();
        String base = backend.baseUrl();
        if (which.equals("score")) {
            return obj("learn", List.of(), "extra", List.of(), "menu", List.of(
                    item("score-quiz", "Quiz scores", base + "score/quiz", "score"),
                    item("score-test", "Test scores", base + "score/test", "score"),
                    item("leaderboard", "Leaderboard", "", "native"), item("badges", "Badges", "", "native"),
                    item("certificates", "Certificates", "", "native")));
        }
        // The tray's shortcuts: a native entry opens the screen its id names, a link the device's viewer, a quiz
        // the Home tab, another a web page.
        List<Map<String, Object>> learn = new ArrayList<>();
        String[][] shortcuts = {{"leaderboard", "Leaderboard"}, {"badges", "Badges"}, {"exam", "Exams"}, {"flashcard", "Flashcards"},
                {"online-class", "Classes"}, {"score", "Scores"}, {"certificates", "Certificates"}, {"practice", "Practice"},
                {"topical-test", "Topical tests"}};
        for (String[] s : shortcuts) learn.add(item(s[0], s[1], "", "native"));
        learn.add(item("guide", "Study guide", base + "learn/guide", "webview"));
        learn.add(item("library", "Library", base + "learn/library", "link"));
        learn.add(item("daily-quiz", "Daily quiz", "", "quiz"));
        return obj("learn", learn, "extra", List.of(item("flashcards", "Flashcards", base + "learn/flashcards", "extra")), "menu", List.of());
    }

    private static Map<String, Object> item(String id, String label, String url, String type) {
        return obj("id", id, "icon", "", "label", label, "url", url, "type", type);
    }

    /** GET api/v3/menu/reward: progress toward the next coin reward, from the user's points. */
    private Object reward(Req r) {
        Accounts.User u = r.user();
        int achieved = Math.min(u.points, REWARD_TOTAL);
        return data(obj("id", 1, "title", "Collect " + REWARD_TOTAL + " points", "slug", "points-" + REWARD_TOTAL,
                "contentType", "points", "achieved", achieved, "total", REWARD_TOTAL, "percentage", achieved * 100f / REWARD_TOTAL,
                "claimed", false, "amount_of_coin", 50, "url", backend.baseUrl() + "reward/1"));
    }

    /** GET api/v3/toggle-menu: the features shown to this user (the subscription row to students,
     *  which the menu titles by their plan). */
    private Object toggleMenu(Req r) {
        Accounts.User u = r.user();
        boolean student = Accounts.STUDENT.equals(u.type);
        return data(List.of(obj("key", "subscription", "value", student),
                obj("key", "comments", "value", true), obj("key", "tab-test-exam", "value", student)));
    }

    Map<String, Object> state(int id) {
        for (Map<String, Object> s : states) if (s.get("id").equals(id)) return s;
        return null;
    }

    private static int num(Req r, String key) {
        String v = r.str(key);
        if (v == null) return 0;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + key.replace('_', ' ') + " must be a number.");
        }
    }

    private static String slug(String name) { return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"); }
}
