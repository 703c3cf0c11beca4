// Stand-in for the app's own backend: accounts. Log in (password or Google), sign up with an
// e-mail or phone verification code, forgotten password, account type, delete account, and the
// signed-in user's profile and small settings. Data lives in memory; the seed records are one
// student and one parent linked to that student (see seed()).
// Paths and JSON keys follow the app's Retrofit interfaces app.auth.AuthService and
// app.user.data.UserApi and the models they name. Bodies are wrapped as the app's SimpleResponse
// reads them: {"data": ...} on success, {"error": {"message": ..., "code": status}} on failure.
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.data;
import static backend.Json.obj;

public final class Accounts {
    /** role_id values: 0 means no account type chosen yet (the app then asks for one). The other
     *  numbers are this stand-in's own; the app only tests role_id == 0. */
    public static final int ROLE_NONE = 0, ROLE_PARENT = 3, ROLE_STUDENT = 4;
    public static final String STUDENT = "student", PARENT = "parent";
    static final int CODE_VALID_MINUTES = 10, RESEND_AFTER_MINUTES = 1, MIN_PASSWORD = 6;

    public static final class User {
        public int id;
        public String fullname, username, email, phone, password;
        /** "student", "parent", or null before an account type is chosen. */
        public String type;
        public String image = "", deviceId = "", notificationDay = "";
        /** The subscription that Premium keeps (null while free). */
        Premium.Subscription subscription;
        /** Left "" here; the onboarding area sets it (select_grade, select_subject, ...). */
        public String onboardingStatus = "";
        public int onboardingProgress, onboardingMaxProgress, points, languageId = 1;
        public Integer yearId;
        public List<Map<String, Object>> subjects = new ArrayList<>();
        /** For a parent: ids of the linked children. */
        public final List<Integer> children = new ArrayList<>();
        public boolean darkMode, audio = true, emailNotification = true;
        public Instant createdAt = Instant.now(), updatedAt = Instant.now(), firstLoginAt;

        /** The plan had now: "free" without a subscription or once it has run out. */
        public String subscriptionType() {
            return subscription == null || subscription.validUntil.isBefore(Instant.now()) ? "free" : subscription.type;
        }

        public int roleId() { return PARENT.equals(type) ? ROLE_PARENT : STUDENT.equals(type) ? ROLE_STUDENT : ROLE_NONE; }
    }

    /** A code sent to an e-mail address or phone number, waiting to be entered. */
    private abstract static class Pending {
        final String token = randomToken();
        String contact, code;
        Instant sentAt;
    }

    /** A sign-up: account data held until the code is verified, then the user is created. */
    private static final class Signup extends Pending {
        String fullname, username, password, account, deviceId, method;
    }

    /** A password reset for every account that shares one e-mail address or phone number. */
    private static final class Reset extends Pending {
        List<Integer> userIds;
        Instant approvedAt;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Signup> signups = new HashMap<>();
    private final Map<String, Reset> resets = new HashMap<>();
    /** The last code sent to each contact (normalized), as a mail or SMS outbox. */
    private final Map<String, String> outbox = new HashMap<>();
    private int nextId = 1;
    /** How long before a new code may be asked for; tests may set it to Duration.ZERO. */
    public Duration resendAfter = Duration.ofMinutes(RESEND_AFTER_MINUTES);

    Accounts(Backend b) {
        seed();
        b.route("POST", "api/v3/login", this::login);
        b.route("POST", "api/v3/login/social", this::loginSocial);
        b.route("POST", "api/v3/signup", this::signup);
        b.route("GET", "api/v3/signup/username-suggestion", this::usernameSuggestion);
        b.route("POST", "api/v3/signup/verification-method", this::verificationMethod);
        b.route("POST", "api/v3/signup/verification-code-send", this::verificationCodeSend);
        b.route("POST", "api/v3/signup/verify", this::signupVerify);
        b.route("POST", "api/v3/signup/select-type", this::selectType);
        b.route("POST", "api/v3/user/forgot-password", this::forgotPassword);
        b.route("POST", "api/v3/user/forgot-password/send", this::forgotSend);
        b.route("POST", "api/v3/user/forgot-password/verify", this::forgotVerify);
        b.route("GET", "api/v3/user/forgot-password/users", this::forgotUsers);
        b.route("POST", "api/v3/user/forgot-password/change", this::forgotChange);
        b.route("POST", "api/v3/user/delete-account", this::deleteAccount);
        b.route("GET", "api/v2/user/profile", this::profile);
        b.route("GET", "api/v3/user/push-notification/topics", this::pushTopics);
        b.route("GET", "api/v3/user/rank", r -> data(obj("rank", r.user().points)));
        b.route("GET", "api/v3/user/dark-mode", r -> data(obj("dark_mode", r.user().darkMode)));
        b.route("POST", "api/v3/user/dark-mode", this::setDarkMode);
        b.route("GET", "api/v3/user/setting/audio", r -> data(obj("audio", r.user().audio)));
        b.route("POST", "api/v3/user/setting/audio", this::setAudio);
    }

