/*
 * Maps AdressModel objects to and from the SQLite table AdressModel for DBFlow. The static
 * Property columns support typed queries and lookup by name. The bind methods copy model getters
 * into ContentValues or prepared statements whose placeholder order matches the SQL strings
 * returned below. loadFromCursor copies a row back through the setters. The int id is the
 * autoincrementing primary key, so inserts leave it out, while updates, deletes and existence
 * checks key on it.
 */
package com.jaltenia.ycc.db;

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

/**
 * This is generated code. Please do not modify
 */
public final class AdressModel_Table extends ModelAdapter<AdressModel> {
  /**
   * Column handle for the primary key, used by getPrimaryConditionClause to build the id filter.
   */
  public static final Property<Integer> id = new Property<Integer>(AdressModel.class, "id");

  public static final Property<Integer> uid = new Property<Integer>(AdressModel.class, "uid");

  public static final Property<Integer> type = new Property<Integer>(AdressModel.class, "type");

  public static final Property<String> adTitle = new Property<String>(AdressModel.class, "adTitle");

  public static final Property<String> adDesc = new Property<String>(AdressModel.class, "adDesc");

  public static final Property<String> adNO = new Property<String>(AdressModel.class, "adNO");

  public static final Property<String> linkName = new Property<String>(AdressModel.class, "linkName");

  public static final Property<String> linkPhone = new Property<String>(AdressModel.class, "linkPhone");

  public static final Property<String> lat = new Property<String>(AdressModel.class, "lat");

  public static final Property<String> lon = new Property<String>(AdressModel.class, "lon");

  public static final Property<String> message = new Property<String>(AdressModel.class, "message");

  public static final Property<String> city = new Property<String>(AdressModel.class, "city");

  public static final Property<Long> addTime = new Property<Long>(AdressModel.class, "addTime");

