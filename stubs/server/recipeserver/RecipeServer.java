/*
 * Stand-in for the recipe server: a small HTTP server on localhost that serves the recipes in
 * stubs/recipes.json: GET /recipes lists them all, GET /recipes/{id} gives the one with that id
 * (successFlag false for an id it doesn't hold).
 */
package recipeserver;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class RecipeServer {
    private final HttpServer server;
    private final JsonArray recipes;
    private final AtomicInteger requestCount = new AtomicInteger();

    private RecipeServer(int port) throws IOException {
        recipes = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/recipes.json")), StandardCharsets.UTF_8))
                .getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/recipes", this::handle);
        server.start();
    }

    public static RecipeServer start(int port) throws IOException {
        return new RecipeServer(port);
    }

    public int getRequestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requestCount.incrementAndGet();
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject answer = new JsonObject();
        if (path.length < 3) {
            answer.addProperty("successFlag", true);
            answer.add("recipeList", recipes);
        } else {
            answer.addProperty("successFlag", false);
            for (JsonElement recipe : recipes) {
                if (recipe.getAsJsonObject().get("recipeId").getAsString().equals(path[2])) {
                    answer.addProperty("successFlag", true);
                    answer.add("recipeDetail", recipe);
                }
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server by hand, on the port given, or 8089, the app's base_url. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Recipe server listening on http://localhost:" + port + "/recipes");
    }
}
