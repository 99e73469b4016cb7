package paymentprocess;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote "paymentprocess" payout service, on 127.0.0.1. It keeps the payouts
 * that the app posts and answers their details by Id. Start it with
 * {@code java -cp target/classes paymentprocess.PaymentProcessServer 8080}
 * and run the app with -Dpayout.server=http://127.0.0.1:8080.
 */
public class PaymentProcessServer {

    /** The payouts received, each as its form fields plus Id, Date_, Status, message and attachmenturl. */
    public final List<Map<String, String>> payouts = new ArrayList<>();
    private final HttpServer server;

    public PaymentProcessServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/index.php/paymentprocess/PostData", exchange -> {
            Map<String, String> payout = form(exchange);
            synchronized (payouts) {
                payout.put("Id", String.valueOf(payouts.size() + 1));
                payout.put("Date_", LocalDate.now().toString());
                payout.put("Status", "Under Review");
                payout.put("message", "");
                payout.put("attachmenturl", "");
                payouts.add(payout);
            }
            answer(exchange, 200, "{\"Id\":\"" + payout.get("Id") + "\"}");
        });
        server.createContext("/index.php/paymentprocess/getTransactionDetailsById", exchange -> {
            String id = form(exchange).get("Id");
            Map<String, String> found = null;
            synchronized (payouts) {
                for (Map<String, String> payout : payouts) {
                    if (payout.get("Id").equals(id)) {
                        found = payout;
                    }
                }
            }
            if (found == null) {
                answer(exchange, 404, "{}");
                return;
            }
            StringBuilder json = new StringBuilder();
            for (String key : new String[]{"Date_", "Id", "Status", "amount", "attachmenturl", "mobileNumber", "paymentType", "message"}) {
                String value = found.getOrDefault(key, "").replace("\\", "\\\\").replace("\"", "\\\"");
                json.append(json.length() == 0 ? "{" : ",").append('"').append(key).append("\":\"").append(value).append('"');
            }
            answer(exchange, 200, json.append('}').toString());
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("payout service on port " + new PaymentProcessServer(Integer.parseInt(args[0])).port());
    }
}
