// Stand-in for the app server's goal and risk services: a user's goals and their pending edits,
// the horizon grid and the estimate that the goal dials read, the gold price, the risk levels with
// their allocations and expected returns, the risk game, the stored risk profile, the money-transfer
// day and the app's master data. It keeps its data on the TeldelixBackend object.
package com.teldelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Serves JSON routes on a TeldelixBackend for goals and their edits, the horizon grid and
 * estimates, the gold price, risk levels, the risk game, risk profiles, the transfer day and
 * master data, reading and changing the backend's goal, edit, user and price stores. User and goal
 * routes answer 401 or 404 unless the path's user, or the goal's owner, is the caller. A change of
 * amounts, or dissolving a goal that holds units, becomes the goal's single pending edit, and a
 * dissolve then returns pending sells. Horizon grids are cached per yearly return, and the
 * estimate walks the monthly dial against them.
 */
public class GoalApi {
    /** Risk level 0 is gold alone (jewellery goals); 1 to 5 are the user's levels. */
    public static final Map<Integer, Map<String, Double>> ALLOCATION = Map.of(
            0, Map.of("GOLDBEES", 1.0),
            1, Map.of("GOLDBEES", 0.10, "LIQUIDBEES", 0.90),
            2, Map.of("MON100", 0.10, "NIFTYBEES", 0.10, "GOLDBEES", 0.10, "LIQUIDBEES", 0.70),
            3, Map.of("MON100", 0.20, "NIFTYBEES", 0.10, "JUNIORBEES", 0.05, "GOLDBEES", 0.15, "LIQUIDBEES", 0.50),
            4, Map.of("MON100", 0.25, "NIFTYBEES", 0.20, "JUNIORBEES", 0.10, "GOLDBEES", 0.15, "LIQUIDBEES", 0.30),
            5, Map.of("MON100", 0.35, "NIFTYBEES", 0.25, "JUNIORBEES", 0.15, "GOLDBEES", 0.15, "LIQUIDBEES", 0.10));
    /** Expected yearly return of each instrument. */
    public static final Map<String, Double> INSTRUMENT_RETURN = Map.of(
            "MON100", 0.14, "NIFTYBEES", 0.12, "JUNIORBEES", 0.13, "GOLDBEES", 0.08, "LIQUIDBEES", 0.07);
    /** Grams of gold in one GOLDBEES unit. */
    public static final double GRAMS_PER_GOLD_UNIT = 0.01;
    /** The money-transfer days a user may pick, and the one a user starts with. */
    public static final List<Integer> TRANSFER_DAYS = List.of(1, 5, 10, 15, 20, 25);
    public static final int DEFAULT_TRANSFER_DAY = 5;

    /** The ratio scale of the horizon grid's axes (amount / target): {maxStep, stepSize, segmentCount}. */
    private static final double[][] STEPS = {
            {0, 0.0001, 1}, {0.001, 0.0001, 10}, {0.01, 0.0005, 18}, {0.05, 0.0025, 16},
            {0.2, 0.01, 15}, {1, 0.05, 16}, {2, 1, 1}};
    /** The longest horizon the grid counts, in months (the plan screens refuse more than 600). */
    private static final int LONGEST = 1200;

    private final TeldelixBackend backend;
    private final Map<Integer, JsonArray> horizons = new ConcurrentHashMap<>();

    private GoalApi(TeldelixBackend backend) {
        this.backend = backend;
    }

    /** The expected yearly return of a risk level: its allocation's weighted instrument returns. */
    public static double expectedReturn(int riskLevel) {
        double sum = 0;
        for (Map.Entry<String, Double> share : ALLOCATION.get(riskLevel).entrySet()) {
            sum += share.getValue() * INSTRUMENT_RETURN.get(share.getKey());
        }
        return sum;
    }

