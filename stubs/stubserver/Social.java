/*
 * Part of the stand-in API server (see ApiServer): the social side that the profile and feed
 * screens read. Reviews and their photos come from the data file; follows, favourites, yums,
 * comments and helpful marks are state that the calls build up.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.ApiServer.str;

final class Social {

	private final ApiServer server;
	private final JsonObject data;
	private final Shop shop;

	Social(ApiServer server, JsonObject data, Shop shop) {
		this.server = server;
		this.data = data;
		this.shop = shop;
	}

	void addRoutes() {
		// Profiles and their tabs, following
		server.route("GET", "/2.0/timeline/{user}", c -> profile(c, user(c.param(0))));
		server.route("GET", "/2.0/timeline/{user}/review", c -> page(c, reviewsBy(c, c.param(0))));
		server.route("GET", "/2.0/timeline/{user}/photo", c -> page(c, photosBy(c, c.param(0))));
		server.route("GET", "/2.0/timeline/{user}/favorite", this::favorites);
		server.route("GET", "/2.0/timeline/{user}/follower", this::followers);
		server.route("POST", "/2.0/user/{user}/follow", c -> follow(c, true));
		server.route("DELETE", "/2.0/user/{user}/follow", c -> follow(c, false));
		server.route("POST", "/2.0/restaurant/{code}/favorite", c -> favorite(c, true));
		server.route("DELETE", "/2.0/restaurant/{code}/favorite", c -> favorite(c, false));
		// The feed, single reviews and photos, yums and comments
		server.route("GET", "/2.0/newsfeed/aggregate", this::newsFeed);
		server.route("GET", "/2.0/review/{uuid}", c -> review(c, findReview(c.param(0))));
		server.route("GET", "/2.0/photo/{uuid}", c -> photo(c, findPhoto(c.param(0))));
		server.route("POST", "/2.0/photo/{uuid}/yum", c -> mark(findPhoto(c.param(0))[1], "yummedBy", c, true));
		server.route("DELETE", "/2.0/photo/{uuid}/yum", c -> mark(findPhoto(c.param(0))[1], "yummedBy", c, false));
		server.route("POST", "/2.0/photo/{uuid}/comment", this::comment);
		// Posting a review with its uploaded photos
		server.route("POST", "/2.0/review", this::addReview);
		server.route("POST", "/2.0/photo", this::addPhotos);
		server.route("GET", "/2.0/restaurant/{code}/photo/community", c -> page(c, restaurantPhotos(c, false)));
		// A restaurant's reviews and featured photos, helpful marks
		server.route("GET", "/2.0/restaurant/{code}/review", this::restaurantReviews);
		server.route("GET", "/2.0/restaurant/{code}/photo/featured", c -> page(c, restaurantPhotos(c, true)));
		server.route("POST", "/2.0/review/{uuid}/helpful", c -> mark(findReview(c.param(0)), "helpfulBy", c, true));
		server.route("DELETE", "/2.0/review/{uuid}/helpful", c -> mark(findReview(c.param(0)), "helpfulBy", c, false));
		// restui: a profile's Yums tab and its photo cards
		server.route("GET", "/2.0/timeline/{user}/yum", c -> page(c, yumsOf(c, c.param(0))));
	}

	private JsonObject user(String uuid) {
		JsonObject u = server.userByUuid(uuid);
		if (u == null) {
			throw new ApiServer.Fail(404, "user " + uuid + " not found");
		}
		return u;
	}

	private static JsonArray list(JsonObject o, String key) {
		if (!o.has(key)) {
			o.add(key, new JsonArray());
		}
		return o.getAsJsonArray(key);
	}

	private static JsonObject trace(String at, String by) {
		JsonObject signature = new JsonObject();
		signature.addProperty("at", at);
		signature.addProperty("by", by);
		JsonObject o = new JsonObject();
		o.add("created", signature);
		o.add("updated", signature);
		return o;
	}

	private static JsonObject page(ApiServer.Call c, List<JsonObject> all) {
		int page = c.query.containsKey("page") ? Integer.parseInt(c.query.get("page")) : 1;
		int size = c.query.containsKey("pageSize") ? Integer.parseInt(c.query.get("pageSize")) : all.size();
		JsonArray a = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
			a.add(all.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", all.size());
		o.addProperty("page", page);
		o.add("data", a);
		return o;
	}

	private List<JsonObject> reviewsOf(String key, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("reviews")) {
			if (value.equals(str(e.getAsJsonObject(), key))) {
				out.add(e.getAsJsonObject());
			}
		}
		out.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
		return out;
	}

	private JsonObject findReview(String uuid) {
		for (JsonElement e : data.getAsJsonArray("reviews")) {
			if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) {
				return e.getAsJsonObject();
			}
		}
		throw new ApiServer.Fail(404, "review " + uuid + " not found");
	}

	/** The review that holds the photo, and the photo. */
	private JsonObject[] findPhoto(String uuid) {
		for (JsonElement e : data.getAsJsonArray("reviews")) {
			for (JsonElement p : e.getAsJsonObject().getAsJsonArray("photos")) {
				if (uuid.equals(str(p.getAsJsonObject(), "uuid"))) {
					return new JsonObject[] {e.getAsJsonObject(), p.getAsJsonObject()};
				}
			}
		}
		throw new ApiServer.Fail(404, "photo " + uuid + " not found");
	}

	/** A user in the app's UserPublicProfile shape, with counts made from the data and state. */
	JsonObject profile(ApiServer.Call c, JsonObject u) {
		String uuid = str(u, "uuid");
		int photos = 0;
		int yums = 0;
		for (JsonObject review : reviewsOf("userUUID", uuid)) {
			photos += review.getAsJsonArray("photos").size();
		}
		for (JsonElement e : data.getAsJsonArray("reviews")) {
			for (JsonElement p : e.getAsJsonObject().getAsJsonArray("photos")) {
				yums += list(p.getAsJsonObject(), "yummedBy").contains(u.get("uuid")) ? 1 : 0;
			}
		}
		JsonObject counts = new JsonObject();
		counts.addProperty("yumCount", yums);
		counts.addProperty("reviewCount", reviewsOf("userUUID", uuid).stream().filter(r -> !r.has("photosOnly")).count());
		counts.addProperty("followedCount", list(u, "following").size());
		counts.addProperty("followerCount", followersOf(uuid).size());
		counts.addProperty("favoriteCount", list(u, "favorites").size());
		counts.addProperty("photoCount", photos);
		JsonObject caller = server.userOrNull(c);
		JsonObject d = new JsonObject();
		JsonObject p = u.getAsJsonObject("profile");
		d.add("name", p.get("name"));
		d.add("avatar", p.get("avatar"));
		d.add("bio", p.get("bio"));
		d.add("gender", p.get("gender"));
		d.addProperty("followed", caller != null && list(caller, "following").contains(u.get("uuid")));
		d.add("socialCounts", counts);
		JsonObject o = new JsonObject();
		o.addProperty("uuid", uuid);
		o.add("data", d);
		return o;
	}

	private List<JsonObject> followersOf(String uuid) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject other : server.allUsers()) {
			if (list(other, "following").toString().contains("\"" + uuid + "\"")) {
				out.add(other);
			}
		}
		return out;
	}

	private Object follow(ApiServer.Call c, boolean follow) {
		JsonObject u = server.user(c);
		JsonObject other = user(c.param(0));
		if (other == u) {
			throw new ApiServer.Fail(400, "one can't follow oneself");
		}
		JsonArray following = list(u, "following");
		following.remove(other.get("uuid"));
		if (follow) {
			following.add(other.get("uuid"));
		}
		return null;
	}

	private Object followers(ApiServer.Call c) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject follower : followersOf(user(c.param(0)).get("uuid").getAsString())) {
			JsonObject o = new JsonObject();
			o.add("user", profile(c, follower));
			o.add("trace", trace("", str(follower, "uuid")));
			out.add(o);
		}
		return page(c, out);
	}

	private Object favorite(ApiServer.Call c, boolean favorite) {
		JsonObject u = server.user(c);
		JsonElement r = shop.restaurantByCode(c.param(0)).get("uuid");
		JsonArray favorites = list(u, "favorites");
		favorites.remove(r);
		if (favorite) {
			favorites.add(r);
		}
		return favorite ? "" : null;
	}

	/** The user's favourite restaurants, as restaurants for the caller's zone. */
	private Object favorites(ApiServer.Call c) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement r : list(user(c.param(0)), "favorites")) {
			out.add(shop.restaurant(shop.restaurantByCode(r.getAsString()), c.header("userZone"), c));
		}
		return page(c, out);
	}

	/** A photo in the app's Photo shape, with its yums and comments. */
	private JsonObject photo(ApiServer.Call c, JsonObject[] found) {
		JsonObject review = found[0];
		JsonObject p = found[1];
		JsonObject caller = server.userOrNull(c);
		JsonObject restaurant = shop.restaurantByCode(str(review, "restaurantUUID"));
		JsonObject ref = new JsonObject();
		ref.add("restaurant", Shop.restaurantRefOf(restaurant));
		ref.add("user", profile(c, user(str(review, "userUUID"))));
		JsonObject d = new JsonObject();
		d.add("photoUrl", p.get("photoUrl"));
		d.add("featured", p.get("featured"));
		d.add("caption", p.get("caption"));
		d.addProperty("yumCount", list(p, "yummedBy").size());
		d.addProperty("isYummed", caller != null && list(p, "yummedBy").contains(caller.get("uuid")));
		d.addProperty("commentCount", list(p, "comments").size());
		d.add("comments", list(p, "comments"));
		JsonObject o = new JsonObject();
		o.add("uuid", p.get("uuid"));
		o.add("ref", ref);
		o.add("trace", trace(str(review, "createdAt"), str(review, "userUUID")));
		o.add("data", d);
		return o;
	}

	/** A review in the app's Review shape, with its photos and the caller's helpful mark. */
	private JsonObject review(ApiServer.Call c, JsonObject review) {
		JsonObject caller = server.userOrNull(c);
		JsonArray photos = new JsonArray();
		for (JsonElement p : review.getAsJsonArray("photos")) {
			photos.add(photo(c, new JsonObject[] {review, p.getAsJsonObject()}));
		}
		JsonObject d = new JsonObject();
		d.addProperty("helpfulCount", list(review, "helpfulBy").size());
		d.addProperty("helpful", caller != null && list(review, "helpfulBy").contains(caller.get("uuid")));
		d.add("rating", review.get("rating"));
		d.add("text", review.get("text"));
		d.add("photos", photos);
		JsonObject ref = new JsonObject();
		ref.add("restaurant", Shop.restaurantRefOf(shop.restaurantByCode(str(review, "restaurantUUID"))));
		ref.add("user", profile(c, user(str(review, "userUUID"))));
		JsonObject o = new JsonObject();
		o.add("uuid", review.get("uuid"));
		o.add("ref", ref);
		o.add("trace", trace(str(review, "createdAt"), str(review, "userUUID")));
		o.add("data", d);
		return o;
	}

	private List<JsonObject> reviewsBy(ApiServer.Call c, String userUUID) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject review : reviewsOf("userUUID", user(userUUID).get("uuid").getAsString())) {
			if (!review.has("photosOnly")) {
				out.add(review(c, review));
			}
		}
		return out;
	}

	private List<JsonObject> photosBy(ApiServer.Call c, String userUUID) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject review : reviewsOf("userUUID", user(userUUID).get("uuid").getAsString())) {
			for (JsonElement p : review.getAsJsonArray("photos")) {
				out.add(photo(c, new JsonObject[] {review, p.getAsJsonObject()}));
			}
		}
		return out;
	}

	/** The photos that the user yummed. */
	private List<JsonObject> yumsOf(ApiServer.Call c, String userUUID) {
		JsonElement uuid = user(userUUID).get("uuid");
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement review : data.getAsJsonArray("reviews")) {
			for (JsonElement p : review.getAsJsonObject().getAsJsonArray("photos")) {
				if (list(p.getAsJsonObject(), "yummedBy").contains(uuid)) {
					out.add(photo(c, new JsonObject[] {review.getAsJsonObject(), p.getAsJsonObject()}));
				}
			}
		}
		return out;
	}

	/** The photos of the restaurant's reviews (the featured ones only, if asked), newest first. */
	private List<JsonObject> restaurantPhotos(ApiServer.Call c, boolean featuredOnly) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject review : reviewsOf("restaurantUUID", str(shop.restaurantByCode(c.param(0)), "uuid"))) {
			for (JsonElement p : review.getAsJsonArray("photos")) {
				if (!featuredOnly || p.getAsJsonObject().get("featured").getAsBoolean()) {
					out.add(photo(c, new JsonObject[] {review, p.getAsJsonObject()}));
				}
			}
		}
		return out;
	}

	/** The restaurant's reviews, newest first, or most helpful first when sorted so. */
	private Object restaurantReviews(ApiServer.Call c) {
		List<JsonObject> reviews = reviewsOf("restaurantUUID", str(shop.restaurantByCode(c.param(0)), "uuid"));
		reviews.removeIf(r -> r.has("photosOnly"));
		if ("helpful".equalsIgnoreCase(c.query.get("sort"))) {
			reviews.sort((a, b) -> Integer.compare(list(b, "helpfulBy").size(), list(a, "helpfulBy").size()));
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject review : reviews) {
			out.add(review(c, review));
		}
		return page(c, out);
	}

	private Object mark(JsonObject target, String key, ApiServer.Call c, boolean mark) {
		JsonElement u = server.user(c).get("uuid");
		JsonArray by = list(target, key);
		by.remove(u);
		if (mark) {
			by.add(u);
		}
		return null;
	}

	/** A comment of the caller on the photo, in the app's Comment shape. */
	private Object comment(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject[] found = findPhoto(c.param(0));
		String text = str(c.json(), "text");
		if (text.isBlank()) {
			throw new ApiServer.Fail(400, "a comment needs text");
		}
		JsonObject ref = new JsonObject();
		ref.add("user", profile(c, u));
		ref.add("itemPhotoUUID", found[1].get("uuid"));
		JsonObject d = new JsonObject();
		d.addProperty("text", text);
		JsonObject o = new JsonObject();
		o.addProperty("uuid", UUID.randomUUID().toString());
		o.add("ref", ref);
		o.add("data", d);
		o.add("trace", trace(ApiServer.now(), str(u, "uuid")));
		list(found[1], "comments").add(o);
		return o;
	}

	/** A review of the caller, with the photos uploaded for it; it shows at once in the feeds and the restaurant's reviews. */
	private Object addReview(ApiServer.Call c) {
		JsonObject u = server.user(c);
		JsonObject body = c.json();
		int rating = body.get("rating").getAsInt();
		if (rating < 1 || rating > 5 || str(body, "text").isBlank()) {
			throw new ApiServer.Fail(400, "a review needs a rating of 1 to 5 and a text");
		}
		JsonObject review = post(u, body, body.getAsJsonArray("photos"));
		review.addProperty("rating", rating);
		review.add("text", body.get("text"));
		return null;
	}

	/** Photos of the caller posted without a review: kept as a post that shows only its photos. */
	private Object addPhotos(ApiServer.Call c) {
		JsonArray photos = c.json().getAsJsonArray("data");
		if (photos.isEmpty()) {
			throw new ApiServer.Fail(400, "no photos to add");
		}
		post(server.user(c), photos.get(0).getAsJsonObject(), photos).addProperty("photosOnly", true);
		return null;
	}

	/** A new post of the user at the restaurant and branch that [at] names, holding the uploaded photos. */
	private JsonObject post(JsonObject u, JsonObject at, JsonArray uploaded) {
		shop.restaurantByUuid(str(at, "restaurantUUID"));
		JsonArray photos = new JsonArray();
		for (JsonElement e : uploaded) {
			JsonObject photo = new JsonObject();
			photo.add("uuid", e.getAsJsonObject().get("photoUUID"));
			photo.addProperty("photoUrl", server.url() + "/photos/" + str(e.getAsJsonObject(), "photoUUID"));
			photo.addProperty("featured", false);
			photo.add("caption", e.getAsJsonObject().get("caption"));
			photos.add(photo);
		}
		JsonObject review = new JsonObject();
		review.addProperty("uuid", UUID.randomUUID().toString());
		review.add("restaurantUUID", at.get("restaurantUUID"));
		review.add("branchUUID", at.get("branchUUID"));
		review.add("userUUID", u.get("uuid"));
		review.addProperty("createdAt", ApiServer.now());
		review.add("photos", photos);
		data.getAsJsonArray("reviews").add(review);
		return review;
	}

	/** Reviews and photos of the people the caller follows (and the caller's own), newest first, ten a page. */
	private Object newsFeed(ApiServer.Call c) {
		JsonObject u = server.user(c);
		List<String> authors = Shop.strings(list(u, "following"));
		authors.add(str(u, "uuid"));
		List<JsonObject[]> reviews = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("reviews")) {
			if (authors.contains(str(e.getAsJsonObject(), "userUUID"))) {
				reviews.add(new JsonObject[] {e.getAsJsonObject()});
			}
		}
		reviews.sort((a, b) -> str(b[0], "createdAt").compareTo(str(a[0], "createdAt")));
		List<JsonObject> stories = new ArrayList<>();
		for (JsonObject[] r : reviews) {
			JsonObject story = new JsonObject();
			story.addProperty("storyType", "REVIEW");
			story.add("storyUUID", r[0].get("uuid"));
			story.add("storyData", review(c, r[0]));
			if (!r[0].has("photosOnly")) {
				stories.add(story);
			}
			for (JsonElement p : r[0].getAsJsonArray("photos")) {
				JsonObject ps = new JsonObject();
				ps.addProperty("storyType", "PHOTO");
				ps.add("storyUUID", p.getAsJsonObject().get("uuid"));
				ps.add("storyData", photo(c, new JsonObject[] {r[0], p.getAsJsonObject()}));
				stories.add(ps);
			}
		}
		int number = c.query.containsKey("page") ? Integer.parseInt(c.query.get("page")) : 1;
		JsonArray pageOf = new JsonArray();
		for (int i = (number - 1) * 10; i >= 0 && i < Math.min(stories.size(), number * 10); i++) {
			pageOf.add(stories.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("pageNumber", number);
		o.addProperty("count", stories.size());
		o.add("stories", pageOf);
		return o;
	}
}
