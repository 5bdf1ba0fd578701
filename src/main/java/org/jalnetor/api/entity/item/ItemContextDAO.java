/*
 * Maps ItemContext objects to rows of an items table over a JDBC connection given to the
 * DataAccessObjectImpl base class, overriding its create, read, update, delete, read-all and key
 * hooks. Writes bind each item getter to a numbered placeholder, and reads rebuild items through
 * ItemContextBuilder from named columns. Only onCreate rethrows SQL failures; every other hook
 * prints the stack trace and then does nothing, returns null, or returns the rows gathered so far.
 */
package org.jalnetor.api.entity.item;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jalnetor.api.io.db.impl.DataAccessObjectImpl;

/**
 * Typed by ItemContext with Integer keys, matching the id column.
 */
public class ItemContextDAO extends DataAccessObjectImpl<ItemContext, Integer> {

  /**
   * The connection goes to the base class; every query below uses it through the inherited
   * connection field.
   */
  public ItemContextDAO(Connection connection) {
    super(connection);
  }

  /**
   * Columns follow ItemContext's fields one for one. Because of IF NOT EXISTS, an existing items
   * table is left as it is, even one with different columns.
   */
  @Override
  protected void createTableIfNotExists() {
    // The id column is the primary key, so inserting an id that already exists fails and onCreate
    // throws.
    String sql = "CREATE TABLE IF NOT EXISTS items (" +
        "id INTEGER," +
        "name TEXT," +
        "release TEXT," +
        "destroy TEXT," +
        "examine TEXT," +
        "members BOOLEAN," +
        "quest BOOLEAN," +
        "tradable BOOLEAN," +
        "equippable BOOLEAN," +
        "stackable BOOLEAN," +
        "noteable BOOLEAN," +
        "noted BOOLEAN," +
        "value INTEGER," +
        "highAlch INTEGER," +
        "lowAlch INTEGER," +
        "exchange INTEGER," +
        "buyLimit INTEGER," +
        "dailyVolume INTEGER," +
        "linkedId INTEGER," +
        "linkedIdNoted INTEGER," +
        "weight REAL," +
        "image BLOB," +
        "PRIMARY KEY (id)" +
        ")";

    // A failure here is printed and swallowed, so callers get no exception.
    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      statement.executeUpdate();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Placeholder order must match the column list: 22 columns, 22 question marks, with indexes 1 to
   * 22 bound in the same sequence. Values come from the getters, so release is stored without
   * brackets (null as an empty string), and highAlch and lowAlch hold the value-derived 60% and
   * 40% figures, not the builder's inputs.
   */
  @Override
  protected void onCreate(ItemContext item) {
    String sql =
        "INSERT INTO items (id, name, release, destroy, examine, members, quest, tradable, "
            + "equippable, stackable, noteable, noted, value, highAlch, lowAlch, exchange, buyLimit, dailyVolume, "
            + "linkedId, linkedIdNoted, weight, image) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
            "?,?,?,?)";

    try (PreparedStatement statement = connection.prepareStatement(sql)) {
      statement.setInt(1, item.getId());
      statement.setString(2, item.getName());
      statement.setString(3, item.getRelease());
      statement.setString(4, item.getDestroy());
      statement.setString(5, item.getExamine());
      statement.setBoolean(6, item.isMembers());
      statement.setBoolean(7, item.isQuest());
      statement.setBoolean(8, item.isTradable());
      statement.setBoolean(9, item.isEquippable());
      statement.setBoolean(10, item.isStackable());
      statement.setBoolean(11, item.isNoteable());
      statement.setBoolean(12, item.isNoted());
      statement.setInt(13, item.getValue());
      statement.setInt(14, item.getHighAlch());
      statement.setInt(15, item.getLowAlch());
      statement.setInt(16, item.getExchange());
      statement.setInt(17, item.getBuyLimit());
      statement.setInt(18, item.getDailyVolume());
      statement.setInt(19, item.getLinkedId());
      statement.setInt(20, item.getLinkedIdNoted());
      statement.setDouble(21, item.getWeight());
      statement.setBytes(22, item.getImage());

      statement.executeUpdate();
    } catch (SQLException e) {
      // Unlike every other hook here, a failure is not swallowed: the SQLException is rethrown
      // wrapped in an unchecked RuntimeException.
      throw new RuntimeException(e);
    }
  }

  /**
   * Looks up one row by key and rebuilds it through the builder, which is seeded with the
   * requested id rather than the id column. A missing row and an SQL error both end in null.
   */
  @Override
  protected ItemContext onRead(Integer id) {
    try {
      try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM items WHERE id = ?")) {
        statement.setInt(1, id);
        // The result set sits outside the try-with-resources, but JDBC closes it when its
        // statement closes.
        ResultSet resultSet = statement.executeQuery();

        if (resultSet.next()) {
          ItemContext.ItemContextBuilder builder = new ItemContext.ItemContextBuilder(id);
          // Per JDBC, SQL NULL comes back as false from getBoolean, 0 from getInt and 0.0 from
          // getDouble, so a NULL column replaces the builder's -1 defaults instead of keeping
          // them; getString and getBytes return null.
          builder.withName(resultSet.getString("name"))
              .withReleaseDate(resultSet.getString("release"))
              .withDestroyType(resultSet.getString("destroy"))
              .withExamine(resultSet.getString("examine"))
              .setMembers(resultSet.getBoolean("members"))
              .setQuestItem(resultSet.getBoolean("quest"))
              .setTradeable(resultSet.getBoolean("tradable"))
              .setEquipable(resultSet.getBoolean("equippable"))
              .setStackable(resultSet.getBoolean("stackable"))
              .setNoteable(resultSet.getBoolean("noteable"))
              .isNoted(resultSet.getBoolean("noted"))
              .withValue(resultSet.getInt("value"))
              .withHighAlch(resultSet.getInt("highAlch"))
              .withLowAlch(resultSet.getInt("lowAlch"))
              .withExchangePrice(resultSet.getInt("exchange"))
              .withBuyLimit(resultSet.getInt("buyLimit"))
              .withDialyVolume(resultSet.getInt("dailyVolume"))
              .withLinkedId(resultSet.getInt("linkedId"))
              .withLinkedIdNoted(resultSet.getInt("linkedIdNoted"))
              .withWeight(resultSet.getDouble("weight"))
              .withImage(resultSet.getBytes("image"));
          return builder.build();
        }
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Rewrites every column of the row with a matching id. Indexes shift down by one from onCreate
   * because id moves to the last placeholder (22) for the WHERE clause. If no row has that id,
   * nothing changes and no error is raised.
   */
  @Override
  protected void onUpdate(ItemContext item) {
    try (PreparedStatement statement = connection.prepareStatement("UPDATE items SET name = ?, "
        + "release = ?, destroy = ?, examine = ?,"
        + "members = ?, quest = ?, tradable = ?, equippable = ?, "
        + "stackable = ?, noteable = ?, noted = ?, value = ?, "
        + "highAlch = ?, lowAlch = ?, exchange = ?, buyLimit = ?, "
        + "dailyVolume = ?, linkedId = ?, linkedIdNoted = ?, weight = ?, image = ?"
        + " WHERE id = ?")) {

      // Set the parameters
      statement.setString(1, item.getName());
      statement.setString(2, item.getRelease());
      statement.setString(3, item.getDestroy());
      statement.setString(4, item.getExamine());
      statement.setBoolean(5, item.isMembers());
      statement.setBoolean(6, item.isQuest());
      statement.setBoolean(7, item.isTradable());
      statement.setBoolean(8, item.isEquippable());
      statement.setBoolean(9, item.isStackable());
      statement.setBoolean(10, item.isNoteable());
      statement.setBoolean(11, item.isNoted());
      statement.setInt(12, item.getValue());
      statement.setInt(13, item.getHighAlch());
      statement.setInt(14, item.getLowAlch());
      statement.setInt(15, item.getExchange());
      statement.setInt(16, item.getBuyLimit());
      statement.setInt(17, item.getDailyVolume());
      statement.setInt(18, item.getLinkedId());
      statement.setInt(19, item.getLinkedIdNoted());
      statement.setDouble(20, item.getWeight());
      statement.setBytes(21, item.getImage());
      statement.setInt(22, item.getId());

      // Execute the update
      statement.executeUpdate();

    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * An id with no row affects zero rows without error; SQL failures are only printed.
   */
  @Override
  protected void onDelete(Integer id) {
    try (PreparedStatement statement = connection.prepareStatement("DELETE FROM items WHERE id = ?")) {
      statement.setInt(1, id);
      statement.executeUpdate();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * The key is EntityContext's id, the same value bound to the id column in onCreate and to the
   * WHERE clause in onUpdate.
   */
  @Override
  protected Integer getKey(ItemContext value) {
    return value.getId();
  }

  /**
   * Builds one item per row, with no ORDER BY, so the order is whatever the database returns. An
   * empty table gives an empty list, never null, and an SQL error partway through returns the
   * items built so far.
   */
  @Override
  protected Collection<ItemContext> onReadAll() {
    List<ItemContext> itemContexts = new ArrayList<>();
    try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM items")) {
      ResultSet resultSet = statement.executeQuery();
      while (resultSet.next()) {
        // Seeded from the id column, unlike onRead, which reuses its argument.
        ItemContext.ItemContextBuilder builder = new ItemContext.ItemContextBuilder(resultSet.getInt("id"));
        builder.withName(resultSet.getString("name"))
            .withReleaseDate(resultSet.getString("release"))
            .withDestroyType(resultSet.getString("destroy"))
            .withExamine(resultSet.getString("examine"))
            .setMembers(resultSet.getBoolean("members"))
            .setQuestItem(resultSet.getBoolean("quest"))
            .setTradeable(resultSet.getBoolean("tradable"))
            .setEquipable(resultSet.getBoolean("equippable"))
            .setStackable(resultSet.getBoolean("stackable"))
            .setNoteable(resultSet.getBoolean("noteable"))
            .isNoted(resultSet.getBoolean("noted"))
            .withValue(resultSet.getInt("value"))
            .withHighAlch(resultSet.getInt("highAlch"))
            .withLowAlch(resultSet.getInt("lowAlch"))
            .withExchangePrice(resultSet.getInt("exchange"))
            .withBuyLimit(resultSet.getInt("buyLimit"))
            .withDialyVolume(resultSet.getInt("dailyVolume"))
            .withLinkedId(resultSet.getInt("linkedId"))
            .withLinkedIdNoted(resultSet.getInt("linkedIdNoted"))
            .withWeight(resultSet.getDouble("weight"))
            .withImage(resultSet.getBytes("image"));
        itemContexts.add(builder.build());
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return itemContexts;
  }

}