    private void seed() {
        User s = newUser("Sam Student", "sam", "student@example.com", "15550000001", "student123", STUDENT);
        s.yearId = 7;
        s.points = 120;
        s.subjects.add(obj("id", 1, "subject_name", "Mathematics", "subject_code", "MATH", "slug", "mathematics",
                "subject_icon", "", "syllabus_id", 1, "year_id", 7, "status", "active", "years", List.of(), "isSelected", true));
        s.subjects.add(obj("id", 2, "subject_name", "Science", "subject_code", "SCI", "slug", "science",
                "subject_icon", "", "syllabus_id", 1, "year_id", 7, "status", "active", "years", List.of(), "isSelected", true));
        // The parent registered with the same phone number as the child, so a reset by phone
        // finds two accounts (the app's choose-account step).
        User p = newUser("Pat Parent", "pat", "parent@example.com", "15550000001", "parent123", PARENT);
        p.children.add(s.id);
        s.firstLoginAt = p.firstLoginAt = Instant.now().minus(Duration.ofDays(30));
    }

    // ---- lookups used by other areas ----

    public User user(int id) { return users.get(id); }

    public List<User> users() { return new ArrayList<>(users.values()); }

    /** The user of the request's bearer token; 401 otherwise. */
    public User authenticate(Req r) {
        String t = r.bearer();
        Integer id = t == null ? null : tokens.get(t);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiError(401, "Unauthenticated.");
        return u;
    }

    /** Gives the user a new access token (also for other areas, e.g. a parent logging in as a child). */
    public String issueToken(User u) {
        String t = randomToken();
        tokens.put(t, u.id);
        return t;
    }

    public String lastCode(String emailOrPhone) { return outbox.get(normalize(emailOrPhone)); }

    /** The user as the app's UserModel reads it (keys of its @SerialName annotations). */
    public static Map<String, Object> userJson(User u) {
        Map<String, Object> m = obj("id", u.id, "name", u.fullname, "username", u.username, "fullname", u.fullname,
                "email", u.email, "slug", u.username, "login_enabled", 1, "role_id", u.roleId(), "image", u.image,
                "phone", u.phone, "address", null, "stripe_active", 0, "device_id", u.deviceId, "year_id", u.yearId,
                "syllabus_subjects", u.subjects, "language_id", u.languageId);
        String type = u.subscriptionType();
        m.putAll(obj("isPremiumLite", type.equals("premium_lite"), "isPremium", type.equals("premium") || type.equals("free_premium"),
                "subscription_type", type, "email_notification", u.emailNotification,
                "notification_day", u.notificationDay, "onboarding_status", u.onboardingStatus,
                "onboarding_progress", u.onboardingProgress, "onboarding_max_progress", u.onboardingMaxProgress,
                "created_at", TIME.format(u.createdAt), "updated_at", TIME.format(u.updatedAt)));
        return m;
    }

    // ---- log in ----

    /** POST api/v3/login {email, password, device_id}; "email" may also be a username or phone. */
    private Object login(Req r) {
        String login = r.required("email"), password = r.required("password");
        String key = normalize(login);
        for (User u : users.values()) {
            boolean named = key.equalsIgnoreCase(u.username) || key.equals(normalize(u.email)) || key.equals(normalize(u.phone));
            if (named && u.password != null && u.password.equals(password)) {
                return data(loginResponse(u, r.str("device_id"), "Login successful."));
            }
        }
        throw new ApiError(401, "These credentials do not match our records.");
    }

    /** POST api/v3/login/social {email, name, token, image, device_id}: the Google id token is
     *  taken as proof of the e-mail address; a new address gets a new account with no type. */
    private Object loginSocial(Req r) {
        r.required("token");
        String email = r.required("email");
        if (!email.contains("@")) throw new ApiError(422, "The email must be a valid email address.");
        User u = users.values().stream().filter(x -> normalize(email).equals(normalize(x.email))).findFirst().orElse(null);
        if (u == null) {
            String name = r.str("name") != null ? r.str("name") : email.substring(0, email.indexOf('@'));
            u = newUser(name, suggestions(name, 1).get(0), email, null, null, null);
            if (r.str("image") != null) u.image = r.str("image");
        }
        return data(loginResponse(u, r.str("device_id"), "Login successful."));
    }

