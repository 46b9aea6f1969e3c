/*
 * Immutable holder for twelve optional values describing an Android client (SDK level, device and
 * build strings, locale, country, network code, app build). Values reach it only through the
 * nested Builder: chained setters fill mutable fields and build() copies them into a new instance
 * through the private constructor. Every field may be null, and nothing is validated. equals and
 * hashCode walk the same twelve fields in the same order, so two instances with equal fields also
 * hash alike.
 */
package app.analytics2;

final class AndroidClientInfoValue extends AndroidClientInfo {
  /**
   * Boxed Integer rather than int, so an unknown SDK level stays null instead of becoming 0.
   */
  private final Integer sdkVersion;
  private final String model;
  private final String hardware;
  private final String device;
  private final String product;
  private final String osBuild;
  private final String manufacturer;
  private final String fingerprint;
  private final String locale;
  private final String country;
  private final String mccMnc;
  private final String applicationBuild;

  @Override
  public String getApplicationBuild() {
    return applicationBuild;
  }

  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public String getDevice() {
    return device;
  }

  @Override
  public String getFingerprint() {
    return fingerprint;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AndroidClientInfo is accepted, not just this class, and it is read through its getters,
    // so another implementation holding the same values compares equal.
    if (o instanceof AndroidClientInfo) {
      AndroidClientInfo that = (AndroidClientInfo) o;
      // Each pair matches only if both are null or equals() holds. The && chain stops at the first
      // mismatch. For example, model null on both sides passes, but null against "x" returns false
      // at once.
      return (this.sdkVersion == null ? that.getSdkVersion() == null : this.sdkVersion.equals(that.getSdkVersion()))
           && (this.model == null ? that.getModel() == null : this.model.equals(that.getModel()))
           && (this.hardware == null ? that.getHardware() == null : this.hardware.equals(that.getHardware()))
           && (this.device == null ? that.getDevice() == null : this.device.equals(that.getDevice()))
           && (this.product == null ? that.getProduct() == null : this.product.equals(that.getProduct()))
           && (this.osBuild == null ? that.getOsBuild() == null : this.osBuild.equals(that.getOsBuild()))
           && (this.manufacturer == null ? that.getManufacturer() == null : this.manufacturer.equals(that.getManufacturer()))
           && (this.fingerprint == null ? that.getFingerprint() == null : this.fingerprint.equals(that.getFingerprint()))
           && (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale()))
           && (this.country == null ? that.getCountry() == null : this.country.equals(that.getCountry()))
           && (this.mccMnc == null ? that.getMccMnc() == null : this.mccMnc.equals(that.getMccMnc()))
           && (this.applicationBuild == null ? that.getApplicationBuild() == null : this.applicationBuild.equals(that.getApplicationBuild()));
    }
    // null also lands here, because instanceof is false for null.
    return false;
  }

  @Override
  public String getHardware() {
    return hardware;
  }

  @Override
  public String getLocale() {
    return locale;
  }

  @Override
  public String getManufacturer() {
    return manufacturer;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash,
    // with 0 for null. int overflow wraps silently. Because of the multiply step, the same value
    // in two different fields gives different results.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (sdkVersion == null) ? 0 : sdkVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (model == null) ? 0 : model.hashCode();
    h$ *= 1000003;
    h$ ^= (hardware == null) ? 0 : hardware.hashCode();
    h$ *= 1000003;
    h$ ^= (device == null) ? 0 : device.hashCode();
    h$ *= 1000003;
    h$ ^= (product == null) ? 0 : product.hashCode();
    h$ *= 1000003;
    h$ ^= (osBuild == null) ? 0 : osBuild.hashCode();
    h$ *= 1000003;
    h$ ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
    h$ *= 1000003;
    h$ ^= (fingerprint == null) ? 0 : fingerprint.hashCode();
    h$ *= 1000003;
    h$ ^= (locale == null) ? 0 : locale.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : country.hashCode();
    h$ *= 1000003;
    h$ ^= (mccMnc == null) ? 0 : mccMnc.hashCode();
    h$ *= 1000003;
    h$ ^= (applicationBuild == null) ? 0 : applicationBuild.hashCode();
    return h$;
  }

  @Override
  public String getMccMnc() {
    return mccMnc;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public String getOsBuild() {
    return osBuild;
  }

  @Override
  public String getProduct() {
    return product;
  }

  @Override
  public Integer getSdkVersion() {
    return sdkVersion;
  }

  @Override
  public String toString() {
    // The label reads AndroidClientInfo, not the class name. Null fields print as "null" through
    // string concatenation.
    return "AndroidClientInfo{"
        + "sdkVersion=" + sdkVersion
        + ", model=" + model
        + ", hardware=" + hardware
        + ", device=" + device
        + ", product=" + product
        + ", osBuild=" + osBuild
        + ", manufacturer=" + manufacturer
        + ", fingerprint=" + fingerprint
        + ", locale=" + locale
        + ", country=" + country
        + ", mccMnc=" + mccMnc
        + ", applicationBuild=" + applicationBuild
        + "}";
  }

  /**
   * Only Builder.build() calls this. Arguments are stored exactly as passed, nulls included.
   */
  private AndroidClientInfoValue(
      Integer sdkVersion,
      String model,
      String hardware,
      String device,
      String product,
      String osBuild,
      String manufacturer,
      String fingerprint,
      String locale,
      String country,
      String mccMnc,
      String applicationBuild) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  /**
   * Mutable, and every field starts null. Each build() call captures the current values in a new
   * instance, so setter calls made afterwards do not change objects already built. One builder can
   * produce several instances.
   */
  static final class Builder extends AndroidClientInfo.Builder {
    private Integer sdkVersion;
    private String model;
    private String hardware;
    private String device;
    private String product;
    private String osBuild;
    private String manufacturer;
    private String fingerprint;
    private String locale;
    private String country;
    private String mccMnc;
    private String applicationBuild;
    /**
     * Package-private, so only code in this package can create a builder directly.
     */
    Builder() {
    }
    @Override
    public AndroidClientInfo build() {
      return new AndroidClientInfoValue(
          this.sdkVersion,
          this.model,
          this.hardware,
          this.device,
          this.product,
          this.osBuild,
          this.manufacturer,
          this.fingerprint,
          this.locale,
          this.country,
          this.mccMnc,
          this.applicationBuild);
    }
    /**
     * As with every setter here, the last call wins, null clears the value, and this is returned
     * for chaining.
     */
    @Override
    public AndroidClientInfo.Builder setApplicationBuild(String applicationBuild) {
      this.applicationBuild = applicationBuild;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setCountry(String country) {
      this.country = country;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setDevice(String device) {
      this.device = device;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setFingerprint(String fingerprint) {
      this.fingerprint = fingerprint;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setHardware(String hardware) {
      this.hardware = hardware;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setManufacturer(String manufacturer) {
      this.manufacturer = manufacturer;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setMccMnc(String mccMnc) {
      this.mccMnc = mccMnc;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setModel(String model) {
      this.model = model;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setOsBuild(String osBuild) {
      this.osBuild = osBuild;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setProduct(String product) {
      this.product = product;
      return this;
    }
    @Override
    public AndroidClientInfo.Builder setSdkVersion(Integer sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }
  }

}
