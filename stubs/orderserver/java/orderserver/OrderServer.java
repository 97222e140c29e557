/*
 * Stand-in for the app's order server, which can't be had here. It serves every path the cart screen
 * calls, on loopback, and keeps each customer's cart (by back_code) in memory, loaded from a JSON data
 * file: {"carts": {back_code: [row, ...]}, "pt": {product_code: [choice, ...]}, "gifts": {product_code:
 * [gift, ...]}}. Every answer is computed from that state and the request. Besides the fields the app
 * reads, a row may carry product_series (for JJ0522) and isstop (是: JJ0525 refuses the order).
 * Run: java orderserver.OrderServer PORT DATA_FILE
 */
package orderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderServer {

    private static final String OK = "{\"result\":\"ok\"}";
    private static final String NO_SUCH_ROW = "{\"result\":\"no such row\"}";

    /** One customer's cart, order header and last submitted order. */
    private static class Customer {
        JsonArray rows = new JsonArray();
        JsonObject header;
        JsonObject order;
    }

    private final JsonObject data;
    private final Map<String, Customer> customers = new HashMap<>();
    private final HttpServer server;

    public OrderServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> cart : data.getAsJsonObject("carts").entrySet()) {
            customer(cart.getKey()).rows = cart.getValue().getAsJsonArray().deepCopy();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        OrderServer server = new OrderServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("order server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A customer's cart, as it is now; the tests look at it. */
    public synchronized JsonArray rows(String backCode) {
        return customer(backCode).rows.deepCopy();
    }

    /** A customer's last submitted order, or null. */
    public synchronized JsonObject order(String backCode) {
        return customer(backCode).order;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath().substring(1);
        String answer;
        synchronized (this) {
            answer = answer(path.equals("query") ? params.getOrDefault("proname", "") : path, params);
        }
        byte[] body = (answer == null ? "no such path" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readParams(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private String answer(String path, Map<String, String> params) {
        Customer customer = customer(params.getOrDefault("back_code", ""));
        switch (path) {
            case "product":
                return cart(customer.rows).toString();
            case "clear":
                customer.rows = new JsonArray();
                return OK;
            case "uploadorder":
                return removeRow(params.get("id")) ? OK : NO_SUCH_ROW;
            case "isdownor":
                return customer.header == null ? "[]" : "[" + customer.header + "]";
            case "insertorderl":
                customer.header = new JsonObject();
                customer.header.addProperty("XM", decode(params.get("XM")));
                return OK;
            case "uploadpreferential":
                return "update".equals(params.get("action")) ? updateRow(params) : submit(customer, params);
            case "isgift":
                return gifts(customer).toString();
            case "JJ0437":
                return rowsAnswer(typeChoices(customer.rows)).toString();
            case "JJ0525":
                JsonObject check = new JsonObject();
                check.addProperty("chk_result", customer.rows.isEmpty() ? "进货单是空的，不能提交订单" : stoppedProducts(customer.rows));
                return rowsAnswer(List.of(check)).toString();
            case "JJ0522":
                JsonObject series = new JsonObject();
                series.addProperty("lb_num", badSeriesRows(customer.rows, "铝蜂窝裸板"));
                series.addProperty("db_num", badSeriesRows(customer.rows, "铝蜂窝大板包边条"));
                return rowsAnswer(List.of(series)).toString();
            default:
                return null;
        }
    }

    /** The app puts "XS" in front of a customer code that lacks it, in most requests; so does this. */
    private Customer customer(String backCode) {
        return customers.computeIfAbsent(backCode.contains("XS") ? backCode : "XS" + backCode, code -> new Customer());
    }

    /** The rows, each with its stock check (iszx 是) and minimum-order check. */
    private static JsonObject cart(JsonArray rows) {
        JsonArray checked = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            String name = row.get("product_name").getAsString();
            double quantity = row.get("back_num").getAsDouble();
            boolean overStock = row.get("iszx").getAsString().equals("是")
                    && quantity > number(row.get("product_num").getAsString());
            row.addProperty("isRightNum", overStock ? "no" : "yes");
            row.addProperty("reasonNum", overStock ? name + "库存不足，库存" + row.get("product_num").getAsString() : "");
            boolean underMinimum = quantity < number(row.get("zdqdl").getAsString());
            row.addProperty("isRightZDQD", underMinimum ? "no" : "yes");
            row.addProperty("reasonZDQD", underMinimum ? name + "低于最低起订量" + row.get("zdqdl").getAsString() : "");
            checked.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", checked);
        return answer;
    }

    private static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private boolean removeRow(String id) {
        for (Customer customer : customers.values()) {
            for (int i = 0; i < customer.rows.size(); i++) {
                if (customer.rows.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    customer.rows.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets a row's quantity, length, size, width and note; the row is found by its id. */
    private String updateRow(Map<String, String> params) {
        for (Customer customer : customers.values()) {
            for (JsonElement element : customer.rows) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("id").getAsString().equals(params.get("id"))) {
                    row.addProperty("back_num", Double.parseDouble(params.get("back_num")));
                    row.addProperty("product_mj", params.get("product_mj"));
                    row.addProperty("product_size", params.get("product_size"));
                    row.addProperty("product_width", params.get("product_width"));
                    row.addProperty("back_reason", decode(params.get("back_reason")));
                    return OK;
                }
            }
        }
        return NO_SUCH_ROW;
    }

    /**
     * Keeps the order: its types, delivery flag and rows (the selected ones, or all when none is named).
     * An order with none of its rows in the cart is refused.
     */
    private String submit(Customer customer, Map<String, String> params) {
        JsonObject order = new JsonObject();
        for (String name : new String[]{"lg_type", "sb_type", "spfwhz"}) {
            order.addProperty(name, decode(params.get(name)));
        }
        List<String> selected = List.of(params.get("back_arrs").split(","));
        JsonArray rows = new JsonArray();
        for (JsonElement row : customer.rows) {
            if (params.get("back_arrs").isEmpty() || selected.contains(row.getAsJsonObject().get("id").getAsString())) {
                rows.add(row.deepCopy());
            }
        }
        if (rows.isEmpty()) {
            return NO_SUCH_ROW;
        }
        order.add("rows", rows);
        customer.order = order;
        return OK;
    }

    /** The gifts that the data file holds for the products of the last submitted order. */
    private JsonArray gifts(Customer customer) {
        JsonArray gifts = new JsonArray();
        if (customer.order != null) {
            for (JsonElement row : customer.order.getAsJsonArray("rows")) {
                JsonElement productGifts = data.getAsJsonObject("gifts").get(row.getAsJsonObject().get("product_code").getAsString());
                if (productGifts != null) {
                    gifts.addAll(productGifts.getAsJsonArray());
                }
            }
        }
        return gifts;
    }

    /** The type choices that the data file holds for the cart's CX rows. */
    private JsonArray typeChoices(JsonArray rows) {
        JsonArray choices = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonElement productChoices = data.getAsJsonObject("pt").get(row.get("product_code").getAsString());
            if (row.get("cx_type").getAsString().equals("CX") && productChoices != null) {
                choices.addAll(productChoices.getAsJsonArray());
            }
        }
        return choices;
    }

    /** The reason that rows of stopped products (isstop 是) give, or "". */
    private static String stoppedProducts(JsonArray rows) {
        StringBuilder names = new StringBuilder();
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().has("isstop") && row.getAsJsonObject().get("isstop").getAsString().equals("是")) {
                names.append(row.getAsJsonObject().get("product_name").getAsString()).append(" ");
            }
        }
        return names.length() == 0 ? "" : names + "已停产，请删除后再提交订单";
    }

    /** How many rows of the series have a quantity under 50 or not a multiple of 50. */
    private static int badSeriesRows(JsonArray rows, String series) {
        int count = 0;
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            double quantity = row.get("back_num").getAsDouble();
            if (row.has("product_series") && row.get("product_series").getAsString().equals(series)
                    && (quantity < 50 || quantity % 50 != 0)) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject rowsAnswer(Iterable<? extends JsonElement> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        JsonObject answer = new JsonObject();
        answer.add("rows", array);
        return answer;
    }
}
