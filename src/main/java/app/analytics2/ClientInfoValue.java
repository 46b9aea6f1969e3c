/*
 * Pairs a client type with optional Android client details, both possibly null. A Builder fills
 * them through chained setters and build() creates the instance. equals accepts any ClientInfo
 * through its getters, and hashCode mixes the same two fields in the same order.
 */
package app.analytics2;

final class ClientInfoValue extends ClientInfo {
  private final ClientType clientType;
  private final AndroidClientInfo androidClientInfo;

  @Override
  public AndroidClientInfo getAndroidClientInfo() {
    return androidClientInfo;
  }

  @Override
  public ClientType getClientType() {
    return clientType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ClientInfo) {
      ClientInfo that = (ClientInfo) o;
      // Both fields are compared null-safely: null matches only null. androidClientInfo equality
      // is its own field-by-field equals.
      return (this.clientType == null ? that.getClientType() == null : this.clientType.equals(that.getClientType()))
           && (this.androidClientInfo == null ? that.getAndroidClientInfo() == null : this.androidClientInfo.equals(that.getAndroidClientInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Null contributes 0. Each step multiplies by 1000003 before the XOR, so field order matters.
    h$ ^= (clientType == null) ? 0 : clientType.hashCode();
    h$ *= 1000003;
    h$ ^= (androidClientInfo == null) ? 0 : androidClientInfo.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
        + "clientType=" + clientType
        + ", androidClientInfo=" + androidClientInfo
        + "}";
  }

  private ClientInfoValue(
      ClientType clientType,
      AndroidClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  /**
   * Fields start null. Each build() captures their current values, and setters return this for
   * chaining.
   */
  static final class Builder extends ClientInfo.Builder {
    private ClientType clientType;
    private AndroidClientInfo androidClientInfo;
    Builder() {
    }
    @Override
    public ClientInfo build() {
      return new ClientInfoValue(
          this.clientType,
          this.androidClientInfo);
    }
    @Override
    public ClientInfo.Builder setAndroidClientInfo(AndroidClientInfo androidClientInfo) {
      this.androidClientInfo = androidClientInfo;
      return this;
    }
    @Override
    public ClientInfo.Builder setClientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }
  }

}
