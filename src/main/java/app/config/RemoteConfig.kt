/*
 * Wraps the Firebase Remote Config client so the rest of the app reads feature flags, numbers and
 * bilingual UI text through one object. readyRemoteConfig is meant to run first: it sets the fetch
 * interval, registers the in-code default map and starts a fetch. Once fetchAndActivate succeeds,
 * server values become visible to every getter. Until then, each getter returns the default
 * registered here, or the SDK's empty value for a key missing from the map. The getters add key
 * trimming, a choice between an English and an Arabic key, $(name) token substitution, comma
 * splitting and JSON parsing on top of plain string reads, and HomeSection maps the section labels
 * used in config text to enum constants.
 */
package app.config

import android.content.Context
import logging.Logger
import app.prefs.LocaleHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

object RemoteConfig {
    /**
     * Lazy, so FirebaseRemoteConfig.getInstance() runs only when a method first touches .value,
     * not when the object is loaded. The default lazy mode is synchronized, so concurrent first
     * reads still get one reference. The default Firebase app has to be initialized before that
     * first access.
     */
    private val remoteConfig = lazy { FirebaseRemoteConfig.getInstance() }

    // *** Default and activated config ***
    private fun buildDefaults(): Map<String, Any> = hashMapOf(
            "cancelation_main_text_en" to "Are you sure you want to cancel your order?",
            "cancelation_main_text_ar" to "متاكد انك عاوز تلغي الاوردر؟",
            "cancelation_sub_text_en" to "Canceling your orders multiple times might cause that your account gets blocked",
            "cancelation_sub_text_ar" to "الغائك للاوردر كثير ممكن يسبب انك متقدرش تعمل اوردرات في المستقبل",
            "fop_discovery_visible" to false,
            "fop_discovery_icon_visible" to false,
            "fop_discovery_icon_url" to "",
            "fop_discovery_text_en" to "Get 50% off on your first online order. Use promo FIRST50 on checkout. Switch this toggle to start",
            "fop_discovery_text_ar" to "استمتع بخصم 50% علي اول اوردر ليك علي ديشورا. دخل بروموكود FIRST50 و انت بتحاسب. شغل السويتش عشان تبدي",
            "changing_zone_automatically" to false,
            "go_to_dish_button" to true,
            "my_orders_reorder" to true,
            "item_not_available" to false,
            "Order_rating_popup" to true,
            "discovery_tooltip_title_en" to "Discover online ordering restaurants",
            "discovery_tooltip_title_ar" to "اكتشف مطاعم بتقدم خدمة الطلب اونلاين",
            "discovery_tooltip_action_en" to "Got It",
            "discovery_tooltip_action_ar" to "تمام",
            "discovery_tooltip_text_en" to " اكتشف مطاعم بتقدم خدمة الطلب اونلاين",
            "discovery_tooltip_text_ar" to "شغل السويتش عشان تشوف المطاعم اللي بتقدم خدمة اوردر اولاين",
            "max_dish_tags_list_size" to 8,
            "min_dish_tags_to_show_see_all_button" to 8,
            "order_online_enabled" to true,
            "Disable_Apply_Offer" to false,
            "Disable_Apply_Offer_From" to "",
            "Show_Offline_Offers" to true,
            "Auto_Swipe_Interval" to 8000,
            "performance_sdk_enabled" to true,
            "Share_Order_Text_En" to getShareOrderTextEn(),
            "Share_Order_Text_Ar" to getShareOrderTextAr(),
            "android_referral_show_entry_points" to false,
            "android_referral_profile_entry" to false,
            "Discovery_Referral_Section_Desc_Txt_En" to "Want <b>Free</b> Food?",
            "Discovery_Referral_Section_Desc_Txt_Ar" to "تاكل <b>ببلاش؟</b>",
            "Referral_Screen_title_En" to "Friends who share food together, make money together!",
            "Referral_Screen_title_Ar" to "الاصحاب اللي بياكلوا مع بعض بيكسبوا فلوس مع بعض",
            "Referral_Screen_desc_En" to "Gift your foodie friends 50 EGP when they signup from your link below and earn 50EGP to your wallet when they place their first order.",
            "Referral_Screen_desc_Ar" to "ابعت لأصحابك هدية 50 جنيه لما ينزلوا ديشورا من اللينك بتاعك وهتاخد 50 جنيه في محفظتك علي كل واحد جديد يعمل اول اوردر",
            "Referral_Text_En" to "Redeem 50 EGP Gift!",
            "Referral_Text_Ar" to "هديتي من ديشورا 50 جنيه",
            "Referral_Message_Text_En" to "Redeem your 50EGP gift!\nSharing my love of food by giving my foodie friends 50EGP off your first order on Dishora. Search through dishes, discover new restaurants, and order online & with friends through the app. Use this download link & thank me later!  😉",
            "Referral_Message_Text_Ar" to "هديتي لاصحابي الاكيلة 50 جنيه\nبشارك معاكو حبي للأكل بهدية 50 جنيه من ديشورا لما تنزل الابلكيشن. اختار اكلات واكتشف مطاعم جديدة واوردر اونلاين او مع اصحابك. استخدم اللينك دا ونزل الابلكيشن عشان يجيلك 50 جنيه خصم علي اول اوردر. أي خدمة 😉",
            "Referral_Terms_HTML_Text_En" to "You can now earn wallet credits by inviting friends to register as new Dishora app users and place their initial order using your unique referral link.<br>\nHow it works:<br><br>1- Share your unique referral link with friends and family<br>2- Your friends download Dishora App through your link<br>3- They place their first order using the referral discount<br>4- You are rewarded in wallet credits as soon as their first order is <strong>successfully delivered</strong><br><br><strong>Using the referral link to refer yourself, creating new accounts, or participating in any such fraudulent practices puts you at risk of immediate termination of your account or any new accounts you create.</strong><br>By participating in Dishora referral program, you hereby represent and warrant that: you agree to be bound by this Agreement; and that Dishora reserves the right to modify the terms and conditions of this Agreement or its policies effective upon posting of an updated version of this Agreement.",
            "Referral_Terms_HTML_Text_Ar" to "ديشورا بتقدملك فرصة تكسب رصيد في المحفظة لما تدعوا اصحابك او افراد عائلتك يعملوا اول اوردر من خلال الابلكيشن باستخدام اللينك الخاص بيك.<br>بيشتغل ازاي<br><br>١- اعمل شير اللينك الخاص بيك من خلال واتساب او فيسبوك او اي تطبيق تاني<br>٢- اصحابك هينزلوا الابلكيشن من خلال اللينك الخاص بيك<br>٣- بيعملوا اول اوردر من ديشورا<br>٤- هتكسب رصيد في المحفظة بمجرد تسليم الطلب الأول بنجاح عن كل مستخدم جديد<br><br>استخدام اللينك لدعوة نفسك أو إنشاء حسابات جديدة لنفسك أو المشاركة في أي ممارسات احتيالية من هذا القبيل يعرضك للإنهاء الفوري لحسابك أو أي حسابات جديدة تقوم بإنشائها.<br>من خلال المشاركة في برنامج المكافئات، فإنك تقر وتضمن بموجب هذا: الموافقة على الالتزام بهذه الاتفاقية ؛ وأن ديشورا تحتفظ بالحق في تعديل شروط وأحكام هذه الاتفاقية أو سياساتها سارية المفعول بمجرد نشر نسخة محدثة من هذه الاتفاقية.",
            "Referral_Message_Sign_Up_En" to "%s gave you 50EGP off your first order! Sign-up now and order a nice meal! 🎁",
            "Referral_Message_Sign_Up_Ar" to "جالك  من %s هدية ٥٠  جنيه خصم علي اول اوردر! سجل دلوقتي واوردر اكله لذيذة 🎁",
            "Referral_Message_Sign_In_En" to "%s gave you 50EGP off your first order! login now and order a nice meal! 🎁",
            "Referral_Message_Sign_In_Ar" to "جالك  من %s هدية ٥٠  جنيه خصم علي اول اوردر! سجل دلوقتي واوردر اكله لذيذة 🎁",
            "Referral_tooltip_Text_En" to "%s added to your wallet every time someone places their first order using your referral link",
            "Referral_tooltip_text_ar" to "شجع اصحابك الأكيلة يستخدموا ديشورا واكسب فلوس. هيجيلك %s في المحفظة علي كل حد يعمل اول اوردر باستخدام لينك الدعوة بتاعك",
            "referral_tooltip_amount_ar" to "٥٠ جنيه",
            "referral_tooltip_amount_en" to "50EGP",
            "Referral_tracking_button" to true,
            "Share_order_tracking" to false,
            "Share_Order_Tooltip_Text_En" to getShareOrderTooltipTextEn(),
            "Share_Order_Tooltip_Text_Ar" to getShareOrderTooltipTextAr(),
            "Share_Order_Tooltip_Title_En" to getShareOrderTitleEn(),
            "Share_Order_Tooltip_Title_Ar" to getShareOrderTitleAr(),
            "Show_Learn_More_Share_Tooltip" to false,
            "Is_Wallet_Enabled" to false,
            "Show_Previous_Orders_in_Rest_Profile" to false,
            "Receiver_Call_To_Action_Text_En" to getStartOrderTextEn(),
            "Receiver_Call_To_Action_Text_Ar" to getStartOrderTextAr(),
            "ramadan_splash_enabled" to false,
            "min_supported_version" to 0,
            "Show_Tinder_CTA" to true,
            "Tinder_CTA_Ar" to getTinderCtaAr(),
            "Tinder_CTA_En" to getTinderCtaEn(),
            "Show_App_Rating_Popup" to true,
            "Show_Social_Validation" to false,
            "Show_subtotal_in_Basket" to false,
            "Show_See_All_Button" to true,
            "Ranking_Variant" to "",
            "Delivery_Screen_Sections" to String.format(
                    "%s, %s, %s, %s, %s, %s, %s, %s ,%s, %s, %s",
                    HomeSection.FOP.label,
                    HomeSection.LAST_ACTIVE_ORDER.label,
                    HomeSection.FOLDERS.label,
                    HomeSection.ANNOUNCEMENTS.label,
                    HomeSection.OFFERS.label,
                    HomeSection.HIGHLIGHTED_TAGS.label,
                    HomeSection.HIGHLIGHTED_TAGS2.label,
                    HomeSection.HIGHLIGHTED_TAGS3.label,
                    HomeSection.REORDER.label,
                    HomeSection.REFERRAL_ENTRY.label,
                    HomeSection.DISH_TAGS_SECTION.label
            ),
            "Restaurant_Pool_Disabled_EN" to "Will be shortly available!",
            "Restaurant_Pool_Disabled_AR" to "سيكون متاح قريبا",
            "New_Sections_Design" to false,
            "Social_Validation_Restaurants" to "",
            "Cancel_Button" to false,
            "Ad_Tag" to true,
            "Ad_Tag_Name" to "Premium",
            "Hide_Dish_Search" to true,
            "Show_Location_Address_Prompt" to false,
            "Is_Promo_Apply_Shown_In_Checkout" to true,
            "Is_Promo_Apply_Shown_In_Basket" to false,
            "Show_edit_button_basket_item" to true,
            "Show_remove_button_basket_item" to true,
            "Show_remove_all_basket_items" to true,
            "Show_Price_Breakdown_Basket" to true,
            "Show_Image_Basket" to true,
            "Cancel_Order_Message_Description_En" to "Sorry, you can't cancel or update your order now as the restaurant already started cooking it. 😞",
            "Cancel_Order_Message_Description_Ar" to "احنا آسفين، انت دلوقتي مش هتقدر تلغي أو تعدل الاوردر لان المطعم ابتدي يجهزه. 😞",
            "Skip_Login_Android" to false,
            "Skip_Login_Text_Android_EN" to "Continue as a guest",
            "Skip_Login_Text_Android_AR" to "الدخول بدون تسجيل",
            "search_button_in_restaurant" to true,
            "New_Launch_Sequence" to true,
            "Highlighted_Section_1_Src" to "",
            "Highlighted_Section_2_Src" to "",
            "Highlighted_Section_3_Src" to "",
            "Split_Wallet_BasketView1" to true,
            "Split_Wallet_BasketView2" to false,
            "Split_Wallet_BasketView3" to false,
            "Split_Wallet_PeopleView1" to true,
            "Split_Wallet_PeopleView2" to false,
            "Split_Wallet_PeopleView3" to false,
            "Show_Update_Order" to false,
            "Mixpanel_Included_Values" to "",
            "Enable_Impression_Track" to true,
            "Payment_Summary_Title_En" to "Payment details",
            "Payment_Summary_Title_AR" to "ملخص الأوردر",
            "Payment_Summary_individual_Title_EN" to "Payment details",
            "Payment_Summary_individual_Title_AR" to "ملخص الأوردر",
            "Show_Topup" to false,
            "Payment_summary_member_title_en" to "Your payment",
            "Payment_summary_member_title_ar" to "حسابك",
            "Delivery_Dynamic_Sections" to "",
            "SHOW_DRIVER_DETAILS" to "ACCEPTED",
            "SHOW_DRIVER_PIN" to "ACCEPTED",
            "Topup_Wallet_amount_title_en" to "Wallet Amount",
            "Topup_Wallet_amount_title_ar" to "رصيد المحفظة",
            "Topup_Credit_title_en" to "Select your card",
            "Topup_Credit_title_ar" to "اختار الكارد",
            "Corp_onboarding_Screen_Show_EN" to "",
            "Corp_onboarding_Screen_Show_AR" to "",
            "New_Corp_onboarding_Screen_Show_EN" to "{" +
                "   \"corpOnboardingScreens\":[" +
                "      {" +
                "         \"imageUrl\":\"https://www.dishora.example/public/img/corp-onboarding-1.png\"," +
                "         \"title\":\"Dishora Business Program\"," +
                "         \"description\":\"Your company has invited you to enrich your dining experiences at work! A new world awaits you full of exclusive discounts by restaurants and allowances on your company wallet to be expensed when you order, based on a company subscription!\"" +
                "      }," +
                "      {" +
                "         \"imageUrl\":\"https://www.dishora.example/public/img/corp-onboarding-2.png\"," +
                "         \"title\":\"Save with exclusive discounts for your company!\"," +
                "         \"description\":\"We bring you discounts and business menus from the best restaurants in your area so you can save time and money on your everyday meals!\"" +
                "      }," +
                "      {" +
                "         \"imageUrl\":\"https://www.dishora.example/public/img/corp-onboarding-3.png\"," +
                "         \"title\":\"Business Wallet\"," +
                "         \"description\":\"You now have your monthly credit in your wallet. Enjoy it before it expires this month! What are you waiting for? Place your order now!\"" +
                "      }" +
                "   ]" +
                "}",
            "New_Corp_onboarding_Screen_Show_AR" to "{" +
                "   \"corpOnboardingScreens\":[" +
                "      {" +
                "         \"imageUrl\":\"https://www.dishora.example/public/img/corp-onboarding-1-ar.png\"," +
                "         \"title\":\"برنامج ديشورا بيزنس\"," +
                "         \"description\":\"لأن شركتك مهتمة بيك انت دلوقتي هتبدأ تجربة جديدة مليانة عروض ليك و فلوس في محفظة ديشورا تقدر تستفيد منها و انت بتعمل اوردر للأكل اللي بتحبه بناءً على إتفاق مع شركتك. \"" +
                "      }," +
                "      {" +
                "         \"imageUrl\":\"https://www.dishora.example/public/img/corp-onboarding-2-ar.png\"," +
                "         \"title\":\"وفر مع الوجبات المخصصة لشركتك!\",\n" +
                "         \"description\":\"بنجبلك عروض و منيو مخصصة للشركات من أحسن المطاعم في منطقتك عشان توفر وقت و فلوس و تستمتع كل يوم.\"" +
                "      }," +
                "      {" +
                "         \"imageUrl\":\"https://www.dishora.example/public/img/corp-onboarding-3.png\"," +
                "         \"title\":\"محفظة ديشورا بيزنس\"," +
                "         \"description\":\"إنت دلوقتي عندك رصيد في محفظة ديشورا. استعمله قبل ما ينتهي آخر الشهر. مستني إيه؟ يلا اعمل اوردر دلوقتي! \"" +
                "      }" +
                "   ]" +
                "}",
            "New_Corp_not_Hr_onboarding_Screen_Show_AR" to "{" +
                "    \"corpOnboardingScreens\": [" +
                "        {" +
                "            \"imageUrl\": \"https://dishora.example/public/img/corp-onboarding-4-ar.png\"," +
                "            \"title\": \"استمتع بمميزات الشركات\"," +
                "            \"description\": \"احنا جايبين لك تجربة جديدة بعد تسجيل شركتك. هتبدأ تستمتع بعروض و خصومات على وجبات مخصصة للشركات من أفضل المطاعم في منطقتك عشان توفر و تستمتع بأوردر أكثر أكل بتحبه.\"" +
                "        }," +
                "        {" +
                "            \"imageUrl\": \"https://dishora.example/public/img/corp-onboarding-5-ar.png\"," +
                "            \"title\": \"اوردر مع أصحابك\"," +
                "            \"description\": \"الجروب أوردر مع أصحابك في الشغل  هيكون أسهل و استمتع بتقسيم دفع اوردر كل واحد لوحده و خصومات مخصصة للجروب اوردر! و دايما هتلاقي اسهل طريقة دفع كاش أو اونلاين!\"" +
                "        }" +
                "    ]" +
                "}",
            "New_Corp_not_Hr_onboarding_Screen_Show_EN" to "{" +
                "    \"corpOnboardingScreens\": [" +
                "        {" +
                "            \"imageUrl\": \"https://dishora.example/public/img/corp-onboarding-4-en.png\"," +
                "            \"title\": \"Enjoy Company Benefits\"," +
                "            \"description\": \"We bring you different experiences after registering in your company. You will experience discounts and company meals from the best restaurants in your area so you can enjoy saving money and ordering food you love!\"" +
                "        }," +
                "        {" +
                "            \"imageUrl\": \"https://dishora.example/public/img/corp-onboarding-5-en.png\"," +
                "            \"title\": \"Group Ordering With Friends\"," +
                "            \"description\": \"Order with your coworkers and split the delivery fees and enjoy special discounts for group ordering! You can pay with your favorite payment method credit-card or cash!\"" +
                "        }" +
                "    ]" +
                "}",
            "App_theme" to "Default",
            "Offers_Ranking_Variant" to "",
            "Topup_button_text_EN" to "Top up",
            "Topup_button_text_AR" to "شحن المحفظة",
            "dynamic_tab" to "",
            "search_hide_promo" to false,
            "Employer_form_Show_EN" to "",
            "Employer_form_Show_AR" to "",
            "limited_tracking" to false,
            "Show_offers_Category" to true,
            "Pay_My_Share_EN" to "Pay my share",
            "Pay_My_Share_AR" to "ادفع حسابي",
            "Topup_confirmation_popup_EN" to "Pay %s EGP by charging your wallet through your card? We’ve got you covered! Click \"Yes\" and don’t worry about the cash when the order is arriving!",
            "Topup_confirmation_popup_AR" to "عايز تدفع %s بانك تشحن المحفظة من الكارد؟ دوس على \"أيوا\" و متحملش هم الكاش لم الاوردر ييجي.",
            "Wallet_Info_EN" to "Want to pay online and no enough balance? Click on \"Pay my share\" to pay %s EGP online!",
            "Wallet_Info_AR" to "!عايز تدفع اونلاين و مفيش رصيد كفاية؟ دوس على \"ادفع حسابي\" علشان تقدر تدفع %s اونلاين",
            "Topup_Payment_Success_Title_EN" to "Payment Confirmed!",
            "Topup_Payment_Success_Title_AR" to "تأكيد الدفع",
            "Topup_Payment_Success_Desc_EN" to "We’re gonna notify the group admin that your order is gonna be paid online in full! Your payment is gonna be received once the restaurant accepts the order. Enjoy your food!",
            "Topup_Payment_Success_Desc_AR" to "هنبلغ أدمن الجروب إن إنت هتدفع اونلاين! الدفع بيتخصم أول ما المطعم يقبل الاوردر! إستمتع بالأكل!",
            "Cash_Payment_Success_Title_EN" to "Payment in Cash!",
            "Cash_Payment_Success_Title_AR" to "الدفع هيكون كاش!",
            "Cash_Payment_Success_Desc_EN" to "We’re gonna notify the group admin that your order is gonna be in cash! Enjoy your food!",
            "Cash_Payment_Success_Desc_AR" to "هنبلغ أدمن الجروب إن إنت هتدفع كاش! إستمتع بالأكل!",
            "Partial_Payment_Success_Title_EN" to "Wallet + Cash Payment!",
            "Partial_Payment_Success_Title_AR" to "جزء بالمحفظة وجزء كاش!",
            "Partial_Payment_Success_Desc_EN" to "Part of your order is gonna be paid in cash! Enjoy your food!",
            "Partial_Payment_Success_Desc_AR" to "جزء من حسابك هيكون كاش! إستمتع بالأكل!",
            "No_Promos_wallet_info_EN" to "Cash is the only accepted payment method for this restaurant because it does not apply discounts.",
            "No_Promos_wallet_info_AR" to "الكاش هو وسيلة الدفع للمطعم دة لانه مش بيقبل الخصومات",
            "Used_amount" to true,
            "Show_wallet_title_EN" to "\$(companyName) deposited your Wallet!",
            "Show_wallet_title_AR" to "\$(companyName) شحنتلك المحفظة",
            "Show_wallet_desc_EN" to "You now have credit in your wallet from your caring company. Order the food you love now before it expires!",
            "Show_wallet_desc_AR" to "انت دلوقتي معاك رصيد في المحفظة من شركتك لأنها مهتمة بيك. يلا أوردر الأكل اللي بتحبه قبل ما الرصيد صلاحيته تنتهي!",
            "dish_tag_new_page" to false,
            "Start_group_Restaurantscreen_EN" to "Start Group",
            "Start_group_Restaurantscreen_AR" to "ابدأ جروب",
            "Share_Group_Restaurantscreen_EN" to "Share group",
            "Share_Group_Restaurantscreen_AR" to "شارك الجروب",
            "Start_group_Basketscreen_EN" to "Invite",
            "Start_group_Basketscreen_AR" to "اوردر مع اصحابك",
            "Activation_link_signing_title_EN" to "Registration Code",
            "Activation_link_signing_title_AR" to "كود الأشتراك",
            "Activation_link_signing_desc_EN" to "Enter your registration code to experience the ultimate food ordering surprises provided from your company with Dishora for business!",
            "Activation_link_signing_desc_AR" to "اكتب هنا كود الأشتراك الخاص بيك علشان تبدأ احلي تجربة اوردر للاكل جايلك من شركتك مع ديشورا للبيزنس!",
            "Activation_tips_title_EN" to "Code tips:",
            "Activation_tips_title_AR" to "نصائج لكتابة الكود:",
            "Activation_tips_footer_EN" to "You can always ask your HR for assistance in the registration code.",
            "Activation_tips_footer_AR" to "تقدر دايما تسأل الHR يساعدك في كود الأشتراك.",
            "Button_Activation_EN" to "Verify",
            "Button_Activation_AR" to "تأكيد",
            "Activation_tips_EN" to "[\"Enter Company code\",\"Enter Employee ID\"]",
            "Activation_tips_AR" to "[\"اكتب كود الشركة\",\"اكتب الرقم التعريفي الخاص بك\"]",
            "Usedbefore_screen_corp_title_EN" to "You’ve registered before!",
            "Usedbefore_screen_corp_title_AR" to "انت اشتركت قبل كدة!",
            "Usedbefore_screen_corp_desc_EN" to "You don’t have to worry about registration anymore! All you have to do is to experience all the offers and discounts that are made for you.",
            "Usedbefore_screen_corp_desc_AR" to "مش هتحتاج تشترك تاني! كل اللي هتحتاج تعمله انك تستمتع بتجربة الأكل المميزة اللي معمولة مخصوص ليك.",
            "Button_business_registration_EN" to "Discover Dishora offers",
            "Button_business_registration_AR" to "اكتشف عروض ديشورا",
            "Pending_screen_corp_title_EN" to "You’re almost done, it’s a matter of time!",
            "Pending_screen_corp_title_AR" to "انت اشتركت بنجاح! وقت قليل و تبدأ التجربة!",
            "Pending_screen_corp_desc_EN" to "Set back and relax. We will notify you once the campaign starts, in the meanwhile you can enjoy the online food ordering with Dishora!",
            "Pending_screen_corp_desc_AR" to "هنكون بنبعتلك أول ما تجربة الأكل الجديدة تبدأ! افتح ديشورا و اكتشف أوردر الأكل أونلاين في الوقت ده.",
            "Settings_registercompany_EN" to "Dishora for Business registration",
            "Settings_registercompany_AR" to "الاشتراك في ديشورا للبيزنس",
            "Registration_info_EN" to "[\"Exclusive Offers from Top Restaurants in your area.\" , \"Group Ordering with split delivery fees with your work friends.\"]",
            "Registration_info_AR" to "[\"عروض مخصصة من احسن المطاعم\",\"جروب أوردر مع أصحابك في الشغل وتقسيم فلوس التوصيل\"]",
            "First_page_registartion_button_EN" to "Register to a Company",
            "First_page_registartion_button_AR" to "اشتراك في الشركة",
            "Registration_page_info_title_EN" to "With a business account you will be able to enjoy:",
            "Registration_page_info_title_AR" to "مع أكونت البيزنس هتقدر تستمتع:",
            "Button_Registration_EN" to "Register to the Company",
            "Button_Registration_AR" to "اشترك في الشركة",
            "Refer_colleagues_title_EN" to "We’re Coming for you Soon!",
            "Refer_colleagues_title_AR" to "هنكون عندك قريب",
            "Refer_colleagues_desc_EN" to "Unfortunately, we’re not able to serve you yet but we’ll notify you once we’re here. Help us by referring your colleagues to register your company.",
            "Refer_colleagues_desc_AR" to "للأسف في الوقت الحالي العروض المخصصة للشركات مش متاحة في المكان اللي انت فيه. ساعدنا اننا نكون فيه بأنك تبعت لزمايلك يسجلوا الشركة",
            "Corporate_outarea_popup_title_EN" to "Sorry! We’re not serving you yet",
            "Corporate_outarea_popup_title_AR" to "اسفين! الخدمة دي مش متاحة في مكانك دلوقتي",
            "Corporate_outarea_popup_desc_EN" to "We noticed that your location is set outside our business meals coverage. If your company is within Cairo, Please disregard this message.",
            "Corporate_outarea_popup_desc_AR" to "احنا لاحظنا ان مكانك بره الاماكن اللي فيها عروض الشركات. لو الشركة في القاهرة تقدر تكمل الاشتراك",
            "Corporate_Account_confirm_title_EN" to "Awesome, you're already on a corporate account!",
            "Corporate_Account_confirm_title_AR" to "هايل, الاكونت بتاعك بيزنس",
            "Corporate_Account_confirm_desc_EN" to "You can go ahead and continue enjoying your special meals discounts.",
            "Corporate_Account_confirm_desc_AR" to "تقدر علطول تستمتع بعروض الوجبات المخصوصة ليك",
            "Registration_newdesign_header_EN" to "Register your company & get exclusive discounts!",
            "Registration_newdesign_header_AR" to "سجل شركتك و استمتع بعروض حصرية",
            "sections_titles_subtitles" to "{" +
                "   \"data\":[" +
                "      {" +
                "         \"section_name\":\"feed\"," +
                "         \"titleEn\":\"All restaurants\"," +
                "         \"titleAr\":\"جميع المطاعم\"," +
                "         \"subtitleEn\":\"Curated list of finest restaurants for you.\"," +
                "         \"subtitleAr\":\"قائمة مختارة من أفضل المطاعم لك\"" +
                "      }," +
                "      {" +
                "         \"section_name\":\"announcements section\"," +
                "         \"titleEn\":\"Promotions\"," +
                "         \"titleAr\":\"العروض\"," +
                "         \"subtitleEn\":\"Wide range of promotions just for you.\"," +
                "         \"subtitleAr\":\"مجموعة واسعة من العروض خصيصًا لك\"" +
                "      }," +
                "      {" +
                "         \"section_name\":\"order again section\"," +
                "         \"titleEn\":\"Order again\"," +
                "         \"titleAr\":\"أعد الطلب\"," +
                "         \"subtitleEn\":\"Another chance to enjoy!\"," +
                "         \"subtitleAr\":\"فرصة أخرى للاستمتاع\"" +
                "      }" +
                "   ]" +
                "}",
            "hide_cvm_rest_cue" to true,
            "area_zone_browsing" to false,
            "Enable_replacement_flow" to false,
            "Show_back_mainscreenitemunavailable" to false,
            "Show_Cancel_main_screen_unavailability" to true
    )

