/*
 * Part of the stand-in API server (see ApiServer): restaurants with their branches and menus as
 * the app's Restaurant model reads them, the delivery discovery lists, the user's basket with its
 * totals computed from items, sizes, extras, delivery fee, tax and promo, and the orders placed
 * from it (kept as ApiServer keeps orders, whose state moves on there).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static stubserver.ApiServer.num;
import static stubserver.ApiServer.str;
import static stubserver.ApiServer.strOrNull;

final class Shop {

	/** The area id that stands for a whole city (the app's Area.ALL_OF_CITY_ID). */
	private static final String ALL_OF_CITY = "all-of-city";

	private final ApiServer server;
	private final JsonObject data;
	/** Group baskets by uuid; the admin's basket is the same object. */
	private final java.util.Map<String, JsonObject> groups = new java.util.HashMap<>();

	Shop(ApiServer server, JsonObject data) {
		this.server = server;
		this.data = data;
	}

	void addRoutes() {
		// Delivery discovery and restaurant lists
		server.route("GET", "/2.0/discovery/delivery/search", c -> page(c, restaurants(c, c.query.get("category"), null, false)));
		server.route("GET", "/2.0/discovery/delivery/related-restaurants", c -> page(c, related(c)));
		server.route("GET", "/2.0/discovery/delivery/categories", this::categories);
		server.route("GET", "/2.0/discovery/delivery/offers", c -> page(c, restaurants(c, null, null, true)));
		server.route("GET", "/2.0/discovery/delivery/get-all-offers", c -> page(c, restaurants(c, null, null, true)));
		server.route("GET", "/2.0/discovery/delivery/announcements", c -> announcements());
		server.route("GET", "/2.0/restaurant/search", c -> page(c, inArea(c.query.get("area"), c.query.get("q"))));
		server.route("GET", "/2.0/restaurant/tags-autocomplete", this::autocomplete);
		// Picking the restaurant, branch and dishes a photo is of
		server.route("GET", "/2.0/restaurant/autocomplete/compact", c -> page(c, inCity(c, c.query.get("city"), c.query.getOrDefault("q", ""))));
		server.route("GET", "/2.0/restaurant/nearby", c -> page(c, dineout(c, "nearby")));
		server.route("GET", "/2.0/restaurant/{code}/branch", this::branches);
		server.route("GET", "/2.0/branch/{code}/categories", this::branchMenu);
		server.route("GET", "/api/delivery-svc/2.0/item-search", this::itemSearch);
		server.route("POST", "/api/steering/feed/v1/search", this::feed);
		server.route("GET", "/2.0/discovery/delivery/dynamic-sections", c -> ranked(restaurants(c, null, null, false)));
		server.route("GET", "/2.0/discovery/delivery/filters-folders", c -> folders(c.query.get("areaUUID")));
		server.route("GET", "/2.0/discovery/delivery/highlighted-tag", this::highlightedTag);
		server.route("GET", "/2.0/discovery/delivery/promo", this::firstOrderPromo);
		server.route("GET", "/api/order-svc/2.0/promo", c -> promoInfo(c.query.get("name")));
		// Dine-out discovery
		server.route("GET", "/2.0/discovery/dineout/nearby", c -> page(c, dineout(c, "nearby")));
		server.route("GET", "/2.0/discovery/dineout/new", c -> page(c, dineout(c, "new")));
		server.route("GET", "/2.0/discovery/dineout/top", c -> page(c, dineout(c, "top")));
		server.route("GET", "/2.0/discovery/dineout/hidden", c -> page(c, dineout(c, "hidden")));
		server.route("GET", "/2.0/discovery/dineout/restaurant", c -> page(c, dineout(c, c.query.getOrDefault("sort", ""))));
		server.route("GET", "/2.0/discovery/dineout/moods", c -> dineoutTags(c, "mood"));
		server.route("GET", "/2.0/discovery/dineout/categories", c -> dineoutTags(c, "dineout"));
		// A restaurant, its menu items
		server.route("GET", "/2.0/restaurant/{code}", c -> restaurant(restaurantByCode(c.param(0)), zoneOf(c), c));
		server.route("GET", "/2.0/branch/{code}", this::branchRestaurant);
		server.route("GET", "/2.0/restaurant/item/{uuid}", c -> menuItem(itemByUuid(c.param(0)), server.user(c)));
		server.route("POST", "/2.0/restaurant/item/{uuid}/like", c -> like(c, true));
		server.route("DELETE", "/2.0/restaurant/item/{uuid}/like", c -> like(c, false));
		// The basket
		server.route("POST", "/2.0/basket/state", this::basketState);
		server.route("POST", "/2.0/basket", this::createBasket);
		server.route("GET", "/2.0/basket/summary", c -> summary(basket(c)));
		server.route("GET", "/2.0/basket/details", c -> details(lockForCheckout(basket(c))));
		server.route("GET", "/2.0/basket/compact", this::compact);
		server.route("DELETE", "/2.0/basket", c -> {
			JsonElement b = server.user(c).remove("basket");
			if (b != null && b.getAsJsonObject().has("group")) {
				for (String member : b.getAsJsonObject().getAsJsonObject("members").keySet()) {
					server.userByUuid(member).remove("memberOf");
				}
				groups.remove(str(b.getAsJsonObject(), "uuid"));
			}
			return null;
		});
		server.route("POST", "/2.0/basket/item", c -> summary(addItem(basket(c), c.json())));
		server.route("PUT", "/2.0/basket/item/{uuid}", c -> summary(updateItem(basket(c), c.param(0), c.json())));
		server.route("DELETE", "/2.0/basket/item/bulk", c -> summary(removeItems(basket(c), strings(c.json().getAsJsonArray("items")))));
		server.route("DELETE", "/2.0/basket/item/{uuid}", c -> summary(removeItems(basket(c), List.of(c.param(0)))));
		server.route("PUT", "/2.0/basket/promo", this::applyPromo);
		server.route("DELETE", "/2.0/basket/promo", c -> {
			JsonObject b = basket(c);
			b.remove("promoCode");
			return details(b);
		});
		server.route("PUT", "/2.0/basket/wallet", c -> set(basket(c), "useWallet", c.json().get("applyWallet")));
		server.route("PUT", "/2.0/basket/payment", this::payment);
		server.route("PUT", "/2.0/basket/delivery-time", c -> set(basket(c), "deliveryTime", c.json().get("deliveryTime")));
		server.route("PUT", "/2.0/basket/address", this::basketAddress);
		server.route("GET", "/2.0/basket/address", this::basketAddresses);
		server.route("POST", "/api/order-svc/2.0/basket/order", this::placeOrder);
		server.route("POST", "/2.0/basket/from-order/{uuid}", this::basketFromOrder);
		// The unavailable-items screen's basket for the order's update
		server.route("PUT", "/2.0/basket/update-order/{uuid}", this::basketForUpdate);
		server.route("PUT", "/api/order-svc/2.0/basket/update-order/{uuid}", this::updateOrder);
		// Group baskets
		server.route("POST", "/2.0/basket/group", this::createGroup);
		server.route("PUT", "/2.0/basket/convert-to-group", c -> groupSummary(toGroup(server.user(c), basket(c))));
		server.route("GET", "/2.0/basket/group/{uuid}/summary", c -> groupSummary(group(c)));
		server.route("GET", "/2.0/basket/group/{uuid}/link", c -> "/group/" + str(group(c), "uuid"));
		server.route("PUT", "/2.0/basket/group/{uuid}/join", this::joinGroup);
		server.route("PUT", "/2.0/basket/group/{uuid}/leave", this::leaveGroup);
		server.route("PUT", "/2.0/basket/group/{uuid}/unlock", c -> {
			JsonObject g = adminsGroup(c);
			g.addProperty("locked", false);
			return groupSummary(g);
		});
		server.route("POST", "/2.0/basket/group/{uuid}/item", c -> groupSummary(addItem(openGroup(c), own(c, c.json()))));
		server.route("PUT", "/2.0/basket/group/{uuid}/item/{item}", c -> groupSummary(updateItem(openGroup(c), mine(c), own(c, c.json()))));
		server.route("DELETE", "/2.0/basket/group/{uuid}/item/{item}", c -> groupSummary(removeItems(openGroup(c), List.of(mine(c)))));
		server.route("GET", "/2.0/order/{uuid}/split-view", this::splitView);
		server.route("GET", "/api/social-svc/2.0/promo/cvm/{uuid}", this::cvm);
		server.route("GET", "/2.0/branch/{uuid}/call", c -> count(c.param(0), "calls"));
		server.route("GET", "/2.0/branch/{uuid}/view-map", c -> count(c.param(0), "mapViews"));
		// The active order and the last orders (the other order endpoints are ApiServer's)
		server.route("GET", "/2.0/order/last-active", this::lastActive);
		server.route("GET", "/api/order-svc/2.0/my-last-orders", this::lastOrders);
	}

	// ---- restaurants ----

	private Iterable<JsonElement> all() {
		return data.getAsJsonArray("restaurants");
	}

	JsonObject restaurantByCode(String code) {
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			if (code.equals(str(r, "shortCode")) || code.equals(str(r, "uuid"))) {
				return r;
			}
		}
		throw new ApiServer.Fail(404, "restaurant " + code + " not found");
	}

	JsonObject restaurantByUuid(String uuid) {
		return restaurantByCode(uuid);
	}

	/** The zone the call asks about: its zone query, else the userZone header the app sends. */
	private String zoneOf(ApiServer.Call c) {
		String zone = c.query.get("zone");
		if (zone == null || zone.isEmpty()) {
			zone = c.query.get("zoneUUID");
		}
		if ((zone == null || zone.isEmpty()) && c.query.containsKey("address")) {
			JsonObject a = server.address(server.user(c), c.query.get("address"));
			zone = str(a.getAsJsonObject("ref"), "zoneUUID");
		}
		return zone == null || zone.isEmpty() ? c.header("userZone") : zone;
	}

	/** The branch of the restaurant that delivers to the zone, with its fee and duration there. */
	private JsonObject deliveringBranch(JsonObject r, String zoneUUID) {
		for (JsonElement e : r.getAsJsonArray("branches")) {
			for (JsonElement z : e.getAsJsonObject().getAsJsonArray("deliveryZones")) {
				if (str(z.getAsJsonObject(), "zoneUUID").equals(zoneUUID)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static JsonObject deliveryZone(JsonObject branch, String zoneUUID) {
		for (JsonElement z : branch.getAsJsonArray("deliveryZones")) {
			if (str(z.getAsJsonObject(), "zoneUUID").equals(zoneUUID)) {
				return z.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean openNow(JsonObject branch) {
		String now = java.time.LocalTime.now().toString().substring(0, 5);
		return str(branch, "open").compareTo(now) <= 0 && now.compareTo(str(branch, "close")) <= 0;
	}

	/**
	 * The restaurants delivering to the call's zone, with the tag, text query or offer asked for and
	 * the search's flags (open now, promo, online payment, ordering); best rated first when so sorted.
	 */
	private List<JsonObject> restaurants(ApiServer.Call c, String tag, String query, boolean offersOnly) {
		String zone = zoneOf(c);
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			if (deliveringBranch(r, zone) == null
					|| (tag != null && !tag.isEmpty() && !strings(r.getAsJsonArray("tags")).contains(tag))
					|| (query != null && !str(r, "name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))
					|| (offersOnly && !r.has("offer"))
					|| (c.query.containsKey("promoName") && !takesPromo(promo(c.query.get("promoName")), r))) {
				continue;
			}
			JsonObject full = restaurant(r, zone, c);
			boolean keep = !"false".equals(c.query.get("includeClosedRestaurants")) || full.getAsJsonObject("data").get("openNow").getAsBoolean();
			// the search's yes/no filters, each kept only when asked for
			for (String[] flag : new String[][] {{"openNow", "openNow"}, {"promoEnabled", "promoEnabled"},
					{"onlinePayment", "onlinePayment"}, {"orderingEnabled", "onlineOrdering"}}) {
				String asked = c.query.get(flag[0]);
				keep &= !("true".equals(asked) || "1".equals(asked)) || full.getAsJsonObject("data").get(flag[1]).getAsBoolean();
			}
			if (keep) {
				out.add(full);
			}
		}
		if (String.valueOf(c.query.get("sort")).toLowerCase(Locale.ROOT).contains("rating")) {
			out.sort((a, b) -> Double.compare(rating(b), rating(a)));
		}
		return out;
	}

	private List<JsonObject> related(ApiServer.Call c) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : restaurants(c, c.query.get("category"), null, false)) {
			if (!str(r, "uuid").equals(c.query.get("restaurant")) && r.getAsJsonObject("data").get("openNow").getAsBoolean()) {
				out.add(r);
			}
		}
		return out;
	}

	/** The restaurant's branch in the area (or the city when no area is given), or null. */
	private JsonObject branchIn(JsonObject r, String area, String city) {
		for (JsonElement e : r.getAsJsonArray("branches")) {
			JsonObject a = server.find("areas", str(server.zone(str(e.getAsJsonObject(), "zoneUUID")), "areaUUID"));
			if (area != null && !area.isEmpty() && !area.equals(ALL_OF_CITY) ? area.equals(str(a, "uuid")) : str(a, "cityUUID").equals(city)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Kilometres between two points (haversine). */
	private static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(h));
	}

	/**
	 * Restaurants to visit in the area or city, with the category, mood and open-now asked for, each
	 * with its branch's distance from the user: nearest first (nearby), newest (new), best rated
	 * (top), well rated with few reviews (hidden), or by name.
	 */
	private List<JsonObject> dineout(ApiServer.Call c, String list) {
		List<JsonObject[]> found = new ArrayList<>();
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			JsonObject branch = branchIn(r, c.query.get("area"), c.query.get("city"));
			List<String> tags = strings(r.getAsJsonArray("tags"));
			boolean keep = branch != null
					&& (c.query.getOrDefault("category", "").isEmpty() || tags.contains(c.query.get("category")))
					&& (c.query.getOrDefault("mood", "").isEmpty() || tags.contains(c.query.get("mood")))
					&& (!"true".equals(c.query.get("openNow")) || openNow(branch))
					&& (!list.equals("hidden") || (r.get("rating").getAsDouble() >= 4 && r.get("reviews").getAsInt() < 100));
			if (keep) {
				found.add(new JsonObject[] {r, branch});
			}
		}
		boolean located = c.query.containsKey("lat") && c.query.containsKey("lon");
		java.util.function.ToDoubleFunction<JsonObject[]> distance = f -> located
				? km(c.number("lat"), c.number("lon"), f[1].get("lat").getAsDouble(), f[1].get("lon").getAsDouble()) : -1;
		java.util.Comparator<JsonObject[]> order = java.util.Comparator.comparing(f -> str(f[0], "name"));
		if (list.equals("nearby")) {
			order = java.util.Comparator.comparingDouble(distance);
		} else if (list.equals("new")) {
			order = java.util.Comparator.comparing((JsonObject[] f) -> str(f[0], "openedAt")).reversed();
		} else if (list.equals("top") || list.equals("hidden")) {
			order = java.util.Comparator.comparingDouble((JsonObject[] f) -> f[0].get("rating").getAsDouble()).reversed();
		}
		found.sort(order);
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject[] f : found) {
			JsonObject o = restaurant(f[0], str(f[1], "zoneUUID"), c);
			JsonObject d = o.getAsJsonObject("data");
			d.add("distance", num(distance.applyAsDouble(f), 2));
			d.getAsJsonObject("currentBranch").getAsJsonObject("data").add("distance", num(distance.applyAsDouble(f), 2));
			out.add(o);
		}
		return out;
	}

	/** The restaurants with a branch in the city whose names hold the text. */
	private List<JsonObject> inCity(ApiServer.Call c, String city, String text) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			if (branchIn(r, null, city) != null && str(r, "name").toLowerCase().contains(text.toLowerCase())) {
				out.add(restaurant(r, null, c));
			}
		}
		return out;
	}

	/** The restaurant's branches in the app's Branch shape. */
	/** A restaurant opened at one of its branches, which is then its current branch. */
	private Object branchRestaurant(ApiServer.Call c) {
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			for (JsonElement b : r.getAsJsonArray("branches")) {
				if (c.param(0).equals(str(b.getAsJsonObject(), "shortCode")) || c.param(0).equals(str(b.getAsJsonObject(), "uuid"))) {
					JsonObject o = restaurant(r, zoneOf(c), c);
					o.getAsJsonObject("data").add("currentBranch", branch(r, b.getAsJsonObject(), zoneOf(c), server.userOrNull(c)));
					return o;
				}
			}
		}
		throw new ApiServer.Fail(404, "no branch " + c.param(0));
	}

	private Object branches(ApiServer.Call c) {
		JsonObject r = restaurantByCode(c.param(0));
		JsonArray out = new JsonArray();
		for (JsonElement b : r.getAsJsonArray("branches")) {
			out.add(branch(r, b.getAsJsonObject(), null, server.userOrNull(c)));
		}
		JsonObject o = new JsonObject();
		o.add("data", out);
		return o;
	}

	/** The menu categories of the branch (by its uuid or short code), with their items. */
	private Object branchMenu(ApiServer.Call c) {
		for (JsonElement e : all()) {
			for (JsonElement b : e.getAsJsonObject().getAsJsonArray("branches")) {
				if (c.param(0).equals(str(b.getAsJsonObject(), "uuid")) || c.param(0).equals(str(b.getAsJsonObject(), "shortCode"))) {
					JsonObject menu = branch(e.getAsJsonObject(), b.getAsJsonObject(), null, server.userOrNull(c))
							.getAsJsonObject("data").getAsJsonArray("menus").get(0).getAsJsonObject().getAsJsonObject("data");
					JsonObject o = new JsonObject();
					o.add("data", menu.get("categories"));
					return o;
				}
			}
		}
		throw new ApiServer.Fail(404, "branch " + c.param(0) + " not found");
	}

	/** The city's dine-out categories or moods, each with the number of restaurants that carry it. */
	private Object dineoutTags(ApiServer.Call c, String kind) {
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("tags")) {
			JsonObject tag = e.getAsJsonObject();
			if (!kind.equals(str(tag, "kind")) || !strings(tag.getAsJsonArray("cities")).contains(c.query.get("city"))) {
				continue;
			}
			int count = 0;
			for (JsonElement r : all()) {
				count += strings(r.getAsJsonObject().getAsJsonArray("tags")).contains(str(tag, "uuid"))
						&& branchIn(r.getAsJsonObject(), c.query.get("area"), c.query.get("city")) != null ? 1 : 0;
			}
			JsonObject o = new JsonObject();
			o.add("tag", server.lookupsItem(tag));
			o.addProperty("restaurantsCount", count);
			out.add(o);
			if (c.query.containsKey("size") && out.size() >= Integer.parseInt(c.query.get("size"))) {
				break;
			}
		}
		return out;
	}

	/** The restaurants that deliver somewhere in the area (all areas when none is given), matching the text. */
	private List<JsonObject> inArea(String area, String text) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			String zone = null;
			for (JsonElement b : r.getAsJsonArray("branches")) {
				for (JsonElement z : b.getAsJsonObject().getAsJsonArray("deliveryZones")) {
					String uuid = str(z.getAsJsonObject(), "zoneUUID");
					if (zone == null && (area == null || area.isEmpty() || area.equals(str(server.zone(uuid), "areaUUID")))) {
						zone = uuid;
					}
				}
			}
			if (zone != null && (text == null || str(r, "name").toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))) {
				out.add(restaurant(r, zone, null));
			}
		}
		return out;
	}

	/** Restaurants of the area whose name holds the text, and the delivery tags of the city whose name does. */
	private Object autocomplete(ApiServer.Call c) {
		String q = c.query.get("q").toLowerCase(Locale.ROOT);
		JsonArray restaurants = new JsonArray();
		inArea(c.query.get("area"), q).forEach(restaurants::add);
		JsonArray tags = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("tags")) {
			JsonObject tag = e.getAsJsonObject();
			if ("delivery".equals(str(tag, "kind")) && str(tag, "name").toLowerCase(Locale.ROOT).contains(q)
					&& strings(tag.getAsJsonArray("cities")).contains(c.query.get("city"))) {
				tags.add(folder(str(tag, "uuid"), str(tag, "name"), "tags", str(tag, "uuid")));
			}
		}
		JsonObject o = new JsonObject();
		o.add("restaurants", restaurants);
		o.add("tags", tags);
		return o;
	}

	/** A folder in the app's FolderResponse shape: one query (name and value) that the feed filters by. */
	private static JsonObject folder(String id, String title, String queryName, String queryValue) {
		JsonObject q = new JsonObject();
		q.addProperty("name", queryName);
		q.addProperty("value", queryValue);
		JsonArray queries = new JsonArray();
		queries.add(q);
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("icon", "");
		o.addProperty("description", title);
		o.addProperty("title", title);
		o.add("queries", queries);
		return o;
	}

	/** A folder for each delivery tag that restaurants of the area carry. */
	private Object folders(String area) {
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("tags")) {
			JsonObject tag = e.getAsJsonObject();
			boolean carried = false;
			for (JsonObject r : inArea(area, null)) {
				carried |= r.getAsJsonObject("data").getAsJsonArray("tags").toString().contains(str(tag, "uuid"));
			}
			if ("delivery".equals(str(tag, "kind")) && carried) {
				out.add(folder(str(tag, "uuid"), str(tag, "name"), "category", str(tag, "uuid")));
			}
		}
		return out;
	}

	/** Menu items whose name holds the keyword, from restaurants delivering to the zone, with their restaurant. */
	private Object itemSearch(ApiServer.Call c) {
		String keyword = c.query.get("keyword").toLowerCase(Locale.ROOT);
		String zone = c.query.get("zone");
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			JsonObject branch = deliveringBranch(r, zone);
			if (branch == null) {
				continue;
			}
			for (JsonElement cat : r.getAsJsonArray("menu")) {
				for (JsonElement i : cat.getAsJsonObject().getAsJsonArray("items")) {
					JsonObject item = i.getAsJsonObject();
					if (!str(item, "name").toLowerCase(Locale.ROOT).contains(keyword)) {
						continue;
					}
					JsonObject id = new JsonObject();
					id.add("name", item.get("name"));
					id.addProperty("photoUrl", str(item, "photoUrl"));
					id.add("itemLikes", menuItem(item, null).getAsJsonObject("data").get("likesCount"));
					JsonArray prices = new JsonArray();
					for (JsonElement size : item.getAsJsonArray("sizes")) {
						JsonObject price = new JsonObject();
						price.add("price", size.getAsJsonObject().get("price"));
						price.add("oldPrice", JsonNull.INSTANCE);
						prices.add(price);
					}
					id.add("sizes", prices);
					JsonObject it = new JsonObject();
					it.add("uuid", item.get("uuid"));
					it.add("data", id);
					JsonObject rest = new JsonObject();
					rest.add("name", r.get("name"));
					rest.add("shortCode", r.get("shortCode"));
					rest.addProperty("logo", str(r, "logo"));
					rest.add("deliveryDuration", deliveryZone(branch, zone).get("duration"));
					rest.addProperty("fleetEnabled", false);
					JsonObject result = new JsonObject();
					result.add("item", it);
					result.add("restaurant", rest);
					found.add(result);
				}
			}
		}
		JsonObject paged = page(c, found);
		JsonObject o = new JsonObject();
		o.add("results", paged.get("data"));
		return o;
	}

	/**
	 * The filtered, sorted and paged feed: restaurants delivering to the user's zone, kept by the
	 * filters that name a tag list (tags) or a flag of the restaurant (openNow, promoEnabled,
	 * onlinePayment, deliveryNow; unavailable ones only with showUnavailable), best rated first.
	 */
	private Object feed(ApiServer.Call c) {
		JsonObject q = c.json();
		JsonObject filters = q.has("filters") ? q.getAsJsonObject("filters") : new JsonObject();
		List<JsonObject> kept = new ArrayList<>();
		for (JsonObject r : restaurants(c, null, null, false)) {
			JsonObject d = r.getAsJsonObject("data");
			boolean keep = d.get("deliveryNow").getAsBoolean() || (filters.has("showUnavailable") && filters.get("showUnavailable").getAsBoolean());
			for (String flag : new String[] {"openNow", "promoEnabled", "onlinePayment", "deliveryNow"}) {
				keep &= !(filters.has(flag) && filters.get(flag).getAsBoolean()) || d.get(flag).getAsBoolean();
			}
			if (filters.has("tags") && filters.get("tags").isJsonArray()) {
				for (String tag : strings(filters.getAsJsonArray("tags"))) {
					keep &= d.getAsJsonArray("tags").toString().contains("\"" + tag + "\"");
				}
			}
			if (keep) {
				kept.add(r);
			}
		}
		kept.sort((a, b) -> Double.compare(rating(b), rating(a)));
		kept.replaceAll(this::feedRestaurant);
		JsonObject pagination = q.getAsJsonObject("pagination");
		int size = pagination.get("size").getAsInt();
		int number = Math.max(1, pagination.get("number").getAsInt());
		JsonArray out = new JsonArray();
		for (int i = (number - 1) * size; i < Math.min(kept.size(), number * size); i++) {
			out.add(kept.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("total", kept.size());
		o.add("restaurants", out);
		return o;
	}

	/** A restaurant of the list in the feed's flat shape. */
	private JsonObject feedRestaurant(JsonObject full) {
		JsonObject d = full.getAsJsonObject("data");
		JsonObject o = new JsonObject();
		o.add("uuid", full.get("uuid"));
		o.add("name", d.get("name"));
		o.add("logo", d.get("logo"));
		o.add("short_code", d.get("shortCode"));
		o.add("cuisines", d.get("cuisinesNames"));
		o.add("reviewsRating", d.get("reviewsRating"));
		JsonArray offers = new JsonArray();
		if (!d.get("offer").isJsonNull()) {
			JsonObject offer = new JsonObject();
			offer.add("text", d.getAsJsonObject("offer").getAsJsonObject("promo").get("text"));
			offer.addProperty("offerType", "PROMO");
			offers.add(offer);
		}
		o.add("offers", offers);
		o.addProperty("coverImage", "");
		o.add("onlinePayment", d.get("onlinePayment"));
		JsonObject ordering = new JsonObject();
		JsonElement fee = d.getAsJsonObject("currentBranch").getAsJsonObject("data").getAsJsonObject("deliveryDetails").get("deliveryFee");
		ordering.addProperty("delivery_fees_text", fee.isJsonNull() ? "" : fee.getAsString() + " EGP");
		ordering.add("edt", d.get("deliveryDuration"));
		o.add("onlineOrdering", ordering);
		o.addProperty("fleet", false);
		JsonObject item = d.getAsJsonObject("item");
		JsonObject i = new JsonObject();
		i.add("uuid", item.get("uuid"));
		i.add("name", item.getAsJsonObject("data").get("name"));
		i.addProperty("priceText", item.getAsJsonObject("data").getAsJsonArray("sizes").get(0).getAsJsonObject()
				.getAsJsonObject("data").get("price").getAsString() + " EGP");
		i.add("photoUrl", item.getAsJsonObject("data").get("photoUrl"));
		JsonArray items = new JsonArray();
		items.add(i);
		o.add("items", items);
		o.add("openNow", d.get("openNow"));
		String close = str(d.getAsJsonObject("currentBranch").getAsJsonObject("data").getAsJsonArray("dailyWorkingHours")
				.get(0).getAsJsonObject().getAsJsonObject("workingHours"), "end");
		long untilClose = java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.parse(close)).getSeconds();
		o.addProperty("secondsUntilOpen", 0);
		o.addProperty("secondsUntilClose", Math.max(0, untilClose));
		o.addProperty("isSponsorship", false);
		o.add("restaurantZoneIsBusy", d.get("restaurantZoneIsBusy"));
		return o;
	}

	private static double rating(JsonObject restaurant) {
		return restaurant.getAsJsonObject("data").getAsJsonObject("reviewsRating").get("rating").getAsDouble();
	}

	/** The zone's restaurants ranked by rating, as the app's RankedRestaurantsResponse. */
	private static Object ranked(List<JsonObject> restaurants) {
		restaurants.sort((a, b) -> Double.compare(rating(b), rating(a)));
		JsonArray data = new JsonArray();
		restaurants.forEach(data::add);
		JsonObject o = new JsonObject();
		o.add("data", data);
		o.add("flashOfferEndTime", JsonNull.INSTANCE);
		return o;
	}

	/** The tag with the zone's restaurants that carry it, each with its first menu item, as the app's HighlightedTag. */
	private Object highlightedTag(ApiServer.Call c) {
		JsonObject tag = server.find("tags", c.query.get("tagUUID"));
		JsonArray restaurants = new JsonArray();
		for (JsonElement e : all()) {
			JsonObject r = e.getAsJsonObject();
			JsonObject branch = deliveringBranch(r, zoneOf(c));
			if (branch == null || !strings(r.getAsJsonArray("tags")).contains(str(tag, "uuid"))) {
				continue;
			}
			JsonObject rating = new JsonObject();
			rating.add("numberOfReviews", r.get("reviews"));
			rating.add("rating", r.get("rating"));
			JsonArray cuisines = new JsonArray();
			for (String t : strings(r.getAsJsonArray("tags"))) {
				cuisines.add(server.find("tags", t).get("name"));
			}
			JsonObject d = new JsonObject();
			d.add("name", r.get("name"));
			d.add("shortCode", r.get("shortCode"));
			d.addProperty("logo", str(r, "logo"));
			JsonObject item = r.getAsJsonArray("menu").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
			d.add("item", menuItem(item, server.userOrNull(c)));
			d.add("deliveryDuration", deliveryZone(branch, zoneOf(c)).get("duration"));
			d.addProperty("fleetEnabled", false);
			d.add("cuisinesNames", cuisines);
			d.add("reviewsRating", rating);
			JsonObject rt = new JsonObject();
			rt.add("uuid", r.get("uuid"));
			rt.add("data", d);
			restaurants.add(rt);
		}
		JsonObject o = new JsonObject();
		o.add("tagUUID", tag.get("uuid"));
		o.add("tagData", tag.get("name"));
		o.add("restaurants", restaurants);
		return o;
	}

	/** The first-order promo for users with no orders yet (and not referred): the promo marked firstOrder. */
	private Object firstOrderPromo(ApiServer.Call c) {
		if (Integer.parseInt(c.query.get("numberOfOrders")) == 0 && !Boolean.parseBoolean(c.query.get("isReferred"))) {
			for (JsonElement e : data.getAsJsonArray("promos")) {
				JsonObject p = e.getAsJsonObject();
				if (p.has("firstOrder") && p.get("firstOrder").getAsBoolean()) {
					JsonObject o = new JsonObject();
					o.add("promoUUID", p.get("uuid"));
					o.add("promoName", p.get("code"));
					o.add("message", p.get("text"));
					o.addProperty("iconURL", "");
					o.addProperty("discount", str(p, "percent"));
					o.addProperty("flatValue", str(p, "maxMoneyValue"));
					return o;
				}
			}
		}
		throw new ApiServer.Fail(404, "no first-order promo");
	}

	/** A page of a list in the app's {count, page, data} shape, paged by page (from 1) and pageSize. */
	private static JsonObject page(ApiServer.Call c, List<JsonObject> list) {
		int page = c.query.containsKey("page") ? Integer.parseInt(c.query.get("page")) : 1;
		int size = c.query.containsKey("pageSize") ? Integer.parseInt(c.query.get("pageSize")) : list.size();
		JsonArray a = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) {
			a.add(list.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", list.size());
		o.addProperty("page", page);
		o.add("data", a);
		return o;
	}

	/** Delivery tags of the area's city, each with the number of restaurants that carry it. */
	private Object categories(ApiServer.Call c) {
		String city = str(server.find("areas", c.query.get("area")), "cityUUID");
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("tags")) {
			JsonObject tag = e.getAsJsonObject();
			if (!"delivery".equals(str(tag, "kind")) || !strings(tag.getAsJsonArray("cities")).contains(city)) {
				continue;
			}
			int count = 0;
			for (JsonElement r : all()) {
				count += strings(r.getAsJsonObject().getAsJsonArray("tags")).contains(str(tag, "uuid")) ? 1 : 0;
			}
			JsonObject o = new JsonObject();
			o.add("tag", server.lookupsItem(tag));
			o.addProperty("restaurantsCount", count);
			out.add(o);
			if (c.query.containsKey("size") && out.size() >= Long.parseLong(c.query.get("size"))) {
				break;
			}
		}
		return out;
	}

	private Object announcements() {
		JsonObject o = new JsonObject();
		o.add("announcements", data.has("announcements") ? data.get("announcements") : new JsonArray());
		return o;
	}

	/** A restaurant in the app's Restaurant shape, its current branch chosen for the zone. */
	JsonObject restaurant(JsonObject r, String zoneUUID, ApiServer.Call c) {
		JsonObject branch = deliveringBranch(r, zoneUUID);
		boolean delivers = branch != null;
		if (branch == null) {
			branch = r.getAsJsonArray("branches").get(0).getAsJsonObject();
		}
		JsonObject user = c == null ? null : server.userOrNull(c);
		JsonObject d = new JsonObject();
		d.add("name", r.get("name"));
		d.addProperty("logo", str(r, "logo"));
		d.addProperty("description", str(r, "description"));
		d.addProperty("shareLink", "/restaurant/" + str(r, "shortCode"));
		d.add("shortNumber", r.has("shortNumber") ? r.get("shortNumber") : JsonNull.INSTANCE);
		d.add("currentBranch", branch(r, branch, zoneUUID, user));
		// all its branches, grouped by their areas in the data file's order
		JsonObject byArea = new JsonObject();
		for (JsonElement b : r.getAsJsonArray("branches")) {
			String area = str(server.zone(str(b.getAsJsonObject(), "zoneUUID")), "areaUUID");
			if (!byArea.has(area)) {
				JsonObject group = new JsonObject();
				group.add("area", server.lookupsItem(server.find("areas", area)));
				group.add("branches", new JsonArray());
				byArea.add(area, group);
			}
			byArea.getAsJsonObject(area).getAsJsonArray("branches").add(branch(r, b.getAsJsonObject(), zoneUUID, user));
		}
		JsonArray areasBranches = new JsonArray();
		byArea.entrySet().forEach(e -> areasBranches.add(e.getValue()));
		d.add("areasBranches", areasBranches);
		JsonArray cuisines = new JsonArray();
		for (String t : strings(r.getAsJsonArray("tags"))) {
			cuisines.add(server.lookupsItem(server.find("tags", t)));
		}
		d.add("tags", cuisines);
		JsonArray areas = new JsonArray();
		for (JsonElement b : r.getAsJsonArray("branches")) {
			for (JsonElement z : b.getAsJsonObject().getAsJsonArray("deliveryZones")) {
				JsonElement area = server.zone(str(z.getAsJsonObject(), "zoneUUID")).get("areaUUID");
				if (!areas.contains(area)) {
					areas.add(area);
				}
			}
		}
		d.add("deliveryAreasUUIDs", areas);
		JsonObject rating = new JsonObject();
		rating.add("numberOfReviews", r.get("reviews"));
		rating.add("rating", r.get("rating"));
		d.add("reviewsRating", rating);
		boolean open = openNow(branch);
		d.addProperty("closed", !open);
		d.addProperty("favorite", user != null && user.has("favorites") && user.getAsJsonArray("favorites").contains(r.get("uuid")));
		for (String k : new String[] {"taxRate", "minimumOrderValue", "taxOnDelivery", "onlinePayment", "codPayment"}) {
			d.add(k, r.get(k));
		}
		d.addProperty("onlineOrdering", delivers);
		d.add("shortCode", r.get("shortCode"));
		JsonObject zone = delivers ? deliveryZone(branch, zoneUUID) : null;
		if (zone != null) {
			d.add("estimatedDeliveryTime", zone.get("duration"));
			JsonObject delivery = new JsonObject();
			JsonObject z = server.zone(zoneUUID);
			delivery.add("area", server.lookupsItem(server.find("areas", str(z, "areaUUID"))));
			JsonObject dz = new JsonObject();
			dz.add("deliveryDuration", zone.get("duration"));
			dz.add("zone", server.lookupsItem(z));
			JsonArray zones = new JsonArray();
			zones.add(dz);
			delivery.add("zones", zones);
			d.add("delivery", delivery);
		}
		d.add("address", branch.get("address"));
		// the list forms (offers, ranked sections) read these names: a featured item, tag names, rating, duration
		JsonObject first = r.getAsJsonArray("menu").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
		d.add("item", menuItem(first, user));
		// the search list's cards (home part) page through the featured items' photos
		JsonArray featured = new JsonArray();
		featured.add(menuItem(first, user));
		d.add("items", featured);
		JsonArray names = new JsonArray();
		for (String t : strings(r.getAsJsonArray("tags"))) {
			names.add(server.find("tags", t).get("name"));
		}
		d.add("cuisinesNames", names);
		d.add("cuisinesName", names);
		d.add("rating", r.get("rating"));
		d.add("deliveryDuration", zone == null ? JsonNull.INSTANCE : zone.get("duration"));
		d.addProperty("restaurantZoneIsBusy", false);
		d.addProperty("promoEnabled", r.get("acceptPromo").getAsBoolean());
		d.addProperty("openNow", open);
		d.addProperty("deliveryNow", open && delivers);
		d.add("offer", r.has("offer") ? offer(r.getAsJsonObject("offer")) : JsonNull.INSTANCE);
		JsonObject o = new JsonObject();
		o.add("uuid", r.get("uuid"));
		o.add("data", d);
		return o;
	}

	private JsonObject offer(JsonObject promoRef) {
		JsonObject promo = promo(str(promoRef, "promoCode"));
		JsonObject interval = new JsonObject();
		interval.add("startDate", promo.get("startDate"));
		interval.add("endDate", promo.get("endDate"));
		JsonObject p = new JsonObject();
		p.add("interval", interval);
		p.add("promoCode", promo.get("code"));
		p.add("text", promoRef.get("text"));
		p.add("minimumOrderValue", promo.get("minOrderValue"));
		JsonObject o = new JsonObject();
		o.add("promo", p);
		o.add("discount", JsonNull.INSTANCE);
		return o;
	}

	private JsonObject branch(JsonObject r, JsonObject b, String zoneUUID, JsonObject user) {
		JsonObject d = new JsonObject();
		d.add("address", b.get("address"));
		JsonObject location = new JsonObject();
		location.add("lat", b.get("lat"));
		location.add("lon", b.get("lon"));
		d.add("location", location);
		d.add("phoneNumbers", b.get("phoneNumbers"));
		d.add("scannedMenus", b.has("scannedMenus") ? b.get("scannedMenus") : new JsonArray());
		JsonObject zone = deliveryZone(b, zoneUUID);
		d.addProperty("orderingEnabled", zone != null);
		d.add("area", server.lookupsItem(server.find("areas", str(server.zone(str(b, "zoneUUID")), "areaUUID"))));
		d.add("zone", server.lookupsItem(server.zone(str(b, "zoneUUID"))));
		JsonArray days = new JsonArray();
		for (String day : new String[] {"SATURDAY", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY"}) {
			JsonObject hours = new JsonObject();
			hours.add("start", b.get("open"));
			hours.add("end", b.get("close"));
			JsonObject w = new JsonObject();
			w.addProperty("weekDay", day);
			w.addProperty("closed", false);
			w.add("workingHours", hours);
			w.add("deliveryHours", hours);
			days.add(w);
		}
		d.add("dailyWorkingHours", days);
		d.add("dailyDeliveryHours", days);
		JsonObject delivery = new JsonObject();
		delivery.addProperty("deliverToUser", zone != null);
		delivery.add("deliveryFee", zone == null ? JsonNull.INSTANCE : zone.get("fee"));
		delivery.add("deliveryDuration", zone == null ? JsonNull.INSTANCE : zone.get("duration"));
		d.add("deliveryDetails", delivery);
		JsonArray categories = new JsonArray();
		for (JsonElement e : r.getAsJsonArray("menu")) {
			JsonObject cat = e.getAsJsonObject();
			JsonArray items = new JsonArray();
			for (JsonElement i : cat.getAsJsonArray("items")) {
				items.add(menuItem(i.getAsJsonObject(), user));
			}
			JsonObject cd = new JsonObject();
			cd.add("name", cat.get("name"));
			cd.addProperty("description", "");
			cd.addProperty("categoryType", "NORMAL");
			cd.addProperty("availableForDelivery", true);
			cd.add("items", items);
			JsonObject mc = new JsonObject();
			mc.add("uuid", cat.get("uuid"));
			mc.add("data", cd);
			categories.add(mc);
		}
		JsonObject md = new JsonObject();
		md.addProperty("sequence", 1);
		md.addProperty("default", true);
		md.addProperty("name", "Menu");
		md.add("categories", categories);
		md.addProperty("availableForDelivery", true);
		JsonObject menu = new JsonObject();
		menu.addProperty("uuid", str(r, "uuid") + "-menu");
		menu.add("data", md);
		JsonArray menus = new JsonArray();
		menus.add(menu);
		d.add("menus", menus);
		d.add("shortCode", b.get("shortCode"));
		JsonObject o = new JsonObject();
		o.add("uuid", b.get("uuid"));
		o.add("data", d);
		return o;
	}

	/** A menu item in the app's MenuItem shape, its sizes and extra categories with their prices. */
	private JsonObject menuItem(JsonObject item, JsonObject user) {
		JsonObject d = new JsonObject();
		d.add("name", item.get("name"));
		d.addProperty("description", str(item, "description"));
		d.addProperty("availableInBranch", true);
		d.addProperty("availableForDelivery", true);
		d.addProperty("availableNow", true);
		int likes = 0;
		for (JsonObject u : server.allUsers()) {
			likes += u.has("likedItems") && u.getAsJsonArray("likedItems").contains(item.get("uuid")) ? 1 : 0;
		}
		d.addProperty("liked", user != null && user.has("likedItems") && user.getAsJsonArray("likedItems").contains(item.get("uuid")));
		d.addProperty("likesCount", likes);
		d.add("sizes", sizes(item.getAsJsonArray("sizes")));
		d.add("photos", new JsonArray());
		d.addProperty("photoUrl", str(item, "photoUrl"));
		d.addProperty("priceAvailable", true);
		JsonArray extras = new JsonArray();
		for (JsonElement e : item.has("extras") ? item.getAsJsonArray("extras") : new JsonArray()) {
			JsonObject x = e.getAsJsonObject();
			JsonArray xItems = new JsonArray();
			for (JsonElement xi : x.getAsJsonArray("items")) {
				JsonObject xd = new JsonObject();
				xd.add("name", xi.getAsJsonObject().get("name"));
				xd.addProperty("description", "");
				JsonArray xSizes = sizes(xi.getAsJsonObject().getAsJsonArray("sizes"));
				xd.add("sizes", xSizes);
				xd.add("extras", xSizes);
				JsonObject xo = new JsonObject();
				xo.add("uuid", xi.getAsJsonObject().get("uuid"));
				xo.add("data", xd);
				xItems.add(xo);
			}
			JsonObject xcd = new JsonObject();
			xcd.add("name", x.get("name"));
			xcd.addProperty("description", "");
			xcd.addProperty("categoryType", "EXTRA");
			xcd.add("items", xItems);
			xcd.add("extras", xItems);
			xcd.addProperty("sizeRestricted", false);
			for (String[] k : new String[][] {{"min", "minimumAllowedExtra"}, {"min", "minimumAllowedOfExtraType"},
					{"max", "maximumAllowedExtra"}, {"max", "maximumAllowedOfExtraType"}}) {
				xcd.add(k[1], x.get(k[0]));
			}
			JsonObject xc = new JsonObject();
			xc.add("uuid", x.get("uuid"));
			xc.add("data", xcd);
			extras.add(xc);
		}
		d.add("extraCategories", extras);
		JsonObject o = new JsonObject();
		o.add("uuid", item.get("uuid"));
		o.add("data", d);
		return o;
	}

	private static JsonArray sizes(JsonArray sizes) {
		JsonArray out = new JsonArray();
		for (JsonElement e : sizes) {
			JsonObject s = e.getAsJsonObject();
			JsonObject d = new JsonObject();
			d.add("name", s.get("name"));
			d.add("price", s.get("price"));
			JsonObject o = new JsonObject();
			o.add("uuid", s.get("uuid"));
			o.add("sizeUUID", s.get("sizeUUID"));
			o.add("data", d);
			out.add(o);
		}
		return out;
	}

	/** The menu item (with its restaurant and category) that holds the item or one of its sizes. */
	private JsonObject[] findItem(String uuid) {
		for (JsonElement r : all()) {
			for (JsonElement cat : r.getAsJsonObject().getAsJsonArray("menu")) {
				for (JsonElement i : cat.getAsJsonObject().getAsJsonArray("items")) {
					JsonObject item = i.getAsJsonObject();
					if (uuid.equals(str(item, "uuid"))) {
						return new JsonObject[] {r.getAsJsonObject(), cat.getAsJsonObject(), item, null};
					}
					for (JsonElement s : item.getAsJsonArray("sizes")) {
						if (uuid.equals(str(s.getAsJsonObject(), "uuid"))) {
							return new JsonObject[] {r.getAsJsonObject(), cat.getAsJsonObject(), item, s.getAsJsonObject()};
						}
					}
				}
			}
		}
		throw new ApiServer.Fail(404, "menu item " + uuid + " not found");
	}

	private JsonObject itemByUuid(String uuid) {
		return findItem(uuid)[2];
	}

	private Object like(ApiServer.Call c, boolean like) {
		JsonObject u = server.user(c);
		JsonElement item = itemByUuid(c.param(0)).get("uuid");
		if (!u.has("likedItems")) {
			u.add("likedItems", new JsonArray());
		}
		JsonArray liked = u.getAsJsonArray("likedItems");
		liked.remove(item);
		if (like) {
			liked.add(item);
		}
		return null;
	}

	/** A restaurant as a review or photo names it: uuid, name, short code and logo. */
	static JsonObject restaurantRefOf(JsonObject r) {
		JsonObject d = new JsonObject();
		d.add("name", r.get("name"));
		d.add("shortCode", r.get("shortCode"));
		d.addProperty("logo", str(r, "logo"));
		JsonObject o = new JsonObject();
		o.add("uuid", r.get("uuid"));
		o.add("data", d);
		return o;
	}

	// ---- promo codes ----

	private JsonObject promo(String code) {
		for (JsonElement e : data.getAsJsonArray("promos")) {
			if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private Object promoInfo(String name) {
		JsonObject p = promo(name);
		if (p == null) {
			throw new ApiServer.Fail(404, "promo " + name + " not found");
		}
		JsonObject o = new JsonObject();
		o.add("name", p.get("code"));
		o.add("discount", p.get("percent"));
		o.add("flat", p.has("flat") ? p.get("flat") : JsonNull.INSTANCE);
		o.add("message", p.get("text"));
		return o;
	}

	// ---- basket ----

	private JsonObject basket(ApiServer.Call c) {
		JsonObject u = server.user(c);
		if (!u.has("basket")) {
			throw new ApiServer.Fail(404, "no basket");
		}
		return u.getAsJsonObject("basket");
	}

	private Object basketState(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject body = c.json();
		String state = "NO_BASKET";
		if (u.has("memberOf")) {
			state = str(groups.get(str(u, "memberOf")), "uuid").equals(str(body, "basketUUID"))
					? "MEMBER_IN_THIS_GROUP" : "MEMBER_IN_ANOTHER_GROUP";
		} else if (u.has("basket")) {
			state = str(u.getAsJsonObject("basket"), "restaurantUUID").equals(str(body, "restaurantUUID"))
					? "HAS_BASKET_IN_THIS_RESTAURANT" : "HAS_BASKET_IN_ANOTHER_RESTAURANT";
		}
		JsonObject o = new JsonObject();
		o.addProperty("state", state);
		return o;
	}

	/** A new basket for the restaurant's branch and zone (replacing any other), with its first item. */
	private Object createBasket(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject body = c.json();
		JsonObject r = restaurantByUuid(str(body, "restaurantUUID"));
		JsonObject b = new JsonObject();
		b.addProperty("uuid", UUID.randomUUID().toString());
		b.add("restaurantUUID", r.get("uuid"));
		b.add("branchUUID", body.get("branchUUID"));
		b.add("zoneUUID", body.get("zoneUUID"));
		b.add("addressUUID", body.get("addressUUID"));
		b.addProperty("userUUID", str(u, "uuid"));
		b.addProperty("payment", str(r, "codPayment").equals("true") ? "CASH_ON_DELIVERY" : "CREDIT_CARD");
		b.addProperty("deliveryTime", "NOW");
		b.add("items", new JsonArray());
		u.add("basket", b);
		return summary(addItem(b, body.getAsJsonObject("firstItem")));
	}

	/** Checks an OrderItem against the menu: the size belongs to the basket's restaurant, extras to the item. */
	private JsonObject checkedItem(JsonObject b, JsonObject req) {
		JsonObject[] found = findItem(str(req, "itemSizeUUID"));
		if (found[3] == null || !str(found[0], "uuid").equals(str(b, "restaurantUUID"))) {
			throw new ApiServer.Fail(400, "INVALID_ITEM");
		}
		int quantity = req.has("quantity") ? req.get("quantity").getAsInt() : 1;
		if (quantity < 1) {
			throw new ApiServer.Fail(400, "INVALID_ITEM_QUANTITY");
		}
		for (JsonElement e : req.has("extras") ? req.getAsJsonArray("extras") : new JsonArray()) {
			JsonObject chosen = e.getAsJsonObject();
			JsonObject category = extraCategory(found[2], str(chosen, "extraCategoryUUID"));
			int n = chosen.getAsJsonArray("extraItemSizesUUIDs").size();
			if (n < category.get("min").getAsInt() || (category.get("max").getAsInt() > 0 && n > category.get("max").getAsInt())) {
				throw new ApiServer.Fail(400, "INVALID_EXTRAS");
			}
			for (String s : strings(chosen.getAsJsonArray("extraItemSizesUUIDs"))) {
				extraSize(category, s);
			}
		}
		JsonObject item = req.deepCopy();
		item.addProperty("quantity", quantity);
		return item;
	}

	private static JsonObject extraCategory(JsonObject item, String uuid) {
		for (JsonElement e : item.has("extras") ? item.getAsJsonArray("extras") : new JsonArray()) {
			if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) {
				return e.getAsJsonObject();
			}
		}
		throw new ApiServer.Fail(400, "INVALID_EXTRAS");
	}

	/** The extra item and its size that the size uuid names in the category. */
	private static JsonObject[] extraSize(JsonObject category, String sizeUUID) {
		for (JsonElement xi : category.getAsJsonArray("items")) {
			for (JsonElement s : xi.getAsJsonObject().getAsJsonArray("sizes")) {
				if (sizeUUID.equals(str(s.getAsJsonObject(), "uuid"))) {
					return new JsonObject[] {xi.getAsJsonObject(), s.getAsJsonObject()};
				}
			}
		}
		throw new ApiServer.Fail(400, "INVALID_EXTRAS");
	}

	private JsonObject addItem(JsonObject b, JsonObject req) {
		JsonObject item = checkedItem(b, req);
		item.addProperty("basketItemUUID", UUID.randomUUID().toString());
		b.getAsJsonArray("items").add(item);
		return b;
	}

	private JsonObject updateItem(JsonObject b, String basketItemUUID, JsonObject req) {
		JsonArray items = b.getAsJsonArray("items");
		for (int i = 0; i < items.size(); i++) {
			if (basketItemUUID.equals(str(items.get(i).getAsJsonObject(), "basketItemUUID"))) {
				JsonObject item = checkedItem(b, req);
				item.addProperty("basketItemUUID", basketItemUUID);
				items.set(i, item);
				return b;
			}
		}
		throw new ApiServer.Fail(404, "basket item " + basketItemUUID + " not found");
	}

	private JsonObject removeItems(JsonObject b, List<String> basketItemUUIDs) {
		JsonArray kept = new JsonArray();
		for (JsonElement e : b.getAsJsonArray("items")) {
			if (!basketItemUUIDs.contains(str(e.getAsJsonObject(), "basketItemUUID"))) {
				kept.add(e);
			}
		}
		b.add("items", kept);
		return b;
	}

	/** The basket's items grouped by menu category, each with its size's price, its extras' prices and its quantity. */
	private JsonArray categories(JsonObject b, double[] subTotal) {
		JsonArray out = new JsonArray();
		for (JsonElement e : b.getAsJsonArray("items")) {
			JsonObject req = e.getAsJsonObject();
			JsonObject[] found = findItem(str(req, "itemSizeUUID"));
			double unit = found[3].get("price").getAsDouble();
			JsonArray extras = new JsonArray();
			for (JsonElement x : req.has("extras") ? req.getAsJsonArray("extras") : new JsonArray()) {
				JsonObject chosen = x.getAsJsonObject();
				JsonObject category = extraCategory(found[2], str(chosen, "extraCategoryUUID"));
				JsonArray extraItems = new JsonArray();
				for (String s : strings(chosen.getAsJsonArray("extraItemSizesUUIDs"))) {
					JsonObject[] xs = extraSize(category, s);
					unit += xs[1].get("price").getAsDouble();
					JsonObject xo = new JsonObject();
					xo.add("itemUUID", xs[0].get("uuid"));
					xo.add("itemName", xs[0].get("name"));
					xo.add("price", xs[1].get("price"));
					xo.add("itemSizeUUID", xs[1].get("uuid"));
					xo.add("sizeUUID", xs[1].get("sizeUUID"));
					xo.add("sizeName", xs[1].get("name"));
					xo.addProperty("basketItemExtraUUID", str(req, "basketItemUUID") + ":" + s);
					extraItems.add(xo);
				}
				JsonObject xc = new JsonObject();
				xc.add("categoryUUID", category.get("uuid"));
				xc.add("categoryName", category.get("name"));
				xc.add("extraItems", extraItems);
				extras.add(xc);
			}
			int quantity = req.get("quantity").getAsInt();
			// a basket that updates an order has its sold-out items marked, out of the subtotal
			boolean soldOut = b.has("orderUUID") && found[2].has("soldOut") && found[2].get("soldOut").getAsBoolean();
			subTotal[0] += soldOut ? 0 : unit * quantity;
			JsonObject item = new JsonObject();
			item.add("basketItemUUID", req.get("basketItemUUID"));
			item.add("itemUUID", found[2].get("uuid"));
			item.add("itemName", found[2].get("name"));
			item.add("price", found[3].get("price"));
			item.add("itemSizeUUID", found[3].get("uuid"));
			item.add("sizeUUID", found[3].get("sizeUUID"));
			item.add("sizeName", found[3].get("name"));
			item.addProperty("quantity", quantity);
			item.add("comment", req.has("comment") ? req.get("comment") : JsonNull.INSTANCE);
			item.addProperty("photoUrl", str(found[2], "photoUrl"));
			item.add("extras", extras);
			item.addProperty("error", soldOut ? "ITEM_UNAVAILABLE_NOW" : null);
			JsonObject category = null;
			for (JsonElement c : out) {
				if (str(c.getAsJsonObject(), "categoryUUID").equals(str(found[1], "uuid"))) {
					category = c.getAsJsonObject();
				}
			}
			if (category == null) {
				category = new JsonObject();
				category.add("categoryUUID", found[1].get("uuid"));
				category.add("name", found[1].get("name"));
				category.add("items", new JsonArray());
				out.add(category);
			}
			category.getAsJsonArray("items").add(item);
		}
		return out;
	}

	/** The basket's receipt: subtotal, promo discount, delivery fee, tax, wallet, total; and its errors. */
	private JsonObject receipt(JsonObject b, double subTotal, JsonObject errors) {
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		JsonObject branch = deliveringBranch(r, str(b, "zoneUUID"));
		JsonObject zone = branch == null ? null : deliveryZone(branch, str(b, "zoneUUID"));
		double fee = zone == null ? 0 : zone.get("fee").getAsDouble();
		double discount = 0;
		JsonObject promo = b.has("promoCode") ? promo(str(b, "promoCode")) : null;
		if (promo != null) {
			errors.add("promo", promoModel(promo));
			if (subTotal < promo.get("minOrderValue").getAsDouble()) {
				JsonObject info = new JsonObject();
				info.add("minimumOrderValue", promo.get("minOrderValue"));
				JsonObject pe = new JsonObject();
				pe.addProperty("code", "BELOW_PROMO_MINIMUM_ORDER_VALUE");
				pe.add("additionalInfo", info);
				errors.add("promoError", pe);
			} else {
				discount = Math.min(subTotal * promo.get("percent").getAsDouble() / 100, promo.get("maxMoneyValue").getAsDouble());
			}
		}
		if (zone == null) {
			errors.addProperty("error", "RESTAURANT_DO_NOT_COVER_ZONE");
		} else if (!openNow(branch)) {
			errors.addProperty("error", "BRANCH_IS_NOT_OPEN");
		} else if (subTotal < r.get("minimumOrderValue").getAsDouble()) {
			errors.addProperty("error", "BELOW_MINIMUM_ORDER_VALUE");
		}
		double afterDiscount = subTotal - discount;
		double taxable = afterDiscount + (r.get("taxOnDelivery").getAsBoolean() ? fee : 0);
		double tax = taxable * r.get("taxRate").getAsDouble() / 100;
		double total = afterDiscount + fee + tax;
		double wallet = 0;
		if (b.has("useWallet") && b.get("useWallet").getAsBoolean()) {
			JsonObject u = server.userByUuid(str(b, "userUUID"));
			wallet = Math.min(total, u.getAsJsonObject("wallet").get("balance").getAsDouble());
		}
		JsonObject o = new JsonObject();
		o.add("subTotal", num(subTotal, 2));
		o.add("deliveryFee", num(fee, 2));
		o.add("tax", num(tax, 2));
		o.add("totalBeforeDiscount", num(subTotal + fee + tax + discount * r.get("taxRate").getAsDouble() / 100, 2));
		o.add("subTotalAfterDiscount", num(afterDiscount, 2));
		o.add("total", num(total - wallet, 2));
		o.addProperty("paidWithWallet", wallet > 0);
		o.add("walletDiscount", num(wallet, 2));
		o.addProperty("walletDepositBack", 0.0);
		o.addProperty("deliveryFeeType", "STATIC_FEE");
		return o;
	}

	private static JsonObject promoModel(JsonObject promo) {
		JsonObject p = new JsonObject();
		p.add("promoUUID", promo.get("uuid"));
		p.add("code", promo.get("code"));
		p.add("minOrderValue", promo.get("minOrderValue"));
		p.add("maxMoneyValue", promo.get("maxMoneyValue"));
		p.add("discount", promo.get("percent"));
		return p;
	}

	private JsonObject restaurantRef(JsonObject b) {
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		JsonObject o = new JsonObject();
		o.add("uuid", r.get("uuid"));
		o.add("name", r.get("name"));
		o.add("shortCode", r.get("shortCode"));
		o.addProperty("logo", str(r, "logo"));
		o.add("onlinePayment", r.get("onlinePayment"));
		o.add("codPayment", r.get("codPayment"));
		o.add("acceptPromo", r.get("acceptPromo"));
		return o;
	}

	private JsonObject branchRef(JsonObject b) {
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		for (JsonElement e : r.getAsJsonArray("branches")) {
			if (str(e.getAsJsonObject(), "uuid").equals(str(b, "branchUUID"))) {
				JsonObject o = new JsonObject();
				o.add("uuid", e.getAsJsonObject().get("uuid"));
				o.add("shortCode", e.getAsJsonObject().get("shortCode"));
				o.add("ramadanSettings", JsonNull.INSTANCE);
				return o;
			}
		}
		throw new ApiServer.Fail(400, "BRANCH_UNAVAILABLE");
	}

	private JsonElement addressOf(JsonObject b) {
		String uuid = strOrNull(b, "addressUUID");
		return uuid == null ? JsonNull.INSTANCE : server.address(server.userByUuid(str(b, "userUUID")), uuid);
	}

	/** The basket in the app's BasketSummaryApiModel shape. */
	JsonObject summary(JsonObject b) {
		double[] subTotal = {0};
		JsonArray categories = categories(b, subTotal);
		JsonObject errors = new JsonObject();
		JsonObject d = new JsonObject();
		d.add("receipt", receipt(b, subTotal[0], errors));
		d.add("minimumOrderValue", restaurantByUuid(str(b, "restaurantUUID")).get("minimumOrderValue"));
		d.add("categories", categories);
		d.add("error", errors.has("error") ? errors.get("error") : JsonNull.INSTANCE);
		d.add("promoError", errors.has("promoError") ? errors.get("promoError") : JsonNull.INSTANCE);
		d.add("promo", errors.has("promo") ? errors.get("promo") : JsonNull.INSTANCE);
		d.add("deliveryAddress", addressOf(b));
		JsonObject ref = new JsonObject();
		ref.add("orderUUID", b.has("orderUUID") ? b.get("orderUUID") : JsonNull.INSTANCE);
		ref.add("restaurant", restaurantRef(b));
		ref.add("branch", branchRef(b));
		JsonObject o = new JsonObject();
		o.add("uuid", b.get("uuid"));
		o.add("ref", ref);
		o.add("data", d);
		return o;
	}

	/** The basket in the app's BasketDetailsResponse shape, with the address, card and payment chosen. */
	JsonObject details(JsonObject b) {
		JsonObject summary = summary(b);
		JsonObject s = summary.getAsJsonObject("data");
		JsonObject d = new JsonObject();
		d.add("receipt", s.get("receipt"));
		d.add("memberReceipt", JsonNull.INSTANCE);
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		JsonObject branch = deliveringBranch(r, str(b, "zoneUUID"));
		JsonObject zone = branch == null ? null : deliveryZone(branch, str(b, "zoneUUID"));
		d.add("deliveryDuration", zone == null ? JsonNull.INSTANCE : zone.get("duration"));
		d.add("minimumOrderValue", s.get("minimumOrderValue"));
		d.add("deliveryTime", b.get("deliveryTime"));
		d.add("paymentType", b.get("payment"));
		for (String k : new String[] {"categories", "error", "promoError", "promo"}) {
			d.add(k, s.get(k));
		}
		JsonObject ref = new JsonObject();
		ref.add("restaurant", summary.getAsJsonObject("ref").get("restaurant"));
		ref.add("branch", summary.getAsJsonObject("ref").get("branch"));
		ref.add("address", s.get("deliveryAddress"));
		ref.add("card", b.has("card") ? b.get("card") : JsonNull.INSTANCE);
		ref.add("zoneUUID", b.get("zoneUUID"));
		ref.add("promo", s.get("promo"));
		JsonObject o = new JsonObject();
		o.add("uuid", b.get("uuid"));
		o.add("ref", ref);
		o.add("data", d);
		return o;
	}

	/** A group basket is locked while its admin checks out, so that members can't change it. */
	private static JsonObject lockForCheckout(JsonObject b) {
		if (b.has("group")) {
			b.addProperty("locked", true);
		}
		return b;
	}

	private Object compact(ApiServer.Call c) {
		JsonObject u = server.user(c);
		if (!u.has("basket")) {
			throw new ApiServer.Fail(404, "no basket");
		}
		JsonObject b = u.getAsJsonObject("basket");
		JsonObject s = summary(b).getAsJsonObject("data");
		int count = 0;
		for (JsonElement e : b.getAsJsonArray("items")) {
			count += e.getAsJsonObject().get("quantity").getAsInt();
		}
		JsonObject d = new JsonObject();
		d.add("restaurantName", restaurantByUuid(str(b, "restaurantUUID")).get("name"));
		d.add("subTotal", s.getAsJsonObject("receipt").get("subTotal"));
		d.add("totalPrice", s.getAsJsonObject("receipt").get("total"));
		d.addProperty("itemCount", count);
		d.addProperty("isGroup", b.has("group"));
		d.addProperty("isLocked", b.has("locked") && b.get("locked").getAsBoolean());
		d.add("promoError", s.get("promoError"));
		JsonObject ref = new JsonObject();
		ref.add("restaurantUUID", b.get("restaurantUUID"));
		ref.add("adminUserUUID", b.get("userUUID"));
		JsonObject o = new JsonObject();
		o.add("uuid", b.get("uuid"));
		o.add("ref", ref);
		o.add("data", d);
		return o;
	}

	private Object set(JsonObject b, String key, JsonElement value) {
		if (value == null) {
			throw new ApiServer.Fail(400, key + " is required");
		}
		b.add(key, value);
		return details(b);
	}

	/** A promo code that exists and that the restaurant accepts goes on the basket; else 400 with its error. */
	private Object applyPromo(ApiServer.Call c) {
		JsonObject b = basket(c);
		String code = str(c.json(), "promoCode");
		JsonObject promo = promo(code);
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		String error = promo == null ? "NOT_FOUND"
				: !r.get("acceptPromo").getAsBoolean() ? "RESTAURANT_NOT_ACCEPTING"
				: !takesPromo(promo, r) ? "RESTAURANT_NOT_ASSIGNED" : null;
		if (error != null) {
			throw new ApiServer.Fail(400, error);
		}
		b.addProperty("promoCode", str(promo, "code"));
		return details(b);
	}

	private Object payment(ApiServer.Call c) {
		JsonObject b = basket(c);
		JsonObject body = c.json();
		String method = str(body, "payment");
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		if (!(method.equals("CASH_ON_DELIVERY") && r.get("codPayment").getAsBoolean())
				&& !(method.equals("CREDIT_CARD") && r.get("onlinePayment").getAsBoolean())) {
			throw new ApiServer.Fail(400, "INVALID_PAYMENT_TYPE");
		}
		b.addProperty("payment", method);
		b.add("card", method.equals("CREDIT_CARD") ? server.card(server.user(c), str(body, "cardUUID")) : JsonNull.INSTANCE);
		return details(b);
	}

	/** The address must lie in a zone that the basket's restaurant delivers to; the basket takes its zone. */
	private Object basketAddress(ApiServer.Call c) {
		JsonObject b = basket(c);
		JsonObject a = server.address(server.user(c), str(c.json(), "userAddressUUID"));
		String zone = str(a.getAsJsonObject("ref"), "zoneUUID");
		if (deliveringBranch(restaurantByUuid(str(b, "restaurantUUID")), zone) == null) {
			throw new ApiServer.Fail(400, "RESTAURANT_DO_NOT_COVER_ZONE");
		}
		b.add("addressUUID", a.get("uuid"));
		b.addProperty("zoneUUID", zone);
		return details(b);
	}

	private Object basketAddresses(ApiServer.Call c) {
		JsonObject b = basket(c);
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		JsonArray applicable = new JsonArray();
		JsonArray notApplicable = new JsonArray();
		for (JsonElement e : server.user(c).getAsJsonArray("addresses")) {
			String zone = str(e.getAsJsonObject().getAsJsonObject("ref"), "zoneUUID");
			(deliveringBranch(r, zone) != null ? applicable : notApplicable).add(e);
		}
		JsonObject o = new JsonObject();
		o.add("applicable", applicable);
		o.add("notApplicable", notApplicable);
		return o;
	}

	/**
	 * A new basket from a past order: the order's items and extras that the restaurant's menu still
	 * has, for the zone and address given. 400 ITEMS_UNAVAILABLE when none is left.
	 */
	private Object basketFromOrder(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject order = null;
		// A shared order is another user's: its receiver reorders it by its UUID.
		for (JsonObject owner : server.allUsers()) {
			for (JsonElement e : owner.has("orders") ? owner.getAsJsonArray("orders") : new JsonArray()) {
				if (c.param(0).equals(str(e.getAsJsonObject(), "orderUUID"))) {
					order = e.getAsJsonObject();
				}
			}
		}
		if (order == null) {
			throw new ApiServer.Fail(404, "order " + c.param(0) + " not found");
		}
		return basketOf(u, order, c.json(), new JsonArray(), false);
	}

	/**
	 * The basket that updates an order held for sold-out items: without them when the app asks to remove them (it
	 * opens the basket), else with them marked unavailable (it opens the menu for replacements).
	 */
	private Object basketForUpdate(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject order = server.order(u, c.param(0));
		if (!"INSPECTING".equals(str(order, "state")) || !"REJECTED_ITEMS_UNAVAILABLE".equals(str(order, "actionType"))) {
			throw new ApiServer.Fail(400, "order is not held for unavailable items");
		}
		JsonObject body = new JsonObject();
		body.add("zoneUUID", order.getAsJsonObject("ref").get("zoneUUID"));
		body.add("addressUUID", order.getAsJsonObject("data").getAsJsonObject("orderDeliveryAddress").get("uuid"));
		boolean remove = Boolean.parseBoolean(c.query.get("removeUnAvailableItems"));
		return basketOf(u, order, body, remove ? server.soldOut(order) : new JsonArray(), true);
	}

	private Object basketOf(JsonObject u, JsonObject order, JsonObject body, JsonArray leftOut, boolean update) {
		JsonObject ref = order.getAsJsonObject("ref");
		JsonObject r = restaurantByUuid(str(ref, "restaurantUUID"));
		JsonObject branch = deliveringBranch(r, str(body, "zoneUUID"));
		if (branch == null) {
			throw new ApiServer.Fail(400, "RESTAURANT_DO_NOT_COVER_ZONE");
		}
		JsonObject b = new JsonObject();
		b.addProperty("uuid", UUID.randomUUID().toString());
		b.add("restaurantUUID", r.get("uuid"));
		b.add("branchUUID", branch.get("uuid"));
		b.add("zoneUUID", body.get("zoneUUID"));
		b.add("addressUUID", body.get("addressUUID"));
		b.add("userUUID", u.get("uuid"));
		b.addProperty("payment", r.get("codPayment").getAsBoolean() ? "CASH_ON_DELIVERY" : "CREDIT_CARD");
		b.addProperty("deliveryTime", "NOW");
		if (update) {
			b.add("orderUUID", order.get("orderUUID"));
		}
		b.add("items", new JsonArray());
		for (JsonElement cat : order.getAsJsonObject("data").getAsJsonArray("categories")) {
			for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("items")) {
				JsonObject item = e.getAsJsonObject();
				String size = menuSize(r, str(item, "sizeUUID"));
				if (size == null || leftOut.contains(item)) {
					continue;
				}
				JsonObject req = new JsonObject();
				req.addProperty("itemSizeUUID", size);
				req.add("quantity", item.get("quantity"));
				req.add("comment", item.get("comment"));
				JsonArray extras = new JsonArray();
				for (JsonElement x : item.getAsJsonArray("extras")) {
					JsonArray sizes = new JsonArray();
					for (JsonElement xi : x.getAsJsonObject().getAsJsonArray("extraItems")) {
						sizes.add(xi.getAsJsonObject().get("itemSizeUUID"));
					}
					JsonObject chosen = new JsonObject();
					chosen.add("extraCategoryUUID", x.getAsJsonObject().get("categoryUUID"));
					chosen.add("extraItemSizesUUIDs", sizes);
					extras.add(chosen);
				}
				req.add("extras", extras);
				try {
					addItem(b, req);
				} catch (ApiServer.Fail gone) {
					// an extra that the menu no longer has leaves the item out
				}
			}
		}
		if (b.getAsJsonArray("items").size() == 0) {
			throw new ApiServer.Fail(400, "ITEMS_UNAVAILABLE");
		}
		u.add("basket", b);
		return summary(b);
	}

	/** The item size (its uuid) on the restaurant's menu that has the size uuid, or null. */
	private static String menuSize(JsonObject r, String sizeUUID) {
		for (JsonElement cat : r.getAsJsonArray("menu")) {
			for (JsonElement i : cat.getAsJsonObject().getAsJsonArray("items")) {
				for (JsonElement s : i.getAsJsonObject().getAsJsonArray("sizes")) {
					if (sizeUUID.equals(str(s.getAsJsonObject(), "sizeUUID"))) {
						return str(s.getAsJsonObject(), "uuid");
					}
				}
			}
		}
		return null;
	}

	/**
	 * The user's own offer (the promo that the data gives a user as "cvmPromo") and whether the restaurant
	 * takes it, as the app's CvmIneligibleResponse; a user without one has nothing to flag.
	 */
	private Object cvm(ApiServer.Call c) {
		JsonObject r = restaurantByUuid(c.param(0));
		JsonObject u = server.userOrNull(c);
		JsonObject p = u == null ? null : promo(strOrNull(u, "cvmPromo"));
		JsonObject o = new JsonObject();
		o.addProperty("promoName", p == null ? "" : str(p, "code"));
		o.addProperty("isCVMRestaurant", p == null || takesPromo(p, r));
		return o;
	}

	/** A promo without a restaurant list is taken everywhere; an unknown one nowhere. */
	private static boolean takesPromo(JsonObject promo, JsonObject r) {
		return promo != null && (!promo.has("restaurants") || strings(promo.getAsJsonArray("restaurants")).contains(str(r, "uuid")));
	}

	/** Counts a call or a map view of a branch. */
	private Object count(String branchUUID, String what) {
		for (JsonElement r : all()) {
			for (JsonElement e : r.getAsJsonObject().getAsJsonArray("branches")) {
				JsonObject b = e.getAsJsonObject();
				if (branchUUID.equals(str(b, "uuid"))) {
					b.addProperty(what, (b.has(what) ? b.get(what).getAsInt() : 0) + 1);
					return null;
				}
			}
		}
		throw new ApiServer.Fail(404, "branch " + branchUUID + " not found");
	}

	// ---- group baskets ----

	private Object createGroup(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject body = c.json();
		JsonObject r = restaurantByUuid(str(body, "restaurantUUID"));
		JsonObject b = new JsonObject();
		b.addProperty("uuid", UUID.randomUUID().toString());
		b.add("restaurantUUID", r.get("uuid"));
		b.add("branchUUID", body.get("branchUUID"));
		b.add("zoneUUID", body.get("zoneUUID"));
		b.add("addressUUID", JsonNull.INSTANCE);
		b.add("userUUID", u.get("uuid"));
		b.addProperty("payment", r.get("codPayment").getAsBoolean() ? "CASH_ON_DELIVERY" : "CREDIT_CARD");
		b.addProperty("deliveryTime", "NOW");
		b.add("items", new JsonArray());
		u.add("basket", b);
		return groupSummary(toGroup(u, b));
	}

	/** Makes the user's basket a group basket with the user as its admin; its items stay the admin's. */
	private JsonObject toGroup(JsonObject admin, JsonObject b) {
		b.addProperty("group", true);
		b.addProperty("locked", false);
		JsonObject members = new JsonObject();
		members.add(str(admin, "uuid"), admin.getAsJsonObject("profile").get("name"));
		b.add("members", members);
		for (JsonElement e : b.getAsJsonArray("items")) {
			e.getAsJsonObject().add("userUUID", admin.get("uuid"));
		}
		groups.put(str(b, "uuid"), b);
		return b;
	}

	/** The branch of the open group basket with this uuid, or null when there is none. */
	String groupBranch(String uuid) {
		JsonObject g = groups.get(uuid);
		return g == null ? null : str(g, "branchUUID");
	}

	private JsonObject group(ApiServer.Call c) {
		JsonObject g = groups.get(c.param(0));
		if (g == null || !g.has("group")) {
			throw new ApiServer.Fail(404, "group basket " + c.param(0) + " not found");
		}
		return g;
	}

	/** The group basket, which the caller must be a member of and which must not be locked. */
	private JsonObject openGroup(ApiServer.Call c) {
		JsonObject g = group(c);
		if (!g.getAsJsonObject("members").has(str(server.user(c), "uuid"))) {
			throw new ApiServer.Fail(403, "not a member of this group");
		}
		if (g.get("locked").getAsBoolean()) {
			throw new ApiServer.Fail(400, "GROUP_IS_LOCKED");
		}
		return g;
	}

	private JsonObject adminsGroup(ApiServer.Call c) {
		JsonObject g = group(c);
		if (!str(g, "userUUID").equals(str(server.user(c), "uuid"))) {
			throw new ApiServer.Fail(403, "only the group's admin may do this");
		}
		return g;
	}

	/** An item request marked as the caller's. */
	private JsonObject own(ApiServer.Call c, JsonObject req) {
		req.add("userUUID", server.user(c).get("uuid"));
		return req;
	}

	/** The basket item named in the path, which must be the caller's own. */
	private String mine(ApiServer.Call c) {
		for (JsonElement e : group(c).getAsJsonArray("items")) {
			JsonObject item = e.getAsJsonObject();
			if (str(item, "basketItemUUID").equals(c.param(1)) && str(item, "userUUID").equals(str(server.user(c), "uuid"))) {
				return c.param(1);
			}
		}
		throw new ApiServer.Fail(404, "basket item " + c.param(1) + " not found");
	}

	/** Joins the group under a name, with a first item; one may be a member of one group at a time. */
	private Object joinGroup(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject g = group(c);
		if (g.get("locked").getAsBoolean()) {
			throw new ApiServer.Fail(400, "GROUP_IS_LOCKED");
		}
		if (u.has("memberOf") && !str(u, "memberOf").equals(str(g, "uuid"))) {
			throw new ApiServer.Fail(400, "MEMBER_IN_ANOTHER_GROUP");
		}
		JsonObject body = c.json();
		g.getAsJsonObject("members").add(str(u, "uuid"), body.get("username"));
		u.add("memberOf", g.get("uuid"));
		addItem(g, own(c, body.getAsJsonObject("firstItem")));
		return groupSummary(g);
	}

	/** A member leaves the group and takes their items out of it; the admin can't leave their own group. */
	private Object leaveGroup(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject g = group(c);
		if (str(g, "userUUID").equals(str(u, "uuid")) || !g.getAsJsonObject("members").has(str(u, "uuid"))) {
			throw new ApiServer.Fail(400, "can't leave this group");
		}
		List<String> theirs = new ArrayList<>();
		for (JsonElement e : g.getAsJsonArray("items")) {
			if (str(e.getAsJsonObject(), "userUUID").equals(str(u, "uuid"))) {
				theirs.add(str(e.getAsJsonObject(), "basketItemUUID"));
			}
		}
		removeItems(g, theirs);
		g.getAsJsonObject("members").remove(str(u, "uuid"));
		u.remove("memberOf");
		return groupSummary(g);
	}

	/** Each member's name, items and share of the totals (items' subtotal plus an equal part of the fee and tax). */
	private JsonArray users(JsonObject g, JsonObject receipt) {
		JsonArray out = new JsonArray();
		JsonObject members = g.getAsJsonObject("members");
		double whole = Math.max(receipt.get("subTotal").getAsDouble(), 0.01);
		for (String uuid : members.keySet()) {
			JsonObject view = g.deepCopy();
			JsonArray items = new JsonArray();
			for (JsonElement e : g.getAsJsonArray("items")) {
				if (str(e.getAsJsonObject(), "userUUID").equals(uuid)) {
					items.add(e);
				}
			}
			view.add("items", items);
			double[] sub = {0};
			JsonArray categories = categories(view, sub);
			double share = sub[0] / whole;
			JsonObject o = new JsonObject();
			o.add("username", members.get(uuid));
			o.addProperty("userUUID", uuid);
			o.add("totalPrice", num(receipt.get("total").getAsDouble() * share, 2));
			o.add("walletAmount", num(receipt.get("walletDiscount").getAsDouble() * share, 2));
			o.add("beforeDiscount", num(receipt.get("totalBeforeDiscount").getAsDouble() * share, 2));
			o.add("categories", categories);
			out.add(o);
		}
		return out;
	}

	/** The group basket in the app's GroupBasketSummaryResponse shape. */
	private JsonObject groupSummary(JsonObject g) {
		JsonObject s = summary(g);
		JsonObject sd = s.getAsJsonObject("data");
		JsonObject d = new JsonObject();
		d.addProperty("link", "/group/" + str(g, "uuid"));
		d.add("receipt", sd.get("receipt"));
		d.add("minimumOrderValue", sd.get("minimumOrderValue"));
		d.add("isLocked", g.get("locked"));
		d.add("error", sd.get("error"));
		d.add("users", users(g, sd.getAsJsonObject("receipt")));
		d.add("promoError", sd.get("promoError"));
		d.add("promo", sd.get("promo"));
		JsonObject ref = new JsonObject();
		ref.add("adminUserUUID", g.get("userUUID"));
		ref.add("restaurant", s.getAsJsonObject("ref").get("restaurant"));
		ref.add("branch", s.getAsJsonObject("ref").get("branch"));
		JsonObject o = new JsonObject();
		o.add("uuid", g.get("uuid"));
		o.add("ref", ref);
		o.add("data", d);
		return o;
	}

	/** The members' parts of an order placed from a group basket. */
	private Object splitView(ApiServer.Call c) {
		JsonObject u = server.user(c);
		for (JsonElement e : u.has("orders") ? u.getAsJsonArray("orders") : new JsonArray()) {
			JsonObject order = e.getAsJsonObject();
			if (c.param(0).equals(str(order, "orderUUID")) && order.has("split")) {
				return order.get("split");
			}
		}
		throw new ApiServer.Fail(404, "no group order " + c.param(0));
	}

	// ---- orders ----

	/** Places the basket as an order: it must have items, an address, no basket error; the wallet pays its share. */
	private Object placeOrder(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject o = new JsonObject();
		if (!u.has("basket") || u.getAsJsonObject("basket").getAsJsonArray("items").size() == 0) {
			o.addProperty("code", "EMPTY_ORDER");
			return o;
		}
		JsonObject b = u.getAsJsonObject("basket");
		JsonObject details = details(b);
		JsonObject d = details.getAsJsonObject("data");
		if (!d.get("error").isJsonNull()) {
			o.addProperty("code", d.get("error").getAsString());
			o.addProperty("errorMessage", String.valueOf(restaurantByUuid(str(b, "restaurantUUID")).get("minimumOrderValue")));
			return o;
		}
		if (details.getAsJsonObject("ref").get("address").isJsonNull()) {
			o.addProperty("code", "LOCATION_PIN_UNAVAILABLE");
			return o;
		}
		JsonObject receipt = d.getAsJsonObject("receipt");
		JsonObject wallet = u.getAsJsonObject("wallet");
		wallet.add("balance", num(wallet.get("balance").getAsDouble() - receipt.get("walletDiscount").getAsDouble(), 2));
		JsonObject order = newOrder(u, b, details);
		if (b.has("group")) {
			order.getAsJsonObject("data").addProperty("group", true);
			order.add("split", users(b, receipt));
			for (String member : b.getAsJsonObject("members").keySet()) {
				server.userByUuid(member).remove("memberOf");
			}
			groups.remove(str(b, "uuid"));
		}
		if (!u.has("orders")) {
			u.add("orders", new JsonArray());
		}
		u.getAsJsonArray("orders").add(order);
		u.remove("basket");
		o.addProperty("code", "SUCCESS");
		o.add("order", wire(order));
		return o;
	}

	/** The order as ApiServer keeps orders: orderUUID, state, times, and the app's OrderDetails ref and data. */
	private JsonObject newOrder(JsonObject u, JsonObject b, JsonObject details) {
		JsonObject bd = details.getAsJsonObject("data");
		JsonObject r = restaurantByUuid(str(b, "restaurantUUID"));
		JsonObject branch = null;
		for (JsonElement e : r.getAsJsonArray("branches")) {
			if (str(e.getAsJsonObject(), "uuid").equals(str(b, "branchUUID"))) {
				branch = e.getAsJsonObject();
			}
		}
		JsonObject ref = new JsonObject();
		ref.add("restaurantName", r.get("name"));
		ref.addProperty("restaurantLogo", str(r, "logo"));
		ref.add("restaurantShortCode", r.get("shortCode"));
		ref.add("restaurantUUID", r.get("uuid"));
		JsonElement card = details.getAsJsonObject("ref").get("card");
		ref.add("cardNumber", card.isJsonNull() ? JsonNull.INSTANCE : card.getAsJsonObject().getAsJsonObject("data").get("number"));
		ref.add("userUUID", u.get("uuid"));
		JsonObject location = new JsonObject();
		location.add("lat", branch.get("lat"));
		location.add("lon", branch.get("lon"));
		ref.add("branchLocation", location);
		ref.add("branchPhoneNumbers", branch.get("phoneNumbers"));
		ref.add("restaurantShortNumber", r.has("shortNumber") ? r.get("shortNumber") : JsonNull.INSTANCE);
		ref.add("branchUUID", branch.get("uuid"));
		ref.add("branchShortCode", branch.get("shortCode"));
		ref.add("zoneUUID", b.get("zoneUUID"));
		JsonObject receipt = bd.getAsJsonObject("receipt");
		JsonObject or = new JsonObject();
		for (String k : new String[] {"subTotal", "deliveryFee", "total", "totalBeforeDiscount", "subTotalAfterDiscount",
				"paidWithWallet", "walletDiscount", "deliveryFeeType"}) {
			or.add(k, receipt.get(k));
		}
		or.add("tax", receipt.get("tax"));
		or.add("taxOnDelivery", r.get("taxOnDelivery"));
		JsonArray categories = new JsonArray();
		for (JsonElement e : bd.getAsJsonArray("categories")) {
			JsonObject cat = e.getAsJsonObject();
			JsonArray items = new JsonArray();
			for (JsonElement i : cat.getAsJsonArray("items")) {
				JsonObject bi = i.getAsJsonObject();
				JsonObject oi = new JsonObject();
				for (String k : new String[] {"sizeName", "itemUUID", "quantity", "price", "itemName", "sizeUUID", "comment", "photoUrl"}) {
					oi.add(k, bi.get(k));
				}
				oi.add("orderItemUUID", bi.get("basketItemUUID"));
				JsonArray extras = new JsonArray();
				for (JsonElement x : bi.getAsJsonArray("extras")) {
					JsonObject xc = x.getAsJsonObject().deepCopy();
					for (JsonElement xi : xc.getAsJsonArray("extraItems")) {
						JsonObject xo = xi.getAsJsonObject();
						xo.add("orderItemExtraUUID", xo.remove("basketItemExtraUUID"));
						xo.add("quantity", bi.get("quantity"));
						xo.addProperty("photoUrl", "");
					}
					extras.add(xc);
				}
				oi.add("extras", extras);
				items.add(oi);
			}
			JsonObject oc = new JsonObject();
			oc.add("categoryName", cat.get("name"));
			oc.add("categoryUUID", cat.get("categoryUUID"));
			oc.add("items", items);
			categories.add(oc);
		}
		JsonObject d = new JsonObject();
		d.addProperty("orderShortCode", Long.toString(System.nanoTime() % 1_679_616L, 36).toUpperCase(Locale.ROOT));
		d.add("receipt", or);
		d.add("promoDetails", bd.get("promo"));
		d.add("orderDeliveryAddress", details.getAsJsonObject("ref").get("address"));
		d.add("paymentTypeEnum", bd.get("paymentType"));
		d.add("categories", categories);
		d.addProperty("group", false);
		d.add("deliveryTime", bd.get("deliveryTime"));
		d.addProperty("fleet", false);
		d.add("estimatedDeliveryTime", bd.get("deliveryDuration"));
		d.add("reason", JsonNull.INSTANCE);
		JsonObject order = new JsonObject();
		order.addProperty("orderUUID", UUID.randomUUID().toString());
		order.addProperty("state", "PENDING");
		order.addProperty("createdAt", ApiServer.now());
		order.add("acceptedAt", JsonNull.INSTANCE);
		order.add("ref", ref);
		order.add("data", d);
		return order;
	}

	/**
	 * Replaces the items of an order that waits for changes (held in INSPECTING for unavailable
	 * items, or still pending) with those of the user's basket for the same restaurant; the order
	 * goes back to PENDING and the basket is spent.
	 */
	private Object updateOrder(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject order = null;
		for (JsonElement e : u.has("orders") ? u.getAsJsonArray("orders") : new JsonArray()) {
			if (c.param(0).equals(str(e.getAsJsonObject(), "orderUUID"))) {
				order = e.getAsJsonObject();
			}
		}
		if (order == null) {
			throw new ApiServer.Fail(404, "order " + c.param(0) + " not found");
		}
		JsonObject o = new JsonObject();
		String state = str(order, "state");
		boolean held = state.equals("INSPECTING") && "REJECTED_ITEMS_UNAVAILABLE".equals(str(order, "actionType"));
		if (!held && !state.equals("PENDING")) {
			o.addProperty("code", "INVALID_NEW_STATE");
			return o;
		}
		JsonObject b = u.has("basket") ? u.getAsJsonObject("basket") : null;
		if (b == null || b.getAsJsonArray("items").size() == 0
				|| !str(b, "restaurantUUID").equals(str(order.getAsJsonObject("ref"), "restaurantUUID"))) {
			o.addProperty("code", "EMPTY_ORDER");
			return o;
		}
		JsonObject details = details(b);
		if (!details.getAsJsonObject("data").get("error").isJsonNull()) {
			o.addProperty("code", details.getAsJsonObject("data").get("error").getAsString());
			return o;
		}
		if (details.getAsJsonObject("ref").get("address").isJsonNull()) {
			b.add("addressUUID", order.getAsJsonObject("data").getAsJsonObject("orderDeliveryAddress").get("uuid"));
			details = details(b);
		}
		JsonObject replacement = newOrder(u, b, details);
		replacement.getAsJsonObject("data").add("orderShortCode", order.getAsJsonObject("data").get("orderShortCode"));
		order.add("ref", replacement.get("ref"));
		order.add("data", replacement.get("data"));
		order.addProperty("state", "PENDING");
		order.remove("actionType");
		u.remove("basket");
		o.addProperty("code", "SUCCESS");
		o.add("order", wire(order));
		return o;
	}

	/** A kept order in the app's OrderDetails shape. */
	private static JsonObject wire(JsonObject order) {
		JsonObject d = order.getAsJsonObject("data").deepCopy();
		d.add("createdAt", order.get("createdAt"));
		d.add("orderStateEnum", order.get("state"));
		d.add("acceptedAt", order.get("acceptedAt"));
		if (order.has("actionType")) {
			d.add("reason", order.get("actionType"));
		}
		JsonObject o = new JsonObject();
		o.add("orderUUID", order.get("orderUUID"));
		o.add("ref", order.get("ref"));
		o.add("data", d);
		return o;
	}

	/** The user's latest order that is neither delivered, canceled nor rejected; 404 when none. */
	private Object lastActive(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonArray orders = u.has("orders") ? u.getAsJsonArray("orders") : new JsonArray();
		for (int i = orders.size() - 1; i >= 0; i--) {
			JsonObject order = orders.get(i).getAsJsonObject();
			String state = str(order, "state");
			if (!state.equals("DELIVERED") && !state.equals("CANCELED") && !state.startsWith("REJECTED")) {
				return wire(order);
			}
		}
		throw new ApiServer.Fail(404, "no active order");
	}

	/** The user's orders, newest first, as the app's LastOrder: restaurant and item lines; of one restaurant if asked. */
	private Object lastOrders(ApiServer.Call c) {
		JsonObject u = server.user(c);
		String restaurant = c.query.get("restaurantUUID");
		JsonArray out = new JsonArray();
		JsonArray orders = u.has("orders") ? u.getAsJsonArray("orders") : new JsonArray();
		for (int i = orders.size() - 1; i >= 0; i--) {
			JsonObject order = orders.get(i).getAsJsonObject();
			JsonObject ref = order.getAsJsonObject("ref");
			if (restaurant != null && !restaurant.equals(str(ref, "restaurantUUID"))) {
				continue;
			}
			JsonArray items = new JsonArray();
			for (JsonElement cat : order.getAsJsonObject("data").getAsJsonArray("categories")) {
				for (JsonElement e : cat.getAsJsonObject().getAsJsonArray("items")) {
					JsonObject item = new JsonObject();
					item.add("price", e.getAsJsonObject().get("price"));
					item.add("name", e.getAsJsonObject().get("itemName"));
					item.add("quantity", e.getAsJsonObject().get("quantity"));
					items.add(item);
				}
			}
			JsonObject rc = new JsonObject();
			rc.add("name", ref.get("restaurantName"));
			rc.add("logo", ref.get("restaurantLogo"));
			JsonObject o = new JsonObject();
			o.add("orderUUID", order.get("orderUUID"));
			o.add("orderShortCode", order.getAsJsonObject("data").get("orderShortCode"));
			o.add("restaurantCompactData", rc);
			o.add("orderItems", items);
			out.add(o);
		}
		return out;
	}

	static List<String> strings(JsonArray a) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : a == null ? new JsonArray() : a) {
			out.add(e.getAsString());
		}
		return out;
	}
}
