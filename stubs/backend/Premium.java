// Stand-in for the app's premium and payment backend: plans (api/v3/subscribe), the Stripe subscription
// calls the app makes to its own server (subscribe/stripe, checkout, update-payment-method, stripe/cancel),
// cancellation options, consultants, passcodes (api/v2/payment/passcode-apply), payment history/info and
// the user's subscription state (api/v3/user/subscription). Cards come from Stripe's stand-in (StripeApi:
// payment methods, the checkout's setup intent), which charges nothing: a subscription request that would
// charge a card is answered as unpaid, with the 3-D Secure page the bank would ask for, and stays pending.
// Only a test's own call (Premium.setPaid / issuePasscode, on the running instance) makes a user paid or
// creates a usable passcode.
package backend;

import static backend.Backend.data;
import static backend.Json.obj;

import backend.Accounts.User;
import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every route is registered in the constructor, and all of them share one instance's in-memory
 * maps: cards and payment history keyed by user id, and passcodes keyed by upper-cased code,
 * alongside the User.subscription field on Accounts' users. A subscribe request checks the plan,
 * coupon, any Stripe subscription already held, the linked children and a card, then records a
 * Pending payment and answers 402 with a redirect. Only setPaid and applyPasscode call grant,
 * which also gives each child of a parent account a copy sourced "parent". The info and status
 * reads go through subscriptionType, so a user counts as subscribed only while it returns
 * something other than "free". The static setPaid and issuePasscode lock and use current, so the
 * constructor must have run first.
 */
public final class Premium {

    /** A plan package as the app's SubscriptionPlanResponse.Package reads it. */
    record Plan(int id, String serial, int subscriptionId, String title, String type, double amount, boolean lite) {}

    /** A user's subscription (User.subscription): plan, type ("premium", "premium_lite", "free_premium"), until when, how it was had. */
    static final class Subscription {
        Plan plan;
        String type;
        Instant validUntil;
        String source;
        boolean cancelled;
        int accounts = 1;
    }

    /** A card on file: what Stripe would report for the payment method. */
    static final class Card {
        String paymentMethodId, brand, last4, expires;
    }

    static final class Payment {
        int id;
        double amount;
        String currency = "RM", itemName, gateway, status;
        Instant purchased, start, end;
    }

    static final class Passcode {
        final int days;
        boolean used;

        Passcode(int days) { this.days = days; }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final List<Plan> PLANS = List.of(
            new Plan(11, "premium", 1, "Premium Monthly", "month", 29.90, false),
            new Plan(12, "premium", 1, "Premium Yearly", "year", 299.00, false),
            new Plan(21, "premium_lite", 2, "Premium Lite Monthly", "month", 15.90, true),
            new Plan(22, "premium_lite", 2, "Premium Lite Yearly", "year", 159.00, true));
    private static final Map<String, Integer> COUPONS = Map.of("WELCOME10", 10);
    /** Reasons of cancellation; the app treats the first as "other" (typed text) and ids 1, 2 as
     *  reasons a cheaper plan answers. */
    private static final List<Map<String, Object>> REASONS = List.of(
            obj("id", 9, "name", "Other"),
            obj("id", 1, "name", "It is too expensive"),
            obj("id", 2, "name", "I do not use it enough"),
            obj("id", 3, "name", "I found another app"));

    /** The running instance, for a test's own calls (the app reaches it only over HTTP). */
    private static volatile Premium current;

    private final Accounts accounts;
    private final StripeApi stripe;
    private final Map<Integer, Card> cards = new HashMap<>();
    private final Map<Integer, List<Payment>> history = new HashMap<>();
    private final Map<String, Passcode> passcodes = new LinkedHashMap<>();
    private int nextPaymentId = 1000;

    Premium(Backend b) {
        accounts = b.accounts;
        stripe = b.stripe;
        seed();
        b.route("GET", "api/v3/subscribe", this::plans);
        b.route("GET", "api/v3/subscribe/stripe", r -> data(obj("subscribed", stripeActive(r.user()))));
        b.route("POST", "api/v3/subscribe/stripe", this::subscribe);
        b.route("POST", "api/v3/subscribe/checkout", this::checkout);
        b.route("POST", "api/v3/subscribe/update-payment-method", this::updatePaymentMethod);
        b.route("GET", "api/v3/subscribe/cancellation-options", r -> data(cancellationOptions()));
        b.route("GET", "api/v3/subscribe/consultants", r -> { r.user(); return data(obj("consultants", List.of(
                obj("agent_id", 1, "name", "Aisyah Rahman", "phone", "+60123456701", "email", "aisyah@example.com"),
                obj("agent_id", 2, "name", "Daniel Lee", "phone", "+60123456702", "email", "daniel@example.com")))); });
        b.route("POST", "api/v3/subscribe/stripe/cancel", this::cancel);
        b.route("POST", "api/v2/payment/passcode-apply", this::applyPasscode);
        b.route("GET", "api/v3/payment/history", r -> data(historyJson(r.user())));
        b.route("GET", "api/v3/payment/info", r -> data(info(r.user())));
        b.route("GET", "api/v3/user/subscription", r -> data(status(r.user())));
        current = this;
    }

