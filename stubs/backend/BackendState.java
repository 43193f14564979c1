/*
 * State and replies of the backend stand-in (see BackendServer): registered apps, accounts with
 * passwords, balances, price plans, services, offers, letters, cards and the config tables,
 * seeded from backend-data.json and changed by the requests. Every reply is computed here from the
 * request and this state; XML replies follow the shapes the app's models read (AccountData,
 * Error, Transaction, SpecialOffers ...), JSON replies the shapes of its Gson models.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class BackendState {

    static final int OK = 0;
    static final int WRONG_CREDENTIALS = 1;
    static final int UNKNOWN_APP = 2;
    static final int BAD_REQUEST = 3;
    static final int NOT_ENOUGH_MONEY = 4;
    static final int NOT_FOUND = 5;

    private final JsonObject data;
    /** app id -> device uid that registered it */
    private final Map<String, String> apps = new LinkedHashMap<>();
    /** app id -> push token and switch */
    private final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** The number last signed in from each app: the network's own idea of the caller (heMSISDN). */
    private final Map<String, String> numbers = new LinkedHashMap<>();
    private int transactionCounter = 1000;
    /** Card-page payments by receipt number: the transaction reply the receipt address gives. */
    private final Map<String, Reply> receipts = new LinkedHashMap<>();
    /** app id -> when it signed in: its session lasts sessionLimitedSeconds, then the server answers 401. */
    private final Map<String, Long> signIns = new LinkedHashMap<>();

    public BackendState(JsonObject data) {
        this.data = data;
    }

    public static BackendState load(Path file) throws IOException {
        return new BackendState(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
    }

    /** The seed data as it stands now (accounts change with the requests). */
    public JsonObject data() {
        return data;
    }

    public String pushToken(String appId) {
        return pushTokens.get(appId);
    }

    synchronized Reply serve(Call call) {
        String route = BackendServer.route(call.path);
        switch (route) {
            case "register": return register(call);
            case "getupdate": return config(call, !call.fields.containsKey("date"));
            case "getupdatecm": return config(call, false);
            case "geticons": return icons(call);
            case "getimage": return image(call);
            default: break;
        }
        if (!apps.containsKey(call.app())) {
            return error(UNKNOWN_APP, "Application is not registered");
        }
        switch (route) {
            case "updatept": return updatePushToken(call);
            case "lk_authorize": return authorize(call);
            case "lk_info": return withAccount(call, a -> accountData(a, findAccount(call.data("u"))));
            case "lk_logout": return withAccount(call, a -> error(OK, ""));
            case "passwordreset": return passwordReset(call);
            case "lk_changepassword": return withAccount(call, a -> changePassword(call, a));
            case "lk_serviceactivate": return withAccount(call, a -> activateService(call, a, false));
            case "lk_serviceactivatewithbank": return withAccount(call, a -> activateService(call, a, true));
            case "lk_servicedeactivate": return withAccount(call, a -> deactivateService(call, a));
            case "lk_changepriceplan": return withAccount(call, a -> changePricePlan(call, a, false));
            case "lk_topupbalance": return withAccount(call, a -> topup(call, a));
            case "lk_httpapi": return withAccount(call, a -> activateService(call, a, false));
            case "lk_getspecialoffers": return withAccount(call, this::offers);
            case "lk_acceptoffer": if (call.data("code").isEmpty()) return acceptPublicOffer(call);
            case "lk_selectoffer": return withAccount(call, a -> acceptOffer(call, a, false));
            case "lk_buyofferwithcard": return withAccount(call, a -> acceptOffer(call, a, true));
            case "lk_getletternews": return withAccount(call, this::letters);
            case "lk_setaccountlink": return withAccount(call, a -> requestLink(call, a));
            case "lk_laconfirmrequesttolink": return withAccount(call, a -> confirmLink(call, a));
            case "lk_delaccountlink": return withAccount(call, a -> deleteLink(call, a));
            case "lk_changenickname": return withAccount(call, a -> changeNickname(call, a));
            case "lk_getmanagersaccount": return withAccount(call, this::managers);
            case "lk_confget": return withAccount(call, this::email);
            case "lk_emailcode": return withAccount(call, a -> emailCode(call, a));
            case "lk_emailcheck": return withAccount(call, a -> emailCheck(call, a));
            case "lk_confset": return withAccount(call, a -> updateRegion(call, a));
            case "lk_pinpuk": return withAccount(call, this::pinPuk);
            case "lk_getofflinedetalization": return withAccount(call, a -> offlineReport(call, a));
            case "lk_getonlinedetalizationge": return withAccount(call, a -> onlineReport(call, a));
            case "gbs_participate": return withAccount(call, a -> gbs(a, true));
            case "gbs_terminate": return withAccount(call, a -> gbs(a, false));
            case "gbs_changedevice": return withAccount(call, a -> error(a.has("gbs") ? OK : NOT_FOUND, a.has("gbs") ? "" : "Not taking part"));
            case "gbs_uploadhistory": return withAccount(call, a -> gbsUpload(call, a));
            case "gbs_detalization": return withAccount(call, this::gbsHistory);
            case "getmaamexreceipt": return withAccount(call, a -> receipts.getOrDefault(call.field("receipt"), error(NOT_FOUND, "No such payment")));
            default: return rest(route, call);
        }
    }

    /** The REST paths, matched by their ending whatever base path stands before them. */
    private Reply rest(String route, Call call) {
        if (route.endsWith("loyalty-cards/v1/companies/get")) return withAccount(call, a -> companies());
        if (route.endsWith("loyalty-cards/v1/card/get-all")) return withAccount(call, this::loyaltyCards);
        if (route.endsWith("loyalty-cards/v1/card/add")) return withAccount(call, a -> addLoyaltyCard(call, a));
        if (route.endsWith("loyalty-cards/v1/card/delete")) return withAccount(call, a -> deleteLoyaltyCard(call, a));
        if (route.endsWith("loyalty-cards/v1/card/set-fav-state")) return withAccount(call, a -> favouriteLoyaltyCard(call, a));
        if (route.endsWith("api/invite-links/links")) return withAccount(call, this::inviteLinks);
        if (route.endsWith("api/invite-links/generate-new-link")) return withAccount(call, a -> newInviteLink(call, a));
        if (route.endsWith("a-b-test/v2/result-add")) return withAccount(call, a -> promoSmsResult(call, a));
        if (route.endsWith("product-actions/activation/v1/lottery")) return withAccount(call, a -> lottery(call, a));
        if (route.endsWith("promotions/v1/bonus-qr/activate")) return withAccount(call, a -> bonusQr(call, a));
        if (route.endsWith("promo-codes/v1/get-info")) return withAccount(call, a -> promoInfo(call, a));
        if (route.endsWith("promo-codes/v1/get-promo-code")) return withAccount(call, this::promoCode);
        if (route.endsWith("grp/v1/get-token")) return withAccount(call, a -> jsonReply("token", token(a, "grp")));
        if (route.endsWith("e-sim/v1/profile/get")) return withAccount(call, this::esim);
        if (route.endsWith("e-sim/v1/profile/send-email")) return withAccount(call, a -> esimEmail(call, a));
        if (route.endsWith("web-api/mats")) return withAccount(call, a -> mats(call, a));
        if (route.endsWith("mats/v1/amex/top-up") || route.endsWith("mats/v1/amex/top-up-child")) return withAccount(call, a -> topupPage(call, a));
        // a background task is a bank payment the server has finished: its transaction, by task id
        if (route.endsWith("mats/v1/bg-tasks/get-task")) return withAccount(call, a -> receipts.getOrDefault(call.data("taskId"), error(NOT_FOUND, "No such task")));
        return Reply.status(404, "No such endpoint: " + call.path);
    }

    // ---- registration, config, icons ----

    private Reply register(Call call) {
        String uid = call.field("u");
        if (uid.isEmpty()) {
            return Reply.plain("text/xml", "<odp><error code=\"" + BAD_REQUEST + "\" text=\"No device id\"/></odp>");
        }
        String appId = null;
        for (Map.Entry<String, String> e : apps.entrySet()) {
            if (e.getValue().equals(uid)) appId = e.getKey();
        }
        if (appId == null) {
            appId = UUID.nameUUIDFromBytes((uid + apps.size()).getBytes(StandardCharsets.UTF_8)).toString();
            apps.put(appId, uid);
        }
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><app id=\"").append(esc(appId)).append("\"/><languages>");
        for (JsonElement l : data.getAsJsonArray("languages")) {
            JsonObject lang = l.getAsJsonObject();
            xml.append("<language code=\"").append(esc(str(lang, "code"))).append("\" title=\"").append(esc(str(lang, "title")))
                    .append("\"><license>").append(esc(str(lang, "license"))).append("</license></language>");
        }
        JsonObject numbering = data.getAsJsonObject("numbering");
        xml.append("</languages><internationalPrefix>").append(esc(str(numbering, "internationalPrefix")))
                .append("</internationalPrefix><rootNumberLength>").append(str(numbering, "rootNumberLength"))
                .append("</rootNumberLength><rootNumberMaxLength>").append(str(numbering, "rootNumberMaxLength"))
                .append("</rootNumberMaxLength></odp>");
        return Reply.plain("text/xml", xml.toString());
    }

    /**
     * The config tables as XML: every row when full, else the rows changed after the client's
     * date; tree rows go all or none, as the app clears its tree for an update that holds any.
     * TABLES carries the newest row date, which the client sends back next time.
     */
    private Reply config(Call call, boolean full) {
        if (!apps.containsKey(call.app())) {
            return Reply.plain("text/xml", "<odp><error code=\"" + UNKNOWN_APP + "\" text=\"Application is not registered\"/></odp>");
        }
        String since = full ? "" : call.field("date");
        JsonObject config = data.getAsJsonObject("config");
        String versionDate = "";
        Map<String, Integer> counts = new LinkedHashMap<>();
        StringBuilder rows = new StringBuilder();
        boolean treeChanged = false;
        for (JsonElement r : config.getAsJsonArray("rows")) {
            JsonObject row = r.getAsJsonObject();
            treeChanged |= str(row, "table").equals("TREENODES") && str(row, "updated").compareTo(since) > 0;
        }
        for (JsonElement r : config.getAsJsonArray("rows")) {
            JsonObject row = r.getAsJsonObject();
            String updated = str(row, "updated");
            if (updated.compareTo(versionDate) > 0) versionDate = updated;
            String table = str(row, "table");
            if (!full && updated.compareTo(since) <= 0 && !(treeChanged && table.equals("TREENODES"))) continue;
            counts.merge(table, 1, Integer::sum);
            rows.append('<').append(table).append('>');
            for (Map.Entry<String, JsonElement> v : row.getAsJsonObject("values").entrySet()) {
                if (v.getKey().equals("CDATA")) {
                    // an item's content id travels as the row's character data
                    rows.append("<![CDATA[").append(v.getValue().getAsString()).append("]]>");
                    continue;
                }
                rows.append('<').append(v.getKey()).append('>').append(esc(v.getValue().getAsString()))
                        .append("</").append(v.getKey()).append('>');
            }
            rows.append("</").append(table).append('>');
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><odp><TABLES versiondate=\"")
                .append(esc(versionDate)).append("\" dbversion=\"").append(esc(str(config, "dbVersion"))).append('"');
        counts.forEach((table, n) -> xml.append(' ').append(table).append("=\"").append(n).append('"'));
        xml.append("/>").append(rows).append(platform(config));
        xml.append(features());
        if (numbers.containsKey(call.app())) xml.append("<heMSISDN>").append(esc(numbers.get(call.app()))).append("</heMSISDN>");
        return Reply.plain("text/xml", xml.append("</odp>").toString());
    }

    /**
     * The features the data switches on (codes), in the form the app's feature cache reads: an
     * 18-byte header, the count, then per code its key, status and on-flag, a spacer after every two.
     */
    private String features() {
        if (!data.has("features")) return "";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        JsonArray codes = data.getAsJsonArray("features");
        bytes.write(new byte[18], 0, 18);
        bytes.write(codes.size());
        for (int i = 0; i < codes.size(); i++) {
            if (i > 0 && i % 2 == 0) bytes.write(0);
            bytes.write(codes.get(i).getAsInt());
            bytes.write(1);
            bytes.write(1);
        }
        return "<clientSwitcher>" + java.util.Base64.getEncoder().encodeToString(bytes.toByteArray()) + "</clientSwitcher>";
    }

    /** The store's latest app version, when the data names one: each field an attribute of the platform element. */
    private static String platform(JsonObject config) {
        if (!config.has("platform")) return "";
        StringBuilder xml = new StringBuilder("<platform");
        config.getAsJsonObject("platform").entrySet().forEach(e -> xml.append(' ').append(e.getKey()).append("=\"").append(esc(e.getValue().getAsString())).append('"'));
        return xml.append("/>").toString();
    }

    /**
     * Icons changed after the client's date: a count, then per icon its section, code and size
     * followed by the image (a one-colour PNG), all ints big-endian.
     */
    private Reply icons(Call call) {
        if (!apps.containsKey(call.app())) {
            return Reply.binary(new byte[0]);
        }
        String since = call.field("date");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            JsonArray all = data.getAsJsonArray("icons");
            int count = 0;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream items = new DataOutputStream(body);
            for (JsonElement e : all) {
                JsonObject icon = e.getAsJsonObject();
                if (!since.isEmpty() && str(icon, "updated").compareTo(since) <= 0) continue;
                byte[] png = png(Integer.parseInt(str(icon, "rgb").substring(1), 16), 24);
                items.writeInt(icon.get("section").getAsInt());
                items.writeInt(icon.get("code").getAsInt());
                items.writeInt(png.length);
                items.write(png);
                count++;
            }
            if (count == 0) return Reply.binary(new byte[0]);
            out.writeInt(count);
            out.write(body.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.binary(bytes.toByteArray());
    }

    /** An image by id (GetImage.aspx): a placeholder of one colour that the id picks, w pixels square (64 when 0). */
    private static Reply image(Call call) {
        long id;
        try {
            id = Long.parseLong(call.field("id"));
        } catch (NumberFormatException e) {
            return Reply.status(404, "No such image");
        }
        if (id <= 0) return Reply.status(404, "No such image"); // 0: the app's "no image"
        int size = call.field("w").matches("0*[1-9][0-9]{0,2}") ? Math.min(512, Integer.parseInt(call.field("w"))) : 64;
        try {
            return Reply.binary(png((int) (id * 0x9E3779B1L) & 0xFFFFFF, size));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply updatePushToken(Call call) {
        if (call.field("token").isEmpty()) {
            return error(BAD_REQUEST, "No token");
        }
        pushTokens.put(call.app(), call.field("token") + ";" + call.field("switch"));
        return error(OK, "");
    }

    // ---- sign-in and account ----

    private interface AccountHandler {
        Reply handle(JsonObject account);
    }

    /** Runs the handler for the account whose login and password edata carries. */
    private Reply withAccount(Call call, AccountHandler handler) {
        if (sessionOver(call.app())) return Reply.status(401, "Session expired");
        JsonObject account = findAccount(call.data("u"));
        if (account == null || !str(account, "password").equals(call.data("p"))) {
            return error(WRONG_CREDENTIALS, "Wrong login or password");
        }
        return handler.handle(selected(account, call.data("ctn")));
    }

    /** A new password in edata replaces the old one once the old one checks. */
    private Reply authorize(Call call) {
        signIns.remove(call.app());
        return withAccount(call, account -> {
            signIns.put(call.app(), System.currentTimeMillis());
            JsonObject owner = findAccount(call.data("u"));
            numbers.put(call.app(), str(owner, "login"));
            if (!call.data("newPassword").isEmpty()) {
                owner.addProperty("password", call.data("newPassword"));
            }
            return accountData(account, owner);
        });
    }

    /** Sends a new one-time password to a known number; it becomes the password. */
    private Reply passwordReset(Call call) {
        JsonObject account = findAccount(call.data("u"));
        if (account == null) {
            return error(NOT_FOUND, "Unknown number");
        }
        String code = String.format(Locale.US, "%04d", Math.abs((str(account, "login") + transactionCounter++).hashCode()) % 10000);
        account.addProperty("password", code);
        sms(str(account, "login"), code);
        return error(OK, "A code was sent by SMS to " + str(account, "login"));
    }

    private Reply changePassword(Call call, JsonObject account) {
        String newPassword = call.data("newPassword");
        if (newPassword.isEmpty()) {
            return error(BAD_REQUEST, "No new password");
        }
        findAccount(call.data("u")).addProperty("password", newPassword);
        return error(OK, "The password is changed");
    }

    private Reply activateService(Call call, JsonObject account, boolean withCard) {
        if (withCard && find(data.getAsJsonArray("pricePlans"), "soc", call.data("soc")) != null) {
            return changePricePlan(call, account, true);
        }
        JsonObject service = find(data.getAsJsonArray("services"), "soc", call.data("soc"));
        if (service == null) {
            return error(NOT_FOUND, "Unknown service");
        }
        JsonArray active = account.getAsJsonArray("services");
        if (active.contains(service.get("soc"))) {
            return error(BAD_REQUEST, "Service is already on");
        }
        double price = service.get("price").getAsDouble();
        if (!withCard && !charge(account, price)) {
            return error(NOT_ENOUGH_MONEY, "Not enough money");
        }
        active.add(service.get("soc"));
        return transaction(account, str(service, "name"), price, 0, withCard ? "Card" : "Balance");
    }

    private Reply deactivateService(Call call, JsonObject account) {
        JsonArray active = account.getAsJsonArray("services");
        JsonElement soc = new JsonPrimitive(call.data("soc"));
        if (!active.remove(soc)) {
            return error(NOT_FOUND, "Service is not on");
        }
        JsonObject service = find(data.getAsJsonArray("services"), "soc", call.data("soc"));
        return error(OK, (service == null ? call.data("soc") : str(service, "name")) + " is switched off");
    }

    /** The plan named by soc replaces the account's: paid from the balance, or by one of its cards; at the price of the promo code sent, if any. */
    private Reply changePricePlan(Call call, JsonObject account, boolean withCard) {
        JsonObject plan = find(data.getAsJsonArray("pricePlans"), "soc", call.data("soc"));
        if (plan == null) {
            return error(NOT_FOUND, "Unknown price plan");
        }
        if (str(plan, "soc").equals(str(account, "pricePlan"))) {
            return error(BAD_REQUEST, "This price plan is already on");
        }
        if (withCard && find(array(account, "cards"), "id", call.data("cardId")) == null) {
            return error(NOT_FOUND, "No such card");
        }
        JsonObject promo = find(array(data, "promoCodes"), "promoCode", call.data("promocode"));
        double price = (promo == null ? plan : promo).get("price").getAsDouble();
        if (!withCard && !charge(account, price)) {
            return error(NOT_ENOUGH_MONEY, "Not enough money");
        }
        account.addProperty("pricePlan", str(plan, "soc"));
        return transaction(account, str(plan, "name"), price, 0, withCard ? "Card" : "Balance");
    }

    /** Tops up the recipient (or the caller's own number) by amount. */
    private Reply topup(Call call, JsonObject account) {
        double amount;
        try {
            amount = Double.parseDouble(call.data("amount"));
        } catch (NumberFormatException e) {
            return error(BAD_REQUEST, "Wrong amount");
        }
        String recipient = call.data("recipient");
        JsonObject target = recipient.isEmpty() ? account : findAccount(recipient);
        if (amount <= 0 || target == null) {
            return error(BAD_REQUEST, amount <= 0 ? "Wrong amount" : "Unknown number");
        }
        target.addProperty("balance", target.get("balance").getAsDouble() + amount);
        return transaction(target, "Top-up", 0, amount, "Card");
    }

    /** The lk_info / authorize reply: the account and what it has, as AccountData reads it; the accounts are the owner's numbers. */
    Reply accountData(JsonObject a, JsonObject owner) {
        String currency = str(a, "currency");
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><account><msisdn>")
                .append(esc(str(a, "login"))).append("</msisdn><subscriber firstName=\"").append(esc(str(a, "firstName")))
                .append("\" lastName=\"").append(esc(str(a, "lastName"))).append("\" confirmed=\"true\"/><state stateText=\"Active\" allowUnblock=\"false\">A</state><type accountType=\"")
                .append(esc(str(a, "type"))).append("\">").append(esc(str(a, "type"))).append("</type><isMain>")
                .append(a.has("isMain") && a.get("isMain").getAsBoolean()).append("</isMain>");
        if (a.has("segment")) xml.append("<segment>").append(esc(str(a, "segment"))).append("</segment>");
        // The promo SMS question stands until the number has answered it.
        if (a.has("showPromoSmsPopup") && array(a, "promoSmsResults").isEmpty()) {
            xml.append("<show_promo_sms_popup>").append(a.get("showPromoSmsPopup").getAsInt()).append("</show_promo_sms_popup>");
        }
        xml.append("</account>");
        xml.append("<sessionLimitedSeconds>").append(sessionLimitSeconds()).append("</sessionLimitedSeconds>");
        xml.append("<balances><coreBalance name=\"Balance\" type=\"CURRENCY\" value=\"").append(num(a.get("balance").getAsDouble()))
                .append("\" currency=\"").append(esc(currency)).append("\" text=\"").append(num(a.get("balance").getAsDouble())).append(' ').append(esc(currency))
                .append("\" lowBalance=\"").append(a.get("balance").getAsDouble() < 1).append("\"/>");
        if (a.has("bonus")) {
            xml.append("<coreBonusBalance name=\"Bonus\" type=\"CURRENCY\" value=\"").append(num(a.get("bonus").getAsDouble()))
                    .append("\" currency=\"").append(esc(currency)).append("\" text=\"").append(num(a.get("bonus").getAsDouble())).append(' ').append(esc(currency)).append("\"/>");
        }
        if (a.has("packages")) {
            // each package its own group of "My balances", titled by the package with what is left
            StringBuilder groups = new StringBuilder("<groups>");
            int id = 1;
            for (JsonElement e : a.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                double rest = p.get("rest").getAsDouble(), size = p.get("size").getAsDouble();
                xml.append("<balance id=\"").append(id).append("\" groupId=\"").append(id).append("\" name=\"").append(esc(str(p, "name"))).append("\" type=\"")
                        .append(esc(str(p, "type"))).append("\" value=\"").append(num(rest)).append("\" rest=\"").append(num(rest))
                        .append("\" size=\"").append(num(size)).append("\" restPercent=\"").append(num(size == 0 ? 0 : rest * 100 / size))
                        .append("\" sizeText=\"").append(esc(str(p, "unit"))).append("\"/>");
                groups.append("<group id=\"").append(id).append("\" priority=\"").append(id++).append("\" title=\"").append(esc(str(p, "name")))
                        .append("\" titleAmount=\"").append(num(rest)).append(' ').append(esc(str(p, "unit"))).append("\" type=\"").append(esc(str(p, "type"))).append("\"/>");
            }
            xml.append(groups).append("</groups>");
        }
        xml.append("</balances><pricePlans>");
        for (JsonElement e : data.getAsJsonArray("pricePlans")) {
            JsonObject plan = e.getAsJsonObject();
            boolean current = str(plan, "soc").equals(str(a, "pricePlan"));
            String price = num(plan.get("price").getAsDouble());
            // the current plan's next payment: its price, on the account's due date
            xml.append(planXml(plan, currency, " current=\"" + current + "\"" + (current ? " duePrice=\"" + price + "\" duePriceText=\"" + price + " " + esc(currency)
                    + "\" dueDateText=\"" + esc(str(a, "dueDate")) + "\"" : "")));
        }
        xml.append("</pricePlans><currentServices>");
        JsonArray active = a.getAsJsonArray("services");
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (active.contains(e.getAsJsonObject().get("soc"))) xml.append(serviceXml(e.getAsJsonObject(), currency, " removeInd=\"Y\""));
        }
        xml.append("</currentServices><availableServices>");
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (!active.contains(e.getAsJsonObject().get("soc"))) xml.append(serviceXml(e.getAsJsonObject(), currency, ""));
        }
        xml.append("</availableServices><accounts>");
        // the signed-in owner's own number first, then the numbers linked to it
        xml.append("<account><name>").append(esc(str(owner, "login"))).append("</name><nickname>").append(esc(str(owner, "firstName")))
                .append("</nickname><type>").append(esc(str(owner, "type"))).append("</type><isMain>true</isMain></account>");
        for (JsonElement e : owner.getAsJsonArray("linked")) {
            JsonObject linked = findAccount(e.getAsString());
            if (linked == null) continue;
            xml.append("<account><name>").append(esc(str(linked, "login"))).append("</name><nickname>").append(esc(nicknames(owner).has(str(linked, "login")) ? str(nicknames(owner), str(linked, "login")) : str(linked, "firstName")))
                    .append("</nickname><type>").append(esc(str(linked, "type"))).append("</type><isMain>false</isMain></account>");
        }
        xml.append("</accounts>").append(gbsXml(a)).append("</odp>");
        return Reply.encrypted(xml.toString());
    }

    private static String serviceXml(JsonObject s, String currency, String extra) {
        return "<list soc=\"" + esc(str(s, "soc")) + "\" name=\"" + esc(str(s, "name")) + "\" price=\"" + num(s.get("price").getAsDouble())
                + "\" priceText=\"" + num(s.get("price").getAsDouble()) + " " + esc(currency) + "\" periodicity=\"" + esc(str(s, "periodicity"))
                + "\" categoryId=\"" + (s.has("categoryId") ? s.get("categoryId").getAsLong() : 0) + "\"" + extra + "/>";
    }

    /** A price plan as PricePlan reads it: how it may be paid, and its upsell groups with the plan's own values. */
    private static String planXml(JsonObject plan, String currency, String extra) {
        String xml = serviceXml(plan, currency, extra + " paymentMethod=\"" + (plan.has("paymentMethod") ? plan.get("paymentMethod").getAsInt() : 0) + "\"");
        StringBuilder groups = new StringBuilder("><seldenix><groups>");
        for (JsonElement e : plan.has("groups") ? plan.getAsJsonArray("groups") : new JsonArray()) {
            JsonObject g = e.getAsJsonObject();
            groups.append("<group id=\"").append(g.get("id").getAsInt()).append("\" title=\"").append(esc(str(g, "title")))
                    .append("\" currentValueText=\"").append(esc(str(g, "value"))).append("\" seldenixValueText=\"").append(esc(str(g, "value"))).append("\"/>");
        }
        return xml.substring(0, xml.length() - 2) + groups + "</groups></seldenix></list>";
    }

    // ---- session ----

    private long sessionLimitSeconds() {
        return data.has("sessionLimitedSeconds") ? data.get("sessionLimitedSeconds").getAsLong() : 1800;
    }

    /** A signed-in app whose session has run longer than the limit. */
    private boolean sessionOver(String appId) {
        Long since = signIns.get(appId);
        return since != null && System.currentTimeMillis() - since > sessionLimitSeconds() * 1000;
    }

    // ---- offers and letters ----

    private Reply offers(JsonObject a) {
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><offers>");
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (array(a, "acceptedOffers").contains(offer.get("id"))) continue;
            xml.append("<offer id=\"").append(esc(str(offer, "id"))).append("\" icon=\"0\" bannerUrl=\"GetImage.aspx?id=").append(str(offer, "banner")).append("\"><title>").append(esc(str(offer, "title")))
                    .append("</title><categoryText>Special offers</categoryText><shortDescription>").append(esc(str(offer, "shortDescription")))
                    .append("</shortDescription><longDescription>").append(esc(str(offer, "shortDescription"))).append("</longDescription><validity>")
                    .append(str(offer, "validity")).append("</validity>").append(offer.has("buttonAccept") ? "<buttonAccept>" + esc(str(offer, "buttonAccept"))
                    + "</buttonAccept><buttonText>" + esc(str(offer, "buttonText")) + "</buttonText>" : "").append("<selectionCode>").append(esc(str(offer, "id")))
                    .append("</selectionCode><list><row type=\"price\"><value>").append(num(offer.get("price").getAsDouble()))
                    .append("</value></row></list></offer>");
        }
        return Reply.encrypted(xml.append("</offers></odp>").toString());
    }

    /** Takes the offer named by code: its service goes on at the offer's price (by card: no charge). */
    private Reply acceptOffer(Call call, JsonObject a, boolean withCard) {
        JsonObject offer = find(data.getAsJsonArray("offers"), "id", call.data("code"));
        if (offer == null || array(a, "acceptedOffers").contains(offer.get("id"))) {
            return error(NOT_FOUND, "No such offer");
        }
        if (withCard && find(array(a, "cards"), "id", call.data("cardId")) == null) {
            return error(NOT_FOUND, "No such card");
        }
        double price = offer.get("price").getAsDouble();
        if (!withCard && !charge(a, price)) {
            return error(NOT_ENOUGH_MONEY, "Not enough money");
        }
        array(a, "acceptedOffers").add(offer.get("id"));
        JsonArray active = array(a, "services");
        if (!active.contains(offer.get("soc"))) active.add(offer.get("soc"));
        return withCard ? transaction(a, str(offer, "title"), price, 0, "Card") : error(OK, str(offer, "title") + " is on");
    }

    /**
     * Lk_AcceptOffer with no offer code: the public offer, accepted for the number the request
     * names (ctn), which must be the one signed in from this app or linked to it.
     */
    private Reply acceptPublicOffer(Call call) {
        JsonObject account = call.data("u").isEmpty() ? findAccount(numbers.getOrDefault(call.app(), "")) : findAccount(call.data("u"));
        if (account == null || !call.data("u").isEmpty() && !str(account, "password").equals(call.data("p"))) {
            return error(WRONG_CREDENTIALS, "Not signed in");
        }
        selected(account, call.data("ctn")).addProperty("offerAccepted", true);
        return error(OK, "");
    }

    private Reply letters(JsonObject a) {
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><letters>");
        for (JsonElement e : data.getAsJsonArray("letters")) {
            JsonObject l = e.getAsJsonObject();
            xml.append("<card id=\"").append(esc(str(l, "id"))).append("\" title=\"").append(esc(str(l, "title"))).append("\" startDate=\"")
                    .append(esc(str(l, "date"))).append("\" description=\"").append(esc(str(l, "text"))).append("\"><text title=\"")
                    .append(esc(str(l, "text"))).append("\"/></card>");
        }
        return Reply.encrypted(xml.append("</letters></odp>").toString());
    }

    // ---- linked numbers ----

    /** A link request to ctn: a code goes to that number by SMS, confirmLink checks it. */
    private Reply requestLink(Call call, JsonObject a) {
        JsonObject other = findAccount(call.data("linkedAccountLogin"));
        if (other == null || other == a) {
            return error(NOT_FOUND, "Unknown number");
        }
        String code = String.format(Locale.US, "%04d", Math.abs((str(other, "login") + transactionCounter++).hashCode()) % 10000);
        JsonObject pending = new JsonObject();
        pending.addProperty("ctn", str(other, "login"));
        pending.addProperty("code", code);
        pending.addProperty("nickname", call.data("nickName"));
        a.add("pendingLink", pending);
        sms(str(other, "login"), code);
        return error(OK, "");
    }

    private Reply confirmLink(Call call, JsonObject a) {
        JsonObject pending = a.has("pendingLink") ? a.getAsJsonObject("pendingLink") : null;
        if (pending == null || !str(pending, "code").equals(call.data("code"))) {
            return error(BAD_REQUEST, "Wrong code");
        }
        array(a, "linked").add(pending.get("ctn"));
        if (!str(pending, "nickname").isEmpty()) nicknames(a).add(str(pending, "ctn"), pending.get("nickname"));
        a.remove("pendingLink");
        return error(OK, "");
    }

    private Reply deleteLink(Call call, JsonObject a) {
        String number = call.data("linkedLogin").isEmpty() ? call.data("parentLogin") : call.data("linkedLogin");
        JsonObject other = findAccount(number);
        if (other == null) return error(NOT_FOUND, "Unknown number");
        // Either the caller drops a number it manages, or a manager of the caller is dropped.
        if (array(a, "linked").remove(other.get("login")) || array(other, "linked").remove(a.get("login"))) {
            return error(OK, "");
        }
        return error(NOT_FOUND, "Not linked");
    }

    private Reply changeNickname(Call call, JsonObject a) {
        JsonObject owner = findAccount(call.data("parentLogin").isEmpty() ? call.data("u") : call.data("parentLogin"));
        JsonObject linked = findAccount(call.data("ctn"));
        if (owner == null || linked == null || !array(owner, "linked").contains(linked.get("login"))) {
            return error(NOT_FOUND, "Not linked");
        }
        nicknames(owner).addProperty(str(linked, "login"), call.data("nickname"));
        return error(OK, "");
    }

    /** The accounts that manage this number. */
    private Reply managers(JsonObject a) {
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><managers>");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject m = e.getAsJsonObject();
            if (array(m, "linked").contains(a.get("login"))) {
                xml.append("<manager><name>").append(esc(str(m, "login"))).append("</name><nickname>").append(esc(str(m, "firstName"))).append("</nickname></manager>");
            }
        }
        return Reply.encrypted(xml.append("</managers></odp>").toString());
    }

    // ---- settings: e-mail, region, PIN/PUK ----

    private Reply email(JsonObject a) {
        return Reply.encrypted("<odp><error code=\"0\" text=\"\"/><email confirm=\"" + !str(a, "email").isEmpty()
                + "\" showEmailNotConfirmedHint=\"" + a.has("pendingEmail") + "\">" + esc(str(a, "email")) + "</email></odp>");
    }

    /** A new address waits for the code sent to it. */
    private Reply emailCode(Call call, JsonObject a) {
        String address = call.data("NPvalue");
        if (!address.contains("@")) return error(BAD_REQUEST, "Wrong e-mail");
        String code = String.format(Locale.US, "%04d", Math.abs((address + transactionCounter++).hashCode()) % 10000);
        JsonObject pending = new JsonObject();
        pending.addProperty("address", address);
        pending.addProperty("code", code);
        a.add("pendingEmail", pending);
        sms(address, code);
        return email(a);
    }

    private Reply emailCheck(Call call, JsonObject a) {
        JsonObject pending = a.has("pendingEmail") ? a.getAsJsonObject("pendingEmail") : null;
        if (pending == null || !str(pending, "code").equals(call.data("code"))) {
            return Reply.encrypted("<odp><error code=\"" + BAD_REQUEST + "\" text=\"Wrong code\"/></odp>");
        }
        a.addProperty("email", str(pending, "address"));
        a.remove("pendingEmail");
        return email(a);
    }

    private Reply updateRegion(Call call, JsonObject a) {
        a.addProperty("region", call.data("reg"));
        return error(OK, "");
    }

    /** PIN and PUK codes of the number and the numbers it manages, derived from the number. */
    private Reply pinPuk(JsonObject a) {
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><accounts>");
        JsonArray numbers = new JsonArray();
        numbers.add(a.get("login"));
        numbers.addAll(array(a, "linked"));
        for (JsonElement n : numbers) {
            int h = Math.abs(n.getAsString().hashCode());
            xml.append("<account ctn=\"").append(esc(n.getAsString())).append("\" pin1=\"").append(String.format(Locale.US, "%04d", h % 10000))
                    .append("\" puk1=\"").append(String.format(Locale.US, "%08d", h % 100000000)).append("\"/>");
        }
        return Reply.encrypted(xml.append("</accounts></odp>").toString());
    }

    // ---- reports ----

    /** An offline report is mailed to the address the app sends: it is noted against the account. */
    private Reply offlineReport(Call call, JsonObject a) {
        String email = call.data("email");
        if (email.isEmpty()) return error(BAD_REQUEST, "No e-mail");
        JsonObject report = new JsonObject();
        report.addProperty("from", call.data("startP"));
        report.addProperty("to", call.data("endP"));
        report.addProperty("email", email);
        array(a, "mailedReports").add(report);
        return error(OK, "The report from " + call.data("startP") + " to " + call.data("endP") + " will be sent to " + email);
    }

    /** Totals of the account's transactions so far and its calls in the period asked for. */
    private Reply onlineReport(Call call, JsonObject a) {
        double in = 0, out = 0;
        for (JsonElement e : array(a, "history")) {
            in += e.getAsJsonObject().get("topup").getAsDouble();
            out += e.getAsJsonObject().get("withdrawal").getAsDouble();
        }
        double end = a.get("balance").getAsDouble();
        String currency = str(a, "currency");
        String today = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
        return Reply.encrypted("<odp><detalization commonIn=\"" + num(in) + "\" commonInText=\"" + num(in) + " " + esc(currency)
                + "\" commonOut=\"" + num(out) + "\" commonOutText=\"" + num(out) + " " + esc(currency) + "\" currentDate=\"" + today
                + "\" currency=\"" + esc(currency) + "\"><charges startBalance=\"" + num(end - in + out) + "\" chargesValue=\"" + num(out)
                + "\" endBalance=\"" + num(end) + "\" incomingValue=\"" + num(in) + "\"/>" + calls(call, a) + "</detalization></odp>");
    }

    /**
     * The account's calls (each dated daysAgo before today) from startP to endP (yyyy-MM-dd),
     * grouped by day, newest first.
     */
    private static String calls(Call call, JsonObject a) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dayText = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        Map<String, StringBuilder> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (JsonElement e : array(a, "calls")) {
            JsonObject c = e.getAsJsonObject();
            Date date = new Date(System.currentTimeMillis() - c.get("daysAgo").getAsLong() * 86_400_000L);
            String d = day.format(date);
            if (d.compareTo(call.data("startP")) < 0 || d.compareTo(call.data("endP")) > 0) continue;
            double price = c.get("price").getAsDouble();
            days.computeIfAbsent(d, k -> new StringBuilder()).append("<call date=\"").append(d).append("\" datetext=\"").append(dayText.format(date))
                    .append("\" type=\"").append(esc(str(c, "type"))).append("\" serviceType=\"").append(esc(str(c, "type")))
                    .append("\" serviceTypeText=\"").append(esc(str(c, "typeText"))).append("\" number=\"").append(esc(str(c, "number")))
                    .append("\" isPhoneNumber=\"true\" isCoreBalance=\"1\" price=\"").append(num(price)).append("\" priceText=\"")
                    .append(num(price)).append(' ').append(esc(str(a, "currency"))).append("\" durationText=\"").append(esc(str(c, "duration"))).append("\"/>");
        }
        StringBuilder xml = new StringBuilder("<calls>");
        for (Map.Entry<String, StringBuilder> d : days.entrySet()) {
            String text;
            try {
                text = dayText.format(day.parse(d.getKey()));
            } catch (java.text.ParseException e) {
                text = d.getKey();
            }
            xml.append("<date date=\"").append(d.getKey()).append("\" dateText=\"").append(text).append("\">").append(d.getValue()).append("</date>");
        }
        return xml.append("</calls>").toString();
    }

    // ---- steps programme (GBS) ----

    private Reply gbs(JsonObject a, boolean on) {
        if (on) {
            a.add("gbs", new JsonArray());
            a.addProperty("gbsStartDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            // taking part is the programme's service going on for the number
            if (!array(a, "services").contains(data.get("gbsService"))) array(a, "services").add(data.get("gbsService"));
        } else if (a.remove("gbs") == null) {
            return error(NOT_FOUND, "Not taking part");
        }
        return error(OK, "");
    }

    /**
     * The programme as the account sees it (AccountData's gbs): on once it takes part, from the day
     * it joined, its rules accepted then; steps accepted up to the newest day uploaded; its service
     * the one the data names (gbsService).
     */
    private String gbsXml(JsonObject a) {
        boolean on = a.has("gbs");
        String accepted = "";
        if (on) {
            for (JsonElement e : a.getAsJsonArray("gbs")) {
                if (str(e.getAsJsonObject(), "date").compareTo(accepted) > 0) accepted = str(e.getAsJsonObject(), "date");
            }
        }
        return "<gbs><state>" + (on ? "on" : "off") + "</state><startDate>" + (on ? str(a, "gbsStartDate") + "T00:00:00" : "")
                + "</startDate><endDate></endDate><lastStepsAcceptedDate>" + (accepted.isEmpty() ? "" : accepted + "T00:00:00")
                + "</lastStepsAcceptedDate><service>" + esc(str(data, "gbsService")) + "</service><balance>0</balance><targetStep>" + data.get("gbsDailyTarget").getAsLong()
                + "</targetStep><rulesAccepted>" + on + "</rulesAccepted><invalidSource></invalidSource></gbs>";
    }

    /** The body is the step history, a JSON array of {date, step} encrypted like edata; a date sent again is replaced. */
    private Reply gbsUpload(Call call, JsonObject a) {
        if (!a.has("gbs")) return error(NOT_FOUND, "Not taking part");
        String history = BackendServer.decrypt(new String(call.body, StandardCharsets.UTF_8), call.app());
        if (!history.trim().startsWith("[")) return error(BAD_REQUEST, "Unreadable history");
        JsonArray days = a.getAsJsonArray("gbs");
        for (JsonElement e : JsonParser.parseString(history).getAsJsonArray()) {
            JsonObject day = e.getAsJsonObject();
            JsonObject old = find(days, "date", str(day, "date"));
            if (old != null) days.remove(old);
            days.add(day);
        }
        return error(OK, "");
    }

    /** The uploaded days against the daily target of the programme. */
    private Reply gbsHistory(JsonObject a) {
        if (!a.has("gbs")) return error(NOT_FOUND, "Not taking part");
        long target = data.get("gbsDailyTarget").getAsLong();
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><detalization>");
        for (JsonElement e : a.getAsJsonArray("gbs")) {
            JsonObject day = e.getAsJsonObject();
            long steps = day.get("step").getAsLong();
            xml.append("<item date=\"").append(esc(str(day, "date"))).append("\" step=\"").append(steps).append("\" stepCount=\"").append(steps)
                    .append("\" stepTargetText=\"").append(target).append("\" percent=\"").append(Math.min(100, steps * 100 / target))
                    .append("\" volumeText=\"").append(steps).append(" / ").append(target).append("\"/>");
        }
        return Reply.encrypted(xml.append("</detalization></odp>").toString());
    }

    // ---- loyalty cards ----

    private Reply companies() {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", okMessage());
        reply.addProperty("companies", data.getAsJsonArray("companies").toString());
        return Reply.encrypted(reply.toString());
    }

    private Reply loyaltyCards(JsonObject a) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", okMessage());
        JsonArray cards = new JsonArray();
        for (JsonElement e : array(a, "loyaltyCards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            JsonObject company = find(data.getAsJsonArray("companies"), "id", str(card, "companyId"));
            card.addProperty("companyName", company == null ? "" : str(company, "name"));
            cards.add(card);
        }
        reply.addProperty("cards", cards.toString());
        return Reply.encrypted(reply.toString());
    }

    private Reply addLoyaltyCard(Call call, JsonObject a) {
        if (call.data("barCode").isEmpty()) return result(BAD_REQUEST, "No bar code");
        JsonObject company = find(data.getAsJsonArray("companies"), "id", call.data("companyId"));
        JsonObject card = new JsonObject();
        long id = 1;
        for (JsonElement e : array(a, "loyaltyCards")) id = Math.max(id, e.getAsJsonObject().get("cardId").getAsLong() + 1);
        card.addProperty("cardId", id);
        card.addProperty("companyId", company == null ? 0 : company.get("id").getAsLong());
        card.addProperty("imageId", company == null ? 0 : company.get("imageId").getAsLong());
        card.addProperty("name", call.data("name"));
        card.addProperty("barCode", call.data("barCode"));
        card.addProperty("isFav", false);
        array(a, "loyaltyCards").add(card);
        return result(OK, "The card is added");
    }

    private Reply deleteLoyaltyCard(Call call, JsonObject a) {
        JsonObject card = find(array(a, "loyaltyCards"), "cardId", call.data("cardId"));
        if (card == null) return result(NOT_FOUND, "No such card");
        array(a, "loyaltyCards").remove(card);
        return result(OK, "");
    }

    private Reply favouriteLoyaltyCard(Call call, JsonObject a) {
        JsonObject card = find(array(a, "loyaltyCards"), "cardId", call.data("cardId"));
        if (card == null) return result(NOT_FOUND, "No such card");
        card.addProperty("isFav", Boolean.parseBoolean(call.data("isFav")));
        return result(OK, "");
    }

    // ---- invite links, promo SMS, lottery, bonus QR, promo codes, e-SIM ----

    private Reply inviteLinks(JsonObject a) {
        JsonObject reply = new JsonObject();
        reply.add("links", array(a, "inviteLinks"));
        reply.add("message", JsonParser.parseString(okMessage()));
        return Reply.encrypted(reply.toString());
    }

    private Reply newInviteLink(Call call, JsonObject a) {
        JsonObject link = new JsonObject();
        long id = array(a, "inviteLinks").size() + 1;
        link.addProperty("id", id);
        link.addProperty("msisdnB", call.data("msisdnB"));
        link.addProperty("link", "https://invite.example/" + token(a, "invite" + id));
        link.addProperty("expiration", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 7L * 86400000)));
        link.addProperty("state", 0);
        array(a, "inviteLinks").add(link);
        JsonObject reply = new JsonObject();
        reply.add("link", link.get("link"));
        reply.add("message", JsonParser.parseString(okMessage()));
        reply.getAsJsonObject("message").addProperty("text", "The invitation link was sent to " + call.data("msisdnB"));
        return Reply.encrypted(reply.toString());
    }

    private Reply promoSmsResult(Call call, JsonObject a) {
        JsonObject answer = new JsonObject();
        call.edata.forEach((k, v) -> {
            if (!k.equals("u") && !k.equals("p")) answer.addProperty(k, v);
        });
        array(a, "promoSmsResults").add(answer);
        // the answer is the consent service the number holds: yes (1) PROMO_ON, else PROMO_OFF
        JsonArray services = array(a, "services");
        services.remove(new JsonPrimitive("PROMO_ON"));
        services.remove(new JsonPrimitive("PROMO_OFF"));
        services.add("1".equals(call.data("answer")) ? "PROMO_ON" : "PROMO_OFF");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        JsonObject message = new JsonObject();
        message.addProperty("code", OK);
        message.addProperty("text", "1".equals(call.data("answer")) ? "Offers by SMS are on" : "Offers by SMS are off");
        reply.add("message", message);
        return Reply.encrypted(reply.toString());
    }

    /** The lottery of the service soc: the draw text and whether the number may take part. */
    private Reply lottery(Call call, JsonObject a) {
        JsonObject service = find(data.getAsJsonArray("services"), "soc", call.data("soc"));
        JsonObject reply = new JsonObject();
        reply.add("message", JsonParser.parseString(service == null ? "{\"code\":" + NOT_FOUND + ",\"text\":\"No such service\"}" : okMessage()));
        if (service != null) {
            // Taking part is the service going on for this number.
            if (!array(a, "services").contains(service.get("soc"))) array(a, "services").add(service.get("soc"));
            reply.getAsJsonObject("message").addProperty("text", "You take part in the draw: " + str(service, "name"));
            JsonObject lottery = new JsonObject();
            lottery.addProperty("serviceId", str(service, "soc"));
            lottery.addProperty("balanceId", "1");
            lottery.add("button_text", texts("Take part: " + str(service, "name")));
            lottery.add("rules_text", texts("One draw a month among the numbers with " + str(service, "name")));
            lottery.add("rules_link", texts("https://lottery.example/" + str(service, "soc")));
            lottery.add("checkbox_text", texts("I agree to the rules"));
            reply.add("lottery", lottery);
            reply.addProperty("participates", array(a, "services").contains(service.get("soc")));
        }
        return Reply.encrypted(reply.toString());
    }

    /** A bonus QR code once per number: the bonus balance grows by its value. */
    private Reply bonusQr(Call call, JsonObject a) {
        String qr = call.data("qr").isEmpty() ? call.data("code") : call.data("qr");
        JsonObject reply = new JsonObject();
        if (qr.isEmpty() || array(a, "usedQr").contains(new JsonPrimitive(qr))) {
            reply.add("message", JsonParser.parseString("{\"code\":" + BAD_REQUEST + ",\"text\":\"The code is used or wrong\"}"));
        } else {
            double bonus = 1 + Math.abs(qr.hashCode()) % 5;
            array(a, "usedQr").add(qr);
            a.addProperty("bonus", (a.has("bonus") ? a.get("bonus").getAsDouble() : 0) + bonus);
            reply.addProperty("bonus", bonus);
            reply.add("message", JsonParser.parseString("{\"code\":0,\"text\":\"" + num(bonus) + " bonus added\"}"));
        }
        return Reply.encrypted(reply.toString());
    }

    private Reply promoInfo(Call call, JsonObject a) {
        JsonObject code = find(array(data, "promoCodes"), "promoCode", call.data("promoCode"));
        if (code == null) {
            return Reply.encrypted("{\"promoCodeId\":0,\"promoCode\":\"\",\"description\":\"\",\"title\":\"\",\"price\":0,\"message\":{\"code\":"
                    + NOT_FOUND + ",\"text\":\"Unknown promo code\"}}");
        }
        JsonObject reply = code.deepCopy();
        reply.add("message", JsonParser.parseString(okMessage()));
        return Reply.encrypted(reply.toString());
    }

    /** A promo code of the caller's own, made once and kept. */
    private Reply promoCode(JsonObject a) {
        JsonObject code = find(array(data, "promoCodes"), "owner", str(a, "login"));
        if (code == null) {
            code = new JsonObject();
            code.addProperty("promoCodeId", array(data, "promoCodes").size() + 1);
            code.addProperty("promoCode", token(a, "promo").substring(0, 8).toUpperCase(Locale.US));
            code.addProperty("title", "A friend's discount");
            code.addProperty("description", "Half price on the first top-up");
            code.addProperty("price", 0);
            code.addProperty("owner", str(a, "login"));
            array(data, "promoCodes").add(code);
        }
        JsonObject reply = code.deepCopy();
        reply.remove("owner");
        reply.add("message", JsonParser.parseString(okMessage()));
        return Reply.encrypted(reply.toString());
    }

    private Reply esim(JsonObject a) {
        // an account marked noEsim has no profile: a successful reply whose body decrypts to nothing
        if (a.has("noEsim")) return Reply.encrypted("");
        JsonObject esim = new JsonObject();
        esim.addProperty("expirationDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 30L * 86400000)));
        esim.addProperty("downloadCounter", array(a, "esimSent").size());
        esim.addProperty("qrCodeData", "LPA:1$smdp.example$" + token(a, "esim"));
        esim.addProperty("maxDownloadRetries", 3);
        esim.add("message", JsonParser.parseString(okMessage()));
        return Reply.encrypted(esim.toString());
    }

    /** Sends the profile to the address the request names, else to the account's e-mail. */
    private Reply esimEmail(Call call, JsonObject a) {
        String address = call.data("email").isEmpty() ? str(a, "email") : call.data("email");
        JsonObject message = new JsonObject();
        message.addProperty("code", address.isEmpty() ? BAD_REQUEST : OK);
        message.addProperty("text", address.isEmpty() ? "No e-mail" : "The QR code was sent to " + address);
        if (!address.isEmpty()) array(a, "esimSent").add(address);
        JsonObject reply = new JsonObject();
        reply.add("message", message);
        return Reply.encrypted(reply.toString());
    }

    // ---- bank cards, auto-payments, transfers (web-api/mats) ----

    private Reply mats(Call call, JsonObject a) {
        String op = call.field("method") + "/" + call.field("operation");
        String raw = new String(call.body, StandardCharsets.UTF_8).trim();
        JsonObject body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
        String value = str(body, "value");
        switch (op) {
            case "cards/user-cards": return matsValue(bankCards(a));
            case "cards/add-a-new-bank-card": return addCardPage(call, a);
            case "cards/delete-bank-card": {
                JsonObject card = find(array(a, "cards"), "id", value);
                if (card == null) return matsError(NOT_FOUND, "No such card");
                array(a, "cards").remove(card);
                return matsOk("The card " + str(card, "mask") + " is deleted");
            }
            case "cards/make-bank-card-default": {
                JsonObject card = find(array(a, "cards"), "id", value);
                if (card == null) return matsError(NOT_FOUND, "No such card");
                for (JsonElement e : array(a, "cards")) e.getAsJsonObject().addProperty("main", e == card);
                return matsOk("The card " + str(card, "mask") + " is the main card now");
            }
            case "velviren/": {
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 0);
                reply.addProperty("message", "");
                reply.addProperty("value", array(a, "autopayments").toString());
                JsonObject header = new JsonObject();
                header.addProperty("hasBankCard", array(a, "cards").size() > 0);
                header.add("autopaymentTemplateList", data.getAsJsonArray("autopaymentTemplates"));
                reply.addProperty("data", header.toString());
                return Reply.encrypted(reply.toString());
            }
            case "velviren/create-a-new-autopayment":
            case "velviren/update-autopayment": {
                JsonObject payment = JsonParser.parseString(value).getAsJsonObject();
                JsonObject template = find(data.getAsJsonArray("autopaymentTemplates"), "type", str(payment, "autopayType"));
                if (template != null) payment.add("descriptionText", template.get("title"));
                // a new auto-payment is active at once (MATSAutoPayment.STATE_ACTIVE); a changed one keeps its status
                if (op.endsWith("create-a-new-autopayment")) {
                    payment.addProperty("id", array(a, "autopayments").size() + 1);
                    payment.addProperty("statusID", 1);
                } else {
                    JsonObject old = find(array(a, "autopayments"), "id", str(payment, "id"));
                    if (old == null) return matsError(NOT_FOUND, "No such auto-payment");
                    array(a, "autopayments").remove(old);
                    payment.add("statusID", old.get("statusID"));
                }
                array(a, "autopayments").add(payment);
                return matsOk(op.endsWith("create-a-new-autopayment") ? "The auto-payment is added" : "The auto-payment is changed");
            }
            case "velviren/delete-autopayment": {
                JsonObject payment = find(array(a, "autopayments"), "id", value);
                if (payment == null) return matsError(NOT_FOUND, "No such auto-payment");
                array(a, "autopayments").remove(payment);
                return matsOk("The auto-payment is deleted");
            }
            case "velviren/payment-history": return matsValue(cardHistory(a));
            case "balance-transfers/get-settings": {
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 0);
                reply.add("settings", data.getAsJsonObject("transferSettings"));
                return Reply.encrypted(reply.toString());
            }
            case "balance-transfers/get-history": {
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 0);
                reply.add("transferHistory", array(a, "transfers"));
                return Reply.encrypted(reply.toString());
            }
            case "balance-transfers/create": return transfer(JsonParser.parseString(value.isEmpty() ? body.toString() : value).getAsJsonObject(), a);
            case "balance-transfers/cancel-order": {
                JsonObject t = find(array(a, "transfers"), "id", value.isEmpty() ? str(body, "id") : value);
                if (t == null || t.get("status").getAsInt() > 1) return matsError(NOT_FOUND, "No such pending transfer");
                t.addProperty("status", 5);
                a.addProperty("balance", a.get("balance").getAsDouble() + t.get("amount").getAsDouble());
                return matsOk("");
            }
            default: return matsError(BAD_REQUEST, "Unknown operation " + op);
        }
    }

    /**
     * The card page the app opens in its web view: a form for the card; the answer goes to
     * massistant://result/<code>/<text>?cardId=<id>, the address the app takes as the result.
     */
    private Reply addCardPage(Call call, JsonObject a) {
        if (call.method.equals("GET")) {
            return page("Add a bank card", "<form method=\"post\"><p>Card number <input name=\"number\" inputmode=\"numeric\"></p>"
                    + "<p>Valid to (MM/YY) <input name=\"expiry\"></p><p><button type=\"submit\">Add card</button></p></form>");
        }
        String number = call.field("number").replaceAll("[^0-9]", "");
        if (number.length() != 16 || !call.field("expiry").matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
            return Reply.redirect("massistant://result/" + BAD_REQUEST + "/Wrong%20card%20data");
        }
        long id = 1;
        for (JsonElement e : array(a, "cards")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        if (Boolean.parseBoolean(call.data("saveBC"))) {
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            card.addProperty("mask", number.substring(0, 6) + "******" + number.substring(12));
            card.addProperty("main", array(a, "cards").size() == 0);
            array(a, "cards").add(card);
        }
        return Reply.redirect("massistant://result/0/Card%20added?cardId=" + id);
    }

    /** The top-up page the app opens in the browser: the payment from edata, paid on confirm. */
    private Reply topupPage(Call call, JsonObject a) {
        String recipient = call.data("recipient").isEmpty() ? str(a, "login") : call.data("recipient");
        String amount = call.data("amount").isEmpty() ? call.field("amount") : call.data("amount");
        if (call.method.equals("GET")) {
            return page("Top up", "<p>Number: " + esc(recipient) + "</p><form method=\"post\"><p>Amount (" + esc(str(a, "currency"))
                    + ") <input name=\"amount\" value=\"" + esc(amount) + "\"></p><p><button type=\"submit\">Pay</button></p></form>");
        }
        call.edata.put("recipient", recipient);
        call.edata.put("amount", call.field("amount"));
        Reply paid = topup(call, a);
        String xml = new String(paid.bytes, StandardCharsets.UTF_8);
        if (!xml.contains("code=\"0\"") || findAccount(recipient) == null) {
            return page("Not paid", "<p>The payment did not go through.</p>");
        }
        // The page ends on the receipt address, which the app reads the transaction from.
        String receipt = String.valueOf(receipts.size() + 1);
        receipts.put(receipt, paid);
        return Reply.redirect("GetMaAmexReceipt.aspx?receipt=" + receipt);
    }

    private static Reply page(String title, String body) {
        return Reply.plain("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    /** Moves amount (and the service cost) from aCtn to bCtn within the transfer settings. */
    private Reply transfer(JsonObject order, JsonObject a) {
        JsonObject settings = data.getAsJsonObject("transferSettings");
        JsonObject to = findAccount(str(order, "bCtn"));
        double amount = order.has("amount") ? order.get("amount").getAsDouble() : 0;
        double cost = settings.get("ServiceCost").getAsDouble();
        if (to == null || to == a) return matsError(NOT_FOUND, "Unknown number");
        if (amount < settings.get("MinTransferSum").getAsDouble()) return matsError(BAD_REQUEST, "The sum is too small");
        if (a.get("balance").getAsDouble() - amount - cost < settings.get("MinBalance").getAsDouble()) {
            return matsError(NOT_ENOUGH_MONEY, "Not enough money");
        }
        a.addProperty("balance", a.get("balance").getAsDouble() - amount - cost);
        to.addProperty("balance", to.get("balance").getAsDouble() + amount);
        JsonObject t = new JsonObject();
        t.addProperty("id", transactionCounter++);
        t.addProperty("amount", amount);
        t.addProperty("currency", str(a, "currency"));
        t.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
        t.addProperty("status", 4);
        t.addProperty("direction", 0);
        t.addProperty("aCtn", str(a, "login"));
        t.addProperty("bCtn", str(to, "login"));
        t.addProperty("amountText", num(amount) + " " + str(a, "currency"));
        array(a, "transfers").add(t);
        JsonObject incoming = t.deepCopy();
        incoming.addProperty("direction", 1);
        array(to, "transfers").add(incoming);
        history(a, "Transfer to " + str(to, "login"), amount + cost, 0);
        history(to, "Transfer from " + str(a, "login"), 0, amount);
        return matsOk("");
    }

    /** The money movements under the names a card's payment history reads. */
    private static JsonArray cardHistory(JsonObject a) {
        JsonArray payments = new JsonArray();
        for (JsonElement e : array(a, "history")) {
            JsonObject entry = e.getAsJsonObject();
            double amount = entry.get("withdrawal").getAsDouble() + entry.get("topup").getAsDouble();
            JsonObject payment = new JsonObject();
            payment.add("id", entry.get("id"));
            payment.addProperty("transactionId", entry.get("id").getAsString());
            payment.add("performedDate", entry.get("date"));
            payment.addProperty("amount", amount);
            payment.addProperty("amountStr", num(amount) + " " + str(a, "currency"));
            payment.add("merchantTitle", entry.get("service"));
            payments.add(payment);
        }
        return payments;
    }

    /** The user's bank cards under the names the card list reads (cardId, cardNumber, isMain, bankId: the issuer, 3-5, by the first six digits). */
    private static JsonArray bankCards(JsonObject a) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : array(a, "cards")) {
            JsonObject stored = e.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.add("cardId", stored.get("id"));
            card.add("cardNumber", stored.get("mask"));
            card.add("isMain", stored.get("main"));
            card.addProperty("bankId", 3 + Long.parseLong(str(stored, "mask").substring(0, 6)) % 3);
            cards.add(card);
        }
        return cards;
    }

    private static Reply matsValue(JsonArray value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", "");
        reply.addProperty("value", value.toString());
        return Reply.encrypted(reply.toString());
    }

    /** The done reply with the text the app shows for it. */
    private static Reply matsOk(String text) {
        JsonObject reply = JsonParser.parseString(okMessage()).getAsJsonObject();
        reply.addProperty("text", text);
        return Reply.encrypted(reply.toString());
    }

    private static Reply matsError(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code);
        reply.addProperty("message", text);
        return Reply.encrypted(reply.toString());
    }

    /** The plain result reply (the app's Response): {"result": {"code", "text"}}. */
    private static Reply result(int code, String text) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("text", text);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return Reply.encrypted(reply.toString());
    }

    private static Reply jsonReply(String key, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, value);
        reply.add("message", JsonParser.parseString(okMessage()));
        return Reply.encrypted(reply.toString());
    }

    private static String okMessage() {
        return "{\"code\":0,\"text\":\"\"}";
    }

    private static JsonObject texts(String text) {
        JsonObject t = new JsonObject();
        t.addProperty("en", text);
        t.addProperty("ru", text);
        t.addProperty("ge", text);
        return t;
    }

    /** A stable token of the number for the given use. */
    private static String token(JsonObject a, String use) {
        return UUID.nameUUIDFromBytes((str(a, "login") + ":" + use).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private void sms(String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("text", text);
        array(data, "sms").add(message);
    }

    /** The array under key, made empty when absent. */
    static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject nicknames(JsonObject a) {
        if (!a.has("nicknames")) a.add("nicknames", new JsonObject());
        return a.getAsJsonObject("nicknames");
    }

    // ---- helpers ----

    /** The account whose login ends like the number given (digits only, any prefix). */
    JsonObject findAccount(String login) {
        String digits = login.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return null;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            String own = str(account, "login");
            if (own.endsWith(digits) || digits.endsWith(own)) return account;
        }
        return null;
    }

    /** The number the request works on: ctn when it is the caller's own or linked, else the caller. */
    private JsonObject selected(JsonObject account, String ctn) {
        if (ctn.isEmpty()) return account;
        for (JsonElement e : account.getAsJsonArray("linked")) {
            JsonObject linked = findAccount(e.getAsString());
            if (linked != null && linked == findAccount(ctn)) return linked;
        }
        return account;
    }

    private static boolean charge(JsonObject account, double price) {
        double balance = account.get("balance").getAsDouble();
        if (balance < price) return false;
        account.addProperty("balance", balance - price);
        return true;
    }

    private Reply transaction(JsonObject account, String service, double withdrawal, double topup) {
        return transaction(account, service, withdrawal, topup, "Balance");
    }

    /** The transaction reply as Transaction reads it; payType names what paid: "Card" or "Balance". */
    private Reply transaction(JsonObject account, String service, double withdrawal, double topup, String payType) {
        String date = history(account, service, withdrawal, topup);
        return Reply.encrypted("<odp><error code=\"0\" text=\"\"/><transaction><code title=\"Transaction\">" + (transactionCounter++)
                + "</code><date title=\"Date\">" + date + "</date><service title=\"Service\">" + esc(service)
                + "</service><msisdn title=\"Number\">" + esc(str(account, "login"))
                + "</msisdn><amountWithdrawal title=\"Charged\">" + num(withdrawal) + "</amountWithdrawal><amountTopup title=\"Added\">"
                + num(topup) + "</amountTopup><amount title=\"Balance\">" + num(account.get("balance").getAsDouble())
                + "</amount><payType title=\"Paid by\">" + payType + "</payType></transaction></odp>");
    }

    /** Notes a money movement in the account's history (the reports read it); gives its date. */
    private String history(JsonObject account, String service, double withdrawal, double topup) {
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date());
        JsonObject entry = new JsonObject();
        entry.addProperty("id", transactionCounter);
        entry.addProperty("date", date);
        entry.addProperty("service", service);
        entry.addProperty("withdrawal", withdrawal);
        entry.addProperty("topup", topup);
        array(account, "history").add(entry);
        return date;
    }

    static Reply error(int code, String text) {
        return Reply.encrypted("<odp><error code=\"" + code + "\" text=\"" + esc(text) + "\"/></odp>");
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String json(Object o) {
        return new Gson().toJson(o);
    }

    /** A size x size PNG of one colour. */
    static byte[] png(int rgb, int size) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        out.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
