// Stand-in for the games web service the app syncs with (an ASP.NET-style SOAP 1.1 service that
// cannot be reached from here): it keeps what is uploaded in memory and serves it back, in the
// reply shape the app parses. Start it with
//   mvn -q compile exec:java@games-service -Dgames.port=8099
// and point the app at it with -Dgames.service.url=http://127.0.0.1:8099/units.asmx
package games;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GamesService {
    /** Puzzle numbers start above the 499 the app asks for first. */
    private int lastPuzzle = 499;
    private int lastWord = 0;
    /** Rows of uploaded puzzles: number, row, cells, solution, level, style, clues, size. */
    private final List<String[]> puzzles = new ArrayList<>();
    /** Uploaded words and numbers: id, text, system (1 word, 2 number). */
    private final List<String[]> words = new ArrayList<>();
    private final HttpServer server;

    public GamesService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/units.asmx", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GamesService service = new GamesService(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("games service on http://127.0.0.1:" + service.port() + "/units.asmx");
    }

    private static String field(String body, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "";
    }

    private synchronized List<String> reply(String operation, String body) {
        List<String> rows = new ArrayList<>();
        switch (operation) {
            case "Setuploadsudoku": {
                int number = ++lastPuzzle;
                String[] trailer = field(body, "str9").split("\\^");
                for (String name : new String[] {"str", "str1", "str2", "str3", "str4", "str5", "str6", "str7", "str8"}) {
                    String row = field(body, name);
                    if (!row.isEmpty()) {
                        // snumbers^rownumber^slnnumbers^level^compnumids^isolution^
                        String[] f = row.split("\\^");
                        puzzles.add(new String[] {String.valueOf(number), f[1], f[0], f[2], f[3], trailer[1], f[4], trailer[0]});
                    }
                }
                rows.add("0|^|" + number + "|^|Game uploaded");
                break;
            }
            case "Setuploadword":
                words.add(new String[] {String.valueOf(++lastWord), field(body, "str"), field(body, "str1")});
                rows.add("0|^|" + lastWord);
                break;
            case "Getsudoku": {
                int above = Integer.parseInt(field(body, "icase").trim());
                for (String[] p : puzzles) {
                    if (Integer.parseInt(p[0]) > above) {
                        rows.add(String.join("|^|", "0", p[2], p[0], p[1], p[3], p[4], "-", p[5], "-", p[6], p[7]));
                    }
                }
                break;
            }
            case "Getwordnum": {
                // The app replaces all its downloaded words and numbers with the reply, so when
                // anything is newer than icase the reply is every stored row, each with its kind.
                String above = field(body, "icase").trim();
                int after = above.matches("\\d+") ? Integer.parseInt(above) : 0;
                if (lastWord > after) {
                    for (String[] w : words) {
                        rows.add(String.join("|^|", "0", w[1], w[1], String.valueOf(w[1].length()), w[2], w[0], w[0]));
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException(operation);
        }
        return rows;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<soap:Body>\\s*<(\\w+)").matcher(body);
        int status = 200;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        try {
            String operation = m.find() ? m.group(1) : "";
            List<String> rows = reply(operation, body);
            xml.append('<').append(operation).append("Response xmlns=\"https://games.example/webservices/\"><")
                    .append(operation).append("Result>");
            for (String row : rows) {
                xml.append("<string>").append(row.replace("&", "&amp;").replace("<", "&lt;")).append("</string>");
            }
            xml.append("</").append(operation).append("Result></").append(operation).append("Response>");
        } catch (RuntimeException e) {
            status = 500;
            xml.append("<soap:Fault><faultstring>").append(e).append("</faultstring></soap:Fault>");
        }
        xml.append("</soap:Body></soap:Envelope>");
        byte[] bytes = xml.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