    /**
     * Downloads server values and activates them in one step, so getters return the new values as
     * soon as the task succeeds. One of the two callbacks runs per call. The task's Boolean
     * result, which says whether anything new was activated, is not read, so onSuccess also fires
     * when nothing changed. Both callbacks default to no-ops, and readyRemoteConfig relies on
     * that.
     */
    fun fetch(onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        // The listeners are added without an executor, so the Tasks API delivers them on the main
        // thread. Only one of them fires, so the order in which they are attached does not matter.
        remoteConfig.value.fetchAndActivate()
                .addOnFailureListener { onFetchFailure(onFailure, it) }
                .addOnSuccessListener({ Logger.info("RemoteConfig fetch successful!"); onSuccess() })
    }

    /**
     * Startup sequence: configure, register defaults, then fetch. If values are read before this
     * runs, getters return the SDK's empty values (false, "" or 0) instead of the defaults in the
     * map.
     */
    fun readyRemoteConfig() {
        // A minimum interval of 0 seconds lets every fetch go to the server rather than reuse
        // cached values. Under the SDK's default interval of twelve hours, cached values would
        // still count as fresh and would be reused.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build()
        // Settings and defaults are applied through asynchronous tasks, and this method starts the
        // fetch without waiting for either task to finish.
        remoteConfig.value.setConfigSettingsAsync(configSettings)
        // The default map is rebuilt from the literal entries and the private text helpers each
        // time this runs. The SDK stores defaults as strings, so Int entries such as
        // Auto_Swipe_Interval (8000) come back as 8000L through getLongConfig, and Boolean entries
        // come back through getBooleanConfig. Placeholders are stored as plain text: %s slots are
        // left for String.format by callers, and $(companyName) tokens are left for the
        // replacement helpers below.
        remoteConfig.value.setDefaultsAsync(buildDefaults())
        // Logs a fixed marker before the first fetch starts; it carries no config data.
        Logger.info("RemoteConfig: 0")
        // The first fetch runs with the no-op callbacks, so the startup code gets no signal when
        // server values arrive.
        fetch()
    }

