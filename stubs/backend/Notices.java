// Stand-in for the app's own backend: notices. The signed-in user's in-app notifications (paged,
// marked read once fetched with read=true), the addresses of the in-app web pages (help, profile,
// AI tutor, ...), and a parent's weekly e-mail report setting. Data lives in memory; each user
// starts with a few seed notifications (see inbox()).
// Paths and JSON keys follow the app's Retrofit interfaces app.user.data.UserApi (getNotifications),
// app.webview.WebViewApiService and app.parent.api.ParentApiService (updateEmailSetting), and the
// models they name (NotificationSettings, WebViewListResponse, EmailSettingResponse).
package backend;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.data;
import static backend.Json.obj;

public final class Notices {
    /** Notifications per page of api/v3/user/notification. */
    static final int PAGE_SIZE = 10;
    static final Set<String> DAYS = Set.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    static final String WEB = "https://web.prirevel.example/";

    /** One notification; status 0 = not read yet, 1 = read. */
    public static final class Notice {
        public int id, status;
        public String title, subtitle, icon = "";
    }

    private final Map<Integer, List<Notice>> inboxes = new HashMap<>();
    private int nextId = 1;

    Notices(Backend b) {
        b.route("GET", "api/v3/user/notification", this::notifications);
        b.route("GET", "api/v3/web-view/list", this::webViewList);
        b.route("POST", "api/v3/parent/email-setting", this::emailSetting);
    }

    /** Adds a notification to the front of a user's list (newest first), unread. */
    public Notice post(int userId, String title, String subtitle) {
        Notice n = new Notice();
        n.id = nextId++;
        n.title = title;
        n.subtitle = subtitle;
        inbox(userId).add(0, n);
        return n;
    }

    private List<Notice> inbox(int userId) {
        List<Notice> list = inboxes.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            inboxes.put(userId, list);
            post(userId, "Welcome to Prirevel", "Start your first daily quiz today.").status = 1;
            post(userId, "New badge", "You earned the Early Bird badge.");
            post(userId, "Weekly report", "Your weekly progress report is ready.");
        }
        return list;
    }

    /** GET api/v3/user/notification?page=&read=: one page of the user's notifications, newest
     *  first; with read=true the notifications on the page count as read from then on (this answer
     *  still shows them as they were). */
    private Object notifications(Req r) {
        Accounts.User u = r.user();
        int page;
        try {
            page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The page must be an integer.");
        }
        if (page < 1) throw new ApiError(422, "The page must be at least 1.");
        boolean markRead = "true".equals(r.query.get("read")) || "1".equals(r.query.get("read"));
        List<Notice> all = inbox(u.id);
        List<Object> items = new ArrayList<>();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(all.size(), page * PAGE_SIZE); k++) {
            Notice n = all.get(k);
            items.add(obj("id", n.id, "title", n.title, "icon", n.icon, "subtitle", n.subtitle, "status", n.status));
            if (markRead) n.status = 1;
        }
        return data(obj("items", items, "is_enabled", true));
    }

    /** GET api/v3/web-view/list: the in-app pages, addressed for the signed-in user. */
    private Object webViewList(Req r) {
        Accounts.User u = r.user();
        String q = "?user=" + u.id;
        return data(obj("badges", WEB + "badges" + q, "leaderboard", WEB + "leaderboard" + q,
                "report_card", WEB + "report-card" + q, "help_and_feedback", WEB + "help" + q,
                "purchase", WEB + "purchase" + q, "profile", WEB + "profile/" + u.username,
                "coin_reward", WEB + "coins" + q, "battle", WEB + "battle" + q,
                "affiliate", WEB + "affiliate" + q, "ai_tutor", WEB + "ai-tutor" + q));
    }

    /** POST api/v3/parent/email-setting {email_notification, notification_day}: a parent's weekly
     *  report by e-mail; without a day the one set before is kept (monday at first). */
    private Object emailSetting(Req r) {
        Accounts.User u = r.user();
        if (!Accounts.PARENT.equals(u.type)) throw new ApiError(403, "Only a parent account has e-mail reports.");
        Boolean on = r.bool("email_notification");
        if (on == null) throw new ApiError(422, "The email notification field is required.");
        String day = r.str("notification_day");
        if (day != null && !DAYS.contains(day)) throw new ApiError(422, "The selected notification day is invalid.");
        u.emailNotification = on;
        if (day != null) u.notificationDay = day;
        else if (on && u.notificationDay.isEmpty()) u.notificationDay = "monday";
        return data(obj("message", on ? "Weekly reports will be e-mailed every " + u.notificationDay + "."
                : "Weekly report e-mails are off.", "user", Accounts.userJson(u)));
    }
}
