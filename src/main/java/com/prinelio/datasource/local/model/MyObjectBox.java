/*
 * Describes the app's local ObjectBox schema of 18 entities and hands out a store builder that
 * knows them. buildModelBytes sets the model-wide last entity, index and relation ids, then calls
 * one define method per entity. Each define method declares the entity's id and uid, its
 * properties with type codes, flags and indexes, and its to-one links, then closes it with
 * entityDone. builder wraps the resulting bytes in a BoxStoreBuilder and registers one entity info
 * per entity, in the same order as the define calls. Every id is paired with a uid, and the stored
 * schema is matched by these pairs.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;

/**
 * Builds the ObjectBox model (entity, property, index and relation ids and uids) for the local
 * entities and a store builder that registers their entity infos.
 */
public class MyObjectBox {

  /**
   * Area links to City through a to-one. Property ids are not in declaration order: name is 13 and
   * companyOffersEnabled is 20, while latitude keeps 5.
   */
  private static void defineArea(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Area");
    // lastPropertyId is 20, the highest id below; 19 counts as used. A new Area property takes 21.
    _entityBuilder.id(7, 613403908225425848L).lastPropertyId(20, 1498412713784585890L);
    // Entity flag 1 tells ObjectBox to build objects with the no-argument constructor. Only some
    // entities in this model set it; City, CreditCard and WalletBean do not.
    _entityBuilder.flags(1);
    // Type 6 is Long and property flag 1 marks the @Id. Every entity here has exactly one such
    // property, though its number varies: CreditCard's is 7 and WalletBean's is 4.
    _entityBuilder
        .property("id", 6)
        .id(1, 1623886245914203894L)
        .flags(1);
    // Type 9 is String. Flag 2048 asks for a hash index, which serves equality lookups by uuid at
    // a smaller size than a value index.
    _entityBuilder
        .property("uuid", 9)
        .id(2, 4316901251796342052L)
        .flags(2048)
        .indexId(11, 8496089863900776714L);
    // Flag 8 is a plain value index on name, unlike the hash index on uuid, so it can also serve
    // ordered or prefix queries. City and Zone index their names the same way.
    _entityBuilder
        .property("name", 9)
        .id(13, 8048008887853691914L)
        .flags(8)
        .indexId(41, 4755069191488716653L);
    _entityBuilder
        .property("latitude", 8)
        .id(5, 3361126881864025243L);
    _entityBuilder
        .property("longitude", 8)
        .id(6, 8571192942286446410L);
    _entityBuilder
        .property("cityUUID", 9)
        .id(7, 3003835684141763532L);
    // Type 1 is Bool.
    _entityBuilder
        .property("orderingEnabled", 1)
        .id(14, 8833111742852309629L);
    _entityBuilder
        .property("isAllOfCity", 1)
        .id(18, 4588972907141323633L);
    _entityBuilder
        .property("companyOffersEnabled", 1)
        .id(20, 1498412713784585890L);
    // A to-one relation: the stored Long cityId holds the City row's id and feeds the virtual
    // field city. Flags 1544 = 8 indexed + 512 index skips zero + 1024 virtual, so rows with no
    // city (0) stay out of the index.
    _entityBuilder
        .property("cityId", "City", "city", 11)
        .id(8, 1270429082310834100L)
        .flags(1544)
        .indexId(12, 4273687711605044337L);
    // entityDone closes this entity in the ModelBuilder, so the next define call starts a fresh
    // entity.
    _entityBuilder.entityDone();
  }