    private void seed() {
        User parent = byUsername("pat");
        Card card = new Card();
        card.paymentMethodId = "pm_seed_pat";
        card.brand = "visa";
        card.last4 = "4242";
        card.expires = "08/28";
        cards.put(parent.id, card);
        // Last year's yearly plan, expired.
        Instant start = Instant.now().minus(Duration.ofDays(400));
        record(parent, PLANS.get(1), "stripe", "Paid", start, start.plus(Duration.ofDays(365)));
        passcodes.put("105566", new Passcode(30));
        passcodes.get("105566").used = true;
    }

    // ---- a test's own calls ----

    /** Makes the user paid for the plan serial ("premium" or "premium_lite") through Stripe, for 30 days. */
    public static void setPaid(String username, String serial) {
        Premium p = current;
        synchronized (p) {
            User u = p.byUsername(username);
            Plan plan = PLANS.stream().filter(x -> x.serial.equals(serial) && x.type.equals("month")).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("No plan " + serial));
            Instant now = Instant.now();
            p.grant(u, plan, "stripe", now.plus(Duration.ofDays(30)));
            p.record(u, plan, "stripe", "Paid", now, now.plus(Duration.ofDays(30)));
            if (!p.cards.containsKey(u.id)) {
                Card c = new Card();
                c.paymentMethodId = "pm_test_" + u.id;
                c.brand = "visa";
                c.last4 = "4242";
                c.expires = "12/30";
                p.cards.put(u.id, c);
            }
        }
    }

    /** Adds a passcode that unlocks premium for the given days, once. */
    public static void issuePasscode(String code, int days) {
        synchronized (current) {
            current.passcodes.put(code.toUpperCase(), new Passcode(days));
        }
    }

    // ---- state ----

    private User byUsername(String username) {
        return accounts.users().stream().filter(u -> username.equals(u.username)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No user " + username));
    }

    private Subscription active(User u) {
        return u.subscriptionType().equals("free") ? null : u.subscription;
    }

    private boolean stripeActive(User u) {
        Subscription s = active(u);
        return s != null && "stripe".equals(s.source) && !s.cancelled;
    }

    private void grant(User u, Plan plan, String source, Instant until) {
        Subscription s = new Subscription();
        s.plan = plan;
        s.source = source;
        s.validUntil = until;
        s.type = source.equals("passcode") ? "free_premium" : plan.serial;
        u.subscription = s;
        if (Accounts.PARENT.equals(u.type)) {
            s.accounts = 1 + u.children.size();
            for (int child : u.children) {
                Subscription c = new Subscription();
                c.plan = plan;
                c.type = plan.serial;
                c.source = "parent";
                c.validUntil = until;
                accounts.user(child).subscription = c;
            }
        }
    }

    private Payment record(User u, Plan plan, String gateway, String status, Instant start, Instant end) {
        Payment p = new Payment();
        p.id = nextPaymentId++;
        p.amount = plan == null ? 0 : plan.amount;
        p.itemName = plan == null ? "Premium (passcode)" : plan.title;
        p.gateway = gateway;
        p.status = status;
        p.purchased = start;
        p.start = start;
        p.end = end;
        history.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, p);
        return p;
    }

    // ---- plans and subscribing ----

