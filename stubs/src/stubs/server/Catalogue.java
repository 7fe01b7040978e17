// Replacement for the app's backend (which can't be had): the catalogue read from
// /stubs/catalogue.json (home groups, channels, shows, episodes, radios, live shows, countries,
// states and cities, config values, ads, pulled notifications) and the per-user state around it
// (saved items, subscriptions, submitted links, pulled notifications). Answers radioQuery/*,
// common/config/query and promotion/v1/ads/query. Every URL it hands out is built from the
// server's base URL.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalogue {
    static final int SHOW = 1;
    static final int EPISODE = 2;
    static final int RADIO = 3;
    static final int LIVE = 4;

    final JsonObject data;
    final long loadedAt = System.currentTimeMillis();
    private final int pageSize;
    final Map<String, JsonObject> shows = new LinkedHashMap<>();
    final Map<String, JsonObject> episodes = new LinkedHashMap<>();
    final Map<String, JsonObject> radios = new LinkedHashMap<>();
    final Map<String, JsonObject> lives = new LinkedHashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<String, JsonObject> countries = new LinkedHashMap<>();
    /** city or state id -> its state; city id -> city object. */
    private final Map<String, JsonObject> stateOf = new HashMap<>();
    private final Map<String, JsonObject> cities = new HashMap<>();
    private final Map<String, String> countryOf = new HashMap<>();

    /** owner -> "Type:id" -> time saved. */
    private final Map<String, LinkedHashMap<String, Long>> saved = new HashMap<>();
    /** owner -> show ids. */
    private final Map<String, LinkedHashSet<String>> subscriptions = new HashMap<>();
    final List<JsonObject> links = new ArrayList<>();
    /** Set by a test: subscription requests are refused. */
    boolean refuseSubscriptions;
    /** device -> notification ids already pulled. */
    private final Map<String, Set<String>> pulled = new HashMap<>();

    static Catalogue load() {
        InputStream in = Catalogue.class.getResourceAsStream("/stubs/catalogue.json");
        if (in == null) {
            throw new IllegalStateException("class-path resource /stubs/catalogue.json is missing");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Catalogue(JsonObject data) {
        this.data = data;
        this.pageSize = data.has("pageSize") ? data.get("pageSize").getAsInt() : 10;
        index(data, "shows", shows);
        index(data, "episodes", episodes);
        index(data, "radios", radios);
        index(data, "lives", lives);
        index(data, "channels", channels);
        index(data, "countries", countries);
        for (JsonObject country : countries.values()) {
            String cc = str(country, "id");
            countryOf.put(cc, cc);
            for (JsonElement s : country.getAsJsonArray("states")) {
                JsonObject state = s.getAsJsonObject();
                stateOf.put(str(state, "id"), state);
                countryOf.put(str(state, "id"), cc);
                for (JsonElement c : state.getAsJsonArray("cities")) {
                    JsonObject city = c.getAsJsonObject();
                    stateOf.put(str(city, "id"), state);
                    cities.put(str(city, "id"), city);
                    countryOf.put(str(city, "id"), cc);
                }
            }
        }
    }

    private static void index(JsonObject data, String key, Map<String, JsonObject> into) {
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                into.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- routing

    /**
     * Answers the catalogue endpoints, or null for a path that isn't one. owner is "u:&lt;id&gt;"
     * for a logged-in user, else "d:&lt;DeviceId&gt;".
     */
    Reply handle(Request r, String base, String owner) {
        switch (r.path) {
            case "common/config/query":
                return config(r, base);
            case "promotion/v1/ads/query":
                return ads(r, base);
            case "radioQuery/location/locate":
                return locate(r);
            case "radioQuery/location/state/list":
                return states(r);
            case "radioQuery/location/city/list":
                return cityList(r.q("countryId"), r.q("countryName"));
            case "radioQuery/push/message":
                return pull(r, base);
            case "radioQuery/home/list":
                return homeList(base, owner);
            case "radioQuery/radio/internet/cover/list": {
                JsonArray covers = new JsonArray();
                for (JsonObject radio : byPopularity()) {
                    if (covers.size() < 4) {
                        covers.add(cover(base, str(radio, "id")));
                    }
                }
                return Reply.ok(covers);
            }
            case "radioQuery/channel/content/list":
                return sections(channelItems(r.q("channelId")), base, owner);
            case "radioQuery/language/content/list":
                return sections(languageItems(r.q("language")), base, owner);
            case "radioQuery/channel/content/single/list":
                return page(ofType(channelItems(r.q("channelId")), intParam(r, "type")), r, base, owner);
            case "radioQuery/language/content/single/list":
                return page(ofType(languageItems(r.q("language")), intParam(r, "type")), r, base, owner);
            case "radioQuery/location/content/single/list":
                return page(locationItems(r.q("id"), intParam(r, "type")), r, base, owner);
            case "radioQuery/channel/content/all": {
                List<String> ids = new ArrayList<>();
                for (JsonObject radio : byPopularity()) {
                    ids.add(str(radio, "id"));
                }
                int size = data.has("allRadioPageSize") ? data.get("allRadioPageSize").getAsInt() : size(r);
                int from = Math.max(0, intParam(r, "pageNum")) * size;
                return Reply.ok(audios(ids.subList(Math.min(from, ids.size()), Math.min(from + size, ids.size())), base, owner));
            }
            case "radioQuery/radio/live/list":
                return Reply.ok(audios(new ArrayList<>(lives.keySet()), base, owner));
            case "radioQuery/radio/popular/list": {
                List<String> ids = new ArrayList<>();
                for (JsonObject radio : byPopularity()) {
                    ids.add(str(radio, "id"));
                }
                return Reply.ok(audios(ids, base, owner));
            }
            case "radioQuery/radio/internet/list":
                return internetList(r.q("locationId"), r, base, owner);
            case "radioQuery/radio/info":
                return radioInfo(r.q("id"), base, owner);
            case "radioQuery/show/info": {
                JsonObject show = shows.get(r.q("id"));
                if (show == null) {
                    return Reply.biz(11000, "No such show");
                }
                return Reply.ok(showInfo(show, base, owner));
            }
            case "radioQuery/episode/list": {
                List<String> ids = episodesOf(r.q("id"));
                return page(ids, r, base, owner);
            }
            case "radioQuery/episode/info": {
                if (!episodes.containsKey(r.q("id"))) {
                    return Reply.biz(11000, "No such episode");
                }
                return Reply.ok(audio(r.q("id"), base, owner));
            }
            case "radioQuery/shows/recommend":
                return recommend(r.q("source"), r.q("id"), base, owner);
            case "radioQuery/saved/withType":
                return save(r, owner);
            case "radioQuery/saved/list":
                return savedList(r.q("type"), base, owner);
            case "radioQuery/subscribe/withType":
                return subscribe(r, owner);
            case "radioQuery/subscribed/shows": {
                JsonArray out = new JsonArray();
                for (String id : subscriptions.getOrDefault(owner, new LinkedHashSet<>())) {
                    out.add(showInfo(shows.get(id), base, owner));
                }
                return Reply.ok(out);
            }
            case "radioQuery/subscribed/episodes": {
                List<String> ids = new ArrayList<>();
                for (String show : subscriptions.getOrDefault(owner, new LinkedHashSet<>())) {
                    ids.addAll(episodesOf(show));
                }
                ids.sort(Comparator.comparingLong(id -> -postTime(episodes.get(id))));
                return Reply.ok(audios(ids, base, owner));
            }
            case "radioQuery/insertLink":
                return insertLink(r.f("link"), owner);
            default:
                return null;
        }
    }

    /** Endpoints whose answer depends on who asks, so a stale token must be refreshed first. */
    static boolean needsUser(String path) {
        return path.startsWith("radioQuery/saved/") || path.startsWith("radioQuery/subscribe")
                || path.equals("radioQuery/shows/recommend");
    }

    // ---------------------------------------------------------------- config, ads, location

    private Reply config(Request r, String base) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) {
            return Reply.biz(11000, "The body must be a JSON array");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject ask = e.getAsJsonObject();
            String key = str(ask, "configKey");
            String operId = str(ask, "operId");
            JsonObject match = null;
            for (JsonElement c : data.getAsJsonArray("config")) {
                JsonObject entry = c.getAsJsonObject();
                if (!str(entry, "configKey").equals(key)) {
                    continue;
                }
                String entryOper = str(entry, "operId");
                if (entryOper == null || entryOper.equals(operId)) {
                    match = entry;
                    if (entryOper != null) {
                        break;
                    }
                }
            }
            if (match == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("appId", str(ask, "appId"));
            item.addProperty("namespace", str(ask, "namespace"));
            item.addProperty("operId", operId);
            item.addProperty("configKey", key);
            item.addProperty("configValue", expand(Reply.GSON.toJson(match.get("value")), base));
            out.add(item);
        }
        return Reply.ok(out);
    }

    private Reply ads(Request r, String base) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("adSpots")) {
            return Reply.biz(11000, "adSpots missing");
        }
        long nowSec = System.currentTimeMillis() / 1000;
        JsonArray spots = new JsonArray();
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray("adSpots")) {
            String spotId = str(e.getAsJsonObject(), "spotId");
            JsonArray list = new JsonArray();
            for (JsonElement a : data.getAsJsonArray("ads")) {
                JsonObject ad = a.getAsJsonObject();
                if (!str(ad, "spotId").equals(spotId)) {
                    continue;
                }
                long start = Long.parseLong(str(ad, "startTime"));
                long end = Long.parseLong(str(ad, "endTime"));
                if (nowSec < start || nowSec > end) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.addProperty("imgUrl", expand(str(ad, "imgUrl"), base));
                out.addProperty("linkUrl", expand(str(ad, "linkUrl"), base));
                out.addProperty("text", str(ad, "text"));
                out.addProperty("startTime", str(ad, "startTime"));
                out.addProperty("endTime", str(ad, "endTime"));
                out.addProperty("position", str(ad, "position"));
                list.add(out);
            }
            JsonObject spot = new JsonObject();
            spot.addProperty("spotId", spotId);
            spot.add("ads", list);
            spots.add(spot);
        }
        JsonObject out = new JsonObject();
        out.addProperty("platform", "android");
        out.add("adSpots", spots);
        return Reply.ok(out);
    }

    /** The country the request names in its "country" header, else the catalogue's default. */
    String country(Request r) {
        String cc = r == null ? null : r.header("country");
        if (cc != null && countries.containsKey(cc.toLowerCase())) {
            return cc.toLowerCase();
        }
        return str(data, "defaultCountry");
    }

    /**
     * The city that the sent address names: its country (else the caller's), then the city of that
     * name, in the named region where two share it; the country's default city where none matches.
     */
    private Reply locate(Request r) {
        JsonElement body = r.json();
        JsonObject address = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String cc = str(address, "country");
        JsonObject country = countries.get(cc != null && countries.containsKey(cc.toLowerCase()) ? cc.toLowerCase() : country(r));
        JsonObject city = null;
        for (JsonElement s : country.getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            for (JsonElement c : state.getAsJsonArray("cities")) {
                if (str(c.getAsJsonObject(), "name").equalsIgnoreCase(str(address, "city"))
                        && (city == null || str(state, "name").equalsIgnoreCase(str(address, "region")))) {
                    city = c.getAsJsonObject();
                }
            }
        }
        if (city == null) {
            city = cities.get(str(country, "defaultCity"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", str(city, "id"));
        out.addProperty("name", str(city, "name"));
        return Reply.ok(out);
    }

    private Reply states(Request r) {
        JsonArray states = regions(countries.get(country(r)));
        String check = Integer.toHexString(Reply.GSON.toJson(states).hashCode());
        JsonObject out = new JsonObject();
        // an unchanged list is not sent again
        out.add("states", check.equals(r.q("stateCheck")) ? JsonNull.INSTANCE : states);
        out.addProperty("stateCheck", check);
        return Reply.ok(out);
    }

    private Reply cityList(String countryId, String countryName) {
        JsonObject country = countryId == null ? null : countries.get(countryId.toLowerCase());
        if (country == null && countryName != null) {
            for (JsonObject c : countries.values()) {
                if (countryName.equalsIgnoreCase(str(c, "name"))) {
                    country = c;
                }
            }
        }
        JsonArray out = new JsonArray();
        if (country != null) {
            JsonObject group = new JsonObject();
            group.addProperty("type", RADIO);
            group.addProperty("name", str(country, "name"));
            group.add("location", regions(country));
            out.add(group);
        }
        return Reply.ok(out);
    }

    private JsonArray regions(JsonObject country) {
        JsonArray out = new JsonArray();
        for (JsonElement s : country.getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            JsonObject region = new JsonObject();
            region.addProperty("id", str(state, "id"));
            region.addProperty("name", str(state, "name"));
            JsonArray list = new JsonArray();
            for (JsonElement c : state.getAsJsonArray("cities")) {
                JsonObject city = new JsonObject();
                city.addProperty("id", str(c.getAsJsonObject(), "id"));
                city.addProperty("name", str(c.getAsJsonObject(), "name"));
                list.add(city);
            }
            region.add("cities", list);
            out.add(region);
        }
        return out;
    }

    private Reply pull(Request r, String base) {
        String device = r.header("DeviceId") == null ? "" : r.header("DeviceId");
        String operId = r.header("OperId");
        Set<String> seen = pulled.computeIfAbsent(device, k -> new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if ((operId != null && !operId.equals(str(n, "operId"))) || seen.contains(str(n, "id"))) {
                continue;
            }
            seen.add(str(n, "id"));
            JsonObject o = new JsonObject();
            for (String key : new String[]{"title", "subType", "type", "message", "operId", "url", "picUrl", "postSource", "postLogo", "duration"}) {
                o.addProperty(key, expand(str(n, key), base));
            }
            o.addProperty("pushTime", loadedAt - n.get("minutesAgo").getAsLong() * 60000L);
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- lists

    private Reply homeList(String base, String owner) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("homeGroups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject channel = channels.get(str(g, "channelId"));
            int type = g.get("contentType").getAsInt();
            List<String> ids = ofType(channelItems(str(channel, "id")), type);
            int limit = g.get("limit").getAsInt();
            JsonObject group = new JsonObject();
            group.addProperty("channelId", str(channel, "id"));
            group.addProperty("channelName", str(channel, "name"));
            group.addProperty("showStyle", g.get("showStyle").getAsInt());
            group.addProperty("shortURL", moreLink(channel, type));
            group.add("contents", audios(ids.subList(0, Math.min(limit, ids.size())), base, owner));
            out.add(group);
        }
        return Reply.ok(out);
    }

    /** The app's own deep link to the full list behind a group. */
    private static String moreLink(JsonObject channel, int type) {
        String id = enc(str(channel, "id"));
        String name = enc(str(channel, "name"));
        if (type == LIVE) {
            return "soundi://live_show";
        } else if (type == EPISODE) {
            return "soundi://episode_list?channelId=" + id + "&channelName=" + name;
        }
        return "soundi://audio_list?channelId=" + id + "&channelName=" + name + "&contentType=" + type;
    }

    private Reply sections(List<String> ids, String base, String owner) {
        JsonArray out = new JsonArray();
        String[] names = {"", "Shows", "Episodes", "Radio", "Live Shows"};
        for (int type = SHOW; type <= LIVE; type++) {
            List<String> of = ofType(ids, type);
            if (of.isEmpty()) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", type);
            section.addProperty("name", names[type]);
            section.addProperty("showMore", of.size() > 4);
            section.add("contents", audios(of.subList(0, Math.min(4, of.size())), base, owner));
            out.add(section);
        }
        return Reply.ok(out);
    }

    private Reply page(List<String> ids, Request r, String base, String owner) {
        String lastId = r.q("lastId");
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            int at = ids.indexOf(lastId);
            from = at < 0 ? ids.size() : at + 1;
        }
        int to = Math.min(ids.size(), from + size(r));
        return Reply.ok(audios(ids.subList(from, to), base, owner));
    }

    private int size(Request r) {
        int size = intParam(r, "pageSize");
        return size > 0 ? size : pageSize;
    }

    private List<String> channelItems(String channelId) {
        List<String> out = new ArrayList<>();
        JsonObject channel = channelId == null ? null : channels.get(channelId);
        if (channel != null) {
            for (JsonElement e : channel.getAsJsonArray("items")) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private List<String> languageItems(String language) {
        List<String> out = new ArrayList<>();
        for (Map<String, JsonObject> map : List.of(shows, episodes, radios, lives)) {
            for (JsonObject o : map.values()) {
                if (language != null && language.equalsIgnoreCase(language(o))) {
                    out.add(str(o, "id"));
                }
            }
        }
        return out;
    }

    /** Radios (or, for type 4, their live shows) in a city, state or country. */
    private List<String> locationItems(String place, int type) {
        List<String> out = new ArrayList<>();
        if (place == null) {
            return out;
        }
        for (JsonObject radio : byPopularity()) {
            String city = str(radio, "city");
            JsonObject state = stateOf.get(city);
            boolean here = place.equals(city) || (state != null && place.equals(str(state, "id")))
                    || place.equalsIgnoreCase(str(radio, "country"));
            if (!here) {
                continue;
            }
            if (type == LIVE) {
                for (JsonObject live : lives.values()) {
                    if (str(radio, "id").equals(str(live, "radioId"))) {
                        out.add(str(live, "id"));
                    }
                }
            } else {
                out.add(str(radio, "id"));
            }
        }
        return out;
    }

    private Reply internetList(String locationId, Request r, String base, String owner) {
        String cc = locationId != null && countryOf.containsKey(locationId) ? countryOf.get(locationId) : country(r);
        List<String> local = locationId == null ? new ArrayList<>() : locationItems(locationId, RADIO);
        List<String> national = new ArrayList<>();
        List<String> international = new ArrayList<>();
        for (JsonObject radio : byPopularity()) {
            String id = str(radio, "id");
            if (local.contains(id)) {
                continue;
            }
            (cc.equals(str(radio, "country")) ? national : international).add(id);
        }
        JsonArray out = new JsonArray();
        JsonObject city = locationId == null ? null : cities.get(locationId);
        JsonObject place = city != null ? city : stateOf.get(locationId);
        addGroup(out, "local-" + locationId, "Near " + (place == null ? locationId : str(place, "name")),
                "soundi://location_audio_list?channelId=" + enc(locationId) + "&channelName=" + enc(place == null ? "" : str(place, "name")) + "&contentType=3",
                local, base, owner);
        addGroup(out, "country-" + cc, str(countries.get(cc), "name") + " Radio",
                "soundi://location_audio_list?channelId=" + cc + "&channelName=" + enc(str(countries.get(cc), "name")) + "&contentType=3",
                national, base, owner);
        addGroup(out, "international", "International", "", international, base, owner);
        return Reply.ok(out);
    }

    private void addGroup(JsonArray out, String id, String name, String more, List<String> ids, String base, String owner) {
        if (ids.isEmpty()) {
            return;
        }
        JsonObject group = new JsonObject();
        group.addProperty("channelId", id);
        group.addProperty("channelName", name);
        group.addProperty("showStyle", 10);
        group.addProperty("shortURL", more);
        group.add("contents", audios(ids, base, owner));
        out.add(group);
    }

    private Reply recommend(String source, String id, String base, String owner) {
        if ("Show".equals(source)) {
            // id names a show or one of its episodes: recommend the newest episodes of the others
            String showId = episodes.containsKey(id) ? str(episodes.get(id), "showId") : id;
            List<String> ids = new ArrayList<>();
            for (JsonObject ep : episodes.values()) {
                if (!str(ep, "showId").equals(showId)) {
                    ids.add(str(ep, "id"));
                }
            }
            ids.sort(Comparator.comparingLong(e -> -postTime(episodes.get(e))));
            return Reply.ok(audios(ids.subList(0, Math.min(6, ids.size())), base, owner));
        }
        // "Me": the shows this user hasn't subscribed to, most subscribed first
        Set<String> mine = subscriptions.getOrDefault(owner, new LinkedHashSet<>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject show : shows.values()) {
            if (!mine.contains(str(show, "id"))) {
                list.add(show);
            }
        }
        list.sort(Comparator.comparingInt(s -> -subscribers(s)));
        JsonArray out = new JsonArray();
        for (JsonObject show : list) {
            out.add(showInfo(show, base, owner));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- saved, subscribed, links

    private Reply save(Request r, String owner) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) {
            return Reply.biz(11000, "The body must be a JSON array");
        }
        boolean add = !"DELETE".equals(r.method);
        LinkedHashMap<String, Long> mine = saved.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        JsonObject out = new JsonObject();
        for (JsonElement e : body.getAsJsonArray()) {
            String type = str(e.getAsJsonObject(), "type");
            String idsText = str(e.getAsJsonObject(), "ids");
            if (idsText == null) {
                continue;
            }
            for (String id : idsText.split(",")) {
                id = id.trim();
                Map<String, JsonObject> of = "Radio".equals(type) ? radios : "Episode".equals(type) ? episodes
                        : "Live".equals(type) ? lives : null;
                String key = type + ":" + id;
                if (of == null || !of.containsKey(id)) {
                    out.addProperty(id, false);
                } else if (add) {
                    mine.remove(key);
                    mine.put(key, System.currentTimeMillis());
                    out.addProperty(id, true);
                } else {
                    // true = it was saved and now is not
                    out.addProperty(id, mine.remove(key) != null);
                }
            }
        }
        return Reply.ok(out);
    }

    private Reply savedList(String type, String base, String owner) {
        String prefix = "1".equals(type) ? "Episode:" : "2".equals(type) ? "Radio:" : null;
        if (prefix == null) {
            return Reply.biz(11000, "type must be 1 or 2");
        }
        List<String> ids = new ArrayList<>();
        for (String key : saved.getOrDefault(owner, new LinkedHashMap<>()).keySet()) {
            if (key.startsWith(prefix)) {
                ids.add(0, key.substring(prefix.length()));
            }
        }
        return Reply.ok(audios(ids, base, owner));
    }

    private Reply subscribe(Request r, String owner) {
        JsonElement body = r.json();
        if (body == null || !body.isJsonArray()) {
            return Reply.biz(11000, "The body must be a JSON array");
        }
        if (refuseSubscriptions) {
            return Reply.biz(11000, "Subscriptions are not taken now");
        }
        boolean add = !"DELETE".equals(r.method);
        LinkedHashSet<String> mine = subscriptions.computeIfAbsent(owner, k -> new LinkedHashSet<>());
        JsonObject out = new JsonObject();
        for (JsonElement e : body.getAsJsonArray()) {
            String idsText = str(e.getAsJsonObject(), "ids");
            if (idsText == null) {
                continue;
            }
            for (String id : idsText.split(",")) {
                id = id.trim();
                if (!shows.containsKey(id)) {
                    out.addProperty(id, false);
                } else if (add) {
                    mine.add(id);
                    out.addProperty(id, true);
                } else {
                    out.addProperty(id, mine.remove(id));
                }
            }
        }
        return Reply.ok(out);
    }

    private Reply insertLink(String link, String owner) {
        URI uri;
        try {
            uri = link == null ? null : new URI(link.trim());
        } catch (Exception e) {
            uri = null;
        }
        if (uri == null || uri.getHost() == null
                || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            return Reply.biz(11000, "Please enter a valid link");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(links.size() + 1));
        o.addProperty("link", link.trim());
        o.addProperty("owner", owner);
        o.addProperty("time", System.currentTimeMillis());
        links.add(o);
        JsonObject out = new JsonObject();
        out.addProperty("id", str(o, "id"));
        out.addProperty("link", str(o, "link"));
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- items

    private Reply radioInfo(String id, String base, String owner) {
        if (!radios.containsKey(id)) {
            return Reply.biz(11000, "No such radio");
        }
        JsonObject o = audio(id, base, owner);
        JsonArray list = new JsonArray();
        for (JsonObject live : lives.values()) {
            if (id.equals(str(live, "radioId"))) {
                list.add(livesBean(live, base));
            }
        }
        o.add("lives", list);
        return Reply.ok(o);
    }

    private JsonArray audios(List<String> ids, String base, String owner) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject o = audio(id, base, owner);
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * One item in the shape the app reads it: the fields of Audio, plus those of
     * AudioCommon / EpisodesBean (isSaved, mediaType, downloadUrl, postTime, language).
     */
    JsonObject audio(String id, String base, String owner) {
        int type = typeOf(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("topicId", "t-" + id);
        o.addProperty("cover", cover(base, id));
        if (type == SHOW) {
            JsonObject show = shows.get(id);
            o.addProperty("name", str(show, "name"));
            o.addProperty("supName", str(show, "authorName"));
            o.addProperty("description", str(show, "description"));
            o.addProperty("language", str(show, "language"));
            o.add("publisher", publisher(str(show, "authorName"), cover(base, str(show, "authorId"))));
            o.add("showInfo", showInfo(show, base, owner));
            o.addProperty("saved", false);
        } else if (type == EPISODE) {
            JsonObject ep = episodes.get(id);
            JsonObject show = shows.get(str(ep, "showId"));
            int seconds = ep.get("duration").getAsInt();
            boolean isSaved = isSaved(owner, "Episode", id);
            o.addProperty("name", str(ep, "name"));
            o.addProperty("supName", str(show, "name"));
            o.addProperty("description", str(ep, "description"));
            o.addProperty("language", str(show, "language"));
            o.addProperty("playUrl", media(base, id));
            o.addProperty("downloadUrl", media(base, id));
            o.addProperty("duration", seconds);
            o.addProperty("size", (Media.wavLength(seconds) + 1023) / 1024);
            o.addProperty("postTime", postTime(ep));
            o.addProperty("mediaType", EPISODE);
            o.add("publisher", publisher(str(show, "authorName"), cover(base, str(show, "authorId"))));
            o.add("showInfo", showInfo(show, base, owner));
            o.addProperty("saved", isSaved);
            o.addProperty("isSaved", isSaved);
        } else if (type == RADIO) {
            JsonObject radio = radios.get(id);
            boolean isSaved = isSaved(owner, "Radio", id);
            JsonArray rates = new JsonArray();
            int level = 0;
            for (JsonElement rate : radio.getAsJsonArray("codeRates")) {
                JsonObject cr = new JsonObject();
                cr.addProperty("level", level++);
                cr.addProperty("codeRate", rate.getAsInt());
                cr.addProperty("playUrl", media(base, id) + "?rate=" + rate.getAsInt());
                cr.addProperty("description", (rate.getAsInt() / 1000) + " kbps");
                rates.add(cr);
            }
            String frequency = str(radio, "frequency");
            JsonObject city = cities.get(str(radio, "city"));
            o.addProperty("name", str(radio, "name"));
            o.addProperty("supName", frequency != null && !frequency.isEmpty() ? frequency
                    : city != null ? str(city, "name") : "Online");
            o.addProperty("description", str(radio, "description"));
            o.addProperty("language", str(radio, "language"));
            o.addProperty("playUrl", media(base, id));
            o.addProperty("frameRate", radio.getAsJsonArray("codeRates").get(0).getAsLong());
            o.add("radioCodeRates", rates);
            o.addProperty("mediaType", radio.get("internet").getAsBoolean() ? 31 : 32);
            o.add("publisher", publisher(str(radio, "name"), cover(base, id)));
            o.addProperty("saved", isSaved);
            o.addProperty("isSaved", isSaved);
        } else if (type == LIVE) {
            JsonObject live = lives.get(id);
            JsonObject radio = radios.get(str(live, "radioId"));
            boolean isSaved = isSaved(owner, "Live", id);
            o.addProperty("name", str(live, "name"));
            o.addProperty("supName", str(radio, "name"));
            o.addProperty("description", str(live, "description"));
            o.addProperty("language", str(live, "language"));
            o.addProperty("playUrl", media(base, str(radio, "id")));
            o.addProperty("state", onAir(live) ? 1 : 0);
            o.add("publisher", publisher(str(radio, "name"), cover(base, str(radio, "id"))));
            o.addProperty("saved", isSaved);
            o.addProperty("isSaved", isSaved);
        } else {
            return null;
        }
        return o;
    }

    JsonObject showInfo(JsonObject show, String base, String owner) {
        String id = str(show, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("authorId", str(show, "authorId"));
        o.addProperty("authorName", str(show, "authorName"));
        o.addProperty("cover", cover(base, id));
        o.addProperty("name", str(show, "name"));
        o.addProperty("subscribedNum", subscribers(show));
        o.addProperty("canSubscribed", true);
        o.addProperty("isSubscribed", subscriptions.getOrDefault(owner, new LinkedHashSet<>()).contains(id));
        o.addProperty("postId", "t-" + id);
        o.addProperty("showType", show.get("showType").getAsInt());
        o.addProperty("topicId", "t-" + id);
        o.addProperty("description", str(show, "description"));
        o.addProperty("episodeNum", episodesOf(id).size());
        o.addProperty("playCycle", str(show, "playCycle"));
        JsonObject social = new JsonObject();
        social.addProperty("website", base + "share/show/" + id);
        o.add("socialMedia", social);
        return o;
    }

    private JsonObject livesBean(JsonObject live, String base) {
        JsonObject radio = radios.get(str(live, "radioId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(live, "id"));
        o.addProperty("name", str(live, "name"));
        o.addProperty("cover", cover(base, str(live, "id")));
        o.addProperty("description", str(live, "description"));
        o.addProperty("language", str(live, "language"));
        o.addProperty("topicId", "t-" + str(live, "id"));
        o.addProperty("frequency", str(radio, "frequency"));
        JsonObject pub = new JsonObject();
        pub.addProperty("name", str(radio, "name"));
        o.add("publisher", pub);
        JsonArray freq = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("frequencies")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("frequencyDay", f.get("frequencyDay").getAsInt());
            out.addProperty("startTime", f.get("startHour").getAsLong() * 3600000L);
            out.addProperty("duration", f.get("hours").getAsLong() * 3600000L);
            freq.add(out);
        }
        o.add("frequencies", freq);
        return o;
    }

    /** Whether a live show is on air now (frequencyDay 1 = Monday ... 7 = Sunday). */
    private static boolean onAir(JsonObject live) {
        Calendar now = Calendar.getInstance();
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int hour = now.get(Calendar.HOUR_OF_DAY);
        for (JsonElement e : live.getAsJsonArray("frequencies")) {
            JsonObject f = e.getAsJsonObject();
            int start = f.get("startHour").getAsInt();
            if (f.get("frequencyDay").getAsInt() == day && hour >= start && hour < start + f.get("hours").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    int typeOf(String id) {
        if (id == null) {
            return 0;
        }
        return shows.containsKey(id) ? SHOW : episodes.containsKey(id) ? EPISODE
                : radios.containsKey(id) ? RADIO : lives.containsKey(id) ? LIVE : 0;
    }

    /** Seconds of audio behind a media id (an episode's duration; 30 for a radio stream). */
    int mediaSeconds(String id) {
        if (episodes.containsKey(id)) {
            return episodes.get(id).get("duration").getAsInt();
        }
        return radios.containsKey(id) ? 30 : -1;
    }

    private List<String> ofType(List<String> ids, int type) {
        if (type < SHOW || type > LIVE) {
            return ids;
        }
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            if (typeOf(id) == type) {
                out.add(id);
            }
        }
        return out;
    }

    private List<String> episodesOf(String showId) {
        List<String> out = new ArrayList<>();
        for (JsonObject ep : episodes.values()) {
            if (str(ep, "showId").equals(showId)) {
                out.add(str(ep, "id"));
            }
        }
        out.sort(Comparator.comparingLong(id -> -postTime(episodes.get(id))));
        return out;
    }

    private List<JsonObject> byPopularity() {
        List<JsonObject> list = new ArrayList<>(radios.values());
        list.sort(Comparator.comparingInt(r -> -r.get("popularity").getAsInt()));
        return list;
    }

    private String language(JsonObject o) {
        if (o.has("showId")) {
            return str(shows.get(str(o, "showId")), "language");
        }
        return str(o, "language");
    }

    long postTime(JsonObject episode) {
        return loadedAt - episode.get("daysAgo").getAsLong() * 86400000L
                - Math.abs(str(episode, "id").hashCode() % 3600) * 1000L;
    }

    private int subscribers(JsonObject show) {
        int n = show.get("subscribedBase").getAsInt();
        for (Set<String> set : subscriptions.values()) {
            if (set.contains(str(show, "id"))) {
                n++;
            }
        }
        return n;
    }

    int subscriberCount(String showId) {
        int n = 0;
        for (Set<String> set : subscriptions.values()) {
            if (set.contains(showId)) {
                n++;
            }
        }
        return n;
    }

    int savedCount(String type, String id) {
        int n = 0;
        for (Map<String, Long> mine : saved.values()) {
            if (mine.containsKey(type + ":" + id)) {
                n++;
            }
        }
        return n;
    }

    private boolean isSaved(String owner, String type, String id) {
        return saved.getOrDefault(owner, new LinkedHashMap<>()).containsKey(type + ":" + id);
    }

    /** A human title for the share pages. */
    String title(String id) {
        int type = typeOf(id);
        Map<String, JsonObject> map = type == SHOW ? shows : type == EPISODE ? episodes : type == RADIO ? radios : lives;
        return type == 0 ? null : str(map.get(id), "name");
    }

    private static JsonObject publisher(String name, String logo) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("logo", logo);
        return o;
    }

    static String cover(String base, String id) {
        return base + "img/" + id + ".png";
    }

    static String media(String base, String id) {
        return base + "media/" + id + ".wav";
    }

    static String expand(String s, String base) {
        return s == null ? null : s.replace("${base}", base);
    }

    private static int intParam(Request r, String name) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (Exception e) {
            return 0;
        }
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        return o.get(key).getAsString();
    }
}