  /**
   * Basket's highest property id is 67 (walletDepositBack), which lastPropertyId repeats with the
   * same uid, so a new Basket property takes 68.
   */
  private static void defineBasket(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Basket");
    _entityBuilder.id(10, 6372070750293809775L).lastPropertyId(67, 5505680053931196709L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 7933331271641002411L)
        .flags(1);
    // basketUUID has no flags and no index. Unlike the uuid fields of Area or BasketItem, queries
    // on it are not backed by an index.
    _entityBuilder
        .property("basketUUID", 9)
        .id(38, 7036093539642706220L);
    _entityBuilder
        .property("restUUID", 9)
        .id(12, 6521451551890045945L);
    // Type 8 is Double. All money fields here (subtotal, total, tax, fees and the per-member
    // amounts) are stored as Double.
    _entityBuilder
        .property("subtotal", 8)
        .id(6, 5185252557079323047L);
    _entityBuilder
        .property("total", 8)
        .id(7, 4845153652813478322L);
    _entityBuilder
        .property("tax", 8)
        .id(8, 1352080904124920250L);
    _entityBuilder
        .property("taxRate", 8)
        .id(40, 3059845392070694337L);
    _entityBuilder
        .property("deliveryFees", 8)
        .id(9, 2315918523013480392L);
    _entityBuilder
        .property("taxOnDelivery", 1)
        .id(26, 5346840336204218763L);
    _entityBuilder
        .property("areaUUID", 9)
        .id(22, 3100026204408695810L);
    _entityBuilder
        .property("zoneUUID", 9)
        .id(24, 1517300678945110217L);
    _entityBuilder
        .property("deliveryDuration", 5)
        .id(25, 3994176527725570131L);
    _entityBuilder
        .property("paymentType", 9)
        .id(13, 9000244211682589619L);
    _entityBuilder
        .property("orderShortCode", 9)
        .id(14, 5011223157650173129L);
    _entityBuilder
        .property("state", 9)
        .id(15, 1616179445195814344L);
    _entityBuilder
        .property("placedAt", 9)
        .id(16, 5498011549678991281L);
    _entityBuilder
        .property("orderUUID", 9)
        .id(17, 2315255764622792143L);
    _entityBuilder
        .property("orderDeliveryAddressUUID", 9)
        .id(19, 4239899296624676127L);
    _entityBuilder
        .property("promoCode", 9)
        .id(33, 448875824952076084L);
    _entityBuilder
        .property("promoUUID", 9)
        .id(27, 3305929006938047019L);
    // promoMinOrderValue and promoMaxMoneyValue are Long (type 6) with primitive flags.
    _entityBuilder
        .property("promoMinOrderValue", 6)
        .id(31, 1841559149077051891L);
    _entityBuilder
        .property("promoMaxMoneyValue", 6)
        .id(32, 3353187538395801781L);
    // Flag 2 marks a non-primitive Java type. This Long can therefore be null, unlike the two
    // promo Longs above it.
    _entityBuilder
        .property("promoDiscount", 6)
        .id(30, 3232124747992707801L)
        .flags(2);
    _entityBuilder
        .property("cardUUID", 9)
        .id(34, 1967673088602192024L);
    _entityBuilder
        .property("cardNumber", 9)
        .id(35, 2837768210072330293L);
    _entityBuilder
        .property("cardType", 9)
        .id(36, 7099471155875038796L);
    _entityBuilder
        .property("minimumOrderValue", 8)
        .id(37, 1421449828883907623L);
    _entityBuilder
        .property("totalBeforeDiscount", 8)
        .id(42, 5651546607602563315L);
    _entityBuilder
        .property("subTotalAfterDiscount", 8)
        .id(43, 9010257043286207103L);
    _entityBuilder
        .property("isGroup", 1)
        .id(39, 3376204764840587807L);
    _entityBuilder
        .property("deliveryTime", 9)
        .id(41, 5126374035757352991L);
    _entityBuilder
        .property("paidWithWallet", 1)
        .id(44, 1598773516250980648L);
    _entityBuilder
        .property("walletDiscount", 8)
        .id(45, 501574168212215505L);
    // The property with the highest id, 67, is declared here between ids 45 and 54. Declaration
    // order does not have to follow id order, but the id and uid must stay as they are.
    _entityBuilder
        .property("walletDepositBack", 8)
        .id(67, 5505680053931196709L);
    _entityBuilder
        .property("paidWithMemberWallet", 1)
        .id(54, 8794333112001890811L);
    _entityBuilder
        .property("perMemberWalletDiscount", 8)
        .id(55, 28457439600819254L);
    _entityBuilder
        .property("perMemberTotal", 8)
        .id(56, 3765648670055676613L);
    _entityBuilder
        .property("perMemberSubTotal", 8)
        .id(57, 1189087931095330258L);
    _entityBuilder
        .property("perMemberSubTotalAfterDiscount", 8)
        .id(58, 540508892211995570L);
    _entityBuilder
        .property("perMemberTax", 8)
        .id(59, 9157254014715159719L);
    _entityBuilder
        .property("perMemberDeliveryFee", 8)
        .id(60, 1210013709765795932L);
    _entityBuilder
        .property("perMemberTotalBeforeDiscount", 8)
        .id(61, 3396718863690288661L);
    _entityBuilder
        .property("perMemberTaxOnDelivery", 1)
        .id(62, 73919260027279710L);
    _entityBuilder
        .property("acceptPromo", 1)
        .id(64, 975128043158484840L);
    _entityBuilder
        .property("acceptCashPayment", 1)
        .id(65, 1648289909852547996L);
    _entityBuilder
        .property("acceptCreditCardPayment", 1)
        .id(66, 8924629365881672439L);
    // Basket has two to-ones, to UserAddress and to RestaurantDBEntity, each with the same 1544
    // flags as other links.
    _entityBuilder
        .property("userAddressId", "UserAddress", "userAddress", 11)
        .id(20, 9123408647189660648L)
        .flags(1544)
        .indexId(33, 1484951523055092215L);
    _entityBuilder
        .property("restaurantId", "RestaurantDBEntity", "restaurant", 11)
        .id(10, 2405526682372812075L)
        .flags(1544)
        .indexId(29, 7264601563766866373L);
    _entityBuilder.entityDone();
  }