    /** GET api/v3/subscribe?origin=: the bundles, their packages and the renewal methods. */
    private Object plans(Req r) {
        r.user();
        List<Object> bundles = new ArrayList<>();
        for (String serial : List.of("premium", "premium_lite")) {
            boolean lite = serial.equals("premium_lite");
            List<Object> packages = new ArrayList<>();
            for (Plan p : PLANS) {
                if (!p.serial.equals(serial)) continue;
                packages.add(obj("id", p.id, "title", p.title, "description", p.type.equals("year") ? "Billed yearly" : "Billed monthly",
                        "amount", p.amount, "amount_striketrough", p.type.equals("year") ? p.amount * 1.2 : null,
                        "currency_symbol", "RM", "subscription_id", p.subscriptionId, "type", p.type, "payment", "stripe",
                        "is_lite", p.lite));
            }
            List<Object> benefits = new ArrayList<>(List.of(obj("title", "Unlimited quizzes and tests", "included_on", List.of("premium", "premium_lite"))));
            if (!lite) benefits.add(obj("title", "Live online classes", "included_on", List.of("premium")));
            bundles.add(obj("serial", serial, "name", lite ? "Premium Lite" : "Premium", "type", serial, "gradient", List.of(),
                    "packages", packages, "details", obj("title", lite ? null : "Most popular", "description", lite ? "The essentials" : "Everything included",
                            "is_most_popular", !lite, "image", "", "benefits", benefits)));
        }
        return data(obj("benefits", List.of(), "bundles", bundles,
                "subscriptions", List.of(obj("payment", "auto", "name", "Renew automatically"), obj("payment", "once", "name", "Pay once"))));
    }

    /** POST api/v3/subscribe/stripe {plan_id, payment_method, coupon, email, children, origin}. */
    private Object subscribe(Req r) {
        User u = r.user();
        String planId = r.required("plan_id");
        Plan plan = PLANS.stream().filter(p -> String.valueOf(p.id).equals(planId)).findFirst()
                .orElseThrow(() -> new ApiError(422, "The selected plan is invalid."));
        String coupon = r.str("coupon");
        if (coupon != null && !COUPONS.containsKey(coupon.toUpperCase())) throw new ApiError(422, "The coupon code is invalid.");
        if (stripeActive(u)) throw new ApiError(422, "You already have an active subscription.");
        Object children = r.body.get("children");
        if (children instanceof List) {
            for (Object c : (List<?>) children) {
                int id = (int) Double.parseDouble(c.toString());
                if (!u.children.contains(id)) throw new ApiError(422, "The selected child is not linked to your account.");
            }
        }
        String method = r.str("payment_method");
        Card card = cards.get(u.id);
        if (method == null && card == null) throw new ApiError(422, "Add a card to pay for this plan.");
        if (method != null && (card == null || !method.equals(card.paymentMethodId))) cards.put(u.id, card(method));
        // The charge is Stripe's to make, and Stripe is not here: the payment stays pending, waiting for the
        // bank's 3-D Secure step, and the user stays unpaid.
        Payment pending = record(u, plan, "stripe", "Pending", Instant.now(), Instant.now().plus(Duration.ofDays(plan.type.equals("year") ? 365 : 30)));
        if (coupon != null) pending.amount = Math.round(plan.amount * (100 - COUPONS.get(coupon.toUpperCase()))) / 100.0;
        String host = r.header("Host");
        return new Backend.Reply(402, obj("error", obj("message", "Your bank asks you to confirm this payment.", "code", 402,
                "redirect_url", "http://" + host + "/payment/3ds/" + pending.id)));
    }

    /** POST api/v3/subscribe/checkout {payment_method}: a Stripe customer and a setup intent for the card. */
    private Object checkout(Req r) {
        User u = r.user();
        String method = card(r.required("payment_method")).paymentMethodId;
        return data(obj("customer", obj("id", "cus_" + u.id, "object", "customer", "email", u.email, "balance", 0, "delinquent", false,
                        "livemode", false, "metadata", List.of(), "invoice_settings", obj("default_payment_method", method)),
                "setup_intent", stripe.createSetupIntent("cus_" + u.id, method)));
    }

    /** POST api/v3/subscribe/update-payment-method {payment_method_id}. */
    private Object updatePaymentMethod(Req r) {
        User u = r.user();
        String method = r.required("payment_method_id");
        if (!cards.containsKey(u.id)) throw new ApiError(422, "You have no card to update.");
        cards.put(u.id, card(method));
        return data(obj("message", "Your payment method was updated."));
    }

    /** The card of a payment method, as the server reads it from Stripe. */
    private Card card(String paymentMethod) {
        StripeApi.PaymentMethod m = stripe.paymentMethod(paymentMethod);
        if (m == null) throw new ApiError(422, "No such payment method: " + paymentMethod);
        Card c = new Card();
        c.paymentMethodId = m.id;
        c.brand = m.brand;
        c.last4 = m.last4;
        c.expires = String.format("%02d/%02d", m.expMonth, m.expYear % 100);
        return c;
    }

