package app.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import logging.Logger

/**
 * Maps app event names to Adjust event tokens and sends events to Adjust. Session parameters set
 * here go out with every later Adjust event until logout.
 */
class AdjustTracker : SessionStore {

    /**
     * Keys must match the names callers pass character for character, including prefix, case and
     * spacing. A name missing here is never sent to Adjust; it is only logged at debug level. A
     * repeated key would keep the last token put.
     */
    private val eventTokens = HashMap<String, String>()

    init {
        with(eventTokens) {

            put("App Start", "uiv0uq")            //App Start
            put("App Close", "dxmw8d")            //App Close
            // Lookalike names map to different tokens: "- Fail" here, "- Failure" for the social
            // logins, "- Failed" for email login.
            put("App Start - Fail", "agjezc")
            put("Screen: Login Screen", "quk7nu")            //Login Screen
            put("Login with Facebook", "jpw0ls")            //Login with Facebook
            put("Login with Facebook - Successful", "mdphrh")            //Login with Facebook - Successful
            put("Login with Facebook - Failure", "dp0xoh")            //Login with Facebook - Failure
            put("Login with Google", "uwl5yq")            //Login with Google
            put("Login with Google - Successful", "4s87ex")            //Login with Google - Successful
            put("Login with Google - Failure", "qqfx3o")            //Login with Google - Failure
            put("Login with Email", "jvzqo4")            //Login with Email
            put("Login with Email - Successful", "y4oi4e")            //Login with Email - Successful
            put("Login with Email - Failed", "r1v9us")            //Login with Email - Failed
            put("Forgot Password", "fkg1mz")            //Forgot Password
            put("Email sent to Reset Password", "esbk7j")            //Email sent to Reset Password

            put("Action: Guest Login", "qz43na")            //Guest Login
            put("Guest Login - Successful", "8psdqw")            //Guest Login - Successful
            put("Action: Create Account", "c9b221")            //Create Account
            put("Create Account Successful", "f9gslh")            //Create Account Successful
            put("Create Account Failed", "kq9q7j")            //Create Account Failed
            put("Start Location: Auto-Detect", "xsbxt0")            //Start Location: Auto-Detect
            put("Start Location: Choose Manual", "sk87yc")            //Start Location: Choose Manual
            put("Enable Notifications", "4nzj41")            //Enable Notifications

            put("Screen: Walkthrough", "ndb1wc")            //Walkthrough Screen
            put("Action: Get Started", "mreub7")            //Get Started
            put("Unique First Session", "dpa7sn")

            // "Screen: Discovery_Delivery" and "Action: Discovery_Delivery" further down are
            // separate keys with separate tokens.
            put("Screen: Discovery_Delivery", "h3urx6")
            put("Screen: My Orders - Current", "b41bkl")            //Current Orders Screen
            put("Screen: My Orders - Previous", "kye2wx")            //Previous Order Screen
            put("Screen: Offers Page", "2erzf7")            //Offers Page
            put("Action: Previous Order_View", "f4bpu6")            //Previous Order_View
            put("Action: Previous Order_Reorder", "mdnfwx")            //Previous Order_Reorder
            put("Action: Discovery_Change Location", "k0ksga")            //Discovery_Change Location
            put("Action: Discovery_Recent Location", "yphhws")            //Discovery_Recent Location
            put("Action: Discovery_Search Location", "5z8bbh")            //Discovery_Search Location
            put("Action: See All Categories", "emr9vf")
            put("Action: Choose Dish Category", "g20pj6")
            put("Action: Dish Discovery", "o9srji")            //Dish Discovery
            put("Action: See All Dish Category", "tei2ad")     //See All Dish Category
            put("Screen: All Restaurants", "kjq9er")            //All Restaurants Screen
            put("Action: Online Ordering Toggle", "avlrq6")            //Online Ordering Toggle
            put("Action: All Restaurants Discovery", "ctwir8")            //All Restaurants Discovery
            put("Action: Rest. Card: Swipe Photo", "guto6f")            //Rest. Card: Swipe Photo
            put("Action: See All Restaurants", "i3e3yv")            //See All Restaurants
            put("Action: Sort", "q549sr")
            put("Action: Filters", "dll16l")
            put("Action: Dish Filters", "p490l2")            //Dish Filters
            put("All Dishes Page", "56h55g")            //All Dishes Page
            put("Action: MyOrders", "3ac7cw")            //Action: MyOrders
            put("Action: Clicked on Quick Link", "415iz7")            //Action: Clicked on Quick Link
            put("Action: Reorder Discovery", "76ejuw")            //Reorder Discovery
            put("Rating Popup", "k7t67r")            //Rating Popup
            put("Dismiss Rating Popup", "cc5x9w")            //Dismiss Rating Popup
            put("Action: Offers See More", "oayqvd")            //Action: Offers See More
            put("Scroll Horizontal Offers", "8rjw0x")            //Scroll Horizontal Offers
            put("Action: Dishes See More", "dulo9v")            //Action: Dishes See More
            put("Action: Clicked on Filter", "nbdc42")            //Action: Clicked on Filter
            put("Action: Announcement Discovery", "ofaetn")            //Announcement Discovery
            put("Action: HT Discovery", "45fq6u")            //HT Discovery

            put("Search Screen", "qtrfwi")            //Search Screen

            put("Action: Restaurant Search", "c9uxii")
            put("Screen: No Search Results", "lvc65u")            //Screen: No Search Results
            put("Screen: Search Restaurants List", "ldq46i")            //Screen: Search Restaurants List
            put("Screen: View Restaurant", "b0hfyp")            //Screen: View Restaurant
            put("First Restaurant View", "t3a8g3")            //First Restaurant View
            put("Action: Favorite Restaurant", "swqiwm")            //Favorite Restaurant
            put("Action: Quick - Share", "fxlupf")            //Quick Share
            put("Action: Call Restaurant", "nqm24y")            //Action: Call
            put("Action: Clicked on Call Restaurant", "63pm67")            //Clicked on Call
            put("Action: Share Restaurant", "3u2aw6")            //Action: Share
            put("Action: Apply Offer", "2y77a6")            //Action: Apply Offer
            put("Action: View All Branches", "hd63nn")            //Action: View All Branches
            put("Action: See All Restaurant Photos", "vvi5ok")            //Action: See All Restaurant Photos
            put("Action: View Photo", "lkcl2n")            //Action: View Photo
            put("Action: Add Photo", "kchsf2")            //Action: Add Photo
            put("Action: Open Scanned Menu", "g5i3gt")            //Action: Open Scanned Menu
            put("Screen: Restaurant Text Menu", "ifze92")            //Screen: Restaurant Text Menu
            put("Action: Choose Category", "3r458n")            //Action: Choose Category
            put("Action: Like Item", "iylkig")            //Action: Like Item
            put("Action: Dislike Item", "x0tst6")            //Action: Dislike Item
            put("Action: Open Item Details", "jsdl4k")            //Action: Open Item Details
            put("Action: Open Item Image", "i26pzf")            //Action: Open Item Image
            put("Action: Add Item Button", "5x96xj")            //Action: Add Item Button
            put("Action: Open Item Photo", "2lbqrz")            //Action: Open Item Photo
            put("Action: Add Item to Basket", "r4hgn2")            //Action: Add Item to Basket
            put("Action: Add Item to Basket - Success", "qhx6zr")            //Action: Add Item to Basket - Success
            put("Action: No Online Ordering Banner", "kewwf7")            //Action: No Online Ordering Banner
            put("Screen: Restaurant Info", "3mcmha")            //Screen: Restaurant Info
            put("Action: View Map", "4atsbg")            //Action: View Map
            put("Screen: Restaurant Reviews", "y24u6x")            //Screen: Restaurant Reviews
            put("Screen: Restaurant Photos", "l34onx")            //Screen: Restaurant Photos
            put("Action: Helpful Review", "p81f16")            //Action: Helpful Review
            put("Action: Follow User", "q91wji")            //Action: Follow User
            put("Action: Add Review", "cr1q6y")            //Action: Add Review
            put("Action: Add Review - Rate", "ua0jan")            //Action: Add Review - Rate

            put("Action: Clicked on Restaurant", "mpz69c")
            put("Error: Extras are below/above required", "mj0m11")            //Error: Extras are below/above required
            put("Action: Add More Items", "85q6lp")            //Add More Items
            put("Action: View Basket", "sjicrr")            //View Basket
            put("Action: Edit Item", "fbtopd")            //Edit Item
            put("Action: Remove Item", "w3cfh6")            //Remove Item
            put("Action: Delete Basket", "uw2cd9")            //Action: Delete Basket
            put("Action: Change Location From Basket", "a7uona")            //Action: Change Location From Basket
            // registerCallback sends this with the "Basket ID" param as the Adjust order ID, so
            // Adjust drops repeat checkouts of one basket.
            put("Action: Proceed to Checkout", "vbjcdy")            //Proceed to Checkout
            put("Add First Item Prompt", "9h7xv5")            //Add First Item Prompt
            put("First Checkout", "68c9uf")            //First Checkout
            put("Screen: Main Checkout Screen", "tn15c6")            //Main Checkout Screen
            put("Screen: Address", "vgd8nr")            //ADDRESS Screen
            put("Screen: Add Address", "5q0fhg")            //Add Address Screen
            put("Action: Add Address", "j5xh1c")            //Action: Add Address
            put("Action: Save Address", "s0y2mb")            //Action: Save Address
            put("Action: Save Address Successful", "bevj9r")            //Action: Save Address Successful
            put("Action: Choose Payment Method", "svv1ya")            //Choose Payment Method
            put("Action: Add Promo Code", "9i84vy")
            put("Action: Delete Address", "q4xynk")
            put("Action: Expand Items", "t10mog")
            put("Action: Close Checkout", "jjeb3d")            //Action: Close Checkout
            put("Action: Place Order", "7gbs3o")            //Action: Place Order
            // This key, "Unique First Order Success" and the two "Place Order Success"
            // first/returning variants go through revenue tracking, so their params must hold
            // "Order Value" as a Double.
            put("Unique First Order", "ch9j3f")            //Unique First Order
            put("First Order Non Promo", "by8spp")            //First Order_Non Promo
            put("First Order Promo", "dsnbnm")            //First Order_Promo
            put("NU Orders", "exnahc")            //NU Orders
            put("RU Orders", "olii7z")            //RU Orders
            put("NU Uniques", "o6y309")            //NU Uniques
            put("RU Uniques", "soy94s")            //RU Uniques
            // Revenue event that uses "Order UUID" as the Adjust order ID. It needs a Double
            // "Order Value".
            put("Action: Place Order Success", "3mdm5p")            //Action: Place Order Success
            put("Unique First Order Success", "258kss")            //Unique First Order Success
            put("Action: Place Order Success - First Order", "oqg1hq")            //Action: Place Order Success - First Order
            put("Action: Place Order Success - Returning Order", "kftju4")            //Action: Place Order Success - Returning Order
            put("NU Orders Success", "3drfzp")            //NU Orders Success
            put("RU Orders Success", "ibzv2z")            //RU Orders Success
            put("NU Success Uniques", "7xe5nc")            //NU Success Uniques
            put("RU Success Uniques", "h9c581")            //RU Success Uniques
            put("Action: Place Order Error", "vdij21")            //Action: Place Order Error


            put("Action: Redeem Promo", "db202t")            //Action: Redeem Promo
            put("Action: Add New Credit Card", "98auj3")            //Action: Add New Credit Card
            put("Action: Add New Credit Card - Successful", "27idcn")            //Action: Add New Credit Card - Successful
            put("Action: Delete Credit Card", "ojbf7r")            //Action: Delete Credit Card

            put("Screen: Tracking Screen", "9rn3qc")            //Tracking Screen
            put("Screen: Order Rejected", "e1wb57")            //Order Rejected Screen
            put("Screen: Pending Tracking", "maaj4e")            //Pending Tracking Screen
            put("Screen: Preparing Tracking", "487i5i")            //Preparing Tracking Screen
            put("Screen: Out for delivery Tracking", "tqy9ss")            //Out for delivery Tracking screen
            put("Screen: Delivered Tracking Screen", "ev91y2")            //Delivered Tracking Screen
            put("Action: Resume Order", "r3pti0")            //Action: Resume Order
            put("Action: Cancel Order", "x4osxe")            //Action: Cancel Order
            // This key has no "Action:" prefix, unlike its neighbours; callers must send it
            // exactly as written.
            put("Cancel Order Success", "icc46r")            //Action: Cancel Order Success
            put("Action: View Order Details", "mflbrk")            //Action: View Order Details
            put("Action: Contact Support", "a79tav")            //Action: Contact Support
            put("Action: Nudge Restaurant", "h0lslv")            //Action: Nudge Restaurant
            put("Action: Received Order", "dgrvph")            //Action: Received Order
            put("Action: Call Driver", "1233z2")            //Action: Call Driver
            put("Action: Start Search", "w2enbt")            //Action: Start Search
            put("Screen: Dineout Discovery", "vtyttm")            //Screen: Dineout Discovery
            put("Action: View All Moods", "achexr")            //Action: View All Moods
            put("Screen: All Moods", "t9egsx")            //Screen: All Moods
            put("Action: Mood Discovery", "8kjjdt")            //Action: Mood Discovery
            put("Action: View All Cuisines", "541buu")            //Action: View All Cuisines
            put("Screen: All Cuisines", "v7e03e")            //Screen: All Cuisines
            put("Action: Cuisine Discovery", "50dblo")            //Action: Cuisine Discovery
            put("Screen: Hidden Gems", "dg8pll")            //Screen: Hidden Gems
            put("Screen: Top in Area", "hw2yyq")            //Screen: Top in Area
            put("Screen: Nearby", "iy6cxk")            //Screen: Nearby
            put("Screen: New & Noteworthy", "3z650c")            //Screen: New & Noteworthy
            put("Screen: Phone Verification", "xp48kp")            //Screen: Phone Verification
            put("Action: Exit Phone Verification", "uef236")            //Action: Exit Phone Verification
            put("Action: Phone Verified - Success", "e0k2wv")            //Action: Phone Verified - Success
            put("Action: Pin Map", "nk3f84")            //Action: Pin Map
            put("Action: Company Address_True", "xp11bh")            //Action: Company Address_True
            put("Screen: User Profile", "emwwrt")
            put("Screen: User Profile - Favorites", "39lih6")
            put("Screen: User Profile - Photos", "pjbgbt")
            put("Screen: User Profile - Reviews", "lkyynf")
            put("Screen: User Profile - Yums", "9ruvah")
            put("Action: Edit Profile", "afx6dw")
            put("Action: Change Language", "dw0qma")
            put("Action: Log out", "n5auhq")
            put("Action: Single Photo Card", "7xd3lq")
            put("Action: Yum Photo", "xfs4m2")
            put("Action: View Comments", "ia3lta")
            put("Action: Photo Comment", "rjgboq")
            put("Screen: Newsfeed", "91gq86")
            put("Screen: Notifications List", "td1yk1")
            put("Action: Click on Notification", "7zs08a")
            put("Action: Switch to Arabic", "i5tedv")
            put("Action: Switch to English", "sj1d4m")
            put("Action: Add Photo - Choose Restaurant", "jinwxk")
            put("Action: Add Photo - Choose Branch", "yc96to")
            put("Action: Add Review - Choose Restaurant", "1dopa1")
            put("Action: Add Review - Choose Branch", "bc2awb")
            put("Screen: Call Prompt", "ova80c")
            put("Action: Call Prompt - Call", "19tp6a")
            put("Action: Call Prompt - Order", "um89kc")
            put("Action: Call Prompt - Don't show", "6ckjxk")
            put("Action: Redeem Promo - Successful", "dyu2p7")
            put("Action: Redeem Promo Error", "l25q8i")
            put("App Load - Logged In User", "y7ikz7")
            put("App Load - New User", "iw2oml")
            put("Splash Screen", "yg25we")
            put("FOP Discovery Tooltip", "2hcv9y")
            put("FOP Discovery Tooltip Action", "kkur5p")
            put("FOP Call Prompt View", "vvx9he")
            put("FOP Call Prompt: Order", "c1bovd")
            put("FOP Call Prompt: Call", "typbg5")
            put("Feedback Prompt", "q10agp")
            put("Dine out_all of city", "wpdn0u")
            put("All City_switch area", "bbu119")
            put("All City_switch area prompt", "b8fcsl")

            put("Action: Discovery_Delivery", "sjtc6f")

            //choose location flow events
            put("Screen: Choose Location", "aeqytp")
            put("Screen: Confirm Location", "n97ekn")

            //basket events
            put("Action: Start Group", "x5xfzm")
            put("Action: Convert Basket to Group", "he9tpr")
            put("Action: Leave Group", "x47v80")
            put("Action: Cancel Group", "e7taxt")
            put("Action: Share Group", "cu32ea")
            put("Action: Unlock Basket", "v1zj1q")
            put("Action: Join Group", "qv57nq")
            put("Action: Expand Items - People View", "dl65e5")
            put("Action: View People View", "uy62uc")

            put("First Create Basket", "9gqwna")
            put("Action: Create Basket", "j546y9")
            put("Action: Create Basket Error", "36rys2")
            put("Action: Convert to Group", "z1foso")
            put("Error: Add Item Error", "5tsui9")
            put("Action: Join Group - Error", "dl6swd")
            put("Error: Generic Error", "ej3xhq")
            put("Clicked on select company", "vtwqdy")
            put("Action: Choose company", "xwzrfz")
            put("Action: Choose company error", "u858vk")

            put("Order Notification", "akcqs2")
            put("Action: Clicked on Update", "8v36jm")
            put("Action: Clicked on No Thanks", "logxy6")

            put("Action: Share Dish", "7qij31")

            // refer a friend
            put("Action: Open referral screen", "ppndw2")
            put("Action: Copy referral link", "ktw1uc")
            put("Action: Share referral", "m3rl2k")
            put("Action: Edit Item Button", "gic63k")
            put("Action: Delete on item details", "d4j0l2")

            // search in menu
            put("Action: Clicked on Search in menu", "7zygn6")
            put("Action: Clicked on Item from Search", "xapl47")

            // topup
            put("Action: Select Topup", "moafoo")

            // user segmentation
            put("User segment", "nnnrlf")

        }

    }

