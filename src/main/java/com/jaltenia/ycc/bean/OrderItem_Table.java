/*
 * Maps OrderItem objects to and from the SQLite table `OrderItem` for the DBFlow library, which
 * calls these overrides when it creates the table and when it saves, updates, deletes or reads
 * rows. Each column has a static Property that serves both query building and name lookup in
 * getProperty. The id column auto-increments: the plain insert leaves it out, and the generated
 * key is written back through updateAutoIncrement, while update, delete and existence checks all
 * key on id. Each bind method must fill placeholders in the same column order as its matching SQL
 * string.
 */
package com.jaltenia.ycc.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OrderItem_Table extends ModelAdapter<OrderItem> {

  /**
   * Primary key column; the creation query makes it INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
   * assigns it when a row is inserted without it.
   */
  public static final Property<Integer> id = new Property<Integer>(OrderItem.class, "id");

  public static final Property<String> lat = new Property<String>(OrderItem.class, "lat");

  public static final Property<String> lon = new Property<String>(OrderItem.class, "lon");

  public static final Property<String> adDesc = new Property<String>(OrderItem.class, "adDesc");

  public static final Property<String> adTitle = new Property<String>(OrderItem.class, "adTitle");

  public static final Property<String> adInfo = new Property<String>(OrderItem.class, "adInfo");

  public static final Property<String> adFloor = new Property<String>(OrderItem.class, "adFloor");

  public static final Property<String> adPersion = new Property<String>(OrderItem.class, "adPersion");

  public static final Property<String> adPhone = new Property<String>(OrderItem.class, "adPhone");

  public static final Property<String> city = new Property<String>(OrderItem.class, "city");

  public static final Property<Integer> position = new Property<Integer>(OrderItem.class, "position");

  /**
   * Column order here matches the column list of the full compiled insert and of the creation
   * query; getAllColumnProperties returns this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,lat,lon,adDesc,adTitle,adInfo,adFloor,adPersion,adPhone,city,position};

  public OrderItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderItem> getModelClass() {
    return OrderItem.class;
  }

  @Override
  public final OrderItem newInstance() {
    return new OrderItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is backtick-quoted before the switch, so both "lat" and "`lat`" resolve to the lat
    // property, and any other name reaches the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`lat`": {
        return lat;
      }
      case "`lon`": {
        return lon;
      }
      case "`adDesc`": {
        return adDesc;
      }
      case "`adTitle`": {
        return adTitle;
      }
      case "`adInfo`": {
        return adInfo;
      }
      case "`adFloor`": {
        return adFloor;
      }
      case "`adPersion`": {
        return adPersion;
      }
      case "`adPhone`": {
        return adPhone;
      }
      case "`city`": {
        return city;
      }
      case "`position`": {
        return position;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderItem model, Number id) {
    // Receives the key SQLite generated after an insert and converts the Number with intValue
    // before storing it on the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(OrderItem model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full insert with id included; bindToStatement fills its eleven placeholders.
    return "INSERT INTO `OrderItem`(`id`,`lat`,`lon`,`adDesc`,`adTitle`,`adInfo`,`adFloor`,`adPersion`,`adPhone`,`city`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OrderItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lat` TEXT, `lon` TEXT, `adDesc` TEXT, `adTitle` TEXT, `adInfo` TEXT, `adFloor` TEXT, `adPersion` TEXT, `adPhone` TEXT, `city` TEXT, `position` INTEGER)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, OrderItem model, int start) {
    // Positions are offset by start. With start 0, for the id-less insert query, lat goes to 1 and
    // position to 10. bindToStatement passes start 1, so lat lands at 2 and position at 11, after
    // id at 1.
    databaseStatement.bindStringOrNull(start + 1, model.getLat());
    databaseStatement.bindStringOrNull(start + 2, model.getLon());
    databaseStatement.bindStringOrNull(start + 3, model.getAdDesc());
    databaseStatement.bindStringOrNull(start + 4, model.getAdTitle());
    databaseStatement.bindStringOrNull(start + 5, model.getAdInfo());
    databaseStatement.bindStringOrNull(start + 6, model.getAdFloor());
    databaseStatement.bindStringOrNull(start + 7, model.getAdPersion());
    databaseStatement.bindStringOrNull(start + 8, model.getAdPhone());
    databaseStatement.bindStringOrNull(start + 9, model.getCity());
    databaseStatement.bindLong(start + 10, model.getPosition());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, OrderItem model) {
    // Placeholder 1 is the value for SET `id`=? and placeholder 12 is the key for WHERE `id`=?, so
    // the row keeps its id. The other ten columns fill 2 to 11 in table order.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getLat());
    databaseStatement.bindStringOrNull(3, model.getLon());
    databaseStatement.bindStringOrNull(4, model.getAdDesc());
    databaseStatement.bindStringOrNull(5, model.getAdTitle());
    databaseStatement.bindStringOrNull(6, model.getAdInfo());
    databaseStatement.bindStringOrNull(7, model.getAdFloor());
    databaseStatement.bindStringOrNull(8, model.getAdPersion());
    databaseStatement.bindStringOrNull(9, model.getAdPhone());
    databaseStatement.bindStringOrNull(10, model.getCity());
    databaseStatement.bindLong(11, model.getPosition());
    databaseStatement.bindLong(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, OrderItem model) {
    databaseStatement.bindLong(1, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, OrderItem model) {
    // Adds id and then reuses the insert values, so the id-less column set is defined in one
    // place.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, OrderItem model) {
    contentValues.put("`lat`", model.getLat());
    contentValues.put("`lon`", model.getLon());
    contentValues.put("`adDesc`", model.getAdDesc());
    contentValues.put("`adTitle`", model.getAdTitle());
    contentValues.put("`adInfo`", model.getAdInfo());
    contentValues.put("`adFloor`", model.getAdFloor());
    contentValues.put("`adPersion`", model.getAdPersion());
    contentValues.put("`adPhone`", model.getAdPhone());
    contentValues.put("`city`", model.getCity());
    contentValues.put("`position`", model.getPosition());
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, OrderItem model) {
    databaseStatement.bindLong(1, model.getId());
    bindToInsertStatement(databaseStatement, model, 1);
  }

  @Override
  public final boolean exists(OrderItem model, DatabaseWrapper wrapper) {
    // An id of zero or below is treated as never saved, and false is returned without running the
    // count query. Otherwise the result depends on whether a row with that id is found.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(OrderItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite generates it; its ten placeholders match bindToInsertStatement
    // called with start 0.
    return "INSERT INTO `OrderItem`(`lat`,`lon`,`adDesc`,`adTitle`,`adInfo`,`adFloor`,`adPersion`,`adPhone`,`city`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`OrderItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Paired with bindToUpdateStatement, which binds twelve values because id appears in both SET
    // and WHERE.
    return "UPDATE `OrderItem` SET `id`=?,`lat`=?,`lon`=?,`adDesc`=?,`adTitle`=?,`adInfo`=?,`adFloor`=?,`adPersion`=?,`adPhone`=?,`city`=?,`position`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OrderItem` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      OrderItem model) {
    // The OrDefault reads give the type's default, 0 or null, when a column is missing from the
    // cursor or holds null, so a partial projection still loads.
    model.setId(cursor.getIntOrDefault("id"));
    model.setLat(cursor.getStringOrDefault("lat"));
    model.setLon(cursor.getStringOrDefault("lon"));
    model.setAdDesc(cursor.getStringOrDefault("adDesc"));
    model.setAdTitle(cursor.getStringOrDefault("adTitle"));
    model.setAdInfo(cursor.getStringOrDefault("adInfo"));
    model.setAdFloor(cursor.getStringOrDefault("adFloor"));
    model.setAdPersion(cursor.getStringOrDefault("adPersion"));
    model.setAdPhone(cursor.getStringOrDefault("adPhone"));
    model.setCity(cursor.getStringOrDefault("city"));
    model.setPosition(cursor.getIntOrDefault("position"));
  }

  @Override
  public final ModelSaver<OrderItem> createSingleModelSaver() {
    // AutoIncrementModelSaver picks the statement with id or the id-less one depending on whether
    // the model already has a positive id. It then writes the new row id back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<OrderItem>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
}