    /**
     * Single access point to the lazy client. Whichever reader runs first creates the instance.
     */
    private fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfig.value
    }

    /**
     * Returns the active value for the key, parsed as a Boolean by the SDK. A key with neither a
     * server value nor a default reads as false.
     */
    @JvmStatic
    fun getBooleanConfig(configKey: String) = getRemoteConfig().getBoolean(configKey)

    /**
     * Returns the active string, falling back first to the registered default and then to the
     * empty string. The key is used exactly as given; only getTrimmedValue trims it.
     */
    @JvmStatic
    fun getString(configKey: String): String = getRemoteConfig().getString(configKey)

    /**
     * Reads the key, then replaces each $(name) token with its value, one pair at a time in
     * argument order. Example: the default Show_wallet_title_EN with the pair "companyName" to
     * "ABC" turns "$(companyName) deposited your Wallet!" into "ABC deposited your Wallet!".
     */
    @JvmStatic
    fun getStringWithReplacements(configKey: String, vararg replacements: Pair<String, String>): String {
        var string = getString(configKey)
        replacements.forEach {
            // String.replace swaps every occurrence of the token, and a token with no matching
            // pair stays in the text. Because pairs run in order, a value that itself contains
            // $(x) is rewritten by a later pair for x. The backslash stops Kotlin from reading $
            // as the start of a template, while ${it.first} is still interpolated.
            string = string.replace("\$(${it.first})", it.second)
        }
        return string
    }

    /**
     * Reads the value as a Long. Numeric defaults such as max_dish_tags_list_size (8) and
     * min_supported_version (0) come back through here, and a key with no server value or default
     * reads as 0.
     */
    @JvmStatic
    fun getLongConfig(configKey: String) = getRemoteConfig().getLong(configKey)

    /**
     * These private helpers are only called from buildDefaults. Changing one changes the fallback
     * text shown until a server value for that key is activated.
     */
    private fun getStartOrderTextEn() = "Start Your Order"
    private fun getStartOrderTextAr() = "ابدأ الاوردر"

    /**
     * Default titles for the Share_Order_Tooltip_Title keys.
     */
    private fun getShareOrderTitleEn() = "Share this Order"
    private fun getShareOrderTitleAr() = "شارك الاوردر"
    /**
     * Both language versions take two %s arguments, so either one can be formatted with the same
     * argument list. The \n breaks are part of the default text.
     */
    private fun getShareOrderTextEn() = "%s discovered this order from %s\nHere are the items shared, pictures and price\n"
    private fun getShareOrderTextAr() = "اكتشف %s الاوردر ده من مطعم %s\nستجد الاصناف المطلوبة، الصور و السعر\n"
    /**
     * Default tooltip bodies for the Share_Order_Tooltip_Text keys.
     */
    private fun getShareOrderTooltipTextAr() = "ارسل هذا الاوردر لصديقك لطلب نفس الاوردر"
    private fun getShareOrderTooltipTextEn() = "Send a link to your friend to place the same order as yours"

    /**
     * Default label for Tinder_CTA_En; Tinder_CTA_Ar gets the helper below.
     */
    private fun getTinderCtaEn() = "Add to basket"

    private fun getTinderCtaAr() = "اضف للأوردر"

    @JvmStatic
    fun String.getTrimmedValue(): String = getRemoteConfig().getValue(this.trim()).asString()

    /**
     * Home screen sections, each tied to the label text that appears in config values. The default
     * Delivery_Screen_Sections formats eleven of these labels, from FOP first to DISH_TAGS_SECTION
     * last, mostly separated by ", " but with one " ," before the REORDER label.
     * CORP_USERS_WALLET, the dynamic sections and UNDEFINED are not part of that default list.
     */
    enum class HomeSection(val label: String) {
        FOP("fop section"),
        LAST_ACTIVE_ORDER("tracking summary section"),
        FOLDERS("quick links section"),
        ANNOUNCEMENTS("announcements section"),
        OFFERS("offers section"),
        HIGHLIGHTED_TAGS("highlighted tag section"),
        HIGHLIGHTED_TAGS2("highlighted tag section 2"),
        HIGHLIGHTED_TAGS3("highlighted tag section 3"),
        REORDER("order again section"),
        REFERRAL_ENTRY("referral section"),
        CORP_USERS_WALLET("show wallet corpusers"),
        DISH_TAGS_SECTION("dish tags section"),
        DYNAMIC_SECTION_1("dynamic_section_1"),
        DYNAMIC_SECTION_2("dynamic_section_2"),
        DYNAMIC_SECTION_3("dynamic_section_3"),
        DYNAMIC_SECTION_4("dynamic_section_4"),
        DYNAMIC_SECTION_5("dynamic_section_5"),
        UNDEFINED(""),
        ;

        companion object {
            /**
             * Matches the label exactly, including case and spaces. A piece split from the default
             * section list without trimming, such as " offers section", maps to UNDEFINED, while
             * "offers section" maps to OFFERS. Unknown text also yields UNDEFINED, never null.
             */
            fun fromLabel(value: String): HomeSection {
                // values() returns the constants in declaration order and firstOrNull stops at the
                // first hit. An empty string matches UNDEFINED's own empty label.
                return values().firstOrNull { it.label == value } ?: UNDEFINED
            }
        }
    }

    /**
     * Looks up a branch short code in the JSON array stored under Disable_Apply_Offer_From.
     * Example: with [{"shortCode":"A1"},{"shortCode":"B2"}] and "B2", it returns
     * DisabledBranches("B2"). It returns null when nothing matches, when the value is not JSON of
     * that shape, or when the value is empty, as it is by default.
     */
    fun getDisabledBranch(shortCode: String): DisabledBranches? {
        try {
            // A new Gson instance is created on every call. The stored string is trimmed so
            // surrounding whitespace does not reach the parser. If a short code appears more than
            // once, the first element in array order is returned.
            val disabledBranches = GsonBuilder().create().fromJson(
                    getString("Disable_Apply_Offer_From").trim(),
                    Array<DisabledBranches>::class.java
            ).asIterable().firstOrNull { it.shortCode == shortCode }

            return disabledBranches
        } catch (e: JsonParseException) {
            // Gson reports malformed or wrongly shaped JSON as JsonParseException subclasses, so
            // those cases end here and fall through to the null return.
            Logger.error("Exception in remote config gson format: $e")
        } catch (e: NullPointerException) {
            // Reached when Gson returns null instead of an array, as it does for empty input.
            // Calling asIterable on that null platform value throws, and the method again returns
            // null.
            Logger.error("Exception in remote config gson format: $e")
        }
        // Shared result for both caught failures; any other exception type propagates to the
        // caller.
        return null
    }

    /**
     * Gson target for one array element; only shortCode is read and any other JSON fields are
     * ignored. Gson sets the field by reflection, so an element without shortCode leaves it null
     * despite the non-null type. Such an element never equals the requested code.
     */
    data class DisabledBranches(
            var shortCode: String
    )

    /**
     * Splits the Mixpanel_Included_Values string on commas without trimming. "a,b, c" gives "a",
     * "b" and " c", and "a,,b" keeps an empty middle entry.
     */
    @JvmStatic
    fun getMixpanelIncludedValues(): List<String> {
        val mixpanelValues = mutableListOf<String>()
        val config = getRemoteConfig().getString("Mixpanel_Included_Values")
        /**
         * This guard is needed because splitting an empty string yields one empty element. With
         * the default empty value, the result is an empty list.
         */
        if (config.isNotEmpty()) {
            mixpanelValues.addAll(config.split(","))
        }
        /**
         * Each call builds a fresh mutable list, which is exposed to callers as a read-only List.
         */
        return mixpanelValues
    }

    /**
     * Shared failure path for fetch: it prints the stack trace, runs the caller's callback, then
     * logs the error. Because onFailure runs before the log call, an exception thrown by the
     * callback skips the log line.
     */
    private fun onFetchFailure(onFailure: () -> Unit, e: Exception) {
        e.printStackTrace()
        onFailure()
        Logger.error("RemoteConfig fetch failed!")
    }

    /**
     * Chooses between two keys by locale: when LocaleHelper reports Arabic for the context it
     * reads arabicKey, and in every other case it reads englishKey. Example: with defaults only,
     * ("Pay_My_Share_EN", "Pay_My_Share_AR") gives "Pay my share" under a non-Arabic locale.
     */
    @JvmStatic
    fun getLocalizedString(context: Context, englishKey: String, arabicKey: String): String {
        return if (LocaleHelper.isArabic(context)) getRemoteConfig().getString(arabicKey) else getRemoteConfig().getString(englishKey)
    }

    /**
     * Locale-aware form of getStringWithReplacements: it picks the key through getLocalizedString,
     * then substitutes $(name) tokens. Example: the Show_wallet_title pair with "companyName" to
     * "ABC" gives "ABC deposited your Wallet!" under a non-Arabic locale. %s slots, as in
     * Wallet_Info_EN, are not touched and are left for String.format.
     */
    @JvmStatic
    fun getLocalizedStringWithReplacements(
            context: Context,
            englishKey: String,
            arabicKey: String,
            vararg replacements: Pair<String, String>
    ): String {
        var string = getLocalizedString(context, englishKey, arabicKey)
        replacements.forEach {
            // Uses the same token form and pair-order rules as getStringWithReplacements, so a
            // $(name) with no matching pair stays visible in the returned text.
            string = string.replace("\$(${it.first})", it.second)
        }
        return string
    }
}
