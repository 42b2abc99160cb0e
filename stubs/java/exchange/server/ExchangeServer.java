/*
 * Stand-in for the exchange company's server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers every endpoint the app calls, from the data in stubs/exchange-data.json
 * and from what it is sent. Its state (sessions, registrations, transfers, balances) changes with
 * use and lives as long as the server.
 */
package exchange.server;

import com.selbeto.EXC.App.legacy.Aes256;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ExchangeServer {
    private final HttpServer http;
    private final JSONObject data;
    /** Session id to the user it was issued to and its access token. */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long nextNumber = 70001;

    private ExchangeServer(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** Serves stubs/exchange-data.json on 127.0.0.1:port. */
    public static ExchangeServer start(int port) throws IOException, JSONException {
        return new ExchangeServer(port, "stubs/exchange-data.json");
    }

    public void stop() {
        http.stop(0);
    }

    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            reply = answer(endpoint, request);
        } catch (Refused e) {
            status = 401;
            reply = e.getMessage();
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String endpoint, JSONObject request) throws Exception {
        switch (endpoint) {
            case "Check_Phone_Number":
                return String.valueOf(find("customers", "Phone", dec(request.getString("PhoneNumber"))) != null);
            case "GetCustomDataList":
                return dataList(0);
            case "OpenAccountRequest":
                return openAccount(request);
            case "Login":
                return login(request);
            case "GetDataList":
                session(request.getString("SessionID"), request.optString("AccessToken"));
                return dataList(Integer.parseInt(request.getString("Num")));
            case "GetCurrenciesPrices":
                session(request.getString("SessionID"), request.optString("AccessToken"));
                return prices();
            case "GetCurrencyBalance": {
                JSONObject customer = session(request.getString("SessionID"), request.optString("AccessToken"));
                JSONObject currency = find("currencies", "ID", Integer.parseInt(dec(request.getString("CurrencyID"))));
                if (currency == null) return "لا توجد بيانات";
                return String.format(Locale.US, "%.4f%s", balance(customer, currency.getString("Code")), currency.getString("Code"));
            }
            case "OpInfo":
                return operation(request);
            default:
                throw new IllegalArgumentException("unknown endpoint " + endpoint);
        }
    }

    /** A value the app may have encrypted, in clear. */
    private static String dec(String value) {
        try {
            return Aes256.decrypt(value);
        } catch (Exception notEncrypted) {
            return value;
        }
    }

    /** A method's parameter: encrypted users' apps send it encrypted, the others' in clear. */
    private static String param(JSONArray params, int index, boolean encrypted) throws Exception {
        return encrypted ? Aes256.decrypt(params.getString(index)) : params.getString(index);
    }

    private JSONObject find(String list, String key, Object value) throws JSONException {
        JSONArray items = data.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).get(key)).equals(String.valueOf(value))) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** The customer of the session, or Refused for a session or token this server did not issue. */
    private JSONObject session(String sessionId, String accessToken) throws Exception {
        JSONObject user = sessions.get(sessionId);
        if (user == null || !tokens.get(sessionId).equals(accessToken)) {
            throw new Refused("الجلسة غير صالحة");
        }
        return find("customers", "AccountNumber", user.getString("Account"));
    }

    private String dataList(int listType) throws JSONException {
        String[][] lists = {{"0", "regions", "Province"}, {"1", "provinces", null}, {"2", "targets", "Region"},
                {"11", "currencies", null}, {"12", "purposes", null}};
        JSONArray out = new JSONArray();
        for (String[] list : lists) {
            if (Integer.parseInt(list[0]) != listType) continue;
            JSONArray items = data.getJSONArray(list[1]);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                out.put(new JSONObject().put("ID", item.getInt("ID")).put("Name", item.getString("Name"))
                        .put("ExtraID", list[2] == null ? 0 : item.getInt(list[2])));
            }
        }
        return new JSONObject().put("DataList", out).toString();
    }

    private String prices() throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray currencies = data.getJSONArray("currencies");
        for (int i = 0; i < currencies.length(); i++) {
            JSONObject c = currencies.getJSONObject(i);
            if (c.getDouble("Buy") == 1) continue;
            out.put(new JSONObject().put("ID", c.getInt("ID")).put("Name",
                    c.getString("Name") + " : شراء " + number(c.getDouble("Buy")) + " - بيع " + number(c.getDouble("Sell"))));
        }
        return new JSONObject().put("DataList", out).toString();
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** Credits less debits of the account in one currency: negative when the customer owes. */
    private static double balance(JSONObject customer, String code) throws JSONException {
        double balance = 0;
        JSONArray movements = customer.getJSONArray("Movements");
        for (int i = 0; i < movements.length(); i++) {
            JSONObject m = movements.getJSONObject(i);
            if (m.getString("Currency").equals(code)) balance += m.getDouble("Dain") - m.getDouble("Madeen");
        }
        return balance;
    }

    private String openAccount(JSONObject request) throws JSONException {
        String userName = request.getString("UserName");
        if (find("users", "UserName", userName) != null || find("registrations", "UserName", userName) != null) {
            return "اسم المستخدم مستخدم من قبل";
        }
        data.getJSONArray("registrations").put(request);
        return "true";
    }

    private String login(JSONObject request) throws Exception {
        JSONObject reply = new JSONObject().put("Port", String.valueOf(http.getAddress().getPort()))
                .put("AppPermissionsList", new JSONArray());
        JSONObject user = find("users", "UserName", request.optString("UserName"));
        if (user == null || !user.getString("Password").equals(request.optString("Password"))) {
            return reply.put("ErrorDescription", "اسم المستخدم أو كلمة السر غير صحيحة")
                    .put("AccessToken", JSONObject.NULL).put("ID", JSONObject.NULL).toString();
        }
        JSONObject customer = find("customers", "AccountNumber", user.getString("Account"));
        boolean encrypted = user.getBoolean("Encrypted");
        String sessionId = UUID.randomUUID().toString();
        String token = UUID.randomUUID().toString();
        sessions.put(sessionId, user);
        tokens.put(sessionId, token);
        JSONObject client = new JSONObject().put("UserName", user.getString("UserName")).put("AccountID", customer.getString("AccountID"));
        String[][] names = {{"_FullName", "FullName"}, {"AccountName", "AccountName"}, {"AccountNumber", "AccountNumber"}, {"BranchTargetName", "Source"}};
        for (String[] name : names) {
            String value = customer.getString(name[1]);
            client.put(name[0], encrypted ? Aes256.encrypt(value) : value);
        }
        return reply.put("ErrorDescription", JSONObject.NULL).put("AccessToken", token).put("ID", sessionId)
                .put("AppPermissionsList", user.getJSONArray("Permissions")).put("IsV3Point1", true)
                .put("IsVersionEncrypted", encrypted).put("EndUnActiveSessionTimeByMinutesForClient", "5")
                .put("User", new JSONObject().put("_ID", user.getString("UserName")))
                .put("LoginClient", client)
                .put("Branch", new JSONObject().put("_ID", customer.getInt("BranchID")).put("_Name", customer.getString("BranchName")))
                .toString();
    }

    private double commission(JSONObject currency, double amount) throws JSONException {
        double byPercent = Math.round(amount * data.getDouble("commissionPercent")) / 100.0;
        return Math.max(currency.getDouble("MinCommission"), byPercent);
    }

    private String operation(JSONObject op) throws Exception {
        JSONObject customer = session(op.getString("SessionID"), op.optString("AccessToken"));
        if (op.isNull("Method")) {
            String row = op.getString("TheRowJson");
            return sendTransfer(customer, new JSONObject(dec(row.substring(1, row.length() - 1))));
        }
        JSONObject method = op.getJSONObject("Method");
        JSONArray params = method.optJSONArray("Parameters");
        boolean encrypted = sessions.get(op.getString("SessionID")).getBoolean("Encrypted");
        switch (method.getString("Name")) {
            case "GetTransferCommission": {
                JSONObject currency = find("currencies", "Name", param(params, 2, encrypted));
                if (currency == null) return "\"العملة غير موجودة\"";
                return "\"" + number(commission(currency, Double.parseDouble(param(params, 1, encrypted)))) + "\"";
            }
            case "GetTargetInfo": {
                JSONObject target = find("targets", "Name", param(params, 0, encrypted));
                String info = target == null ? "الجهة غير موجودة" : target.getString("Name") + " - " + target.getString("Info");
                return new JSONArray().put(new JSONObject().put("TargetName", info)).toString();
            }
            case "GetRercevingName": {
                JSONObject receiver = find("customers", "Phone", param(params, 0, encrypted));
                return receiver == null ? "[]"
                        : new JSONArray().put(new JSONObject().put("FullName", receiver.getString("AccountName"))).toString();
            }
            case "GetAccountSheet":
                return accountSheet(customer, params.getInt(0), params.getString(1));
            case "GetTransferRequests":
                return customer.getJSONArray("Requests").toString();
            case "GetSentTransfers":
                return customer.getJSONArray("Transfers").toString();
            case "GetOffers":
                return data.getJSONArray("offers").toString();
            default:
                throw new IllegalArgumentException("unknown method " + method.getString("Name"));
        }
    }

    private String sendTransfer(JSONObject customer, JSONObject transfer) throws Exception {
        JSONObject currency = find("currencies", "Name", transfer.getString("CurrencyName"));
        JSONObject target = find("targets", "Name", transfer.getString("TargetName"));
        double amount = transfer.getDouble("Amount");
        if (currency == null || target == null || amount <= 0) {
            return "بيانات الحوالة غير صحيحة";
        }
        double commission = commission(currency, amount);
        long number = nextNumber++;
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        JSONObject region = find("regions", "ID", target.getInt("Region"));
        JSONObject row = new JSONObject().put("ID", number).put("RowVersion", 1).put("الرقم العام", number)
                .put("رقم السند", number).put("الإكسبرس المرجعي", "").put("طريقة القبض", transfer.optInt("Method"))
                .put("الدولة/المحافظة", find("provinces", "ID", region.getInt("Province")).getString("Name"))
                .put("المنطقة", region.getString("Name")).put("الجهة", target.getString("Name"))
                .put("مبلغ الحوالة", amount).put("عملة الحوالة", currency.getString("Name"))
                .put("المستلم", transfer.optString("ReceiverName")).put("هاتف المستلم", transfer.optString("ReceiverPhone"))
                .put("المرسل", transfer.optString("SenderName")).put("هاتف المرسل", transfer.optString("SenderPhone"))
                .put("المصدر", customer.getString("Source")).put("معتمدة", true).put("الحالة", "غير مسلمة")
                .put("مبلغ القبض", amount + commission).put("عملة القبض", currency.getString("Name"))
                .put("عمولة الفرع", commission).put("عمولة المركز", 0).put("عملة العمولة", currency.getString("Name"))
                .put("التاريخ", now.substring(0, 10)).put("ملاحظات", transfer.optString("Notes"))
                .put("غرض التحويل", transfer.optString("TransferPurpose")).put("Delivered", false)
                .put("المستخدم", transfer.optString("UserName")).put("الفرع", customer.getString("BranchName"));
        customer.getJSONArray("Transfers").put(row);
        customer.getJSONArray("Movements").put(new JSONObject().put("Currency", currency.getString("Code"))
                .put("Madeen", amount + commission).put("Dain", 0).put("Date", now).put("Document", "حوالة صادرة")
                .put("Record", String.valueOf(number)).put("Notes", "حوالة إلى " + transfer.optString("ReceiverName")));
        return new JSONArray().put(row).toString();
    }

    /**
     * The sheet of report type 0 (totals per currency), 1 (every movement), 2 (totals of the four
     * main currencies in one row) or 3 (movements of one currency with the running balance), sent
     * as a quoted JSON string.
     */
    private String accountSheet(JSONObject customer, int reportType, String currencyId) throws JSONException {
        JSONArray movements = customer.getJSONArray("Movements");
        JSONArray currencies = data.getJSONArray("currencies");
        JSONArray rows = new JSONArray();
        if (reportType == 0 || reportType == 2) {
            JSONObject totals = new JSONObject().put("ملاحظات", "إجمالي الحساب");
            String[] columns = {"YER", "Yemeny", "SAR", "Soody", "USD", "Dolar", "AED", "drhm"};
            for (int c = 0; c < currencies.length(); c++) {
                String code = currencies.getJSONObject(c).getString("Code");
                double madeen = 0, dain = 0;
                for (int i = 0; i < movements.length(); i++) {
                    JSONObject m = movements.getJSONObject(i);
                    if (!m.getString("Currency").equals(code)) continue;
                    madeen += m.getDouble("Madeen");
                    dain += m.getDouble("Dain");
                }
                if (reportType == 0 && madeen + dain > 0) {
                    rows.put(new JSONObject().put("Madeen", madeen).put("Dain", dain)
                            .put("CurrencyName", currencies.getJSONObject(c).getString("Name")));
                }
                for (int k = 0; k < columns.length; k += 2) {
                    if (columns[k].equals(code)) totals.put(columns[k + 1] + "M", madeen).put(columns[k + 1] + "D", dain);
                }
            }
            if (reportType == 2) rows.put(totals);
        } else {
            JSONObject only = reportType == 3 ? find("currencies", "ID", currencyId) : null;
            double running = 0;
            for (int i = 0; i < movements.length(); i++) {
                JSONObject m = movements.getJSONObject(i);
                if (only != null && !m.getString("Currency").equals(only.getString("Code"))) continue;
                if (reportType == 1) {
                    rows.put(new JSONObject().put("MADEEN", m.getDouble("Madeen")).put("DAIN", m.getDouble("Dain"))
                            .put("CURRENCYNAME", find("currencies", "Code", m.getString("Currency")).getString("Name"))
                            .put("DOCUMENTNAME", m.getString("Document")).put("THEDATE", m.getString("Date"))
                            .put("NOTES", m.getString("Notes")).put("RECORDNUMBER", m.getString("Record")));
                } else {
                    running += m.getDouble("Dain") - m.getDouble("Madeen");
                    rows.put(new JSONObject().put("Madeen", m.getDouble("Madeen")).put("Dain", m.getDouble("Dain"))
                            .put("Balance", String.valueOf(Math.abs(running))).put("BalanceState", running < 0 ? "عليه" : "له")
                            .put("TheDate", m.getString("Date")).put("DocumentName", m.getString("Document"))
                            .put("RecordNumber", m.getString("Record")).put("Notes", m.getString("Notes")));
                }
            }
        }
        return "\"" + rows.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