    /** The app's LoginResponse: access_token, token_type, user, login_info, device, message. */
    private Map<String, Object> loginResponse(User u, String deviceId, String message) {
        if (deviceId != null) u.deviceId = deviceId;
        if (u.firstLoginAt == null) u.firstLoginAt = Instant.now();
        return obj("access_token", issueToken(u), "token_type", "Bearer", "user", userJson(u),
                "login_info", loginInfo(u), "device", u.deviceId, "message", message);
    }

    private static Map<String, Object> loginInfo(User u) {
        return obj("initial_login", TIME.format(u.firstLoginAt), "login_as", u.type == null ? "" : u.type);
    }

    // ---- sign up ----

    /** POST api/v3/signup {fullname, password, username, device_id, account}: checks the data and
     *  holds it under a sign-up token until a code is verified. */
    private Object signup(Req r) {
        Signup s = new Signup();
        s.fullname = r.required("fullname");
        s.username = r.required("username");
        s.password = r.required("password");
        s.deviceId = r.str("device_id") == null ? "" : r.str("device_id");
        s.account = r.str("account") == null ? STUDENT : r.str("account");
        if (!s.username.matches("[A-Za-z0-9._-]{3,30}")) {
            throw new ApiError(422, "The username may only contain letters, numbers, dots, dashes and underscores (3 to 30).");
        }
        if (usernameTaken(s.username)) throw new ApiError(422, "The username has already been taken.");
        checkPassword(s.password, null);
        if (!s.account.equals(STUDENT) && !s.account.equals(PARENT)) throw new ApiError(422, "The selected account is invalid.");
        signups.put(s.token, s);
        return data(obj("user", obj("token", s.token)));
    }

    /** GET api/v3/signup/username-suggestion?name=: free usernames made from the name. */
    private Object usernameSuggestion(Req r) {
        String name = r.query.get("name");
        return data(name == null || name.isBlank() ? List.of() : suggestions(name, 3));
    }

