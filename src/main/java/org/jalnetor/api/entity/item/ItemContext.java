/*
 * Item data record built through ItemContextBuilder: the builder presets defaults, chained calls
 * override them, and build() passes the builder to the ItemContext constructor, which copies its
 * fields and hands the item id to EntityContext. Setters can still change fields afterwards. Some
 * getters derive their result instead of returning stored data: release text loses its brackets,
 * both alchemy values come from value, and getId reads EntityContext's id.
 */
package org.jalnetor.api.entity.item;

import org.jalnetor.api.entity.EntityContext;

public class ItemContext extends EntityContext {
  private String name;
  private String release;
  private String destroy;
  private String examine;
  private boolean members;
  private boolean quest;
  private boolean tradable;
  private boolean equippable;
  private boolean stackable;
  private boolean noteable;
  private boolean noted;
  private int value;
  private int highAlch;
  private int lowAlch;
  private int exchange;
  private int buyLimit;
  private int dailyVolume;
  private int linkedId;
  private int linkedIdNoted;
  private double weight;
  private byte[] image;

  /**
   * Filled after the EntityContext constructor has stored the id, so super.getId() is already set;
   * transient, so Java serialization skips it. getId never reads this field.
   */
  private transient int id = super.getId().intValue();

  public int getLinkedId() {
    return linkedId;
  }

  public int getLinkedIdNoted() {
    return linkedIdNoted;
  }

  public byte[] getImage() {
    return image;
  }

  public String getName() {
    return name;
  }

  public String getRelease() {
    // Null becomes an empty string and every bracket is removed, e.g. "[abc]" gives "abc";
    // replaceAll takes regexes, hence the escapes.
    return release == null ? "" : release.replaceAll("\\[", "").replaceAll("\\]", "");
  }

  public String getDestroy() {
    return destroy;
  }

  public String getExamine() {
    return examine;
  }

  public boolean isMembers() {
    return members;
  }

  public boolean isQuest() {
    return quest;
  }

  public boolean isTradable() {
    return tradable;
  }

  public boolean isEquippable() {
    return equippable;
  }

  public boolean isStackable() {
    return stackable;
  }

  public boolean isNoteable() {
    return noteable;
  }

  public int getValue() {
    return value;
  }

  public int getHighAlch() {
    // Ignores the stored highAlch: 60% of value, and the cast truncates, so value 1000 gives 600
    // and value 7 gives 4 (from 4.2).
    return (int) (value * 0.6);
  }

  public int getLowAlch() {
    // Likewise 40% of value: 1000 gives 400, and 7 gives 2 (from 2.8).
    return (int) (value * 0.4);
  }

  public int getExchange() {
    return exchange;
  }

  public int getBuyLimit() {
    return buyLimit;
  }

  public int getDailyVolume() {
    return dailyVolume;
  }

  /**
   * Returns -1 when the item was built from builder defaults without withWeight.
   */
  public double getWeight() {
    return weight;
  }


  public boolean isNoted() {
    return noted;
  }

  public void setDestroy(String destroy) {
    this.destroy = destroy;
  }

  public void setEquippable(boolean equippable) {
    this.equippable = equippable;
  }

  public void setExamine(String examine) {
    this.examine = examine;
  }

  public void setBuyLimit(int buyLimit) {
    this.buyLimit = buyLimit;
  }

  public void setDailyVolume(int dailyVolume) {
    this.dailyVolume = dailyVolume;
  }

  public void setExchange(int exchange) {
    this.exchange = exchange;
  }

  /**
   * Stores the field only; getHighAlch still derives its result from value.
   */
  public void setHighAlch(int highAlch) {
    this.highAlch = highAlch;
  }

  public void setImage(byte[] image) {
    this.image = image;
  }

  public void setLinkedId(int linkedId) {
    this.linkedId = linkedId;
  }

  /**
   * Stores the field only; getLowAlch still derives its result from value.
   */
  public void setLowAlch(int lowAlch) {
    this.lowAlch = lowAlch;
  }

  public void setLinkedIdNoted(int linkedIdNoted) {
    this.linkedIdNoted = linkedIdNoted;
  }

