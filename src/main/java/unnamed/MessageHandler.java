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
					byte[] p = new byte[packet.getStream().available()];
					packet.getStream().read(p);

					NetworkHandler.loadData(p);
					break;
				}

				case 78:
				{
					if(isBlockedScreen())
						return;

					byte i = packet.getStream().readByte();
					PlacedUnit u = (PlacedUnit)LandScreen.plots.elementAt(i);

					u.type = packet.getStream().readByte();

					readUnit(u, packet);

					LandScreen.getInstance().refreshPlot(i);
					break;
				}

				case 79:
				{
					if(isBlockedScreen())
						return;

					byte i = packet.getStream().readByte();

					byte entityType = packet.getStream().readByte();

					//Empty entity
					if(entityType == -1)
						break;

					Entity e = LandScreen.getEntity(i);

					e.typeId = entityType;

					readEntity(e, packet);
					LandScreen.getInstance();
					LandScreen.refreshEntities();

					break;
				}

				case 51:
				{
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
					packet.getStream().readInt();
					landScreen.open();
					break;
				}

				case 61:
				{
					int mapId = packet.getStream().readInt();

					Vector units = new Vector();
					Vector entities = new Vector();

					if (mapId != -1)
					{
						byte m = packet.getStream().readByte();

						//Decode placed units
						for (int i = 0; i < m; i++)
						{
							PlacedUnit u = new PlacedUnit();
							u.type = packet.getStream().readByte();

							//Empty slot
							if (u.type == -1)
							{
								units.addElement(u);
							}
							else
							{
								readUnit(u, packet);
								units.addElement(u);
							}
						}

						//Decode entities
						byte entityCount = packet.getStream().readByte();

						if(Level.screenId != 24)
						{
							ArcherEntity.count = 0;
							MageEntity.count = 0;
							FighterEntity.count = 0;

							LandScreen.pendingHarvests.removeAllElements();
						}

						for (int i = 0; i < entityCount; i++)
						{
							Entity e = null;

							byte entityType = packet.getStream().readByte();

							int t = LandScreen.pendingHarvests.size();

							if((Level.screenId == 24) && (t != 0) && (t == entityCount))
							{
								LandScreen.getEntity(i);
								e = (Entity)LandScreen.pendingHarvests.elementAt(i);
							}
							else
							{
								UnitDef ed = NetworkHandler.getUnitDef(entityType);

								//-1 = empty entity
								if (entityType != -1)
								{
									//Create a new entity
									switch (ed.category)
									{						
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
								e.typeId = entityType;

								readEntity(e, packet);
								
								//Add new entity
								entities.addElement(e);
							}
						}
					}

					byte costE = packet.getStream().readByte();
					byte costF = packet.getStream().readByte();

					LandScreen.getInstance().setup(mapId, units, entities, costE, costF);
					break;
				}

				case 60:
				{
					byte m = packet.getStream().readByte();

					Vector units = new Vector();
					Vector subunits = new Vector();
					Item item;

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readByte();
						item.count = packet.getStream().readShort();

						if (item.id > 100)
							subunits.addElement(item);
						else
							units.addElement(item);
					}

					m = packet.getStream().readByte();

					Vector listedItems = new Vector();

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readByte();
						item.count = packet.getStream().readShort();

						listedItems.addElement(item);
					}
	
					GameMidlet.inventory.amounts[1] = packet.getStream().readInt();
					GameMidlet.inventory.x = packet.getStream().readByte();
					GameMidlet.inventory.y = packet.getStream().readByte();

					m = packet.getStream().readByte();

					Vector storedItems = new Vector();

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readShort();
						item.count = packet.getStream().readShort();

						storedItems.addElement(item);
					}

					m = packet.getStream().readByte();

					Vector otherItems = new Vector();

					for (int i = 0; i < m; i++)
					{
						item = new Item();
						item.id = packet.getStream().readShort();
						item.count = packet.getStream().readShort();

						otherItems.addElement(item);
					}

					LandScreen.getInstance();
					LandScreen.load(units, listedItems, storedItems, otherItems);

					//Only when the current screen is neither 24 nor 53
					if(NetworkHandler.mode == 0 && isBlockedScreen() && Level.screenId != 25)
					{
						NetworkHandler.start();
						EventBus.getInstance().post(25, 0);
						LandScreen.enter();
					}
					break;
				}

				case 65:
				{
					packet.getStream().readByte();

					short itemId = packet.getStream().readShort();

					if(LandScreen.findItem(itemId) != null)
					{
						Item item2 = Item.find(LandScreen.cart, itemId);

						//Decrease the count and drop the item when none remain
						if(item2 != null)
						{
							item2.count--;
							
							if(item2.count <= 0)
								LandScreen.cart.removeElement(item2);
						}
					}
					break;
				}
					
				case 63:
				{
					int value = packet.getStream().readInt();
					int xP = packet.getStream().readInt();
					short itemId = packet.getStream().readShort();

					LandScreen.getInstance().reward(value, xP, itemId);
					break;
				}

				case 64:
				{
					packet.getStream().readInt();
	
					byte resourceType = packet.getStream().readByte();
					byte amount = packet.getStream().readByte();
					LandScreen.getInstance().updateResource(resourceType, amount);
					break;
				}

				case 66:
				{
					byte slot = packet.getStream().readByte();
					short itemId = packet.getStream().readShort();

					LandScreen.getInstance();
					LandScreen.putItem(slot, itemId);
					break;
				}

				case 62:
				{
					Item item = new Item();

					item.id = packet.getStream().readShort();
					item.count = packet.getStream().readByte();

					int value = packet.getStream().readInt();
					byte resourceType = packet.getStream().readByte();
					
					LandScreen.getInstance();
					LandScreen.addItem(item, value, resourceType);
					break;
				}

				case 69:
					LandScreen.getInstance().addMessage(packet.getStream().readUTF());
					break;

				case 72:
				{
					byte position = packet.getStream().readByte();
					String text = packet.getStream().readUTF();

					LandScreen.getInstance().setLabel(position, text);
					break;
				}

				case 73:
				{
					packet.getStream().readInt();

					byte position = packet.getStream().readByte();

					int itemId = packet.getStream().readInt();

					LandScreen.getInstance();
					LandScreen.setSlotValue(position, itemId);

					break;
				}

				case 74:
				{
					byte position = packet.getStream().readByte();
					short itemId = packet.getStream().readShort();

					LandScreen.getInstance();
					LandScreen.setSlotItem(position, itemId);
					break;
				}

				case 75:
				{
					int points = packet.getStream().readInt();
					int amount = packet.getStream().readInt();

					GameMidlet.inventory.setPoints(points);
					GameMidlet.inventory.amounts[1] = amount;

					Screen.showMessage(packet.getStream().readUTF());
					break;
				}
					
				case 71:
				{
					Item item = new Item();

					item.id = packet.getStream().readByte();
					int mapId = packet.getStream().readInt();
					byte resourceType = packet.getStream().readByte();

					LandScreen.getInstance();
					LandScreen.addItem(item, mapId, resourceType);
					break;
				}

				case 70:
				{
					int value = packet.getStream().readInt();
	
					int mapId = packet.getStream().readInt();

					byte resourceType = packet.getStream().readByte();

					String text = packet.getStream().readUTF();

					LandScreen.getInstance();
					LandScreen.addEntry(value, mapId, resourceType, text);
					break;
				}

				case 77:
					NetManager.handleStatus(packet);
					break;

				case 76:
					NetManager.handleSync(packet);
					break;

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
		return (Level.screenId != 24 && Level.screenId != 53);
	}

	/**
	 * Reads a placed unit from the specified packet.
	 */
	private static void readUnit(
		PlacedUnit unit,
		Packet packet)
		throws IOException
	{
		short size = packet.getStream().readShort();

		LandScreen.applyChange(unit.duration, size, unit, null);
		unit.duration = size;

		unit.ticks = unit.duration * 60;

		byte type = packet.getStream().readByte();

		LandScreen.applyChange(unit.level, type, unit, null);
		unit.level = type;

		unit.stage = packet.getStream().readByte();

		unit.ready = packet.getStream().readBoolean();

		int offset = -1;

		boolean hasControlRoom = packet.getStream().readBoolean();

		if(!hasControlRoom && unit.firstMark)
			offset = 0;

		unit.firstMark = hasControlRoom;

		hasControlRoom = packet.getStream().readBoolean();

		if(!hasControlRoom && unit.secondMark)
			offset = 9 * Scale.factor;

		unit.secondMark = hasControlRoom;

		//A flag was cleared: show an effect
		if(offset >= 0)
		{
			Screen.addEffect(0, unit.column * Level.tileSize + 11, unit.row * Level.tileSize, MathUtil.subImage(0, offset, 13 * Scale.factor, 9 * Scale.factor, LandScreen.unitEffect.image), -1);
		}
	}

	/**
	 * Reads an entity from the specified packet.
	 */
	private static void readEntity(Entity entity, Packet packet)
	throws IOException
	{
		entity.points = packet.getStream().readInt();

		byte type = packet.getStream().readByte();

		LandScreen.applyChange(entity.level, type, null, entity);
		entity.level = type;

		packet.getStream().readByte();

		entity.rank = packet.getStream().readByte();

		entity.enabled = packet.getStream().readBoolean();

		boolean drawMark = packet.getStream().readBoolean();
		boolean secondMark = packet.getStream().readBoolean();

		int offset = -1;

		if(!drawMark && entity.marks[0])
			offset = 0;

		if(!secondMark && entity.marks[1])
			offset = 13 * Scale.factor;

		//A flag was cleared: show an effect
		if(offset >= 0)
		{
			Screen.addEffect(0, entity.x, entity.y - ((PositionedActor)entity).height, MathUtil.subImage(0, offset, 9 * Scale.factor, 13 * Scale.factor, LandScreen.entityEffect.image), -1);
		}

		entity.marks[0] = drawMark;
		entity.marks[1] = secondMark;
	}
}