    // ---- cancelling ----

    private static Map<String, Object> cancellationOptions() {
        return obj("reasons", REASONS,
                "downgradeOption", obj("title", "Switch to Premium Lite", "description", "Keep the essentials for RM 15.90 a month",
                        "options", List.of(obj("id", 1, "name", "Switch to Premium Lite"), obj("id", 2, "name", "Cancel anyway"))),
                "fixCancel", obj("title", "Before you go", "description", "Our consultants can help you get more out of Premium",
                        "options", List.of(obj("id", 1, "name", "Talk to us on WhatsApp"), obj("id", 2, "name", "Cancel my subscription"))),
                "whatsapp_offer_link", "https://wa.me/60123456701");
    }

    /** POST api/v3/subscribe/stripe/cancel {reason_id, reason_text, is_downgraded, is_fix_cancel}. */
    private Object cancel(Req r) {
        User u = r.user();
        String reason = r.required("reason_id");
        if (REASONS.stream().noneMatch(x -> String.valueOf(x.get("id")).equals(reason))) throw new ApiError(422, "The selected reason is invalid.");
        if (reason.equals(String.valueOf(REASONS.get(0).get("id"))) && r.str("reason_text") == null)
            throw new ApiError(422, "The reason text field is required.");
        if (!stripeActive(u)) throw new ApiError(422, "You have no active subscription to cancel.");
        Subscription s = active(u);
        if (Boolean.TRUE.equals(r.bool("is_downgraded")) && !s.plan.lite) {
            Plan lite = PLANS.stream().filter(p -> p.lite && p.type.equals(s.plan.type)).findFirst().orElseThrow();
            s.plan = lite;
            s.type = lite.serial;
            return data(obj("message", "You are now on " + lite.title + "."));
        }
        s.cancelled = true;
        return data(obj("message", "Your subscription is cancelled. Premium stays until " + DAY.format(s.validUntil) + "."));
    }

    // ---- passcodes ----

    /** POST api/v2/payment/passcode-apply (form: passcode). */
    private Object applyPasscode(Req r) {
        User u = r.user();
        String code = r.required("passcode").toUpperCase();
        Passcode p = passcodes.get(code);
        if (p == null) throw new ApiError(422, "The passcode is invalid.");
        if (p.used) throw new ApiError(422, "This passcode has already been used.");
        if (stripeActive(u)) throw new ApiError(422, "You already have an active subscription.");
        p.used = true;
        Instant now = Instant.now();
        Plan plan = PLANS.get(0);
        grant(u, plan, "passcode", now.plus(Duration.ofDays(p.days)));
        record(u, null, "passcode", "Paid", now, now.plus(Duration.ofDays(p.days)));
        return data(obj("message", "Premium is unlocked for " + p.days + " days."));
    }

    // ---- reading ----

    private List<Object> historyJson(User u) {
        List<Object> out = new ArrayList<>();
        for (Payment p : history.getOrDefault(u.id, List.of())) {
            out.add(obj("id", p.id, "amount", p.amount, "currency", p.currency, "item_name", p.itemName, "payment_gateway", p.gateway,
                    "payment_status", p.status, "status", p.status.equals("Paid") ? 1 : 0,
                    "status_color", p.status.equals("Paid") ? "#2E7D32" : "#F9A825", "purchase_date", ISO.format(p.purchased),
                    "start_date", ISO.format(p.start), "end_date", ISO.format(p.end), "download", null));
        }
        return out;
    }

    private Map<String, Object> info(User u) {
        Card c = cards.get(u.id);
        Subscription s = active(u);
        Map<String, Object> payment = c == null ? null : obj("brand", c.brand, "brand_title", c.brand.toUpperCase(), "last4", c.last4,
                "expires", c.expires, "cancel", s != null && s.cancelled ? "Cancelled: premium ends on " + DAY.format(s.validUntil) : null);
        Map<String, Object> sub = s == null ? null : obj("valid_date", DAY.format(s.validUntil), "valid_title", s.cancelled ? "Ends on" : "Renews on",
                "current_plan", s.plan.title, "subscription_type", s.type, "accounts", s.accounts, "subscription_source", s.source);
        return obj("payment", payment, "subscription", sub);
    }

    private Map<String, Object> status(User u) {
        String type = u.subscriptionType();
        return obj("isPremium", type.equals("premium") || type.equals("free_premium"), "isPremiumLite", type.equals("premium_lite"),
                "subscriptionType", type);
    }
}
