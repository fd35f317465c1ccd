// A stand-in for the app update download server, not that server (loopback only; see below).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app update download server (not that server): serves one given file on
 * loopback at every path, answering "Range: bytes=N-" and "bytes=N-M" with 206 and a part.
 * Start: java -cp app/target/classes server.DownloadServer FILE [PORT]
 */
public final class DownloadServer {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public static HttpServer start(File file, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            long size = file.length();
            long from = 0, to = size - 1;
            int code = 200;
            String range = exchange.getRequestHeaders().getFirst("Range");
            Matcher m = range == null ? null : RANGE.matcher(range.trim());
            if (m != null && m.matches()) {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
                if (from >= size || from > to) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + size);
                    exchange.sendResponseHeaders(416, -1);
                    exchange.close();
                    return;
                }
                code = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
            }
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            long length = to - from + 1;
            exchange.sendResponseHeaders(code, length > 0 ? length : -1);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
                in.seek(from);
                byte[] buf = new byte[8192];
                int n;
                while (length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0) {
                    out.write(buf, 0, n);
                    length -= n;
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        File file = new File(args[0]);
        HttpServer server = start(file, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath())))
            md5.append(String.format("%02x", b));
        System.out.println("serving " + file + " at http://127.0.0.1:" + server.getAddress().getPort()
                + "/" + file.getName() + " md5 " + md5);
    }
}