  /**
   * BasketCategory points up to its Basket. With BasketItem pointing to BasketCategory and
   * BasketExtraItem to BasketItem, this forms a chain Basket ← category ← item ← extra.
   */
  private static void defineBasketCategory(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("BasketCategory");
    _entityBuilder.id(12, 2484886458629842184L).lastPropertyId(10, 162741432684669071L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 1266073494225516968L)
        .flags(1);
    // The category UUID gets the same hash index treatment as uuid fields on other entities.
    _entityBuilder
        .property("categoryUUID", 9)
        .id(2, 6336847239101386622L)
        .flags(2048)
        .indexId(17, 3523271883539300802L);
    _entityBuilder
        .property("name", 9)
        .id(10, 162741432684669071L);
    // The link's target is named as the string "Basket", so it must match the entity name given in
    // defineBasket.
    _entityBuilder
        .property("basketId", "Basket", "basket", 11)
        .id(9, 5617148152651268455L)
        .flags(1544)
        .indexId(20, 8480095139438955234L);
    _entityBuilder.entityDone();
  }

  /**
   * BasketExtraItem's highest id is 18 (basketItemExtraUUID), matching lastPropertyId, so the next
   * property takes 19.
   */
  private static void defineBasketExtraItem(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("BasketExtraItem");
    _entityBuilder.id(19, 1219288644805285319L).lastPropertyId(18, 2307867762314853727L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 3318832844708735252L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 3682588742925629487L)
        .flags(2048)
        .indexId(37, 2829106338575309753L);
    _entityBuilder
        .property("name", 9)
        .id(15, 4460436457177828944L);
    _entityBuilder
        .property("description", 9)
        .id(16, 5235843680596379511L);
    _entityBuilder
        .property("price", 8)
        .id(7, 6548414081496080863L);
    _entityBuilder
        .property("itemSizeUUID", 9)
        .id(8, 3966076131066834020L);
    _entityBuilder
        .property("itemSizeName", 9)
        .id(17, 2547615385615863841L);
    _entityBuilder
        .property("extraCategoryUUID", 9)
        .id(13, 6296278787208289546L);
    _entityBuilder
        .property("basketItemExtraUUID", 9)
        .id(18, 2307867762314853727L);
    // Each extra belongs to one BasketItem through this indexed to-one, which makes finding the
    // extras of an item an indexed query.
    _entityBuilder
        .property("itemId", "BasketItem", "item", 11)
        .id(14, 3351594677705215190L)
        .flags(1544)
        .indexId(40, 4435437805817314150L);
    _entityBuilder.entityDone();
  }

  /**
   * lastPropertyId is 34, but the highest id declared is 33 (basketItemUUID). Id 34 is already
   * counted as used, so a new BasketItem property takes 35.
   */
  private static void defineBasketItem(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("BasketItem");
    _entityBuilder.id(11, 8307696553981122545L).lastPropertyId(34, 5584093756047650102L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 8043657737781282570L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 8779092501950589271L)
        .flags(2048)
        .indexId(15, 6845942276162176623L);
    _entityBuilder
        .property("name", 9)
        .id(30, 2271777048238711764L);
    _entityBuilder
        .property("price", 8)
        .id(5, 6465665666782036821L);
    _entityBuilder
        .property("comment", 9)
        .id(6, 3086345617682256084L);
    _entityBuilder
        .property("itemSizeUUID", 9)
        .id(17, 2030688405833508016L);
    _entityBuilder
        .property("itemSizeName", 9)
        .id(32, 5034558408056971290L);
    _entityBuilder
        .property("quantity", 5)
        .id(20, 7198392218532889047L);
    _entityBuilder
        .property("photoUrl", 9)
        .id(24, 9168421824897222205L);
    _entityBuilder
        .property("basketItemUUID", 9)
        .id(33, 8061479326188608107L);
    // The item's parent category, stored as a Long id with the virtual field category.
    _entityBuilder
        .property("categoryId", "BasketCategory", "category", 11)
        .id(21, 8776350048520394023L)
        .flags(1544)
        .indexId(25, 5980839375785408509L);
    _entityBuilder.entityDone();
  }