    /** POST api/v3/signup/verification-method {token, type: email|phone, phone, email}: sends a code. */
    private Object verificationMethod(Req r) {
        Signup s = pendingSignup(r.required("token"));
        String type = r.required("type");
        String contact;
        if (type.equals("email")) {
            contact = r.required("email");
            if (!contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email must be a valid email address.");
            if (users.values().stream().anyMatch(u -> normalize(contact).equals(normalize(u.email)))) {
                throw new ApiError(422, "The email has already been taken.");
            }
        } else if (type.equals("phone")) {
            contact = r.required("phone");
            if (normalize(contact).length() < 6) throw new ApiError(422, "The phone must be a valid phone number.");
        } else throw new ApiError(422, "The selected type is invalid.");
        s.method = type;
        s.contact = contact;
        sendCode(s);
        return data(obj("user", obj("token", s.token), "message", "We sent a verification code to " + contact + "."));
    }

    /** POST api/v3/signup/verification-code-send {token}: sends a new code to the same contact. */
    private Object verificationCodeSend(Req r) {
        Signup s = pendingSignup(r.required("token"));
        if (s.contact == null) throw new ApiError(422, "Choose a verification method first.");
        resend(s);
        return data(obj("user", obj("token", s.token), "message", "We sent a new verification code to " + s.contact + "."));
    }

    /** POST api/v3/signup/verify {token, code}: creates the account and logs it in. */
    private Object signupVerify(Req r) {
        Signup s = pendingSignup(r.required("token"));
        checkCode(s, r.required("code"));
        if (usernameTaken(s.username)) throw new ApiError(422, "The username has already been taken.");
        signups.remove(s.token);
        boolean byEmail = "email".equals(s.method);
        User u = newUser(s.fullname, s.username, byEmail ? s.contact : null, byEmail ? null : normalize(s.contact), s.password, s.account);
        u.deviceId = s.deviceId;
        u.firstLoginAt = Instant.now();
        return data(obj("user", userJson(u), "access_token", issueToken(u), "login_info", loginInfo(u)));
    }

    /** POST api/v3/signup/select-type {type: student|parent} for the signed-in user. */
    private Object selectType(Req r) {
        User u = r.user();
        String type = r.required("type");
        if (!type.equals(STUDENT) && !type.equals(PARENT)) throw new ApiError(422, "The selected type is invalid.");
        u.type = type;
        u.updatedAt = Instant.now();
        return data(obj("user", userJson(u), "message", "Your account is now a " + type + " account."));
    }

    // ---- forgotten password ----

    /** POST api/v3/user/forgot-password {type: email|phone, phone, email}: sends a code to the
     *  contact; all accounts using it can then be reset. */
    private Object forgotPassword(Req r) {
        String type = r.required("type");
        if (!type.equals("email") && !type.equals("phone")) throw new ApiError(422, "The selected type is invalid.");
        String contact = r.required(type);
        List<Integer> ids = new ArrayList<>();
        for (User u : users.values()) {
            if (normalize(contact).equals(normalize(type.equals("email") ? u.email : u.phone))) ids.add(u.id);
        }
        if (ids.isEmpty()) throw new ApiError(422, "We can't find a user with that " + (type.equals("email") ? "email address." : "phone number."));
        Reset s = new Reset();
        s.contact = contact;
        s.userIds = ids;
        resets.put(s.token, s);
        sendCode(s);
        return data(forgotResponse(s, "We sent a verification code to " + contact + "."));
    }

    /** POST api/v3/user/forgot-password/send {token}: a new code for the same reset. */
    private Object forgotSend(Req r) {
        Reset s = reset(r.required("token"));
        resend(s);
        s.approvedAt = null;
        return data(forgotResponse(s, "We sent a new verification code to " + s.contact + "."));
    }

    /** POST api/v3/user/forgot-password/verify {token, code}. */
    private Object forgotVerify(Req r) {
        Reset s = reset(r.required("token"));
        checkCode(s, r.required("code"));
        s.approvedAt = Instant.now();
        return data(forgotResponse(s, "The code is correct. Choose a new password."));
    }

    /** GET api/v3/user/forgot-password/users?token=: the accounts of a verified reset. */
    private Object forgotUsers(Req r) {
        Reset s = approvedReset(r.query.get("token"));
        List<Object> list = new ArrayList<>();
        for (int id : s.userIds) list.add(obj("username", users.get(id).username, "image", users.get(id).image));
        return data(list);
    }

    /** POST api/v3/user/forgot-password/change {token, username, password, password_confirmation}:
     *  sets the password, ends the account's other sessions and logs it in (a LoginResponse). */
    private Object forgotChange(Req r) {
        Reset s = approvedReset(r.required("token"));
        String username = r.str("username");
        User u = null;
        for (int id : s.userIds) {
            if (username == null ? s.userIds.size() == 1 : username.equalsIgnoreCase(users.get(id).username)) u = users.get(id);
        }
        if (u == null) {
            throw new ApiError(422, username == null ? "The username field is required." : "The selected username is invalid.");
        }
        String password = r.required("password");
        checkPassword(password, r.str("password_confirmation"));
        u.password = password;
        u.updatedAt = Instant.now();
        final int uid = u.id;
        tokens.values().removeIf(id -> id == uid);
        resets.remove(s.token);
        return data(loginResponse(u, null, "Your password has been changed."));
    }

    /** The app's ForgotResponse. */
    private static Map<String, Object> forgotResponse(Reset s, String message) {
        return obj("approved_at", s.approvedAt == null ? "" : TIME.format(s.approvedAt),
                "expired_in_minutes", CODE_VALID_MINUTES, "sent_at", TIME.format(s.sentAt),
                "timer_in_minutes", RESEND_AFTER_MINUTES, "token", s.token,
                "is_multiple_account", s.userIds.size() > 1, "message", message);
    }

    // ---- the signed-in user ----

    /** POST api/v3/user/delete-account: removes the account, its sessions and its parent links. */
    private Object deleteAccount(Req r) {
        User u = r.user();
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        for (User p : users.values()) p.children.remove((Integer) u.id);
        return data(obj("message", "Your account has been deleted."));
    }

    /** GET api/v2/user/profile: {"error": false, "user": MyProfile}, not wrapped in "data". */
    private Object profile(Req r) {
        User u = r.user();
        Map<String, Object> m = userJson(u);
        m.put("year_id", u.yearId == null ? 0 : u.yearId);
        m.put("is_premium", m.remove("isPremium"));
        profileExtras.accept(u, m);
        m.values().removeIf(v -> v == null);
        return obj("error", false, "user", m);
    }

    private Object pushTopics(Req r) {
        User u = r.user();
        return data(List.of("all", u.type == null ? "new" : u.type + "s", "user-" + u.id));
    }

    private Object setDarkMode(Req r) {
        User u = r.user();
        Boolean v = r.bool("dark_mode");
        if (v == null) throw new ApiError(422, "The dark mode field is required.");
        u.darkMode = v;
        return data(obj("dark_mode", u.darkMode));
    }

    private Object setAudio(Req r) {
        User u = r.user();
        Boolean v = r.bool("audio");
        if (v == null) throw new ApiError(422, "The audio field is required.");
        u.audio = v;
        return data(obj("audio", u.audio));
    }

    // ---- helpers ----

    private User newUser(String fullname, String username, String email, String phone, String password, String type) {
        User u = new User();
        u.id = nextId++;
        u.fullname = fullname;
        u.username = username;
        u.email = email;
        u.phone = phone;
        u.password = password;
        u.type = type;
        users.put(u.id, u);
        return u;
    }

    private Signup pendingSignup(String token) {
        Signup s = signups.get(token);
        if (s == null) throw new ApiError(422, "The sign-up token is invalid or has expired.");
        return s;
    }

    private Reset reset(String token) {
        Reset s = token == null ? null : resets.get(token);
        if (s == null) throw new ApiError(422, "The reset token is invalid or has expired.");
        return s;
    }

    private Reset approvedReset(String token) {
        Reset s = reset(token);
        if (s.approvedAt == null) throw new ApiError(403, "Verify the code before choosing a new password.");
        return s;
    }

    private void sendCode(Pending p) {
        p.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        p.sentAt = Instant.now();
        outbox.put(normalize(p.contact), p.code);
        System.out.println("[backend stand-in] verification code " + p.code + " sent to " + p.contact);
    }

    private void resend(Pending p) {
        if (p.sentAt != null && Instant.now().isBefore(p.sentAt.plus(resendAfter))) {
            throw new ApiError(429, "Please wait before asking for a new code.");
        }
        sendCode(p);
    }

    private static void checkCode(Pending p, String code) {
        if (p.code == null) throw new ApiError(422, "No verification code was sent yet.");
        if (Instant.now().isAfter(p.sentAt.plus(Duration.ofMinutes(CODE_VALID_MINUTES)))) {
            throw new ApiError(422, "The verification code has expired. Ask for a new one.");
        }
        if (!p.code.equals(code)) throw new ApiError(422, "The verification code is invalid.");
    }

    private static void checkPassword(String password, String confirmation) {
        if (password.length() < MIN_PASSWORD) throw new ApiError(422, "The password must be at least " + MIN_PASSWORD + " characters.");
        if (confirmation != null && !confirmation.equals(password)) throw new ApiError(422, "The password confirmation does not match.");
    }

    private boolean usernameTaken(String username) {
        return users.values().stream().anyMatch(u -> username.equalsIgnoreCase(u.username));
    }

    /** Up to n free usernames made from a name: "Sam Lee" gives samlee, samlee1, samlee2, ... */
    private List<String> suggestions(String name, int n) {
        String base = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
        if (base.length() < 3) base = (base + "user").substring(0, Math.max(4, base.length()));
        if (base.length() > 20) base = base.substring(0, 20);
        List<String> out = new ArrayList<>();
        for (int k = 0; out.size() < n; k++) {
            String c = k == 0 ? base : base + k;
            if (!usernameTaken(c)) out.add(c);
        }
        return out;
    }

    /** E-mail addresses compare lower-cased, phone numbers by their digits ("+1 555-0000001"). */
    static String normalize(String contact) {
        if (contact == null) return "";
        String c = contact.trim();
        if (c.contains("@")) return c.toLowerCase(Locale.ROOT);
        String digits = c.replaceAll("[^0-9]", "");
        return c.matches("[+0-9 ()./-]+") && !digits.isEmpty() ? digits : c.toLowerCase(Locale.ROOT);
    }

    static String randomToken() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** Fields other areas add to GET api/v2/user/profile (Profile: birth date, address, region). */
    public java.util.function.BiConsumer<User, Map<String, Object>> profileExtras = (u, m) -> {};

    /** Ends all sessions of the user (after a password change). */
    public void endSessions(User u) { tokens.values().removeIf(id -> id == u.id); }
    /** A new account for another area's seed records (e.g. a premium student). */
    public User addUser(String fullname, String username, String email, String phone, String password, String type) {
        return newUser(fullname, username, email, phone, password, type);
    }

    // ---- for other areas ----

    /** A new account made by another area (e.g. a child a parent registers); a taken username
     *  gets the first free variant of it. */
    public User createUser(String fullname, String username, String email, String phone, String password, String type) {
        return newUser(fullname, usernameTaken(username) ? suggestions(username, 1).get(0) : username, email, phone, password, type);
    }
}
