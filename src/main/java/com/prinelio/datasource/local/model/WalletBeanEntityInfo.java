/*
 * Describes the stored WalletBean entity to ObjectBox. A static INSTANCE carries descriptors for
 * the balance, active, uuid and id fields, along with the cursor factory and id getter. UserInfo's
 * wallet relation uses this INSTANCE as its target.
 */
package com.prinelio.datasource.local.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

public final class WalletBeanEntityInfo implements EntityInfo<WalletBean> {

  public static final Class<WalletBean> entityClass = WalletBean.class;

  public static final CursorFactory<WalletBean> cursorFactory = new WalletBeanCursor.WalletBeanCursorFactory();


  static final WalletBeanIdGetter idGetter = new WalletBeanIdGetter();


  public static final WalletBeanEntityInfo INSTANCE = new WalletBeanEntityInfo();

  public static final Property<WalletBean> balance = new Property<>(INSTANCE, 0, 1, double.class, "balance");

  public static final Property<WalletBean> active = new Property<>(INSTANCE, 1, 2, boolean.class, "active");

  public static final Property<WalletBean> uuid = new Property<>(INSTANCE, 2, 3, String.class, "uuid");

  /**
   * The id comes last here, at ordinal 3 and model id 4. Code must not assume the id sits at index
   * 0 of __ALL_PROPERTIES; getIdProperty is the way to find it.
   */
  public static final Property<WalletBean> __ID_PROPERTY = new Property<>(INSTANCE, 3, 4, long.class, "id", true, "id");

  @SuppressWarnings("unchecked")
  public static final Property<WalletBean>[] __ALL_PROPERTIES = new Property[]{
      balance,
      active,
      uuid,
      __ID_PROPERTY
  };

  public static final Property<WalletBean> __ID_PROPERTY_ALIAS = __ID_PROPERTY;

  @Override
  public Property<WalletBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Class<WalletBean> getEntityClass() {
    return entityClass;
  }

  @Override
  public String getDbName() {
    return "WalletBean";
  }

  @Override
  public String getEntityName() {
    return "WalletBean";
  }

  @Override
  public CursorFactory<WalletBean> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public IdGetter<WalletBean> getIdGetter() {
    return idGetter;
  }

  /**
   * Returns WalletBean's fixed entity id in the model.
   */
  @Override
  public int getEntityId() {
    return 27;
  }

  /**
   * Delegates to WalletBean.getId, so a null object throws NullPointerException.
   */
  static final class WalletBeanIdGetter implements IdGetter<WalletBean> {
    @Override
    public long getId(WalletBean object) {
      return object.getId();
    }
  }

  @Override
  public Property<WalletBean> getIdProperty() {
    return __ID_PROPERTY_ALIAS;
  }
}
