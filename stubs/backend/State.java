// Stand-in for the app's backend (not reachable here): its in-memory state, loaded from /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final class Driver {
        int id, fleetId;
        boolean leader;
        String loginName, password, fullName, status, disabledMessage;
        JsonObject config, profile;
    }

    static final class Route {
        int routeId, dispatchId, driverId;
        String routeName, routeAlias = "", parcelType = "PARCEL", dispatchStatus, routeStatus, approveCode, totalEarnings = "", commercialAddress = "";
        String planDeliveryDate = LocalDateTime.now().toLocalDate().toString();
        boolean optimizationEnabled, addible, parcelCountChanged;
        double startLat, startLng;
        // optimisation: status INIT / PROCESSING / TBC / SUCCEED / FAILED; the pending result shows after a poll
        String optStatus = "INIT", optPending, optFailReason = "", optDistance = "", optDuration = "";
        JsonArray optItems = new JsonArray();
        int optPolls;
        final Map<String, Integer> misSorts = new LinkedHashMap<>(); // tracking number -> its own route id
        Long receivedAt; // warehouse confirmed receipt of a pickup route's parcels

        boolean pickup() { return "PICKUP".equals(parcelType); }
    }

    /** A delivery parcel or a pickup order (routeId 0 = in the warehouse, on no route). */
    static final class Parcel {
        int id, routeId, sequence, parcelCount = 1, recipientAge;
        Integer prevSequence;
        String trackingNo, address, unit = "", recipientName, recipientPhone = "", status, awareness, windowTime = "",
                locationName = "", dropoffLocation, signatureName, signatureUrl, notes, driverNote, completeTime = "";
        double lat, lng;
        boolean scanned, signature, adultSignatureIdScan, liftgate, badPod;
        Long deliveredAt;
        List<String> podUrls = new ArrayList<>();
    }

    static final class Note {
        int id, deliverId, driverId;
        String trackingNo, note, type, driverName, createdAt;
        long time;
    }

    static final class Message {
        int id, driverId;
        String group, title, body, trackingNum = "";
        long createAt;
        boolean read;
    }

    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, Route> routes = new LinkedHashMap<>();
    final List<Parcel> parcels = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<JsonObject> performance = new ArrayList<>(), badWeather = new ArrayList<>(), places = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, List<JsonObject>> records = new HashMap<>();
    final Map<String, Integer> newRouteRequests = new HashMap<>();
    final JsonObject seed, configs, dictionary, update, depot;
    final JsonArray messageGroups, msgTemplates;
    private int nextId = 100;

    State() {
        seed = JsonParser.parseReader(new InputStreamReader(
                State.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        configs = seed.getAsJsonObject("configs");
        dictionary = seed.getAsJsonObject("dictionary");
        update = seed.getAsJsonObject("update");
        depot = seed.getAsJsonObject("depot");
        messageGroups = seed.getAsJsonArray("messageGroups");
        msgTemplates = seed.getAsJsonArray("msgTemplates");
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            Driver d = GSON.fromJson(e, Driver.class);
            JsonObject profile = seed.getAsJsonObject("profileTemplate").deepCopy();
            d.profile.entrySet().forEach(x -> profile.add(x.getKey(), x.getValue()));
            profile.addProperty("id", d.id);
            profile.addProperty("fleetId", d.fleetId);
            d.profile = profile;
            drivers.put(d.id, d);
        }
        for (JsonElement e : seed.getAsJsonArray("routes")) {
            JsonObject o = e.getAsJsonObject();
            Route r = GSON.fromJson(o, Route.class);
            r.startLat = depot.get("lat").getAsDouble();
            r.startLng = depot.get("lng").getAsDouble();
            routes.put(r.routeId, r);
            for (JsonElement s : o.getAsJsonArray("stops")) {
                for (JsonElement p : s.getAsJsonObject().getAsJsonArray("parcels")) {
                    JsonObject m = s.getAsJsonObject().deepCopy();
                    m.remove("parcels");
                    p.getAsJsonObject().entrySet().forEach(x -> m.add(x.getKey(), x.getValue()));
                    Parcel parcel = addParcel(m, r.routeId);
                    if (parcel.status == null) parcel.status = r.pickup() ? "NEW" : "OUT_FOR_DELIVERY";
                    if (!parcel.status.equals("NEW") && !parcel.status.equals("OUT_FOR_DELIVERY"))
                        parcel.completeTime = TIME.format(LocalDateTime.now().minusHours(2));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("warehouseParcels")) addParcel(e.getAsJsonObject(), 0).status = "OUT_FOR_DELIVERY";
        for (JsonElement e : seed.getAsJsonArray("notes")) {
            Note n = GSON.fromJson(e, Note.class);
            Parcel p = find(n.trackingNo);
            n.id = nextId();
            n.deliverId = p.id;
            n.time = now;
            notes.add(n);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Message m = GSON.fromJson(e, Message.class);
            m.id = nextId();
            m.createAt = now - e.getAsJsonObject().get("minutesAgo").getAsLong() * 60_000;
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("performance")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("deliveryTime", now - o.remove("daysAgo").getAsLong() * 86_400_000 + 3_600_000);
            performance.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("badWeather")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("createdAt", java.time.Instant.ofEpochMilli(now - o.remove("daysAgo").getAsLong() * 86_400_000).toString());
            badWeather.add(o);
        }
        seed.getAsJsonArray("places").forEach(e -> places.add(e.getAsJsonObject()));
    }

    Parcel addParcel(JsonObject o, int routeId) {
        Parcel p = GSON.fromJson(o, Parcel.class);
        p.id = nextId();
        p.routeId = routeId;
        parcels.add(p);
        return p;
    }

    int nextId() { return ++nextId; }

    Parcel find(String trackingNo) {
        for (Parcel p : parcels) if (p.trackingNo.equalsIgnoreCase(trackingNo == null ? "" : trackingNo.trim())) return p;
        return null;
    }

    List<Parcel> parcelsOf(Route r) {
        List<Parcel> list = new ArrayList<>();
        for (Parcel p : parcels) if (p.routeId == r.routeId) list.add(p);
        list.sort((a, b) -> a.sequence != b.sequence ? Integer.compare(a.sequence, b.sequence) : Integer.compare(a.id, b.id));
        return list;
    }

    void record(String kind, JsonObject what) {
        what.addProperty("receivedAt", System.currentTimeMillis());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(what);
    }
}