    /**
     * Throws for an unknown name. registerCallback checks the map first, so its calls here always
     * find a token.
     */
    private fun getToken(eventName: String): String {
        return eventTokens[eventName] ?: throw IllegalArgumentException("Missing event token in eventsTokensMap")
    }


    /**
     * Attaches every param as a callback parameter, then sets orderId, which Adjust uses to drop
     * later events carrying the same ID.
     */
    private fun trackWithOrderId(
        token: String?,
        orderId: String,
        params: AnalyticsParams
    ) {
        val adjustEvent = AdjustEvent(token)
        val mapParams: Map<String, Any?> = params.asMap()
        for ((key, value) in mapParams) {
            // Null values stay null rather than becoming the text "null".
            val valueAsString = value?.toString()
            adjustEvent.addCallbackParameter(key, valueAsString)
        }
        adjustEvent.setOrderId(orderId)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Like trackWithOrderId, but also records revenue. A null orderId skips deduplication, so
     * every call counts. Example: revenue 150.0 is reported as 150.0 EGP.
     */
    private fun trackRevenueEvent(
        token: String?,
        orderId: String?,
        revenue: Double,
        params: AnalyticsParams
    ) {
        val adjustEvent = AdjustEvent(token)
        val mapParams: Map<String, Any?> = params.asMap()
        for ((key, value) in mapParams) {
            val valueAsString = value?.toString()
            adjustEvent.addCallbackParameter(key, valueAsString)
        }
        if (orderId != null)
            adjustEvent.setOrderId(orderId)
        // The currency is fixed, so callers must pass amounts already in Egyptian pounds.
        adjustEvent.setRevenue(revenue, "EGP")
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Sends the event with no parameters. A name missing from the map, or mapped to a blank token,
     * is skipped with a debug log and no exception.
     */
    override fun setToken(eventName: String) {
        val token = eventTokens[eventName]
        if (token.isNullOrBlank()) {
            Logger.tag("Adjust").debug("$eventName : Event has no token")
            return
        }

        Logger.tag("Adjust").info("Event tracked $eventName, event token ${eventTokens[eventName]}")
        Adjust.trackEvent(AdjustEvent(eventTokens[eventName].toString()))
    }

    override fun registerCallback(
        eventName: String,
        params: AnalyticsParams
    ) {
        val token = eventTokens[eventName]
        if (token.isNullOrBlank()) {
            Logger.tag("Adjust").debug("$eventName : Event has no token")
            return
        }

        Logger.tag("Adjust").info("Event tracked $eventName, event token ${eventTokens[eventName]}")

        // Branch labels must equal the map keys exactly. A name that matches none of them falls to
        // the else branch and is sent without revenue or order ID.
        when (eventName) {
            "Action: Place Order Success" -> {
                // toString turns any value into text; a missing entry gives the text "null", which
                // is still sent as the order ID.
                val orderUUID = params.asMap()["Order UUID"].toString()
                val eventToken = getToken(eventName)
                // The cast throws if "Order Value" is missing or of another type, for example the
                // Int 150 instead of 150.0.
                val orderValue = params.asMap()["Order Value"] as Double
                trackRevenueEvent(eventToken, orderUUID, orderValue, params)
            }

            "Unique First Order Success",
            "Action: Place Order Success - First Order",
            "Action: Place Order Success - Returning Order",
            "Unique First Order" -> {
                // These send revenue but no order ID, so Adjust counts every call.
                val eventToken = getToken(eventName)
                val orderValue = params.asMap()["Order Value"] as Double
                trackRevenueEvent(eventToken, null, orderValue, params)
            }

            "Action: Proceed to Checkout" -> {
                val eventToken = getToken(eventName)
                // A missing "Basket ID" becomes the text "null" and is used as the order ID.
                val basketId = params.asMap()["Basket ID"].toString()
                trackWithOrderId(eventToken, basketId, params)
            }

            else -> {
                // Any other mapped event: params become callback parameters, with no revenue and
                // no order ID.
                val adjustEvent = AdjustEvent(getToken(eventName))
                val mapParams: Map<String, Any?> = params.asMap()
                for ((key, value) in mapParams) {
                    val valueAsString = value?.toString()
                    adjustEvent.addCallbackParameter(key, valueAsString)
                }
                Adjust.trackEvent(adjustEvent)
            }

        }

    }

    override fun saveAll(superAttrs: Map<String, String>) {
    }

    /**
     * Each entry becomes a session callback parameter sent with every later Adjust event. Keys
     * left out of userParams are not removed.
     */
    override fun replaceAll(userParams: Map<String, String>) {
        val params = userParams.entries
        for ((key, value1) in params) {
            Adjust.addSessionCallbackParameter(key, value1)
        }
    }

    /**
     * Sets userId as the "UserID" session parameter on every later event, until logout clears it.
     */
    override fun removeKey(userId: String) {
        Adjust.addSessionCallbackParameter("UserID", userId)
    }

    override fun clearKey(screenName: String) {
    }

    /**
     * Drops every session parameter set by replaceAll and removeKey, so later events carry no user
     * data.
     */
    override fun logout() {
        Adjust.resetSessionCallbackParameters()
    }

    override fun flush() {
    }
}
