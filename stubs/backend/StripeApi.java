// Stand-in for Stripe's API (the billing service, which cannot be had here), in memory: only the calls that the
// Stripe SDK makes in the app's card flows (subscribing, changing the card, buying a class). A payment method made
// from the card fields; the setup intent that the app's server (Premium's checkout) creates for a customer,
// confirmed by the SDK with its client secret (it saves the card to the customer and charges nothing); quiet
// answers to the SDK's analytics, fraud-check data and card-form settings requests. The test runner opens the
// SDK's https://<host>.stripe.com/ requests at stripe/<host>/ here.
package backend;

import static backend.Json.obj;

import backend.Backend.ApiError;
import backend.Backend.Req;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StripeApi {

    /** A card payment method: what the SDK sent, less the number and CVC. */
    static final class PaymentMethod {
        String id, brand, last4, customer;
        int expMonth, expYear;
        long created;
    }

    static final class SetupIntent {
        String id, secret, customer, paymentMethod, status = "requires_confirmation";
        long created;
    }

    private final Map<String, PaymentMethod> methods = new HashMap<>();
    private final Map<String, SetupIntent> intents = new HashMap<>();
    private int next = 1000;

    StripeApi(Backend b) {
        b.route("POST", "stripe/api/v1/payment_methods", this::createPaymentMethod);
        b.route("POST", "stripe/api/v1/setup_intents/{id}/confirm", this::confirm);
        // The SDK's analytics events (q), its device data for fraud checks (m), the card form's settings (no brand choice).
        b.route("GET", "stripe/q", r -> obj());
        b.route("POST", "stripe/m/6", r -> obj());
        b.route("GET", "stripe/merchant-ui-api/elements/mobile-card-element-config", r -> obj("card_brand_choice", obj("eligible", false)));
    }

    // ---- for the app's server (Premium) ----

    /** A card payment method made here, or null. */
    PaymentMethod paymentMethod(String id) { return methods.get(id); }

    /** A setup intent for the customer's card, as the app's server creates it with its secret key. */
    Map<String, Object> createSetupIntent(String customer, String paymentMethod) {
        SetupIntent s = new SetupIntent();
        s.id = "seti_" + next++;
        s.secret = s.id + "_secret_" + Accounts.randomToken();
        s.customer = customer;
        s.paymentMethod = paymentMethod;
        s.created = Instant.now().getEpochSecond();
        intents.put(s.id, s);
        return intentJson(s, null);
    }

    // ---- the SDK's calls ----

    /** POST v1/payment_methods (form: type, card[number], card[exp_month], card[exp_year], card[cvc], ...). */
    private Object createPaymentMethod(Req r) {
        key(r);
        if (!"card".equals(r.str("type"))) throw new ApiError(400, "Only card payment methods are supported.");
        String number = r.required("card[number]").replace(" ", "");
        PaymentMethod m = new PaymentMethod();
        m.id = "pm_" + next++;
        m.brand = number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard"
                : number.startsWith("34") || number.startsWith("37") ? "amex" : "unknown";
        m.last4 = number.substring(Math.max(0, number.length() - 4));
        m.expMonth = Integer.parseInt(r.required("card[exp_month]"));
        m.expYear = Integer.parseInt(r.required("card[exp_year]"));
        m.created = Instant.now().getEpochSecond();
        methods.put(m.id, m);
        return methodJson(m);
    }

    /** POST v1/setup_intents/{id}/confirm (form: client_secret, payment_method, expand[]): saves the card to the customer. */
    private Object confirm(Req r) {
        SetupIntent s = intent(r);
        if (!s.status.equals("requires_confirmation")) throw new ApiError(400, "This SetupIntent has already been confirmed.");
        String method = r.str("payment_method") != null ? r.str("payment_method") : s.paymentMethod;
        PaymentMethod m = methods.get(method);
        if (m == null) throw new ApiError(400, "No such PaymentMethod: '" + method + "'");
        m.customer = s.customer;
        s.paymentMethod = m.id;
        s.status = "succeeded";
        return intentJson(s, r);
    }

    // ---- helpers ----

    private static void key(Req r) {
        String key = r.bearer();
        if (key == null || !key.startsWith("pk_")) throw new ApiError(401, "You did not provide a publishable API key.");
    }

    /** The setup intent of the path, which a publishable key reaches only with its client secret. */
    private SetupIntent intent(Req r) {
        key(r);
        SetupIntent s = intents.get(r.params.get("id"));
        String secret = r.str("client_secret");
        if (s == null || !s.secret.equals(secret)) throw new ApiError(404, "No such setupintent: '" + r.params.get("id") + "'");
        return s;
    }

    /** The setup intent as Stripe answers it; the payment method expanded when the request asks for it. */
    private Map<String, Object> intentJson(SetupIntent s, Req r) {
        boolean expand = r != null && r.body.containsValue("payment_method");
        PaymentMethod m = methods.get(s.paymentMethod);
        return obj("id", s.id, "object", "setup_intent", "client_secret", s.secret, "created", s.created, "livemode", false,
                "customer", s.customer, "status", s.status, "usage", "off_session", "payment_method_types", List.of("card"),
                "payment_method", expand && m != null ? methodJson(m) : s.paymentMethod, "next_action", null);
    }

    private static Map<String, Object> methodJson(PaymentMethod m) {
        return obj("id", m.id, "object", "payment_method", "type", "card", "created", m.created, "livemode", false,
                "customer", m.customer, "card", obj("brand", m.brand, "last4", m.last4, "exp_month", m.expMonth, "exp_year", m.expYear));
    }
}
