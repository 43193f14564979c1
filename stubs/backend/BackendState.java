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
    private int transactionCounter = 1000;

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
            default: break;
        }
        if (!apps.containsKey(call.app())) {
            return error(UNKNOWN_APP, "Application is not registered");
        }
        switch (route) {
            case "updatept": return updatePushToken(call);
            case "lk_authorize": return authorize(call);
            case "lk_info": return withAccount(call, this::accountData);
            case "lk_logout": return withAccount(call, a -> error(OK, ""));
            case "passwordreset": return passwordReset(call);
            case "lk_changepassword": return withAccount(call, a -> changePassword(call, a));
            case "lk_serviceactivate": return withAccount(call, a -> activateService(call, a, false));
            case "lk_serviceactivatewithbank": return withAccount(call, a -> activateService(call, a, true));
            case "lk_servicedeactivate": return withAccount(call, a -> deactivateService(call, a));
            case "lk_changepriceplan": return withAccount(call, a -> changePricePlan(call, a));
            case "lk_topupbalance": return withAccount(call, a -> topup(call, a));
            default: return Reply.status(404, "No such endpoint: " + call.path);
        }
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
     * date. TABLES carries the newest row date, which the client sends back next time.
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
        for (JsonElement r : config.getAsJsonArray("rows")) {
            JsonObject row = r.getAsJsonObject();
            String updated = str(row, "updated");
            if (updated.compareTo(versionDate) > 0) versionDate = updated;
            if (!full && updated.compareTo(since) <= 0) continue;
            String table = str(row, "table");
            counts.merge(table, 1, Integer::sum);
            rows.append('<').append(table).append('>');
            for (Map.Entry<String, JsonElement> v : row.getAsJsonObject("values").entrySet()) {
                rows.append('<').append(v.getKey()).append('>').append(esc(v.getValue().getAsString()))
                        .append("</").append(v.getKey()).append('>');
            }
            rows.append("</").append(table).append('>');
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><odp><TABLES versiondate=\"")
                .append(esc(versionDate)).append("\" dbversion=\"").append(esc(str(config, "dbVersion"))).append('"');
        counts.forEach((table, n) -> xml.append(' ').append(table).append("=\"").append(n).append('"'));
        xml.append("/>").append(rows).append("</odp>");
        return Reply.plain("text/xml", xml.toString());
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
        JsonObject account = findAccount(call.data("u"));
        if (account == null || !str(account, "password").equals(call.data("p"))) {
            return error(WRONG_CREDENTIALS, "Wrong login or password");
        }
        return handler.handle(selected(account, call.data("ctn")));
    }

    /** A new password in edata replaces the old one once the old one checks. */
    private Reply authorize(Call call) {
        return withAccount(call, account -> {
            JsonObject owner = findAccount(call.data("u"));
            if (!call.data("newPassword").isEmpty()) {
                owner.addProperty("password", call.data("newPassword"));
            }
            return accountData(account);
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
        JsonArray sms = data.has("sms") ? data.getAsJsonArray("sms") : new JsonArray();
        JsonObject message = new JsonObject();
        message.addProperty("to", str(account, "login"));
        message.addProperty("text", code);
        sms.add(message);
        data.add("sms", sms);
        return error(OK, "");
    }

    private Reply changePassword(Call call, JsonObject account) {
        String newPassword = call.data("newPassword");
        if (newPassword.isEmpty()) {
            return error(BAD_REQUEST, "No new password");
        }
        findAccount(call.data("u")).addProperty("password", newPassword);
        return error(OK, "");
    }

    private Reply activateService(Call call, JsonObject account, boolean withCard) {
        JsonObject service = find(data.getAsJsonArray("services"), "soc", call.data("soc"));
        if (service == null) {
            return transactionError(NOT_FOUND, "Unknown service");
        }
        JsonArray active = account.getAsJsonArray("services");
        if (active.contains(service.get("soc"))) {
            return transactionError(BAD_REQUEST, "Service is already on");
        }
        double price = service.get("price").getAsDouble();
        if (!withCard && !charge(account, price)) {
            return transactionError(NOT_ENOUGH_MONEY, "Not enough money");
        }
        active.add(service.get("soc"));
        return transaction(account, str(service, "name"), price, 0);
    }

    private Reply deactivateService(Call call, JsonObject account) {
        JsonArray active = account.getAsJsonArray("services");
        JsonElement soc = new com.google.gson.JsonPrimitive(call.data("soc"));
        if (!active.remove(soc)) {
            return error(NOT_FOUND, "Service is not on");
        }
        return error(OK, "");
    }

    private Reply changePricePlan(Call call, JsonObject account) {
        JsonObject plan = find(data.getAsJsonArray("pricePlans"), "soc", call.data("soc"));
        if (plan == null) {
            return transactionError(NOT_FOUND, "Unknown price plan");
        }
        if (str(plan, "soc").equals(str(account, "pricePlan"))) {
            return transactionError(BAD_REQUEST, "This price plan is already on");
        }
        double price = plan.get("price").getAsDouble();
        if (!charge(account, price)) {
            return transactionError(NOT_ENOUGH_MONEY, "Not enough money");
        }
        account.addProperty("pricePlan", str(plan, "soc"));
        return transaction(account, str(plan, "name"), price, 0);
    }

    /** Tops up the recipient (or the caller's own number) by amount. */
    private Reply topup(Call call, JsonObject account) {
        double amount;
        try {
            amount = Double.parseDouble(call.data("amount"));
        } catch (NumberFormatException e) {
            return transactionError(BAD_REQUEST, "Wrong amount");
        }
        String recipient = call.data("recipient");
        JsonObject target = recipient.isEmpty() ? account : findAccount(recipient);
        if (amount <= 0 || target == null) {
            return transactionError(BAD_REQUEST, amount <= 0 ? "Wrong amount" : "Unknown number");
        }
        target.addProperty("balance", target.get("balance").getAsDouble() + amount);
        return transaction(target, "Top-up", 0, amount);
    }

    /** The lk_info / authorize reply: the account and what it has, as AccountData reads it. */
    Reply accountData(JsonObject a) {
        String currency = str(a, "currency");
        StringBuilder xml = new StringBuilder("<odp><error code=\"0\" text=\"\"/><account><msisdn>")
                .append(esc(str(a, "login"))).append("</msisdn><subscriber firstName=\"").append(esc(str(a, "firstName")))
                .append("\" lastName=\"").append(esc(str(a, "lastName"))).append("\" confirmed=\"true\"/><state stateText=\"Active\" allowUnblock=\"false\">A</state><type accountType=\"")
                .append(esc(str(a, "type"))).append("\">").append(esc(str(a, "type"))).append("</type><isMain>")
                .append(a.has("isMain") && a.get("isMain").getAsBoolean()).append("</isMain></account>");
        xml.append("<balances><coreBalance name=\"Balance\" type=\"CURRENCY\" value=\"").append(num(a.get("balance").getAsDouble()))
                .append("\" currency=\"").append(esc(currency)).append("\" text=\"").append(num(a.get("balance").getAsDouble())).append(' ').append(esc(currency))
                .append("\" lowBalance=\"").append(a.get("balance").getAsDouble() < 1).append("\"/>");
        if (a.has("bonus")) {
            xml.append("<coreBonusBalance name=\"Bonus\" type=\"CURRENCY\" value=\"").append(num(a.get("bonus").getAsDouble()))
                    .append("\" currency=\"").append(esc(currency)).append("\"/>");
        }
        if (a.has("packages")) {
            int id = 1;
            for (JsonElement e : a.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                double rest = p.get("rest").getAsDouble(), size = p.get("size").getAsDouble();
                xml.append("<balance id=\"").append(id++).append("\" name=\"").append(esc(str(p, "name"))).append("\" type=\"")
                        .append(esc(str(p, "type"))).append("\" value=\"").append(num(rest)).append("\" rest=\"").append(num(rest))
                        .append("\" size=\"").append(num(size)).append("\" restPercent=\"").append(num(size == 0 ? 0 : rest * 100 / size))
                        .append("\" sizeText=\"").append(esc(str(p, "unit"))).append("\"/>");
            }
        }
        xml.append("</balances><pricePlans>");
        for (JsonElement e : data.getAsJsonArray("pricePlans")) {
            JsonObject plan = e.getAsJsonObject();
            xml.append(serviceXml(plan, currency, " current=\"" + str(plan, "soc").equals(str(a, "pricePlan")) + "\""));
        }
        xml.append("</pricePlans><currentServices>");
        JsonArray active = a.getAsJsonArray("services");
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (active.contains(e.getAsJsonObject().get("soc"))) xml.append(serviceXml(e.getAsJsonObject(), currency, ""));
        }
        xml.append("</currentServices><availableServices>");
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (!active.contains(e.getAsJsonObject().get("soc"))) xml.append(serviceXml(e.getAsJsonObject(), currency, ""));
        }
        xml.append("</availableServices><accounts>");
        for (JsonElement e : a.getAsJsonArray("linked")) {
            JsonObject linked = findAccount(e.getAsString());
            if (linked == null) continue;
            xml.append("<account><name>").append(esc(str(linked, "login"))).append("</name><nickname>").append(esc(str(linked, "firstName")))
                    .append("</nickname><type>").append(esc(str(linked, "type"))).append("</type><isMain>false</isMain></account>");
        }
        xml.append("</accounts></odp>");
        return Reply.encrypted(xml.toString());
    }

    private static String serviceXml(JsonObject s, String currency, String extra) {
        return "<list soc=\"" + esc(str(s, "soc")) + "\" name=\"" + esc(str(s, "name")) + "\" price=\"" + num(s.get("price").getAsDouble())
                + "\" priceText=\"" + num(s.get("price").getAsDouble()) + " " + esc(currency) + "\" periodicity=\"" + esc(str(s, "periodicity"))
                + "\" categoryId=\"" + (s.has("categoryId") ? s.get("categoryId").getAsLong() : 0) + "\"" + extra + "/>";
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
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date());
        return Reply.encrypted("<odp><error code=\"0\" text=\"\"/><transaction><code title=\"Transaction\">" + (transactionCounter++)
                + "</code><date title=\"Date\">" + date + "</date><service title=\"Service\">" + esc(service)
                + "</service><msisdn title=\"Number\">" + esc(str(account, "login"))
                + "</msisdn><amountWithdrawal title=\"Charged\">" + num(withdrawal) + "</amountWithdrawal><amountTopup title=\"Added\">"
                + num(topup) + "</amountTopup><amount title=\"Balance\">" + num(account.get("balance").getAsDouble())
                + "</amount></transaction></odp>");
    }

    private static Reply transactionError(int code, String text) {
        return error(code, text);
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
