/*
 * Turns incoming network packets for the farm screens into state changes. register creates one
 * shared instance and installs it as NetManager's listener. handle switches on the packet type,
 * reads that type's fields from the packet stream in a fixed order, and passes them to LandScreen,
 * NetworkHandler, the player or NetManager. readUnit and readEntity decode the plot and entity
 * records, comparing old and new values to show change labels and effects. Any exception while
 * reading is caught and printed, so in a short packet the fields applied before the failure stay
 * applied.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameMidlet;
import main.Screen;

//########## CLASS DECLARATION ##########

public final class MessageHandler extends Form implements Listener
{
	private static MessageHandler instance;

	//########## MEMBER METHODS ##########

	public static void register()
	{
		// The instance is created only once, but it is reinstalled as listener on every call.
		if (instance == null)
			instance = new MessageHandler();

		//Register as the listener
		NetManager.getInstance().listener = instance;
	}

	public final void handle(Packet packet)
	{
		try
		{
			switch (packet.type)
			{
				case 55:
				{
					// The payload is every byte left in the stream, handed whole to the loader.
					byte[] p = new byte[packet.getStream().available()];
					packet.getStream().read(p);

					NetworkHandler.loadData(p);
					break;
				}

				case 78:
				{
					// Plot and entity updates apply only on maps 24 and 53; on any other map the
					// packet is dropped unread.
					if(isBlockedScreen())
						return;

					byte i = packet.getStream().readByte();
					// The byte is a position in the plots list, so list order must match slot
					// numbers, which case 61 keeps by adding empty slots too.
					PlacedUnit u = (PlacedUnit)LandScreen.plots.elementAt(i);

					u.cropId = packet.getStream().readByte();

					readUnit(u, packet);

					LandScreen.getInstance().updatePlot(i);
					break;
				}

				case 79:
				{
					//The unit's answer, which a feeding waits for
					FeedTask.busy = false;

					// busy is cleared before the map check, so a pending feed is released even
					// when the update itself is ignored.
					if(isBlockedScreen())
						return;

					byte i = packet.getStream().readByte();

					byte entityType = packet.getStream().readByte();

					//Empty entity
					if(entityType == -1)
						break;

					// Type -1 carries no further fields; otherwise the existing entity with that
					// id is updated in place and the entity list refreshed.
					FarmUnit e = LandScreen.findEntity(i);

					e.defId = entityType;

					readEntity(e, packet);
					LandScreen.getInstance();
					LandScreen.refreshEntities();

					break;
				}

				case 51:
				{
					// A count byte, then that many id and amount short pairs, then incoming and
					// outgoing gold as ints.
					byte n = packet.getStream().readByte();

					short[] incomingItems = new short[n];
					short[] incomingItemAmounts = new short[n];
					
					for(int i = 0; i < n; i++)
					{
						incomingItems[i] = packet.getStream().readShort();
						incomingItemAmounts[i] = packet.getStream().readShort();
					}

					int incomingGold = packet.getStream().readInt();
					int outgoingGold = packet.getStream().readInt();

					NetworkHandler.receiveItems(n, incomingItemAmounts, incomingGold, outgoingGold);
					break;
				}
					
				case 54:
				{
					short outgoing = packet.getStream().readShort();
					short incoming = packet.getStream().readShort();

					// The index count is an unsigned short, so up to 65535 one-byte indexes
					// follow.
					int itemAmount = packet.getStream().readUnsignedShort();

					byte[] itemIndexes = new byte[itemAmount];

					for(int i = 0; i < itemAmount; i++)
						itemIndexes[i] = packet.getStream().readByte();

					NetworkHandler.receiveIndexes(outgoing, incoming, itemIndexes);
					break;
				}

				case 56:
				{
					byte[] p = new byte[packet.getStream().available()];
					packet.getStream().read(p);

					NetworkHandler.loadExtra(p);
					break;
				}

				case 67:
				{
					LandScreen landScreen = LandScreen.getInstance();
					// The leading int is read only to skip it before the land opens.
					packet.getStream().readInt();
					landScreen.open();
					break;
				}

				case 61:
				{
					int ownerId = packet.getStream().readInt();

					Vector plots = new Vector();
					Vector units = new Vector();

					// Owner -1 means no land data: plots and units stay empty, and only the
					// pasture and pond bytes follow.
					if (ownerId != -1)
					{
						byte m = packet.getStream().readByte();

						//Decode placed units
						for (int i = 0; i < m; i++)
						{
							PlacedUnit u = new PlacedUnit();
							u.cropId = packet.getStream().readByte();

							//Empty slot
							if (u.cropId == -1)
							{
								// Empty slots are kept as placeholders so list positions keep
								// matching the plot indexes used by later updates.
								plots.addElement(u);
							}
							else
							{
								readUnit(u, packet);
								plots.addElement(u);
							}
						}

						//Decode entities
						byte entityCount = packet.getStream().readByte();

						// Outside map 24 the entity counters and list restart because fresh
						// entities are built; on map 24 they are kept for reuse below.
						if(Level.mapId != 24)
						{
							ArcherEntity.count = 0;
							MageEntity.count = 0;
							FighterEntity.count = 0;

							LandScreen.units.removeAllElements();
						}

						for (int i = 0; i < entityCount; i++)
						{
							FarmUnit e = null;

							byte entityType = packet.getStream().readByte();

							int t = LandScreen.units.size();

							// On map 24, when the existing list is non-empty and as long as the
							// incoming count, entity i is reused and refreshed in place instead of
							// created.
							if((Level.mapId == 24) && (t != 0) && (t == entityCount))
							{
								e = (FarmUnit)LandScreen.units.elementAt(i);
							}
							else
							{
								UnitDef def = NetworkHandler.getUnitDef(entityType);

								//-1 = empty entity
								if (entityType != -1)
								{
									//Create a new entity
									switch (def.category)
									{						
										// The unit definition's category chooses the entity class;
										// each constructor gets the slot index and type.
										case 1:
											e = new FighterEntity(i, entityType);
											break;							
										case 2:
											e = new ArcherEntity(i, entityType);
											break;							
										case 3:
											e = new MageEntity(i, entityType);
											break;							
										case 4:
											e = new HealerEntity(i, entityType);
											break;							
									}
								}
							}

							//Not empty
							if(entityType != -1 && e != null)
							{
								e.defId = entityType;

								readEntity(e, packet);
								
								//Add new entity
								units.addElement(e);
							}
						}
					}

					byte pastureExtra = packet.getStream().readByte();
					byte pondExtra = packet.getStream().readByte();

					LandScreen.getInstance().enterLand(ownerId, plots, units, pastureExtra, pondExtra);
					break;
				}

				case 60:
				{
					byte m = packet.getStream().readByte();

					Vector seeds = new Vector();
					Vector otherItems = new Vector();
					Item item;

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readByte();
						item.count = packet.getStream().readShort();

						// Ids above 100 are non-seed items and the rest are seeds; ids here are
						// single bytes, while cart and storage ids below are shorts.
						if (item.id > 100)
							otherItems.addElement(item);
						else
							seeds.addElement(item);
					}

					m = packet.getStream().readByte();

					Vector sellItems = new Vector();

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readByte();
						item.count = packet.getStream().readShort();

						sellItems.addElement(item);
					}
	
					// Money goes into resource slot 1; the player's coordinates arrive as single
					// bytes.
					GameMidlet.player.resources[1] = packet.getStream().readInt();
					GameMidlet.player.x = packet.getStream().readByte();
					GameMidlet.player.y = packet.getStream().readByte();

					m = packet.getStream().readByte();

					Vector cartItems = new Vector();

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readShort();
						item.count = packet.getStream().readShort();

						cartItems.addElement(item);
					}

					m = packet.getStream().readByte();

					Vector storageItems = new Vector();

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readShort();
						item.count = packet.getStream().readShort();

						storageItems.addElement(item);
					}

					LandScreen.getInstance();
					LandScreen.setLists(seeds, sellItems, cartItems, storageItems);

					//Only when the current screen is neither 24 nor 53
					if(NetworkHandler.mode == 0 && isBlockedScreen() && Level.mapId != 25)
					{
						// In mode 0, and away from map 25 as well, this starts the network flow,
						// posts event 25 and loads the land images.
						NetworkHandler.start();
						EventBus.getInstance().post(25, 0);
						LandScreen.loadImages();
					}
					break;
				}

				case 65:
				{
					// After a skipped byte, an item with a known definition loses one unit from
					// the cart and is removed at 0, e.g. count 1 becomes 0 and the entry is
					// dropped.
					packet.getStream().readByte();

					short itemId = packet.getStream().readShort();

					if(LandScreen.findItemDef(itemId) != null)
					{
						Item item = Item.find(LandScreen.cart, itemId);

						//Decrease the count and drop the item when none remain
						if(item != null)
						{
							item.count--;
							
							if(item.count <= 0)
								LandScreen.cart.removeElement(item);
						}
					}
					break;
				}
					
				case 63:
				{
					int amount = packet.getStream().readInt();
					int money = packet.getStream().readInt();
					short itemId = packet.getStream().readShort();

					LandScreen.getInstance().onItemSold(amount, money, itemId);
					break;
				}

				case 64:
				{
					// The leading int is skipped; the plot index and crop id follow.
					packet.getStream().readInt();
	
					byte index = packet.getStream().readByte();
					byte cropId = packet.getStream().readByte();
					LandScreen.getInstance().plantCrop(index, cropId);
					break;
				}

				case 66:
				{
					byte unitId = packet.getStream().readByte();
					short amount = packet.getStream().readShort();

					LandScreen.getInstance();
					LandScreen.collectHarvest(unitId, amount);
					break;
				}

				case 62:
				{
					Item item = new Item();

					// The id is a short and the count a single byte here, while case 71 sends only
					// a byte id and no count.
					item.id = packet.getStream().readShort();
					item.count = packet.getStream().readByte();

					int value = packet.getStream().readInt();
					byte slot = packet.getStream().readByte();
					
					LandScreen.getInstance();
					LandScreen.addItem(item, value, slot);
					break;
				}

				case 69:
					LandScreen.getInstance().showQuestion(packet.getStream().readUTF());
					break;

				case 72:
				{
					byte category = packet.getStream().readByte();
					String text = packet.getStream().readUTF();

					LandScreen.getInstance().showTextMenu(category, text);
					break;
				}

				case 73:
				{
					// The leading int is skipped before the unit id and the money collected.
					packet.getStream().readInt();

					byte unitId = packet.getStream().readByte();

					int money = packet.getStream().readInt();

					LandScreen.getInstance();
					LandScreen.onCollected(unitId, money);

					break;
				}

				case 74:
				{
					byte index = packet.getStream().readByte();
					short amount = packet.getStream().readShort();

					LandScreen.getInstance();
					LandScreen.harvestPlot(index, amount);
					break;
				}

				case 75:
				{
					int points = packet.getStream().readInt();
					int money = packet.getStream().readInt();

					// Points and money are set outright rather than added, then the trailing text
					// is shown.
					GameMidlet.player.setPoints(points);
					GameMidlet.player.resources[1] = money;

					Screen.showMessage(packet.getStream().readUTF());
					break;
				}
					
				case 71:
				{
					Item item = new Item();

					item.id = packet.getStream().readByte();
					int value = packet.getStream().readInt();
					byte slot = packet.getStream().readByte();

					LandScreen.getInstance();
					LandScreen.addItem(item, value, slot);
					break;
				}

				case 70:
				{
					int ownerId = packet.getStream().readInt();
	
					int value = packet.getStream().readInt();

					byte slot = packet.getStream().readByte();

					String text = packet.getStream().readUTF();

					LandScreen.getInstance();
					LandScreen.notifyMessage(ownerId, value, slot, text);
					break;
				}

				case 77:
					// Status and sync packets are handed on whole, so NetManager reads their
					// fields itself.
					NetManager.handleStatus(packet);
					break;

				case 76:
					NetManager.handleSync(packet);
					break;

				// Unknown types are ignored, leaving their bytes unread.
				default:
					break;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns true unless the current screen is 24 or 53.
	 */
	private static boolean isBlockedScreen()
	{
		return (Level.mapId != 24 && Level.mapId != 53);
	}

	/**
	 * Reads a placed unit from the specified packet.
	 */
	private static void readUnit(
		PlacedUnit unit,
		Packet packet)
		throws IOException
	{
		short duration = packet.getStream().readShort();

		// Each change label is shown before the field is overwritten, so it sees the old value
		// beside the new one.
		LandScreen.showChangeLabel(unit.duration, duration, unit, null);
		unit.duration = duration;

		// growTime is the duration times 60, e.g. a duration of 5 gives 300.
		unit.growTime = unit.duration * 60;

		byte health = packet.getStream().readByte();

		LandScreen.showChangeLabel(unit.health, health, unit, null);
		unit.health = health;

		unit.stage = packet.getStream().readByte();

		unit.dry = packet.getStream().readBoolean();

		int offset = -1;

		boolean mark = packet.getStream().readBoolean();

		// An effect appears only when a flag goes from set to cleared; offset 0 picks the weeds
		// row and 9 scaled pixels the bugs row, and bugs win if both clear.
		if(!mark && unit.weedy)
			offset = 0;

		unit.weedy = mark;

		mark = packet.getStream().readBoolean();

		if(!mark && unit.buggy)
			offset = 9 * GameScreen.scale;

		unit.buggy = mark;

		//A flag was cleared: show an effect
		if(offset >= 0)
		{
			// Crop a 13 by 9 scaled region of the watering sprite at that offset and place it 11
			// pixels into the plot's cell.
			Screen.addEffect(0, unit.cellX * Level.tileSize + 11, unit.cellY * Level.tileSize, MathUtil.crop(0, offset, 13 * GameScreen.scale, 9 * GameScreen.scale, LandScreen.wateringSprite.image), -1);
		}
	}

	/**
	 * Reads an entity from the specified packet.
	 */
	private static void readEntity(FarmUnit entity, Packet packet)
	throws IOException
	{
		entity.age = packet.getStream().readInt();

		byte condition = packet.getStream().readByte();

		LandScreen.showChangeLabel(entity.condition, condition, null, entity);
		entity.condition = condition;

		// One byte between condition and produce is read and skipped.
		packet.getStream().readByte();

		entity.produce = packet.getStream().readByte();

		entity.hungry = packet.getStream().readBoolean();

		boolean firstMark = packet.getStream().readBoolean();
		boolean secondMark = packet.getStream().readBoolean();

		int offset = -1;

		// The old ailment flags are checked before being overwritten below; if both clear, the
		// second wins and picks the row 13 scaled pixels down in the badge sprite.
		if(!firstMark && entity.ailments[0])
			offset = 0;

		if(!secondMark && entity.ailments[1])
			offset = 13 * GameScreen.scale;

		//A flag was cleared: show an effect
		if(offset >= 0)
		{
			// The effect appears at the entity's top edge, above its position.
			Screen.addEffect(0, entity.x, entity.y - entity.height, MathUtil.crop(0, offset, 9 * GameScreen.scale, 13 * GameScreen.scale, LandScreen.itemBadgeSprite.image), -1);
		}

		entity.ailments[0] = firstMark;
		entity.ailments[1] = secondMark;
	}
}