  /**
   * Lists all thirteen columns in the same order as the CREATE TABLE statement;
   * getAllColumnProperties returns this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ id,uid,type,adTitle,adDesc,adNO,linkName,linkPhone,lat,lon,message,city,addTime};

  @Override
  public final Class<AdressModel> getModelClass() {
    return AdressModel.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "city" and "`city`" reach the same
    // case; any name outside the thirteen columns falls to the default branch and throws.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": {
      return id;
      }
      case "`uid`": {
      return uid;
      }
      case "`type`": {
      return type;
      }
      case "`adTitle`": {
      return adTitle;
      }
      case "`adDesc`": {
      return adDesc;
      }
      case "`adNO`": {
      return adNO;
      }
      case "`linkName`": {
      return linkName;
      }
      case "`linkPhone`": {
      return linkPhone;
      }
      case "`lat`": {
      return lat;
      }
      case "`lon`": {
      return lon;
      }
      case "`message`": {
      return message;
      }
      case "`city`": {
      return city;
      }
      case "`addTime`": {
      return addTime;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public AdressModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final void updateAutoIncrement(AdressModel model, Number id) {
    // Receives the row id SQLite assigned on insert and narrows it with intValue to fit the int id
    // field.
    model.setId( id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(AdressModel model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<AdressModel> createSingleModelSaver() {
    // AutoIncrementModelSaver inserts through the statement that omits id, then writes the
    // generated key back through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AdressModel model) {
    // id is skipped here so SQLite assigns it; the string columns may be put as null.
    values.put("`uid`", model.getUid());
    values.put("`type`", model.getType());
    values.put("`adTitle`", model.getAdTitle());
    values.put("`adDesc`", model.getAdDesc());
    values.put("`adNO`", model.getAdNO());
    values.put("`linkName`", model.getLinkName());
    values.put("`linkPhone`", model.getLinkPhone());
    values.put("`lat`", model.getLat());
    values.put("`lon`", model.getLon());
    values.put("`message`", model.getMessage());
    values.put("`city`", model.getCity());
    values.put("`addTime`", model.getAddTime());
  }

  @Override
  public final void bindToContentValues(ContentValues values, AdressModel model) {
    // Full-row values: id first, then the same twelve columns an insert uses.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AdressModel model, int start) {
    // Indexes are 1-based and shifted by start, so with start 0 the twelve values fill the
    // placeholders of getInsertStatementQuery; numeric columns use bindLong, and strings use
    // bindStringOrNull so a null getter stores SQL NULL.
    statement.bindLong(1 + start, model.getUid());
    statement.bindLong(2 + start, model.getType());
    statement.bindStringOrNull(3 + start, model.getAdTitle());
    statement.bindStringOrNull(4 + start, model.getAdDesc());
    statement.bindStringOrNull(5 + start, model.getAdNO());
    statement.bindStringOrNull(6 + start, model.getLinkName());
    statement.bindStringOrNull(7 + start, model.getLinkPhone());
    statement.bindStringOrNull(8 + start, model.getLat());
    statement.bindStringOrNull(9 + start, model.getLon());
    statement.bindStringOrNull(10 + start, model.getMessage());
    statement.bindStringOrNull(11 + start, model.getCity());
    statement.bindLong(12 + start, model.getAddTime());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AdressModel model) {
    // Binds id to the first placeholder of getCompiledStatementQuery, then passes start 1 so uid
    // lands at 2 and addTime at 13, filling all thirteen.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AdressModel model) {
    // The update query has fourteen placeholders: 1 to 13 set every column including id, and 14 is
    // the WHERE id, so a model with id 5 binds 5 at both positions and keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUid());
    statement.bindLong(3, model.getType());
    statement.bindStringOrNull(4, model.getAdTitle());
    statement.bindStringOrNull(5, model.getAdDesc());
    statement.bindStringOrNull(6, model.getAdNO());
    statement.bindStringOrNull(7, model.getLinkName());
    statement.bindStringOrNull(8, model.getLinkPhone());
    statement.bindStringOrNull(9, model.getLat());
    statement.bindStringOrNull(10, model.getLon());
    statement.bindStringOrNull(11, model.getMessage());
    statement.bindStringOrNull(12, model.getCity());
    statement.bindLong(13, model.getAddTime());
    statement.bindLong(14, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AdressModel model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final boolean exists(AdressModel model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never inserted, so the short-circuit returns false
    // without querying; otherwise it counts rows matching the id clause.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(AdressModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(AdressModel model) {
    // Builds the id = value condition that exists uses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AdressModel model) {
    // Columns are read by name, so cursor column order does not matter; the OrDefault getters give
    // the type default for a missing or NULL column.
    model.setId( cursor.getIntOrDefault("id"));
    model.setUid( cursor.getIntOrDefault("uid"));
    model.setType( cursor.getIntOrDefault("type"));
    model.setAdTitle( cursor.getStringOrDefault("adTitle"));
    model.setAdDesc( cursor.getStringOrDefault("adDesc"));
    model.setAdNO( cursor.getStringOrDefault("adNO"));
    model.setLinkName( cursor.getStringOrDefault("linkName"));
    model.setLinkPhone( cursor.getStringOrDefault("linkPhone"));
    model.setLat( cursor.getStringOrDefault("lat"));
    model.setLon( cursor.getStringOrDefault("lon"));
    model.setMessage( cursor.getStringOrDefault("message"));
    model.setCity( cursor.getStringOrDefault("city"));
    model.setAddTime( cursor.getLongOrDefault("addTime"));
  }

  @Override
  public final String getCreationQuery() {
    // The columns here must stay in step with the Property fields and every bind method; IF NOT
    // EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `AdressModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER, `type` INTEGER, `adTitle` TEXT, `adDesc` TEXT, `adNO` TEXT, `linkName` TEXT, `linkPhone` TEXT, `lat` TEXT, `lon` TEXT, `message` TEXT, `city` TEXT, `addTime` INTEGER)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AdressModel` SET `id`=?,`uid`=?,`type`=?,`adTitle`=?,`adDesc`=?,`adNO`=?,`linkName`=?,`linkPhone`=?,`lat`=?,`lon`=?,`message`=?,`city`=?,`addTime`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so AUTOINCREMENT picks the key; pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `AdressModel`(`uid`,`type`,`adTitle`,`adDesc`,`adNO`,`linkName`,`linkPhone`,`lat`,`lon`,`message`,`city`,`addTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Includes id explicitly; pairs with bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() { return "INSERT INTO `AdressModel`(`id`,`uid`,`type`,`adTitle`,`adDesc`,`adNO`,`linkName`,`linkPhone`,`lat`,`lon`,`message`,`city`,`addTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"; }

  @Override
  public final String getTableName() {
    // Backtick-quoted so it can be placed directly into SQL.
    return "`AdressModel`";
  }

  @Override
  public final String getDeleteStatementQuery() { return "DELETE FROM `AdressModel` WHERE `id`=?"; }

  @Override
  public final AdressModel newInstance() {
    // Blank model for loadFromCursor to fill.
    return new AdressModel();
  }
}