  /**
   * City sets no entity flag. Its declared property ids reach only 6 while lastPropertyId is 8, so
   * a new City property takes 9.
   */
  private static void defineCity(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("City");
    _entityBuilder.id(8, 4624362584849699005L).lastPropertyId(8, 6739765789830885574L);
    _entityBuilder
        .property("id", 6)
        .id(1, 1360814901579485609L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 6209628673446381754L)
        .flags(2048)
        .indexId(13, 1678065301252130117L);
    // name carries a value index, like Area and Zone names.
    _entityBuilder
        .property("name", 9)
        .id(6, 7162067579077086407L)
        .flags(8)
        .indexId(54, 5257536456146203907L);
    // countryUUID is a plain String with no link, since no Country entity exists in this model.
    _entityBuilder
        .property("countryUUID", 9)
        .id(5, 3552682501253661270L);
    _entityBuilder.entityDone();
  }

  private static void defineCreditCard(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("CreditCard");
    _entityBuilder.id(21, 3497007543323918835L).lastPropertyId(8, 5216144336387789535L);
    _entityBuilder
        .property("id", 6)
        .id(7, 165857077742982922L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(1, 4335436440389406505L);
    // token and the other card strings carry no index, so queries on them scan the box.
    _entityBuilder
        .property("token", 9)
        .id(2, 1086638258820592077L);
    _entityBuilder
        .property("validUntil", 9)
        .id(8, 5216144336387789535L);
    _entityBuilder
        .property("type", 9)
        .id(4, 7385866047323630193L);
    _entityBuilder
        .property("representation", 9)
        .id(5, 1587214630580334274L);
    _entityBuilder
        .property("primary", 1)
        .id(6, 3080812690962323167L);
    _entityBuilder.entityDone();
  }

  /**
   * Cuisine holds entity id 1 and its uuid index id 1, the lowest numbers in this model.
   */
  private static void defineCuisine(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Cuisine");
    _entityBuilder.id(1, 1588760619805932461L).lastPropertyId(14, 1707636499686406087L);
    _entityBuilder
        .property("id", 6)
        .id(1, 1114159692255115390L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 1137141713069527182L)
        .flags(2048)
        .indexId(1, 6882920334999409863L);
    _entityBuilder
        .property("name", 9)
        .id(13, 4444364294992003901L);
    _entityBuilder
        .property("description", 9)
        .id(14, 1707636499686406087L);
    _entityBuilder
        .property("photo", 9)
        .id(12, 5706266293354548471L);
    _entityBuilder.entityDone();
  }

  /**
   * Feature has the same layout as Tag minus type: uuid with hash index, name, description, photo
   * and cities.
   */
  private static void defineFeature(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Feature");
    _entityBuilder.id(5, 7153470799062985353L).lastPropertyId(10, 650239789932062633L);
    _entityBuilder
        .property("id", 6)
        .id(1, 4961066272672068994L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 5512901297954041923L)
        .flags(2048)
        .indexId(9, 8046025549338554963L);
    _entityBuilder
        .property("name", 9)
        .id(9, 248673170519165283L);
    _entityBuilder
        .property("description", 9)
        .id(10, 650239789932062633L);
    _entityBuilder
        .property("photo", 9)
        .id(7, 6118331011945400622L);
    // cities is a String carrying flag 2, the same flag Tag.cities uses.
    _entityBuilder
        .property("cities", 9)
        .id(8, 7634724643028044368L)
        .flags(2);
    _entityBuilder.entityDone();
  }

  /**
   * RecentLocation keeps city, area and zone ids and names as plain Strings rather than to-one
   * links. Its rows do not depend on City, Area or Zone rows existing.
   */
  private static void defineRecentLocation(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("RecentLocation");
    _entityBuilder.id(9, 5796636937602881283L).lastPropertyId(14, 8958510487220188827L);
    _entityBuilder
        .property("id", 6)
        .id(1, 2545038244933200456L)
        .flags(1);
    _entityBuilder
        .property("cityId", 9)
        .id(2, 3655682493625453539L);
    _entityBuilder
        .property("cityName", 9)
        .id(9, 5035079605924887265L);
    _entityBuilder
        .property("areaId", 9)
        .id(5, 4980132827709287342L);
    _entityBuilder
        .property("areaName", 9)
        .id(10, 4223365218195224019L);
    _entityBuilder
        .property("zoneId", 9)
        .id(11, 6574983721297898626L);
    _entityBuilder
        .property("zoneName", 9)
        .id(12, 8247506660510387833L);
    // insertionDate is a Long (type 6), not a Date (type 10).
    _entityBuilder
        .property("insertionDate", 6)
        .id(8, 8403458110806991469L);
    // Flag 2 makes latitude and longitude wrapper Doubles, so a location may have none.
    // UserAddress's coordinates use the same flag.
    _entityBuilder
        .property("latitude", 8)
        .id(13, 1563854756842092136L)
        .flags(2);
    _entityBuilder
        .property("longitude", 8)
        .id(14, 8958510487220188827L)
        .flags(2);
    _entityBuilder.entityDone();
  }

  /**
   * The user's chosen company, one row whose id is always Company.COMPANY_ID. Entity id 26 is the
   * one Company_ gives.
   */
  private static void defineCompany(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Company");
    // lastPropertyId 6 equals the highest declared id, so a new Company property takes 7. No
    // entity flag is set.
    _entityBuilder.id(26, 1041262752410183663L).lastPropertyId(6, 4978571522340521612L);
    // Flags 129 = 1 the @Id + 128 self-assigned: the one row is put under its own id, COMPANY_ID.
    _entityBuilder
        .property("id", 6)
        .id(1, 147709140853916271L)
        .flags(129);
    _entityBuilder
        .property("googlePlaceId", 9)
        .id(2, 1281787016163327153L);
    _entityBuilder
        .property("name", 9)
        .id(3, 4671535973681521385L);
    _entityBuilder
        .property("address", 9)
        .id(4, 4934464398732001334L);
    _entityBuilder
        .property("latitude", 8)
        .id(5, 4440258543077005287L);
    _entityBuilder
        .property("longitude", 8)
        .id(6, 4978571522340521612L);
    _entityBuilder.entityDone();
  }

  /**
   * RecentRestaurantSearch's three properties use ids 1 to 3, and lastPropertyId is 3.
   */
  private static void defineRecentRestaurantSearch(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("RecentRestaurantSearch");
    _entityBuilder.id(17, 626826048746860803L).lastPropertyId(3, 4866366951910226821L);
    _entityBuilder
        .property("id", 6)
        .id(1, 8442005514727649793L)
        .flags(1);
    _entityBuilder
        .property("searchQuery", 9)
        .id(2, 407977821065744953L);
    _entityBuilder
        .property("insertionDate", 6)
        .id(3, 4866366951910226821L);
    _entityBuilder.entityDone();
  }

  private static void defineRestaurantDBEntity(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("RestaurantDBEntity");
    // lastPropertyId 17 matches codPayment's id and uid, the highest here, so the next property
    // takes 18.
    _entityBuilder.id(16, 1072483986899433906L).lastPropertyId(17, 8904760950581961126L);
    _entityBuilder
        .property("id", 6)
        .id(1, 9001384903239289559L)
        .flags(1);
    // restUUID is hash-indexed. The basket's restUUID String has no index, and Basket reaches this
    // entity through its restaurantId to-one.
    _entityBuilder
        .property("restUUID", 9)
        .id(2, 2600134387715716573L)
        .flags(2048)
        .indexId(30, 741679681860888947L);
    _entityBuilder
        .property("restName", 9)
        .id(11, 919354834499710959L);
    _entityBuilder
        .property("restLogo", 9)
        .id(5, 3066266785679723153L);
    _entityBuilder
        .property("branchUUID", 9)
        .id(6, 1516975213602793141L);
    _entityBuilder
        .property("deliveryAreasUUIDs", 9)
        .id(7, 6660173845681154434L);
    // minimumOrderValue here is Int (type 5), while Basket's minimumOrderValue is Double.
    // Converting between them involves a type change.
    _entityBuilder
        .property("minimumOrderValue", 5)
        .id(8, 591621794883616552L);
    _entityBuilder
        .property("onlinePayment", 1)
        .id(12, 3944197474570603788L);
    _entityBuilder
        .property("codPayment", 1)
        .id(17, 8904760950581961126L);
    _entityBuilder
        .property("restShortCode", 9)
        .id(13, 5389364573451945896L);
    _entityBuilder
        .property("branchOrderNowEnabled", 1)
        .id(14, 5495720091017677905L);
    _entityBuilder
        .property("branchOrderIftarEnabled", 1)
        .id(15, 226579864039685366L);
    _entityBuilder
        .property("branchIftarTime", 9)
        .id(16, 8990506151626546454L);
    _entityBuilder.entityDone();
  }

  /**
   * Tag sets entity flag 1, as Area and Zone do.
   */
  private static void defineTag(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Tag");
    _entityBuilder.id(6, 8755323067308210960L).lastPropertyId(11, 7715900020199336479L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 2350408290872371725L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 4453342325570386895L)
        .flags(2048)
        .indexId(10, 9001003583764032579L);
    _entityBuilder
        .property("name", 9)
        .id(10, 2223823831548653331L);
    _entityBuilder
        .property("description", 9)
        .id(11, 7715900020199336479L);
    _entityBuilder
        .property("photo", 9)
        .id(7, 4928406084216799790L);
    _entityBuilder
        .property("cities", 9)
        .id(9, 8487692995074311211L)
        .flags(2);
    // type is an Int (type 5) with primitive flags, so an unset tag type reads back as 0.
    _entityBuilder
        .property("type", 5)
        .id(8, 2161739766195650991L);
    _entityBuilder.entityDone();
  }

  /**
   * UserAddress links to City, Area and Zone through three indexed to-ones.
   */
  private static void defineUserAddress(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("UserAddress");
    _entityBuilder.id(13, 373409809035260433L).lastPropertyId(24, 2184796512663959827L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 4068309228771756371L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 3900026844145446127L)
        .flags(2048)
        .indexId(22, 3996836433517946986L);
    _entityBuilder
        .property("cityUUID", 9)
        .id(3, 5242721597412823139L);
    _entityBuilder
        .property("areaUUID", 9)
        .id(4, 2449452014943495687L);
    _entityBuilder
        .property("zoneUUID", 9)
        .id(5, 458472756415379736L);
    _entityBuilder
        .property("fullName", 9)
        .id(6, 634518592474005899L);
    _entityBuilder
        .property("phoneNumber", 9)
        .id(7, 7291137034277080888L);
    _entityBuilder
        .property("address", 9)
        .id(8, 2544407763653294486L);
    _entityBuilder
        .property("deliveryInstructions", 9)
        .id(16, 7519296031415636839L);
    _entityBuilder
        .property("buildingNumber", 9)
        .id(10, 6190550237581050288L);
    _entityBuilder
        .property("floor", 9)
        .id(11, 6389915231108448135L);
    _entityBuilder
        .property("apartmentNumber", 9)
        .id(12, 6980843426479831995L);
    // primary is a plain Bool, with no index.
    _entityBuilder
        .property("primary", 1)
        .id(23, 13531372326447160L);
    _entityBuilder
        .property("verified", 1)
        .id(13, 7674191346644767228L);
    _entityBuilder
        .property("company", 1)
        .id(17, 1768976906050890443L);
    _entityBuilder
        .property("latitude", 8)
        .id(18, 443121646833438112L)
        .flags(2);
    _entityBuilder
        .property("longitude", 8)
        .id(19, 5594166130758060352L)
        .flags(2);
    _entityBuilder
        .property("companyName", 9)
        .id(20, 1431057340763887009L);
    _entityBuilder
        .property("applicable", 1)
        .id(24, 2184796512663959827L);
    // The three links use index ids 23, 24 and 28, each paired with its own uid.
    _entityBuilder
        .property("cityId", "City", "city", 11)
        .id(14, 6076028666676694375L)
        .flags(1544)
        .indexId(23, 4929191391985530658L);
    _entityBuilder
        .property("areaId", "Area", "area", 11)
        .id(15, 7282088522678424570L)
        .flags(1544)
        .indexId(24, 2747984822574376305L);
    _entityBuilder
        .property("zoneId", "Zone", "zone", 11)
        .id(21, 3023747997487249619L)
        .flags(1544)
        .indexId(28, 8226526430055212799L);
    _entityBuilder.entityDone();
  }

  /**
   * UserInfo's highest property id is 43 (segments), matching lastPropertyId, so the next property
   * takes 44.
   */
  private static void defineUserInfo(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("UserInfo");
    _entityBuilder.id(23, 2444753590393219277L).lastPropertyId(43, 7431216728700518961L);
    _entityBuilder.flags(1);
    // Flags 129, as on Company's id: @Id plus self-assignable, so a row can be put under an id the
    // app picks instead of one the store assigns.
    _entityBuilder
        .property("id", 6)
        .id(1, 4254390902810152831L)
        .flags(129);
    // Unlike most entities here, UserInfo's uuid has no index.
    _entityBuilder
        .property("uuid", 9)
        .id(2, 3041581556039626807L);
    _entityBuilder
        .property("email", 9)
        .id(3, 4875510866526197742L);
    _entityBuilder
        .property("name", 9)
        .id(4, 4134876108053422218L);
    _entityBuilder
        .property("bio", 9)
        .id(5, 1586596367301074307L);
    _entityBuilder
        .property("gender", 9)
        .id(6, 4802407262973923574L);
    _entityBuilder
        .property("birthDate", 9)
        .id(7, 1269476065892111965L);
    _entityBuilder
        .property("avatarPhotoUUID", 9)
        .id(8, 5552540020739267889L);
    _entityBuilder
        .property("avatar", 9)
        .id(9, 6198079629907244326L);
    _entityBuilder
        .property("lastVerifiedPhoneNumber", 9)
        .id(10, 7422658667477815157L);
    _entityBuilder
        .property("yumCount", 5)
        .id(11, 1377534773902283619L);
    _entityBuilder
        .property("reviewCount", 5)
        .id(12, 9120988467474219851L);
    _entityBuilder
        .property("followedCount", 5)
        .id(13, 4065756253369764435L);
    _entityBuilder
        .property("likeCount", 5)
        .id(14, 68680222115331207L);
    _entityBuilder
        .property("followerCount", 5)
        .id(15, 7929220253120733916L);
    _entityBuilder
        .property("favoriteCount", 5)
        .id(16, 2660874639958865606L);
    _entityBuilder
        .property("photoCount", 5)
        .id(17, 4352680968600540128L);
    _entityBuilder
        .property("pointCount", 5)
        .id(18, 390695644653811835L);
    _entityBuilder
        .property("totalOrderCount", 5)
        .id(23, 8821641381416390343L);
    _entityBuilder
        .property("canceledOrderCount", 5)
        .id(24, 108236884372040264L);
    _entityBuilder
        .property("rejectedOrderCount", 5)
        .id(25, 5135061443641530937L);
    _entityBuilder
        .property("isGuest", 1)
        .id(19, 4562103709332074444L);
    _entityBuilder
        .property("hasDraft", 1)
        .id(34, 899414776582444021L);
    _entityBuilder
        .property("selectedPaymentMethod", 9)
        .id(22, 2557231678957856900L);
    _entityBuilder
        .property("lastUsedCreditCardUUID", 9)
        .id(21, 5053386959038744107L);
    _entityBuilder
        .property("intercomHash", 9)
        .id(36, 3439789713511625206L);
    _entityBuilder
        .property("firstOrder", 9)
        .id(39, 8703993607048129450L);
    _entityBuilder
        .property("referredBy", 9)
        .id(42, 94184408377680512L);
    // Type 13 is Flex, a flexible value type that can hold maps, lists or scalars rather than a
    // fixed column type.
    _entityBuilder
        .property("segments", 13)
        .id(43, 7431216728700518961L);
    _entityBuilder
        .property("areaId", "Area", "area", 11)
        .id(31, 8168542699587747612L)
        .flags(1544)
        .indexId(50, 4340742905713760108L);
    _entityBuilder
        .property("cityId", "City", "city", 11)
        .id(32, 9189127718321460899L)
        .flags(1544)
        .indexId(51, 2000952037990228826L);
    _entityBuilder
        .property("zoneId", "Zone", "zone", 11)
        .id(35, 5903396559777831753L)
        .flags(1544)
        .indexId(52, 1065308558844175502L);
    // UserInfo's fourth to-one points at WalletBean, the only link to that entity in this model.
    _entityBuilder
        .property("walletId", "WalletBean", "wallet", 11)
        .id(41, 3445134421191640234L)
        .flags(1544)
        .indexId(57, 5068024459246273412L);
    _entityBuilder.entityDone();
  }

  /**
   * WalletBean's entity id 27 and uuid index 58 are the highest in the model, and buildModelBytes
   * repeats both pairs as lastEntityId and lastIndexId.
   */
  private static void defineWalletBean(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("WalletBean");
    _entityBuilder.id(27, 8892386398598502389L).lastPropertyId(4, 3221966133123520762L);
    _entityBuilder
        .property("balance", 8)
        .id(1, 3323412481349568318L);
    _entityBuilder
        .property("active", 1)
        .id(2, 5176805828184784774L);
    _entityBuilder
        .property("uuid", 9)
        .id(3, 6194668657680446617L)
        .flags(2048)
        .indexId(58, 329389437113298407L);
    // The @Id is declared last and numbered 4. An entity's id property need not come first or hold
    // id 1.
    _entityBuilder
        .property("id", 6)
        .id(4, 3221966133123520762L)
        .flags(1);
    _entityBuilder.entityDone();
  }

  /**
   * Zone points to Area, and Area points to City, so a zone reaches its city through its area.
   */
  private static void defineZone(ModelBuilder _modelBuilder) {
    EntityBuilder _entityBuilder = _modelBuilder.entity("Zone");
    _entityBuilder.id(15, 2765055500835243303L).lastPropertyId(14, 664271733462549768L);
    _entityBuilder.flags(1);
    _entityBuilder
        .property("id", 6)
        .id(1, 3561334956866557013L)
        .flags(1);
    _entityBuilder
        .property("uuid", 9)
        .id(2, 6873731545537207960L)
        .flags(2048)
        .indexId(26, 1807469124863255174L);
    _entityBuilder
        .property("name", 9)
        .id(12, 6402848255277067980L)
        .flags(8)
        .indexId(55, 3011091982508308958L);
    _entityBuilder
        .property("latitude", 8)
        .id(5, 5230013229519562732L);
    _entityBuilder
        .property("longitude", 8)
        .id(6, 8476438284820905789L);
    _entityBuilder
        .property("areaUUID", 9)
        .id(7, 4839675237325826013L);
    // areaId is property 14, which lastPropertyId repeats, so a new Zone property takes 15.
    _entityBuilder
        .property("areaId", "Area", "area", 11)
        .id(14, 664271733462549768L)
        .flags(1544)
        .indexId(53, 1897365821739261821L);
    _entityBuilder.entityDone();
  }

  /**
   * Returns an unopened BoxStoreBuilder. Callers configure it and call build() to open the store.
   */
  public static BoxStoreBuilder builder() {
    // The model bytes are built fresh on each call to builder().
    BoxStoreBuilder _model = new BoxStoreBuilder(buildModelBytes());
    // 18 entity infos are registered, one per define call, in the same order as buildModelBytes
    // defines them.
    _model.entity(AreaEntityInfo.INSTANCE);
    _model.entity(Basket2.instance);
    _model.entity(BasketCategoryEntityInfo.INSTANCE);
    _model.entity(BasketExtraItemEntityInfo.INSTANCE);
    _model.entity(BasketItemEntityInfo.INSTANCE);
    _model.entity(City2.instance);
    _model.entity(CreditCard2.instance);
    _model.entity(Cuisine2.instance);
    // Company's info comes from a different package, so it is written with its full package name.
    _model.entity(com.prinelio.app.models.database_entities.Company_.__INSTANCE);
    _model.entity(Feature2.instance);
    _model.entity(RecentLocationEntityInfo.instance);
    _model.entity(RecentRestaurantSearchEntityInfo.instance);
    _model.entity(RestaurantDBEntityInfo.instance);
    _model.entity(TagEntityInfo.instance);
    _model.entity(UserAddressEntityInfo.instance);
    _model.entity(UserInfoEntityInfo.INSTANCE);
    _model.entity(WalletBeanEntityInfo.INSTANCE);
    _model.entity(ZoneEntityInfo.INSTANCE);
    return _model;
  }

  /**
   * Produces the serialized model consumed by builder().
   */
  private static byte[] buildModelBytes() {
    ModelBuilder _modelBuilder = new ModelBuilder();
    // The last ids are declared before any entity. 27 is the highest entity id here, so a new
    // entity takes 28.
    _modelBuilder.lastEntityId(27, 8892386398598502389L);
    // 58 is WalletBean's uuid index, the highest index id. A new index takes 59 with a fresh uid.
    _modelBuilder.lastIndexId(58, 329389437113298407L);
    // None of the define methods adds a standalone relation, yet the last relation id is 3, so a
    // new one takes 4.
    _modelBuilder.lastRelationId(3, 7998756733667242521L);
    // Each define call runs to its entityDone before the next begins, since the ModelBuilder
    // builds one entity at a time.
    MyObjectBox.defineArea(_modelBuilder);
    MyObjectBox.defineBasket(_modelBuilder);
    MyObjectBox.defineBasketCategory(_modelBuilder);
    MyObjectBox.defineBasketExtraItem(_modelBuilder);
    MyObjectBox.defineBasketItem(_modelBuilder);
    MyObjectBox.defineCity(_modelBuilder);
    MyObjectBox.defineCreditCard(_modelBuilder);
    MyObjectBox.defineCuisine(_modelBuilder);
    MyObjectBox.defineCompany(_modelBuilder);
    MyObjectBox.defineFeature(_modelBuilder);
    MyObjectBox.defineRecentLocation(_modelBuilder);
    MyObjectBox.defineRecentRestaurantSearch(_modelBuilder);
    MyObjectBox.defineRestaurantDBEntity(_modelBuilder);
    MyObjectBox.defineTag(_modelBuilder);
    MyObjectBox.defineUserAddress(_modelBuilder);
    MyObjectBox.defineUserInfo(_modelBuilder);
    MyObjectBox.defineWalletBean(_modelBuilder);
    MyObjectBox.defineZone(_modelBuilder);
    // Serializes all 18 entities and the last-id values into the byte array.
    return _modelBuilder.build();
  }
}