  public void setMembers(boolean members) {
    this.members = members;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNoteable(boolean noteable) {
    this.noteable = noteable;
  }

  public void setNoted(boolean noted) {
    this.noted = noted;
  }

  public void setQuest(boolean quest) {
    this.quest = quest;
  }

  public void setRelease(String release) {
    this.release = release;
  }

  public void setStackable(boolean stackable) {
    this.stackable = stackable;
  }

  public void setTradable(boolean tradable) {
    this.tradable = tradable;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void setWeight(double weight) {
    this.weight = weight;
  }

  /**
   * Changes only the transient copy; getId keeps returning the id fixed in EntityContext at
   * construction.
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * Narrows the return to Integer via intValue on the stored Number, which the builder always
   * supplies from an int.
   */
  @Override
  public Integer getId() {
    return super.getId().intValue();
  }

  /**
   * Gathers item fields before construction; each with/set/is method stores one field and returns
   * this, so calls chain up to build().
   */
  public static class ItemContextBuilder {
    private String name;
    private String release;
    private String destroy;
    private String examine;
    private boolean members;
    private boolean quest;
    private boolean tradable;
    private boolean equippable;
    private boolean stackable;
    private boolean noteable;
    private boolean noted;
    private int value;
    private int highAlch;
    private int lowAlch;
    private int exchange;
    private int buyLimit;
    private int dailyVolume;
    private int itemId;
    private int linkedId;
    private int linkedIdNoted;
    private double weight;

    /**
     * Null unless withImage is called.
     */
    private byte[] image = null;


    /**
     * Each call makes a new ItemContext from the current fields, so one builder can yield several
     * items that share the same image array.
     */
    public ItemContext build() {
      return new ItemContext(this);
    }

    public ItemContextBuilder withWeight(double attr) {
      this.weight = attr;
      return this;
    }

    public ItemContextBuilder withDialyVolume(int attr) {
      this.dailyVolume = attr;
      return this;
    }

    public ItemContextBuilder withBuyLimit(int attr) {
      this.buyLimit = attr;
      return this;
    }

    public ItemContextBuilder withExchangePrice(int attr) {
      this.exchange = attr;
      return this;
    }

    public ItemContextBuilder withLowAlch(int attr) {
      this.lowAlch = attr;
      return this;
    }

    public ItemContextBuilder withHighAlch(int attr) {
      this.highAlch = attr;
      return this;
    }

    public ItemContextBuilder withValue(int attr) {
      this.value = attr;
      return this;
    }

    public ItemContextBuilder setNoteable(boolean attr) {
      this.noteable = attr;
      return this;
    }

    public ItemContextBuilder setStackable(boolean attr) {
      this.stackable = attr;
      return this;
    }

    public ItemContextBuilder setEquipable(boolean attr) {
      this.equippable = attr;
      return this;
    }

    public ItemContextBuilder setTradeable(boolean attr) {
      this.tradable = attr;
      return this;
    }

    public ItemContextBuilder setQuestItem(boolean attr) {
      this.quest = attr;
      return this;
    }

    public ItemContextBuilder setMembers(boolean attr) {
      this.members = attr;
      return this;
    }

    public ItemContextBuilder withExamine(String attr) {
      this.examine = attr;
      return this;
    }

    public ItemContextBuilder withDestroyType(String attr) {
      this.destroy = attr;
      return this;
    }

    public ItemContextBuilder withReleaseDate(String attr) {
      this.release = attr;
      return this;
    }

    public ItemContextBuilder withName(String attr) {
      this.name = attr;
      return this;
    }

    public ItemContextBuilder withImage(byte[] attr) {
      this.image = attr;
      return this;
    }

    /**
     * Chained setter for the noted flag; it returns the builder, not a boolean.
     */
    public ItemContextBuilder isNoted(boolean noted) {
      this.noted = noted;
      return this;
    }

    public ItemContextBuilder withLinkedId(int id) {
      this.linkedId = id;
      return this;
    }

    public ItemContextBuilder withLinkedIdNoted(int id) {
      this.linkedIdNoted = id;
      return this;
    }

    /**
     * Presets defaults: -1 marks unknown alchemy prices, exchange price, buy limit, daily volume
     * and weight; value is 0; flags are false; text fields get placeholder strings. linkedId and
     * linkedIdNoted are not set here and stay 0.
     */
    public ItemContextBuilder(int itemId) {
      this.name = "Nothing";
      this.release = "1 January 2001";
      this.destroy = "N/A";
      this.examine = "N/A";
      this.members = false;
      this.quest = false;
      this.tradable = false;
      this.equippable = false;
      this.stackable = false;
      this.noteable = false;
      this.value = 0;
      this.highAlch = -1;
      this.lowAlch = -1;
      this.exchange = -1;
      this.buyLimit = -1;
      this.dailyVolume = -1;
      this.itemId = itemId;
      this.weight = -1d;
      this.noted = false;
    }
  }

  // Constructor using the builder
  public ItemContext(ItemContextBuilder builder) {
    // The int itemId is boxed into the EntityContext id; the rest is plain field assignment, so
    // the image array is shared with the builder, not copied.
    super(builder.itemId);
    this.image = builder.image;
    this.name = builder.name;
    this.release = builder.release;
    this.destroy = builder.destroy;
    this.examine = builder.examine;
    this.members = builder.members;
    this.quest = builder.quest;
    this.tradable = builder.tradable;
    this.equippable = builder.equippable;
    this.stackable = builder.stackable;
    this.noteable = builder.noteable;
    this.noted = builder.noted;
    this.value = builder.value;
    this.highAlch = builder.highAlch;
    this.lowAlch = builder.lowAlch;
    this.exchange = builder.exchange;
    this.buyLimit = builder.buyLimit;
    this.dailyVolume = builder.dailyVolume;
    this.weight = builder.weight;
    this.linkedId = builder.linkedId;
    this.linkedIdNoted = builder.linkedIdNoted;
  }

  @Override
  public String toString() {
    // A noted item named X prints "X (Noted)"; otherwise just the name.
    return noted ? name + " (Noted)" : name;
  }
}