    /** A goal's target allocation by symbol: jewellery is all gold, others follow the goal's risk level. */
    public static Map<String, Double> targetAllocation(JsonObject goal) {
        return ALLOCATION.get(goal.get("goalType").getAsInt() == 11 ? 0 : goal.get("riskLevel").getAsInt());
    }

    static void register(TeldelixBackend backend) {
        GoalApi api = new GoalApi(backend);
        backend.prices.putIfAbsent("MON100", 100.0);
        backend.api("GET", "users/(\\d+)/goals", (exchange, path, userId) -> {
            if (!ownUser(backend, exchange, path, userId)) return;
            JsonArray list = new JsonArray();
            backend.goals.values().stream().filter(goal -> goal.get("userId").getAsInt() == userId)
                    .sorted((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt())
                    .forEach(goal -> list.add(api.withProfit(goal)));
            backend.send(exchange, 200, list);
        });
        backend.api("POST", "users/(\\d+)/goals", (exchange, path, userId) -> {
            if (!ownUser(backend, exchange, path, userId)) return;
            backend.send(exchange, 200, api.createGoal(userId, TeldelixBackend.body(exchange).getAsJsonObject()));
        });
        backend.api("GET", "goals/(\\d+)", (exchange, path, userId) -> {
            JsonObject goal = api.ownGoal(exchange, path, userId);
            if (goal != null) backend.send(exchange, 200, api.withProfit(goal));
        });
        backend.api("POST", "goals/(\\d+)/editGoalNEW", (exchange, path, userId) -> {
            JsonObject goal = api.ownGoal(exchange, path, userId);
            if (goal != null) backend.send(exchange, 200, api.edit(goal, TeldelixBackend.body(exchange).getAsJsonObject()));
        });
        backend.api("POST", "goals/(\\d+)/editGoal/tradesRequired", (exchange, path, userId) -> {
            JsonObject goal = api.ownGoal(exchange, path, userId);
            if (goal != null) {
                backend.send(exchange, 200, new JsonPrimitive(tradesRequired(goal, TeldelixBackend.body(exchange).getAsJsonObject())));
            }
        });
        backend.api("GET", "risks/(\\d+)/goalHorizon(?:/(\\d+))?", (exchange, path, userId) ->
                backend.send(exchange, 200, api.goalHorizon(returnOf(Integer.parseInt(path.group(1)), path.group(2)))));
        backend.api("POST", "risks/(\\d+)/goalEstimate", (exchange, path, userId) -> {
            JsonObject input = TeldelixBackend.body(exchange).getAsJsonObject();
            int goalType = input.has("goalType") ? input.get("goalType").getAsInt() : 2;
            backend.send(exchange, 200, api.estimate(returnOf(Integer.parseInt(path.group(1)), String.valueOf(goalType)),
                    input.get("targetAmount").getAsDouble(), input.get("timeToGoal").getAsLong(), goalType));
        });
        backend.api("GET", "etfPrices/gold", (exchange, path, userId) ->
                backend.send(exchange, 200, new JsonPrimitive(goldPricePerGram(backend))));
        backend.api("GET", "risks", (exchange, path, userId) -> {
            JsonArray risks = new JsonArray();
            for (int level = 1; level <= 5; level++) {
                JsonObject risk = new JsonObject();
                risk.addProperty("riskLevel", level);
                risk.addProperty("expectedReturn", expectedReturn(level));
                risk.add("allocation", backend.gson.toJsonTree(ALLOCATION.get(level)));
                risks.add(risk);
            }
            backend.send(exchange, 200, risks);
        });
        backend.api("GET", "risks/riskgame", (exchange, path, userId) -> backend.send(exchange, 200, RiskGame.states()));
        backend.api("PUT", "users/(\\d+)/riskLevel", (exchange, path, userId) -> {
            if (!ownUser(backend, exchange, path, userId)) return;
            JsonObject result = TeldelixBackend.body(exchange).getAsJsonObject();
            int level = result.get("riskLevel").getAsInt();
            if (level < 1 || level > 5) {
                sendError(backend, exchange, 422, "A risk level is 1 to 5");
                return;
            }
            JsonObject user = backend.user(userId);
            JsonObject risk = new JsonObject();
            risk.addProperty("riskLevel", level);
            user.add("risk", risk);
            user.add("estimatedRiskLevel", result.get("estimatedRiskLevel"));
            user.getAsJsonObject("onboardingStatus").addProperty("riskSet", true);
            backend.send(exchange, 200, user);
        });
        backend.api("POST", "riskProfiles/(\\d+)/storeRiskProfile", (exchange, path, userId) -> {
            if (!ownUser(backend, exchange, path, userId)) return;
            JsonObject result = TeldelixBackend.body(exchange).getAsJsonObject();
            List<JsonObject> stored = new ArrayList<>();
            for (JsonElement answer : result.getAsJsonArray("args")) {
                JsonObject profile = answer.getAsJsonObject().deepCopy();
                profile.addProperty("id", backend.nextId.getAndIncrement());
                profile.addProperty("userId", userId);
                profile.add("riskGameSteps", result.get("riskGameSteps"));
                stored.add(profile);
            }
            backend.user(userId).add("riskProfile", backend.gson.toJsonTree(stored));
            backend.send(exchange, 200, backend.gson.toJsonTree(stored));
        });
        backend.api("GET", "bankDetails/moneyTransferDays", (exchange, path, userId) ->
                backend.send(exchange, 200, backend.gson.toJsonTree(TRANSFER_DAYS)));
        backend.api("GET", "users/(\\d+)/bankDetails/moneyTransferDay", (exchange, path, userId) -> {
            if (!ownUser(backend, exchange, path, userId)) return;
            JsonObject user = backend.user(userId);
            backend.send(exchange, 200, new JsonPrimitive(user.has("moneyTransferDay") ? user.get("moneyTransferDay").getAsInt() : DEFAULT_TRANSFER_DAY));
        });
        backend.api("PUT", "users/(\\d+)/bankDetails/moneyTransferDay", (exchange, path, userId) -> {
            if (!ownUser(backend, exchange, path, userId)) return;
            int day = TeldelixBackend.body(exchange).getAsJsonObject().get("moneyTransferDay").getAsInt();
            if (!TRANSFER_DAYS.contains(day)) {
                sendError(backend, exchange, 422, "Money can be transferred only on the days " + TRANSFER_DAYS);
                return;
            }
            backend.user(userId).addProperty("moneyTransferDay", day);
            backend.send(exchange, 200, null);
        });
        backend.api("GET", "app/masterData", (exchange, path, userId) -> {
            JsonObject onboarding = new JsonObject();
            onboarding.addProperty("maxLoadingTimeInSeconds", 60);
            onboarding.addProperty("pollingIntervalInSeconds", 5);
            JsonArray quotes = new JsonArray();
            quotes.add("Compound interest is the eighth wonder of the world.");
            quotes.add("The best time to start investing was yesterday; the next best is today.");
            quotes.add("Do not save what is left after spending; spend what is left after saving.");
            onboarding.add("quotes", quotes);
            JsonObject data = new JsonObject();
            data.addProperty("loaderImg", backend.url() + "app/loader.png");
            data.add("onboarding", onboarding);
            backend.send(exchange, 200, data);
        });
        backend.route("GET", "/app/loader.png", (exchange, path) -> {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, 0x2a9d8f);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
    }

    /** The yearly return a horizon or an estimate is made at: jewellery goals grow with gold. */
    private static double returnOf(int riskLevel, String goalType) {
        if ("11".equals(goalType) || !ALLOCATION.containsKey(riskLevel)) {
            return expectedReturn(0);
        }
        return expectedReturn(riskLevel);
    }

    /** Today's gold price per gram, from the GOLDBEES unit price. */
    public static double goldPricePerGram(TeldelixBackend backend) {
        return backend.prices.get("GOLDBEES") / GRAMS_PER_GOLD_UNIT;
    }

    private JsonObject createGoal(int userId, JsonObject request) {
        JsonObject user = backend.user(userId);
        JsonObject goal = new JsonObject();
        for (String field : new String[]{"name", "targetAmount", "monthlyAmount", "investedAmount", "timeToGoal", "goalType"}) {
            goal.add(field, request.has(field) ? request.get(field) : JsonNull.INSTANCE);
        }
        int goalType = goal.get("goalType").getAsInt();
        int id = backend.nextId.getAndIncrement();
        goal.addProperty("id", id);
        goal.addProperty("userId", userId);
        goal.addProperty("goalStatus", "ACTIVE");
        goal.addProperty("profitAndLoss", 0.0);
        goal.addProperty("riskLevel", goalType == 11 ? 0 : goalType == 1 ? 1
                : user.has("risk") ? user.getAsJsonObject("risk").get("riskLevel").getAsInt() : 1);
        if (goalType == 11) {
            goal.addProperty("price", goldPricePerGram(backend));
        }
        goal.add("holdings", new JsonArray());
        backend.goals.put(id, goal);
        user.getAsJsonObject("onboardingStatus").addProperty("goalCreated", true);
        return withProfit(goal);
    }

    /** The goal as the app reads it: profitAndLoss from its holdings at today's prices. */
    private JsonObject withProfit(JsonObject goal) {
        double profit = 0;
        for (JsonElement element : goal.getAsJsonArray("holdings")) {
            JsonObject holding = element.getAsJsonObject();
            profit += holding.get("quantity").getAsDouble() * backend.prices.getOrDefault(holding.get("symbol").getAsString(), 0.0)
                    - holding.get("investedAmount").getAsDouble();
        }
        goal.addProperty("profitAndLoss", Math.round(profit * 100) / 100.0);
        return goal;
    }

    private static boolean hasHoldings(JsonObject goal) {
        for (JsonElement holding : goal.getAsJsonArray("holdings")) {
            if (holding.getAsJsonObject().get("quantity").getAsDouble() > 0) return true;
        }
        return false;
    }

    /** Whether a change of the goal moves money now: a sell of what it holds, or a new lump sum. */
    static boolean tradesRequired(JsonObject goal, JsonObject change) {
        if ("DELETED".equals(string(change, "goalStatus"))) {
            return hasHoldings(goal);
        }
        double invested = amount(goal, "investedAmount");
        double wanted = change.has("investedAmount") && !change.get("investedAmount").isJsonNull() ? amount(change, "investedAmount") : invested;
        return wanted > invested || (wanted < invested && hasHoldings(goal));
    }

    /** A rename is made at once; a change of amounts, or a dissolve of a goal that holds units, waits as the goal's pending edit. */
    private JsonElement edit(JsonObject goal, JsonObject change) {
        int goalId = goal.get("id").getAsInt();
        if ("DELETED".equals(string(change, "goalStatus"))) {
            if (!hasHoldings(goal)) {
                backend.goals.remove(goalId);
                backend.edits.values().removeIf(edit -> edit.get("goalId").getAsInt() == goalId && "PENDING".equals(string(edit, "status")));
                return new JsonArray();
            }
            JsonObject edit = pendingEdit(goal, change);
            JsonArray sells = new JsonArray();
            for (JsonElement element : goal.getAsJsonArray("holdings")) {
                JsonObject holding = element.getAsJsonObject();
                double quantity = holding.get("quantity").getAsDouble();
                if (quantity <= 0) continue;
                String symbol = holding.get("symbol").getAsString();
                JsonObject sell = new JsonObject();
                sell.addProperty("id", backend.nextId.getAndIncrement());
                sell.addProperty("goalId", goalId);
                sell.addProperty("editGoalId", edit.get("id").getAsInt());
                sell.addProperty("symbol", symbol);
                sell.addProperty("quantity", -(int) quantity);
                sell.addProperty("investedAmount", holding.get("investedAmount").getAsDouble());
                sell.addProperty("netPrice", quantity * backend.prices.getOrDefault(symbol, 0.0));
                sell.addProperty("brokerage", 0);
                sell.addProperty("tradesStatus", "PENDING");
                sell.addProperty("tradeDate", java.time.LocalDate.now().toString());
                sell.addProperty("updatedAt", java.time.Instant.now().toString());
                sells.add(sell);
            }
            return sells;
        }
        if (change.has("name") && !change.get("name").isJsonNull()) {
            goal.add("name", change.get("name"));
        }
        boolean amountsChange = false;
        for (String field : new String[]{"targetAmount", "monthlyAmount", "investedAmount", "timeToGoal"}) {
            if (change.has(field) && !change.get(field).isJsonNull() && amount(change, field) != amount(goal, field)) {
                amountsChange = true;
            }
        }
        if (amountsChange) {
            pendingEdit(goal, change);
        }
        return withProfit(goal);
    }

    /** Records the change as the goal's one pending edit (replacing an earlier one) and shows it on the goal as editGoal. */
    private JsonObject pendingEdit(JsonObject goal, JsonObject change) {
        int goalId = goal.get("id").getAsInt();
        backend.edits.values().removeIf(edit -> edit.get("goalId").getAsInt() == goalId && "PENDING".equals(string(edit, "status")));
        JsonObject edit = new JsonObject();
        edit.addProperty("id", backend.nextId.getAndIncrement());
        edit.addProperty("goalId", goalId);
        edit.add("userId", goal.get("userId"));
        edit.addProperty("status", "PENDING");
        edit.addProperty("goalType", goal.get("goalType").getAsInt());
        edit.addProperty("goalStatus", "DELETED".equals(string(change, "goalStatus")) ? "DELETED" : "ACTIVE");
        for (String field : new String[]{"name", "targetAmount", "monthlyAmount", "investedAmount", "timeToGoal"}) {
            edit.add(field, change.has(field) && !change.get(field).isJsonNull() ? change.get(field) : goal.get(field));
        }
        backend.edits.put(edit.get("id").getAsInt(), edit);
        goal.add("editGoal", edit);
        return edit;
    }

    private JsonObject ownGoal(HttpExchange exchange, java.util.regex.Matcher path, int userId) throws IOException {
        JsonObject goal = backend.goals.get(Integer.parseInt(path.group(1)));
        if (goal == null || goal.get("userId").getAsInt() != userId) {
            sendError(backend, exchange, 404, "No goal " + path.group(1));
            return null;
        }
        return goal;
    }

    private static boolean ownUser(TeldelixBackend backend, HttpExchange exchange, java.util.regex.Matcher path, int userId) throws IOException {
        if (Integer.parseInt(path.group(1)) != userId) {
            sendError(backend, exchange, 401, "Not this user's data");
            return false;
        }
        return true;
    }

    /** An error as the app's ValidationError reads it: {"error": {"message": ...}}. */
    static void sendError(TeldelixBackend backend, HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.add("error", TeldelixBackend.error(message));
        backend.send(exchange, status, error);
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    private static double amount(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsDouble() : 0;
    }

    // ---- The horizon grid: months to the target for each cell of (monthly / target) x (initial / target).

    /** The cell of a ratio on the grid's axis, counted as the app's GoalHelper.getSteps counts; -1 off the scale. */
    static int cell(double ratio) {
        int cell = 0, i = 0;
        while (i < STEPS.length && STEPS[i][0] <= ratio) {
            cell += (int) STEPS[i][2];
            i++;
        }
        if (i >= STEPS.length) return -1;
        return cell + (int) ((ratio - STEPS[i - 1][0]) / STEPS[i][1]);
    }

    private static int axisLength() {
        int length = 0;
        for (double[] step : STEPS) length += (int) step[2];
        return length;
    }

    /** The smallest ratio of each cell of an axis (index = cell). */
    private static double[] lowestRatios() {
        double[] lowest = new double[axisLength()];
        int cell = (int) STEPS[0][2];
        for (int i = 1; i < STEPS.length; i++) {
            for (int k = 0; k < (int) STEPS[i][2]; k++) {
                lowest[cell++] = STEPS[i - 1][0] + k * STEPS[i][1];
            }
        }
        return lowest;
    }

    /** Months until initial and monthly payments (as shares of the target) reach it at a yearly return; null: never. */
    static Integer months(double initial, double monthly, double yearlyReturn) {
        if (initial >= 1) return 0;
        if (initial <= 0 && monthly <= 0) return null;
        double rate = yearlyReturn / 12;
        double n = Math.log((1 + monthly / rate) / (initial + monthly / rate)) / Math.log(1 + rate);
        return (int) Math.min(Math.ceil(n - 1e-9), LONGEST);
    }

    private JsonArray grid(double yearlyReturn) {
        int key = (int) Math.round(yearlyReturn * 1e6);
        return horizons.computeIfAbsent(key, k -> {
            double[] lowest = lowestRatios();
            JsonArray grid = new JsonArray();
            for (int m = 1; m <= lowest.length; m++) {
                for (int i = 1; i <= lowest.length; i++) {
                    Integer months = m < lowest.length && i < lowest.length ? months(lowest[i], lowest[m], yearlyReturn) : null;
                    grid.add(months == null ? JsonNull.INSTANCE : new JsonPrimitive(months));
                }
            }
            return grid;
        });
    }

    /** The horizon of the cell the amounts fall in, as the app looks it up; null when off the grid. */
    Integer horizon(double yearlyReturn, double target, double initial, double monthly) {
        int m = cell(monthly / target), i = cell(initial / target);
        if (m == -1 || i == -1) return null;
        JsonElement months = grid(yearlyReturn).get((m - 1) * axisLength() + (i - 1));
        return months.isJsonNull() ? null : months.getAsInt();
    }

    private JsonObject goalHorizon(double yearlyReturn) {
        JsonObject horizon = new JsonObject();
        horizon.add("goalHorizons", grid(yearlyReturn));
        horizon.add("initialAmountSteps", steps("initial"));
        horizon.add("monthlyAmountSteps", steps("monthly"));
        return horizon;
    }

    private static JsonArray steps(String axis) {
        JsonArray steps = new JsonArray();
        for (int i = 0; i < STEPS.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("axis", axis);
            step.addProperty("min_step", i == 0 ? 0 : STEPS[i - 1][0]);
            step.addProperty("max_step", STEPS[i][0]);
            step.addProperty("segment", i);
            step.addProperty("step_size", STEPS[i][1]);
            step.addProperty("segment_count", (int) STEPS[i][2]);
            steps.add(step);
        }
        return steps;
    }

    /**
     * The smallest monthly amount on the app's monthly dial that reaches the target (grams at
     * today's gold price for jewellery) within timeToGoal months, with nothing invested at the
     * start, and the months it takes on the grid; a monthly amount of 0 when none does.
     */
    private JsonObject estimate(double yearlyReturn, double targetAmount, long timeToGoal, int goalType) {
        double target = goalType == 11 ? targetAmount * goldPricePerGram(backend) : targetAmount;
        double monthly = 0;
        long months = timeToGoal;
        for (long step : MONTHLY_DIAL) {
            Integer reached = step == 0 ? null : horizon(yearlyReturn, target, 0, step);
            if (reached != null && reached <= timeToGoal) {
                monthly = step;
                months = reached;
                break;
            }
        }
        JsonObject estimate = new JsonObject();
        estimate.addProperty("targetAmount", targetAmount);
        estimate.addProperty("monthlyAmount", monthly);
        estimate.addProperty("investedAmount", 0.0);
        estimate.addProperty("timeToGoal", months);
        return estimate;
    }

    /** The app's monthly dial (GoalHelper's MONTHLY scale): 0 to 1,00,00,000 in growing steps. */
    static final long[] MONTHLY_DIAL = dial(0, 10000000, new long[]{1, 21, 111, 141, 171, 201, 231, 306, 346},
            new long[]{500, 100, 250, 2500, 5000, 25000, 50000, 100000, 1000000, 5000000});

    private static long[] dial(long min, long max, long[] breaks, long[] increments) {
        List<Long> values = new ArrayList<>();
        int increment = 0;
        for (long value = min; value <= max; ) {
            values.add(value);
            value += increments[increment];
            for (long brk : breaks) {
                if (brk == values.size()) {
                    increment++;
                    break;
                }
            }
        }
        return values.stream().mapToLong(Long::longValue).toArray();
    }

    /** The risk game: six rounds of a market, played at a low, medium or high level each round. */
    static final class RiskGame {
        static final int STAKE = 10000;
        /** Each round's return at the low, medium and high level. */
        static final double[][] RETURNS = {
                {0.02, 0.06, 0.12}, {0.02, -0.03, -0.10}, {0.01, 0.05, 0.15},
                {0.02, -0.02, -0.08}, {0.02, 0.07, 0.18}, {0.01, -0.04, -0.12}};
        static final String[] LEVELS = {"low", "medium", "high"};
        static final String[] CARDS = {"Bonds and gold", "A mix of stocks and bonds", "Stocks at home and abroad"};
        private static JsonArray states;

        /** The states, first the start; a state's *_go_to is the index of the state that playing that level next leads to. */
        static synchronized JsonArray states() {
            if (states == null) {
                states = new JsonArray();
                Map<String, Integer> indexes = new HashMap<>();
                JsonObject start = state(0, 0, 0, 0);
                states.add(start);
                link(start, 0, 0, 0, indexes);
            }
            return states;
        }

        private static void link(JsonObject from, int round, int total, int levelSum, Map<String, Integer> indexes) {
            for (int level = 0; level < 3; level++) {
                int won = (int) Math.round(STAKE * RETURNS[round][level]);
                String key = (round + 1) + "/" + level + "/" + (total + won) + "/" + (levelSum + level);
                Integer index = indexes.get(key);
                if (index == null) {
                    index = states.size();
                    indexes.put(key, index);
                    JsonObject next = state(round + 1, level, won, total + won);
                    states.add(next);
                    if (round + 1 < RETURNS.length) {
                        link(next, round + 1, total + won, levelSum + level, indexes);
                    } else {
                        // The level the player kept over the game, on the 1 to 5 scale.
                        next.addProperty("risk_id", 1 + Math.round((levelSum + level) / 3.0f));
                    }
                }
                from.addProperty(LEVELS[level] + "_go_to", index);
            }
        }

        private static JsonObject state(int round, int level, int won, int total) {
            JsonObject state = new JsonObject();
            state.addProperty("game_index", round * 10 + level);
            state.addProperty("current_round_winnings", won);
            state.addProperty("total_winnings", total);
            state.addProperty("game_outcome", won >= 0 ? "Win" : "Lose");
            for (int l = 0; l < 3; l++) {
                state.addProperty(LEVELS[l], CARDS[l]);
            }
            state.addProperty("preCopy", round == 0 ? "Let's play" : "Round " + round + ": the market moves...");
            state.addProperty("postCopy", round == 0 ? "" : String.format("The %s-risk mix %s %d%% this round.",
                    LEVELS[level], won >= 0 ? "made" : "lost", Math.abs(Math.round(RETURNS[round - 1][level] * 100))));
            return state;
        }
    }
}
