/*
 * Runs the farm-land screen as a lazily created singleton. It shows one owner's crop plots and
 * farm units, turns the player's position or touch into a plot cursor, and plays short timed tool
 * actions. Plot and unit operations go to Scheduler, and the results come back through static
 * callbacks such as harvestPlot, collectHarvest, onCollected, onItemSold and addItem. Those
 * callbacks update static vectors (plots, units, inventory, cart, storage, sellItems) that the
 * menus read. enterLand must run before tick, handleInput or paint, because it sets plots, cursor
 * and the plot grid. clearLand or onExit flushes the takes deferred during a visit.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;
import main.Screen;

public final class LandScreen extends GameScreen {

    /**
     * Set by getInstance on first use and read by onTargetCollected, so that call needs
     * getInstance to have run first.
     */
    static LandScreen instance;
    /**
     * Id of the owner whose land is shown. Comparing it with GameMidlet.player.id tells the
     * player's own land from a visit, which decides whether removing, harvesting and storage are
     * allowed.
     */
    public static int playerId;
    private String ownerName;
    /**
     * Plots in grid order: the plot at index block * plotsPerBlock + n sits in slot n of
     * cropGrid[block]. The slot whose index equals plots.size() holds the buy-land sign instead of
     * a plot.
     */
    public static Vector plots;
    /**
     * Seeds: addItem merges ids below 50 here, showInventoryMenu lists them, and plantCrop uses
     * one per planting and drops the entry at zero.
     */
    private static Vector inventory = new Vector();
    /**
     * Items with ids of 111 or more, merged by addItem. Food is the entries whose definition has
     * kind 5.
     */
    public static Vector cart = new Vector();
    private static Vector storage = new Vector();
    /**
     * Produce ready to sell. harvestPlot and collectHarvest raise the count of an existing entry
     * or append a new one, and onItemSold removes the entry.
     */
    public static Vector sellItems;
    public static Vector plantCells;
    public static Vector treeCells;
    public static Vector units = new Vector();
    /**
     * Food targets thrown but not yet eaten. Group 0 serves units of category 1 and group 1 serves
     * category 4, and the sizes are subtracted from item counts in throwFood and showPetMenu.
     */
    public static Vector[] thrownFood = new Vector[2];
    public static Image[] cropImages;
    public static Image buyLandImage;
    public static Image coinImage;
    public static Sprite cutSprite;
    public static Sprite wateringSprite;
    public static Sprite mailSprite;
    public static Sprite treeSprite;
    public static Sprite toolSprite;
    public static Sprite itemBadgeSprite;
    /**
     * Top-left cells of the plot blocks. Each block holds plotsPerBlock plots in rows of
     * plotColumns, so 12 plots fill 6 columns by 2 rows.
     */
    public Point[] cropGrid;
    /**
     * Takes made while Animal.pendingCount is positive wait here as tasks instead of being sent,
     * and clearLand executes them in order.
     */
    private Vector queuedTakes;
    public static int pastureColumns;
    public static int pondColumns;
    /**
     * Tile values for plot states. Index 1 is written when a plot is cleared, 2 for a plot with no
     * crop, 3 for a dry crop and 4 for a planted or watered crop. buildPlots compares against
     * index 0 to stop filling cells.
     */
    private byte[] plotStates = { 33, 34, 35, 36, 37 };
    /**
     * Cell of the plot the player faces, or (-1, -1) when no plot is faced. tick rewrites it each
     * frame.
     */
    public static Point cursor;
    public static Point nameSign;
    public static Point pastureOrigin;
    public static Point pondOrigin;
    /**
     * Timed action in progress, or -1 when idle. When no server action is pending, resetAction
     * applies action 0 as clearing a plot and 1 as watering it, and action 4 targets
     * Level.selectedUnit instead of the cursor.
     */
    public static byte selectedAction = -1;
    public static byte animFrame;
    /**
     * Cell the current action aims at. selectAction sets it and resetAction clears it.
     */
    private Point selectedPlot;
    /**
     * Cycles 0 to 9 and picks the column of actionFrames.
     */
    private int animTick;
    private static int plotsPerBlock = 12;
    private static int plotColumns = 6;
    /**
     * Item id sent with the action. While it is -1, resetAction applies the plot change locally
     * when the action ends.
     */
    public static int pendingAction = -1;
    /**
     * Ticks since the action started. The 21st tick ends it through resetAction.
     */
    private int actionTicks;
    /**
     * Time of the last refreshLand request, measured against a five-minute period in tick.
     */
    public long lastTickTime;
    /**
     * Ticks between status bubbles over farm units; a bubble is tried once the count passes 250.
     */
    private static int messageTick = 0;
    // animation frame per action, indexed by the 10-step tick
    private static final byte[][] actionFrames;
    private static MenuItem plantMenuItem;
    private static MenuItem harvestMenuItem;
    private static MenuItem unlockMenuItem;
    private static MenuItem waterMenuItem;
    public Vector menuItems = new Vector();
    FarmUnit highlightedUnit;
    /**
     * Action start time in tenths of a second, or -1 before the tool has been shown. Later it
     * times the swing toggle.
     */
    private long lastActionTime = -1L;
    /**
     * Set after a touch on a plot cell moves the player. Cleared once the player stands still at
     * its target.
     */
    private boolean moveLocked;
    /**
     * Counts 0 to 7 for the cursor arrow's bob.
     */
    private int animCounter = 0;

    static {
        // Row r holds frame 2r for ticks 0 to 4 and frame 2r + 1 for ticks 5 to 9. For example,
        // row 2 shows frame 4 and then frame 5, so each action alternates two frames every five
        // ticks.
        byte[][] frames = new byte[5][];
        byte[] row = new byte[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
        frames[0] = row;
        row = new byte[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        frames[1] = row;
        row = new byte[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        frames[2] = row;
        row = new byte[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        frames[3] = row;
        row = new byte[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        frames[4] = row;
        actionFrames = frames;
    }

    /**
     * Creates the screen on first call and returns the same object afterwards.
     */
    public static LandScreen getInstance() {
        if (instance == null) {
            instance = new LandScreen();
        }

        return instance;
    }

    public void onEnter() {
        super.onEnter();
    }

    public static void loadImages() {
        // toolSprite marks the set as loaded, and releaseImages clears it so the next call
        // reloads.
        if (toolSprite == null) {
            // The open and close calls bracket every load from the land resource set.
            ImageLoader.open(Strings.LAND_RESOURCES);
            buyLandImage = ImageLoader.load("buyLand");
            toolSprite = Sprite.load("cut", 24 * GameScreen.scale,
                24 * GameScreen.scale);
            cutSprite = Sprite.load("vp", 16 * GameScreen.scale, 16 * GameScreen.scale);
            cropImages = new Image[2];
            cropImages[0] = ImageLoader.load("w");
            cropImages[1] = ImageLoader.load("g");
            wateringSprite = Sprite.load("wg", 13 * GameScreen.scale, 9 * GameScreen.scale);
            mailSprite = Sprite.load("m", 27 * GameScreen.scale, 17 * GameScreen.scale);
            treeSprite = Sprite.load("tc", 13 * GameScreen.scale, 13 * GameScreen.scale);
            ImageLoader.close();
        }
    }

    /**
     * Builds the plant, harvest, unlock and water items used as context actions. The harvest item
     * becomes primaryItem, which key 5 runs on the land maps.
     */
    public void initMenus() {
        plantMenuItem = new MenuItem(Strings.SELECT, new PlantAction(this));
        harvestMenuItem = new MenuItem(Strings.MENU, new HarvestAction(this));
        unlockMenuItem = new MenuItem(null, new UnlockAction(this));
        waterMenuItem = new MenuItem(null, new WaterAction(this));
        this.primaryItem = harvestMenuItem;
    }

    /**
     * Loads coinImage and itemBadgeSprite once per instance, and releaseImages leaves both alone.
     * The back and close items go into menuItems.
     */
    public LandScreen() {
        // Both groups must exist before throwFood or showPetMenu index them.
        thrownFood[0] = new Vector();
        thrownFood[1] = new Vector();
        this.initMenus();
        ImageLoader.open(Strings.LAND_RESOURCES);
        coinImage = ImageLoader.load("coin");
        itemBadgeSprite = Sprite.load("iB", 9 * GameScreen.scale, 13 * GameScreen.scale);
        ImageLoader.close();
        this.menuItems.addElement(Assets.getInstance().backItem);
        MenuItem closeItem = new MenuItem(Strings.CLOSE, new CloseAction());
        this.menuItems.addElement(closeItem);
    }

    /**
     * Offers only cart items of kind 5 whose category is 4 or 101. Each option keeps its Item so
     * the action acts on that entry.
     */
    protected final void buildCartMenu() {
        Vector options = new Vector();

        for(int i = 0; i < cart.size(); ++i) {
            Item item = (Item)cart.elementAt(i);
            ItemDef def = findItemDef(item.id);
            if (def.kind == 5 &&
                (def.category == 4 || def.category == 101)) {
                options.addElement(new CartItemOption(def.name,
                    new CartItemAction(this, item), def));
            }
        }

        // Popup rows are one scaled tile, or a third larger on touch screens. For example, 24
        // becomes 24 + 8 = 32.
        int size = Level.tileSize * GameScreen.scale;
        if (Screen.touchScreen) {
            size += size / 3;
        }

        Screen.popup.show(options, Screen.popupFont, size, size);
    }

    protected static void leaveGame() {
        Screen.closePopup();
        Hud.getInstance().open(8);
    }

    /**
     * Handles a press on the cursor cell. An empty plot that is not tilled opens the plot menu,
     * and an empty tilled plot opens the seed list.
     */
    protected final void onTouch() {
        int index = findPlotIndex(cursor.x, cursor.y);
        if (index >= 0 && index < plots.size()) {
            PlacedUnit plot = (PlacedUnit)plots.elementAt(index);
            if (plot.cropId == -1 &&
                plot.tile != plotStates[1]) {
                showPlotMenu(plot);
                return;
            }

            if (plot.cropId == -1 &&
                plot.tile == plotStates[1]) {
                showInventoryMenu();
                return;
            }
        }

        // Map 25 skips the plot handling below, and findPlotIndex is called again with the same
        // cursor.
        if (Level.mapId != 25) {
            int plotIndex = findPlotIndex(cursor.x, cursor.y);
            int size = plots.size();
            // the slot right after the last plot is the "buy land" sign
            if (plotIndex == size) {
                Screen.closePopup();
                Scheduler.getInstance().buyLand(playerId);
            }

            if (plotIndex >= 0 && plotIndex < size) {
                PlacedUnit plot = (PlacedUnit)plots.elementAt(plotIndex);
                if (plot.cropId == -1) {
                    this.showInventoryMenu();
                    return;
                }

                // Stage 5 is ripe. On another player's land the take is marked at once, so a
                // second press finds takenCount at 20 and shows ALREADY_TAKEN.
                if (plot.stage == 5) {
                    if (GameMidlet.player.id != playerId) {
                        Animal.stealing = true;
                        if (plot.takenCount >= 20) {
                            Screen.showMessage(Strings.ALREADY_TAKEN);
                            return;
                        }

                        plot.takenCount = 20;
                        Screen.floatText(Strings.TAKE_MARK, plot.cellX * Level.tileSize + 11,
                            plot.cellY * Level.tileSize, 1, -1);
                        // While Animal.pendingCount is positive, the take waits in queuedTakes and
                        // is sent when clearLand runs.
                        if (Animal.pendingCount > 0) {
                            if (this.queuedTakes == null) {
                                this.queuedTakes = new Vector();
                            }

                            this.queuedTakes.addElement(new Effect(plotIndex));
                            return;
                        }
                    }

                    // Reached by the owner, or by a visitor when nothing is pending.
                    Scheduler.getInstance().harvest(playerId, plotIndex);
                    return;
                }

                // Growing or finished crops get the plot menu.
                this.showPlotMenu(plot);
            }
        }
    }

    /**
     * Each option stores its position in inventory, and useStoredItem reads inventory at that
     * position. The list must not change order while the popup is open.
     */
    private void showInventoryMenu() {
        if (inventory.size() == 0) {
            Screen.showMessage(Strings.NO_SEEDS);
        } else {
            Vector options = new Vector();

            for(int i = 0; i < inventory.size(); ++i) {
                Item item = (Item)inventory.elementAt(i);
                // Labels read as name(count), for example name(3).
                options.addElement(new BagItemOption(item.name + "(" +
                    item.count + ")", new BagItemAction(this, i), item));
            }

            int size = Level.tileSize * GameScreen.scale;
            if (Screen.touchScreen) {
                size += size / 3;
            }

            Screen.popup.show(options, Screen.popupFont, size, size);
        }
    }

    /**
     * Asks a question with yes, no and cancel, and the two answers go to their own action objects.
     */
    public final void showQuestion(String text) {
        Vector options = new Vector();
        options.addElement(new MenuItem(Strings.YES,
            new MessageOptionOne(this)));
        options.addElement(new MenuItem(Strings.NO,
            new MessageOptionTwo(this)));
        options.addElement(Screen.cancelItem);
        Screen.showMenu(text, options);
    }

    /**
     * The owner always gets the remove option, and visitors get it only for empty or finished
     * plots (stage 6 or more). Cancel always follows.
     */
    private void showPlotMenu(PlacedUnit plot) {
        Vector options = new Vector();
        PlotCloseOption closeOption = new PlotCloseOption(Strings.CANCEL,
            new PlotCloseAction(this));
        if (playerId == GameMidlet.player.id || plot.cropId == -1 ||
            plot.stage >= 6) {
            options.addElement(new PlotOption(Strings.REMOVE_CROP,
                new PlotOptionAction(this, plot)));
        }

        options.addElement(closeOption);
        // For a growing crop, cart items of category 0 are offered with their counts.
        if (plot.cropId != -1 && plot.stage < 6) {
            for(int i = 0; i < cart.size(); ++i) {
                Item item = (Item)cart.elementAt(i);
                ItemDef def = findItemDef(item.id);
                if (def.category == 0) {
                    String label = def.name + "(" + item.count + ")";
                    options.addElement(new SellOption(label, new SellAction(this, item), def));
                }
            }
        }

        int size = Level.tileSize * GameScreen.scale;
        if (Screen.touchScreen) {
            size += size / 3;
        }

        Screen.popup.show(options, Screen.popupFont, size, size);
    }

    /**
     * A throw goes right when the player faces 0 and left otherwise. Each target starts 40 px
     * above the player, rises and drifts under gravity and friction, and lands on groundY near the
     * player's feet.
     */
    protected final void throwFood(Item item, int group) {
        int direction = GameMidlet.player.facing == 0 ? 1 : -1;
        // Food thrown to this group and not yet eaten counts against item.count.
        int placed = thrownFood[group].size();
        if (item.count - placed <= 0) {
            Screen.showMessage(Strings.NOTHING_LEFT);
        } else {
            // At most three are thrown per call, limited to the food not already thrown.
            // For example, a count of 5 with 4 placed throws 1.
            for(int n = 0; n < 3 && n < item.count - placed; ++n) {
                Target target = new Target(GameMidlet.player.x, GameMidlet.player.y - 40);
                ItemDef def = findItemDef(item.id);
                target.itemId = item.id;
                target.gravity = 2;
                target.friction = 2;
                target.speedY = -(4 + MathUtil.random(3));
                target.speedX = direction * (2 + MathUtil.random(3));
                target.groundY = GameMidlet.player.y - 20 + MathUtil.random(4) * 5;
                // Category 4 food that lands on a water tile (14) below the player gets a groundY
                // between 50 and 100 and less sideways speed.
                if (def.category == 4) {
                    int cell = Level.cellAt(GameMidlet.player.x, GameMidlet.player.y + 23);
                    // thrown into water
                    if (Level.tiles[cell] == 14) {
                        target.groundY = 50 + MathUtil.random(50);
                        target.speedX = direction * MathUtil.random(3);
                    }
                }

                // Each target goes into both its thrownFood group and Level.effects, so it is
                // drawn and also counted as still uneaten.
                target.handler = new TargetHandler(target);
                thrownFood[group].addElement(target);
                Level.effects.addElement(target);
            }
        }
    }

    /**
     * Starts the walk and animation and sends applyItem at once. Because pendingAction is set to
     * the item id, resetAction makes no local change afterwards. Kind 7 plays the same animation
     * as kind 3.
     */
    protected final void useItem(Item item) {
        int index = findPlotIndex(cursor.x, cursor.y);
        if (index < plots.size() && cart.size() != 0) {
            ItemDef def = findItemDef(item.id);
            byte kind = def.kind;
            if (kind == 7) {
                kind = 3;
            }

            selectAction(kind, def.id);
            Scheduler.getInstance().applyItem(playerId, index, def.id);
        }

    }

    /**
     * Floats the difference over the plot or unit. A gain gets a + prefix and a loss keeps its own
     * minus sign: 10 to 13 shows "+3", and 10 to 7 shows "-3". When plot is null, unit must be
     * given.
     */
    public static void showChangeLabel(int oldValue, int newValue, PlacedUnit plot, FarmUnit unit) {
        if (oldValue != newValue) {
            String text = "";
            if (newValue - oldValue > 0) {
                text = text + "+";
            }

            int x;
            int y;
            if (plot != null) {
                // The text appears over the plot's horizontal centre, half a tile above its top
                // edge, or 30 px above the unit.
                x = plot.cellX * Level.tileSize + Level.tileSize / 2;
                y = plot.cellY * Level.tileSize - Level.tileSize / 2;
            } else {
                x = unit.x;
                y = unit.y - 30;
            }

            Screen.floatText(text + (newValue - oldValue), x, y, 0, -1);
        }
    }

    /**
     * Maps a cell to a plot index. For example, with block 1 at (10, 4), the cell (12, 5) is n = 8
     * (8 % 6 = 2, 8 / 6 = 1), giving 1 * 12 + 8 = 20. Returns -1 when the cell is in no block, and
     * the result can equal or exceed plots.size().
     */
    private int findPlotIndex(int cellX, int cellY) {
        for(int block = 0; block < this.cropGrid.length; ++block) {
            for(int n = 0; n < plotsPerBlock; ++n) {
                int x = this.cropGrid[block].x + n % plotColumns;
                int y = this.cropGrid[block].y + n / plotColumns;
                if (cellX == x && cellY == y) {
                    return block * plotsPerBlock + n;
                }
            }
        }

        return -1;
    }

    /**
     * Stops any walk in progress and sends the player to the target cell. The target y is the
     * cell's vertical centre. The target x is the cell's left edge, or its right edge when facing
     * left, so the player stands beside the cell.
     */
    private void selectAction(byte action, int pending) {
        pendingAction = pending;
        selectedAction = action;
        GameMidlet.player.walkState = -1;
        GameMidlet.player.walkTargetCell = -1;
        GameMidlet.player.walkStep = -1;
        if (selectedAction == 4) {
            this.selectedPlot = new Point(Level.selectedUnit.x / Level.tileSize,
                Level.selectedUnit.y / Level.tileSize);
        } else {
            this.selectedPlot = new Point(cursor.x, cursor.y);
        }

        GameMidlet.player.targetY = this.selectedPlot.y * Level.tileSize + Level.tileSize / 2;
        GameMidlet.player.targetX = this.selectedPlot.x * Level.tileSize;
        if (GameMidlet.player.facing == Constants.FACING_LEFT) {
            GameMidlet.player.targetX += Level.tileSize;
        }

    }

    /**
     * Clears each block cell and places the plot for that index at the cell's centre, 18 px below
     * its top, refreshing its tile. The first cell with no plot gets the buy-land sign (type -3).
     * Later empty cells get tile 4 until a cell already holding plotStates[0] is reached, which
     * ends the pass early. Objects are sorted on both exits.
     */
    private void buildPlots() {
        for(int block = 0; block < this.cropGrid.length; ++block) {
            for(int n = 0; n < plotsPerBlock; ++n) {
                int x = this.cropGrid[block].x + n % plotColumns;
                int y = this.cropGrid[block].y + n / plotColumns;
                Level.clearCell(x, y);
                if (block * plotsPerBlock + n < plots.size()) {
                    PlacedUnit plot = (PlacedUnit)plots.elementAt(block * plotsPerBlock +
                        n);
                    plot.cellX = x;
                    plot.cellY = y;
                    plot.x = x * Level.tileSize + Level.tileSize / 2;
                    plot.y = y * Level.tileSize + 18;
                    this.updatePlot(block * plotsPerBlock + n);
                    Level.objects.addElement(plot);
                } else {
                    if (block * plotsPerBlock + n == plots.size()) {
                        Level.objects.addElement(new WorldObject(-3, x * Level.tileSize + 20,
                            y * Level.tileSize + 20, buyLandImage.getWidth()));
                    }

                    if (Level.tiles[y * Level.columns + x] == this.plotStates[0]) {
                        Level.sortObjects(Level.objects);
                        return;
                    }

                    Level.tiles[y * Level.columns + x] = 4;
                }
            }
        }

        Level.sortObjects(Level.objects);
    }

    /**
     * Runs once per frame: it animates the action, refreshes the land every five minutes, updates
     * the view, picks the context item, starts and times the tool action, and sometimes shows a
     * unit status bubble.
     */
    public final void tick() {
        ++this.animTick;
        if (this.animTick >= 10) {
            this.animTick = 0;
        }

        if (selectedAction != -1) {
            // selectedAction is used as a row of actionFrames, so it must be 0 to 4 whenever it is
            // not -1.
            animFrame = actionFrames[selectedAction][this.animTick];
            ++this.actionTicks;
            if (this.actionTicks > 20) {
                this.actionTicks = 0;
                this.resetAction();
            }
        }

        // refresh the land every five minutes
        if ((Level.mapId == 24 || Level.mapId == 53) &&
            (System.currentTimeMillis() - this.lastTickTime) / 1000L > 300L) {
            this.lastTickTime = System.currentTimeMillis();
            Scheduler.getInstance().refreshLand(playerId);
        }

        Screen.mapView.update();
        cursorCheck: {
            if (Level.mapId != 25) {
                int lookX;
                if (GameMidlet.player.facing == Constants.FACING_LEFT) {
                    lookX = GameMidlet.player.x - 23;
                } else {
                    lookX = GameMidlet.player.x + 23;
                }

                // The faced cell is 23 px ahead of the player. For example, x = 100 facing right
                // with a tile size of 24 gives lookX 123, which is cell 5.
                int cellX = lookX / Level.tileSize;
                int cellY = GameMidlet.player.y / Level.tileSize;
                byte flag = Level.cellFlags[cellY * Level.columns + cellX];
                int index = this.findPlotIndex(cellX, cellY);
                // Flag 51 marks plot cells. Passing index plots.size() lets the buy-land slot take
                // the cursor too.
                if (flag == 51 && index <= plots.size()) {
                    cursor.x = cellX;
                    cursor.y = cellY;
                    // The plant item is offered unless a clear (0) or water (1) action is playing.
                    if (selectedAction != 0 &&
                        selectedAction != 1) {
                        this.contextItem = plantMenuItem;
                    } else {
                        this.contextItem = null;
                    }
                } else {
                    if (this.contextItem == plantMenuItem ||
                        this.contextItem == waterMenuItem) {
                        this.contextItem = null;
                    }

                    cursor.x = -1;
                    cursor.y = -1;
                    // With no unit selected, tile 100 to the right while facing 0, or tile 14
                    // below, offers the water item. Leaving the block then keeps the unlock logic
                    // from replacing it.
                    if (Level.selectedUnit == null) {
                        int rightCell = Level.cellAt(GameMidlet.player.x + 12,
                            GameMidlet.player.y);
                        int belowCell = Level.cellAt(GameMidlet.player.x,
                            GameMidlet.player.y + 12);
                        boolean nearWater;
                        if (Level.tiles[rightCell] == 100 &&
                            GameMidlet.player.facing == 0 ||
                            Level.tiles[belowCell] == 14) {
                            this.contextItem = waterMenuItem;
                            nearWater = true;
                        } else {
                            this.contextItem = null;
                            nearWater = false;
                        }

                        if (nearWater) {
                            break cursorCheck;
                        }
                    }

                    // A selected unit with no other context gets the unlock item, and backItem
                    // takes the unit menu item if it had none.
                    if (Level.selectedUnit != null &&
                        this.contextItem == null) {
                        if (this.backItem == null) {
                            this.backItem = Level.unitMenuItem;
                        }

                        this.contextItem = unlockMenuItem;
                    }

                    // Once the unit is deselected, the unlock item and the back item set with it
                    // are dropped.
                    if (Level.selectedUnit == null &&
                        this.contextItem == unlockMenuItem) {
                        this.contextItem = null;
                        this.backItem = null;
                    }
                }
            }
        }

        actionCheck: {
            // Starts the visible action only once per selection (lastActionTime -1) and only when
            // the player has stopped (action 0), which happens after walking to the target ends.
            if (selectedAction != -1 &&
                this.lastActionTime == -1L &&
                GameMidlet.player.action == 0) {
                this.lastActionTime = System.currentTimeMillis() / 100L;
                int index = -1;
                if (this.selectedPlot != null) {
                    index = this.findPlotIndex(this.selectedPlot.x, this.selectedPlot.y);
                }

                // Action 4 targets a unit rather than a plot, so index 0 lets it pass the plot
                // check below.
                if (selectedAction == 4) {
                    index = 0;
                }

                // Faces the player toward the target cell before the tool is shown.
                if (this.selectedPlot.x * Level.tileSize < GameMidlet.player.x) {
                    GameMidlet.player.facing = Constants.FACING_LEFT;
                } else {
                    GameMidlet.player.facing = 0;
                }

                GameMidlet.player.lastFacing = GameMidlet.player.facing;
                if (this.highlightedUnit != null) {
                    this.highlightedUnit.highlighted = false;
                    this.highlightedUnit = null;
                }

                // A target cell that is no plot ends the action at once with no change.
                if (index == -1) {
                    this.resetAction();
                    break actionCheck;
                }

                // The tool is a WorldObject of type -2, which resetAction removes. Clearing
                // (action 0) puts it 5 px further out and 3 px higher.
                PositionedActor tool = new WorldObject(-2, GameMidlet.player.x,
                    GameMidlet.player.y - 5, toolSprite.frameWidth);
                Level.objects.addElement(tool);
                int offset = 0;
                if (selectedAction == 0) {
                    offset = 5;
                    tool.y = GameMidlet.player.y - 8;
                }

                if (GameMidlet.player.facing == 0) {
                    tool.x = GameMidlet.player.x + 10 + offset;
                } else {
                    tool.x = GameMidlet.player.x - 10 - offset;
                }
            }

            // During clear, water and action 2, the player's action switches between 0 and 6 each
            // time more than two tenths of a second have passed, so the swing repeats until the
            // action ends.
            if (this.lastActionTime != -1L &&
                (selectedAction == 1 || selectedAction == 0 ||
                selectedAction == 2) &&
                System.currentTimeMillis() / 100L - this.lastActionTime > 2L) {
                this.lastActionTime = System.currentTimeMillis() / 100L;
                if (GameMidlet.player.action == 6) {
                    GameMidlet.player.setAction((byte)0);
                } else {
                    GameMidlet.player.setAction((byte)6);
                }
            }
        }

        // About every 251 ticks on the land maps, one random unit may get a bubble joining its
        // problems with commas. For example, a unit needing food and sick shows NEEDS_FOOD, ", "
        // and IS_SICK. A unit with no problem gets no bubble.
        if ((Level.mapId == 24 ||
            Level.mapId == 53) &&
            units.size() > 0 &&
            ++messageTick > 250) {
            messageTick = 0;
            int pick = MathUtil.random(units.size());
            FarmUnit unit = (FarmUnit)units.elementAt(pick);
            String status = "";
            if (unit.needs[0]) {
                status = status + Strings.NEEDS_FOOD;
            }

            if (unit.needs[1]) {
                if (!status.equals("")) {
                    status = status + ", ";
                }

                status = status + Strings.NEEDS_WATER;
            }

            if (unit.sick) {
                if (!status.equals("")) {
                    status = status + ", ";
                }

                status = status + Strings.IS_SICK;
            }

            if (unit.condition < 20) {
                if (!status.equals("")) {
                    status = status + ", ";
                }

                status = status + Strings.IS_UNHAPPY;
            }

            if (!status.equals("")) {
                unit.label = new Label(25, status, (byte)0);
                unit.label.setPosition(unit.x, unit.y - 45);
            }

        }
    }

    /**
     * Ends the current action. It removes the tool objects, finds the plot at selectedPlot by its
     * stored cell, and applies any local change. It then returns the player to idle.
     */
    private void resetAction() {
        for(int i = 0; i < Level.objects.size(); ++i) {
            if (((WorldObject)Level.objects.elementAt(i)).type ==
                -2) {
                Level.objects.removeElementAt(i);
                if (i > 0) {
                    --i;
                }
            }
        }

        this.lastActionTime = -1L;
        int index = -1;
        if (this.selectedPlot != null) {
            int plotX = this.selectedPlot.x;
            int plotY = this.selectedPlot.y;
            int size = plots.size();
            int i = 0;

            // Linear search for the plot whose cell matches selectedPlot, giving -1 when none
            // does.
            while (true) {
                int found;
                if (i >= size) {
                    found = -1;
                } else {
                    PlacedUnit plot = (PlacedUnit)plots.elementAt(i);
                    if (plot.cellX != plotX || plot.cellY != plotY) {
                        ++i;
                        continue;
                    }

                    found = i;
                }

                index = found;
                break;
            }
        }

        if (index == -1) {
            selectedAction = -1;
            GameMidlet.player.action = 0;
            GameMidlet.player.walkState = 0;
        } else {
            // Only local actions (pendingAction -1) change the plot here. Clearing resets the tile
            // and stage and tells the server to remove a crop that was present. Watering marks the
            // plot wet and sends item 100.
            if (pendingAction == -1) {
                PlacedUnit plot = (PlacedUnit)plots.elementAt(index);
                switch(selectedAction) {
                case 0:
                    plot.tile = this.plotStates[1];
                    plot.stage = 0;
                    Level.tiles[plot.cellY * Level.columns + plot.cellX] = plot.tile;
                    if (plot.cropId != -1) {
                        Scheduler.getInstance().setCrop(playerId, index, -1);
                    }

                    plot.cropId = -1;
                    break;
                case 1:
                    plot.tile = this.plotStates[4];
                    plot.dry = false;
                    Level.tiles[plot.cellY * Level.columns + plot.cellX] = plot.tile;
                    Scheduler.getInstance().applyItem(playerId, index, 100);
                    break;
                default:
                    break;
                }
            }

            pendingAction = -1;
            this.selectedPlot = null;
            selectedAction = -1;
            GameMidlet.player.walkState = 0;
            GameMidlet.player.action = 0;
        }

    }

    /**
     * On touch screens, a tap on the cursor cell runs the context item. A tap on another plot cell
     * (flag 51) shifts the touch one tile left and locks movement until the player reaches its
     * target, then turns the player to face 0. The bounds check keeps the flag lookup inside
     * cellFlags.
     */
    public final void handleInput() {
        if (Screen.touchScreen) {
            if (this.moveLocked &&
                GameMidlet.player.walkState == 0 &&
                GameMidlet.player.x == GameMidlet.player.targetX &&
                GameMidlet.player.y == GameMidlet.player.targetY) {
                this.moveLocked = false;
                GameMidlet.player.facing = 0;
            }

            if (Screen.touched) {
                // Touch points are screen pixels plus the camera offset, divided by the scaled
                // tile size to get cells.
                int touchX = Screen.touchX + Camera.getInstance().offsetX;
                int touchY = Screen.touchY + Camera.getInstance().offsetY;
                int cellSize = Level.tileSize * GameScreen.scale;
                if (this.contextItem != null &&
                    cursor != null &&
                    touchX / cellSize == cursor.x &&
                    touchY / cellSize == cursor.y) {
                    this.contextItem.action.execute();
                } else if (touchY / cellSize * Level.columns + touchX / cellSize >= 0 &&
                    touchY / cellSize * Level.columns + touchX / cellSize <
                        Level.cellFlags.length &&
                    Level.cellFlags[touchY / cellSize * Level.columns + touchX /
                        cellSize] == 51) {
                    Screen.lastTouchX = Screen.touchX -= Level.tileSize;
                    this.moveLocked = true;
                }
            }
        }

        // Key 5 on a land map runs the primary item only when no context item claims the key.
        if (Screen.keys[5] &&
            (Level.mapId == 24 || Level.mapId == 53) &&
            this.primaryItem != null &&
            this.contextItem == null) {
            this.primaryItem.action.execute();
        }

        super.handleInput();
        Screen.mapView.handleInput();
        // The player is updated only while no action plays, so an action cannot be walked away
        // from.
        if (selectedAction == -1) {
            GameMidlet.player.update();
        }

    }

    /**
     * Draws the land first and then the base screen's layers on top.
     */
    public final void paint(Graphics g) {
        this.paintLand(g);
        super.paint(g);
    }

    /**
     * Draws the map, the bobbing arrow over the cursor cell, and the owner's name by the sign,
     * then the overlay and the top layer. Positions are in unscaled pixels multiplied by
     * GameScreen.scale.
     */
    public final void paintLand(Graphics g) {
        Screen.mapView.paintBackground(g);
        Screen.mapView.paintObjects(g);
        if (cursor != null &&
            cursor.x != -1 &&
            Level.mapId != 25) {
            // animCounter cycles 0..7, and halving it makes the arrow bob by 0 to 3 px.
            if (this.animCounter >= 8) {
                this.animCounter = 0;
            }

            g.drawImage(Assets.arrowImage, (cursor.x * Level.tileSize + Level.tileSize / 2) * GameScreen.scale,
                (cursor.y * Level.tileSize - 4 + this.animCounter / 2) * GameScreen.scale,
                Graphics.HCENTER | Graphics.VCENTER);
            ++this.animCounter;
        }

        if (Level.mapId != 25) {
            // The name sits 26 px right of and 14 px above nameSign, and 7 more scaled px lower
            // for each scale step above 1.
            Screen.font.drawString(g, this.ownerName, (nameSign.x + 26) * GameScreen.scale,
                (nameSign.y - 14) * GameScreen.scale + (GameScreen.scale - 1) * 7, 2);
        }

        Screen.paintOverlay(g);
        Level.paintTop(g);
    }

    /**
     * Stores the four given vectors themselves as the screen's lists. Seed names come from crop
     * definitions. Sell ids below 50 take the crop's icon and name, and ids 50 to 99 take the unit
     * icon, with fixed names for ids 50 and 51. Ids of 100 or more are left as they are.
     */
    public static void setLists(Vector inventoryList, Vector sellList, Vector cartList, Vector storageList) {
        inventory = inventoryList;
        int size = inventoryList.size();

        for(int i = 0; i < size; ++i) {
            Item item = (Item)inventory.elementAt(i);
            CropDef crop = NetworkHandler.findCrop(item.id);
            if (crop != null) {
                item.name = crop.name;
            }
        }

        sellItems = sellList;
        int sellSize = sellList.size();

        for(int i = 0; i < sellSize; ++i) {
            Item item = (Item)sellItems.elementAt(i);
            if (item.id < 50) {
                item.iconIds[0] = NetworkHandler.findCrop(item.id).iconId;
                item.name = NetworkHandler.findCrop(item.id).name;
            } else if (item.id < 100) {
                item.iconIds[0] = NetworkHandler.getUnitDef(item.id).iconId;
                if (item.id == 51) {
                    item.name = Strings.PRODUCT_51_NAME;
                } else if (item.id == 50) {
                    item.name = Strings.PRODUCT_50_NAME;
                }
            }
        }

        cart = cartList;
        storage = storageList;
    }

    /**
     * Linear search of NetworkHandler.itemDefs by id. Returns null when no definition has that id.
     */
    public static ItemDef findItemDef(int id) {
        for(int i = 0; i < NetworkHandler.itemDefs.size(); ++i) {
            ItemDef def = (ItemDef)NetworkHandler.itemDefs.elementAt(i);
            if (def.id == id) {
                return def;
            }
        }

        return null;
    }

    /**
     * Records the resource value first, even when the item brings nothing. Ids of 111 or more
     * merge into the cart and ids below 50 merge into the seeds. Ids 50 to 110 change nothing
     * beyond the resource.
     */
    public static void addItem(Item item, int value, byte slot) {
        GameMidlet.player.resources[slot] = value;
        if (item.count <= 0) {
            return;
        }

        if (item.id >= 111) {
            Item existing = Item.find(cart, item.id);
            if (existing != null) {
                existing.count += item.count;
                return;
            }

            // A new cart entry takes its name from the item definition. A new seed entry takes its
            // name from the crop definition.
            item.name = findItemDef(item.id).name;
            cart.addElement(item);
            return;
        }

        if (item.id < 50) {
            Item existing = Item.find(inventory, item.id);
            if (existing != null) {
                existing.count += item.count;
            } else {
                inventory.addElement(item);
                item.name = NetworkHandler.findCrop(item.id).name;
            }

            if (inventory.size() == 0) {
                inventory.addElement(item);
            }
        }
    }

    /**
     * Enters the land of ownerId. A visit needs the owner in ActorRegistry and returns before any
     * state changes otherwise, and it empties both thrown-food groups. Outside maps 24 and 53 it
     * builds the whole land map. On every call it then rebuilds the plot objects.
     */
    public final void enterLand(int ownerId, Vector plotList, Vector unitList, byte secondExtra, byte firstExtra) {
        playerId = ownerId;
        Animal.active = false;
        if (ownerId != GameMidlet.player.id) {
            Actor owner;
            if ((owner = ActorRegistry.find(ownerId)) == null) {
                Screen.showMessage(Strings.PLAYER_NOT_FOUND);
                return;
            }

            if (owner.name == null) {
                owner.requestName(owner.nameKey);
            }

            this.ownerName = owner.name;
            thrownFood[0].removeAllElements();
            thrownFood[1].removeAllElements();
        } else {
            this.ownerName = GameMidlet.player.name;
        }

        plots = plotList;
        // units is replaced only when arriving from elsewhere with no units held, so on a land map
        // the live unit list stays.
        if (Level.mapId != 24 &&
            Level.mapId != 53 &&
            units.size() == 0) {
            units = unitList;
        }

        refreshEntities();
        if (Level.mapId != 24 &&
            Level.mapId != 53) {
            cursor = new Point();
            selectedAction = -1;
            this.actionTicks = 0;
            ArcherEntity.selectedIndex = -1;
            Animal.selectedIndex = -1;
            // Arriving from another map resets the cursor, the selections and the four plot
            // blocks, then loads map 25's tiles.
            this.cropGrid = new Point[4];
            Screen.mapView.loadMap(25);
            Screen.loadingStep = 0;
            pondColumns = HealerEntity.columnOffset + firstExtra;
            pastureColumns = ArcherEntity.columnOffset + secondExtra;
            int firstColumn = pondOrigin.x / Level.tileSize;
            int secondColumn = pastureOrigin.x / Level.tileSize + 2;
            InputStream stream = Level.openMapStream(25);

            try {
                Level.tiles = new short[stream.available()];

                for(int i = 0; i < Level.tiles.length; ++i) {
                    Level.tiles[i] = (short)stream.read();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // widen the map by repeating the tiles of two columns
            short[] expanded = new short[Level.tiles.length + Level.rows * (firstExtra + secondExtra)];
            int pos = 0;

            for(int i = 0; i < Level.tiles.length; ++i) {
                expanded[pos] = Level.tiles[i];
                ++pos;
                if (i % Level.columns == firstColumn) {
                    for(int k = 0; k < firstExtra; ++k) {
                        expanded[pos] = Level.tiles[i];
                        ++pos;
                    }
                }

                if (i % Level.columns == secondColumn) {
                    for(int k = 0; k < secondExtra; ++k) {
                        expanded[pos] = Level.tiles[i];
                        ++pos;
                    }
                }
            }

            Level.columns += firstExtra + secondExtra;
            Level.tiles = expanded;
            Level.objects.removeAllElements();
            Screen.mapView.setup(null, Level.mapId + 1, true);
            // Moves the player right by secondExtra tiles.
            GameMidlet.player.x += secondExtra * Level.tileSize;
            Level.addDecoration(849, pondOrigin.x + 12 + MathUtil.random(pondColumns - 2) * Level.tileSize,
                pondOrigin.y + 12 + MathUtil.random(3) * Level.tileSize);
            // Builds one product cell per unit kind: category 1 kinds from
            // FighterEntity.spawnPoint go to plantCells, and category 2 kinds from
            // ArcherEntity.spawnPoint go to treeCells.
            plantCells = new Vector();
            treeCells = new Vector();
            placeEntities(1, FighterEntity.spawnPoint, (byte)87, -8, plantCells);
            placeEntities(2, ArcherEntity.spawnPoint, (byte)86, -7, treeCells);
            int count = units.size();

            for(int i = 0; i < count; ++i) {
                FarmUnit unit = (FarmUnit)units.elementAt(i);
                unit.init();
                Level.units.addElement(unit);
            }

            Animal.pendingCount = MageEntity.count;
            Screen.loadingStep = 1;
            Screen.refresh();
        }

        // Removes objects of types 100 to 799, the buy-land sign and all plots before buildPlots
        // adds them again. Stepping i back after a removal keeps the next object from being
        // skipped.
        for(int i = 0; i < Level.objects.size(); ++i) {
            WorldObject object = (WorldObject)Level.objects.elementAt(i);
            if (object.type < 800 &&
                object.type >= 100 ||
                object.type == -3 || object instanceof PlacedUnit) {
                Level.objects.removeElement(object);
                --i;
            }
        }

        this.buildPlots();
        this.lastTickTime = System.currentTimeMillis();
        // onEnter runs only when the screen is not already current, so a refresh of the land does
        // not enter again.
        if (Screen.current != this) {
            super.onEnter();
        }

    }

    /**
     * Lays one cell per unit kind of the given category that has a product icon. Cells run right
     * from origin, one tile apart, each tagged with the kind's id, flagged in cellFlags and
     * decorated. For example, kinds 5, 5 and 7 give two cells, at origin.x and origin.x +
     * tileSize.
     */
    private static void placeEntities(int category, Point origin, byte flag, int decoration, Vector cells) {
        int placed = 0;

        for(int i = 0; i < units.size(); ++i) {
            FarmUnit unit = (FarmUnit)units.elementAt(i);
            UnitDef def = NetworkHandler.getUnitDef(unit.defId);
            if (def.category == category &&
                def.productIcon != -1) {
                boolean exists = false;

                for(int k = 0; k < cells.size(); ++k) {
                    if (((Point)cells.elementAt(k)).tag == unit.defId) {
                        exists = true;
                        break;
                    }
                }

                // one cell per unit kind
                if (!exists) {
                    cells.addElement(new Point(origin.x + placed * Level.tileSize, origin.y, unit.defId));
                    int cell = Level.cellAt(origin.x + placed * Level.tileSize, origin.y);
                    Level.cellFlags[cell] = flag;
                    Level.addDecoration(decoration, origin.x + placed * Level.tileSize, origin.y);
                    ++placed;
                }
            }
        }

    }

    /**
     * Pets of the same kind share the id of the first such pet as ownerId, using points whose x
     * holds that id and whose tag holds the kind. Each unit's stage is its age divided by a third
     * of the grow time, capped at 2.
     */
    public static void refreshEntities() {
        Vector homes = new Vector();

        for(int i = 0; i < units.size(); ++i) {
            FarmUnit unit = (FarmUnit)units.elementAt(i);
            UnitDef def = NetworkHandler.getUnitDef(unit.defId);
            if (unit instanceof Pet) {
                boolean found = false;

                for(int k = 0; k < homes.size(); ++k) {
                    Point home;
                    if ((home = (Point)homes.elementAt(k)).tag == unit.defId) {
                        ((Pet)unit).ownerId = home.x;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    ((Pet)unit).ownerId = unit.id;
                    homes.addElement(new Point(unit.id, 0, unit.defId));
                }
            }

            // For example, 30 grow minutes give 600 per stage, so age 1300 gives stage 2. A zero
            // length leaves the stage as it was.
            int stageLength = def.growMinutes * 60 / 3;
            if (stageLength > 0) {
                unit.stage = unit.age / stageLength;
            }

            if (unit.stage > 2) {
                unit.stage = 2;
            }

            // Age -1 and category 3 units always show stage 0.
            if (unit.age == -1 ||
                def.category == 3) {
                unit.stage = 0;
            }
        }

    }

    /**
     * Only on land maps, and only if the seed is held. The plot is reset to a fresh, healthy,
     * untaken crop, and one seed is used up, with its entry removed at zero.
     */
    public final void plantCrop(int index, int cropId) {
        if (Level.mapId != 24 &&
            Level.mapId != 53) {
            return;
        }

        Item seed;
        if ((seed = Item.find(inventory, cropId)) != null) {
            PlacedUnit plot = (PlacedUnit)plots.elementAt(index);
            plot.cropId = cropId;
            plot.tile = this.plotStates[4];
            Level.tiles[plot.cellY * Level.columns + plot.cellX] = plot.tile;
            plot.stage = 0;
            plot.weedy = false;
            plot.buggy = false;
            plot.growTime = 0;
            plot.plantedAt = 0L;
            plot.health = 100;
            plot.takenCount = 0;
            --seed.count;
            if (seed.count <= 0) {
                inventory.removeElement(seed);
            }
        }
    }

    /**
     * Sets the plot's tile from its state. The stage is growTime divided by a fifth of the grow
     * time, capped at 5 (ripe). For example, 10 minutes give 120 per stage, so growTime 250 gives
     * stage 2.
     */
    public final void updatePlot(int index) {
        PlacedUnit plot = (PlacedUnit)plots.elementAt(index);
        if (plot.cropId == -1) {
            plot.tile = this.plotStates[2];
        } else {
            CropDef crop = NetworkHandler.getCrop(plot.cropId);
            int stageLength = crop.growMinutes * 60 / 5;
            plot.stage = plot.growTime / stageLength;
            if (plot.stage >= 5) {
                plot.stage = 5;
            }

            // Stage 6 means finished: negative time, more than lifeMinutes past ripening, taken by
            // the owner (100), or a negative stage. For example, with 10 and 5 minutes, growTime
            // 901 exceeds 600 + 300.
            if (plot.growTime < 0 ||
                plot.growTime - crop.growMinutes * 60 > crop.lifeMinutes * 60 ||
                plot.takenCount == 100 || plot.stage < 0) {
                plot.stage = 6;
            }

            if (plot.dry) {
                plot.tile = this.plotStates[3];
            } else {
                plot.tile = this.plotStates[4];
            }
        }

        Level.tiles[plot.cellY * Level.columns + plot.cellX] = plot.tile;
    }

    /**
     * The owner's harvest finishes the plot with takenCount 100, which updatePlot also reads as
     * finished. A positive amount floats with the crop's sixth frame, and the amount always goes
     * into sellItems.
     */
    public static void harvestPlot(int index, int amount) {
        PlacedUnit plot = (PlacedUnit)plots.elementAt(index);
        if (playerId == GameMidlet.player.id) {
            plot.stage = 6;
            plot.takenCount = 100;
            plot.weedy = false;
            plot.buggy = false;
        }

        if (amount > 0) {
            CropDef crop = NetworkHandler.findCrop(plot.cropId);
            Frame frame = NetworkHandler.frames[crop.frameIds[5]];
            Screen.floatNumber(amount, plot.cellX * Level.tileSize + 11, plot.cellY * Level.tileSize,
                MathUtil.crop(frame.x * GameScreen.scale, frame.y * GameScreen.scale,
                    frame.width * GameScreen.scale, frame.height * GameScreen.scale,
                    NetworkHandler.atlases[frame.atlas]), -1);
        }

        Item item;
        if ((item = Item.find(sellItems, plot.cropId)) != null) {
            item.count += amount;
            return;
        }

        Item newItem = new Item();
        // The new item's id is narrowed to byte, so ids outside -128..127 wrap.
        newItem.id = (byte)plot.cropId;
        newItem.count = amount;
        newItem.iconIds[0] = NetworkHandler.findCrop(plot.cropId).iconId;
        newItem.name = NetworkHandler.findCrop(plot.cropId).name;
        sellItems.addElement(newItem);
    }

    /**
     * Adds the unit's output to sellItems. When the kind's product icon is registered, the amount
     * floats above that kind's product cell. Unknown units and zero amounts change nothing.
     */
    public static void collectHarvest(int unitId, int amount) {
        FarmUnit unit = findEntity(unitId);
        if (amount > 0 &&
            unit != null) {
            UnitDef def = NetworkHandler.getUnitDef(unit.defId);
            Item item;
            if ((item = Item.find(sellItems, unit.defId)) != null) {
                item.count += amount;
            } else {
                Item newItem = new Item();
                newItem.id = (short)unit.defId;
                newItem.count = amount;
                newItem.name = def.name;
                newItem.iconIds[0] = def.iconId;
                sellItems.addElement(newItem);
            }

            if (Registry.get(def.productIcon) != null) {
                Point cell = null;
                if (def.category == 1) {
                    cell = findCell(plantCells, unit.defId);
                } else if (def.category == 2) {
                    cell = findCell(treeCells, unit.defId);
                }

                if (cell != null) {
                    Screen.floatNumber(amount, cell.x, cell.y - 25, Registry.get(def.productIcon).image, -1);
                }
            }
        }

    }

    /**
     * Returns the first cell tagged with the kind, or null.
     */
    private static Point findCell(Vector cells, int tag) {
        for(int i = 0; i < cells.size(); ++i) {
            Point cell;
            if ((cell = (Point)cells.elementAt(i)).tag == tag) {
                return cell;
            }
        }

        return null;
    }

    /**
     * Ignores messages for lands other than the one shown.
     */
    public static void notifyMessage(int ownerId, int value, byte slot, String text) {
        if (ownerId != playerId) {
            return;
        }

        GameMidlet.player.resources[slot] = value;
        Screen.showMessage(text);
    }

    public static void requestLand(int ownerId) {
        Scheduler.getInstance().refreshLand(ownerId);
    }

    /**
     * Opens the price dialog with the unit's two prices.
     */
    protected final void showUnitInfo(UnitDef def) {
        Screen.showPrice(def.prices[0], def.prices[1], new UnitInfoOption(def), new UnitInfoAction(def), null);
    }

    /**
     * Opens three tabs: land plus unit definitions, the store items, and produce plus storage, in
     * that order.
     */
    public final void showBuyMenu() {
        Vector landOptions = new Vector();

        for(int i = 0; i < NetworkHandler.landDefs.length; ++i) {
            landOptions.addElement(new StoreLandOption(Strings.SELECT,
                new BuyLandAction(this, i), i));
        }

        int size = NetworkHandler.unitDefs.size();

        for(int i = 0; i < size; ++i) {
            UnitDef def = (UnitDef)NetworkHandler.unitDefs.elementAt(i);
            landOptions.addElement(new StoreUnitOption(Strings.SELECT,
                new StoreUnitAction(this, def), def, i));
        }

        MenuManager.getInstance().reset();
        MenuManager.getInstance().open(new String[]{Strings.TAB_LAND, Strings.TAB_ITEMS, Strings.TAB_WAREHOUSE},
            new Vector[]{landOptions, this.buildStoreItems(), this.buildCartItems()}, null);
    }

    /**
     * Lists items that are for sale and have a cash or coin price above zero.
     */
    private Vector buildStoreItems() {
        Vector options = new Vector();

        for(int i = 0; i < NetworkHandler.itemDefs.size(); ++i) {
            ItemDef def = (ItemDef)NetworkHandler.itemDefs.elementAt(i);
            if (def.forSale &&
                (def.cashPrice > 0 || def.coinPrice > 0)) {
                options.addElement(new StoreItemOption(Strings.SELECT,
                    new StoreItemAction(this, def), def, i));
            }
        }

        return options;
    }

    /**
     * Sell entries come first, then storage entries. Each list numbers its options from 0.
     */
    private Vector buildCartItems() {
        Vector options = new Vector();
        int size = sellItems.size();

        for(int i = 0; i < size; ++i) {
            Item item = (Item)sellItems.elementAt(i);
            options.addElement(new SellItemOption(Strings.USE,
                new SellItemAction(this, item), item, i));
        }

        for(int i = 0; i < storage.size(); ++i) {
            Item item = (Item)storage.elementAt(i);
            ItemDef def = findItemDef(item.id);
            options.addElement(new StorageItemOption("",
                new StorageItemAction(this, def), def, i, item));
        }

        return options;
    }

    /**
     * Storage is owner only. The bag tab lists seed slots before cart slots, by position.
     */
    public final void showStorageMenu() {
        if (GameMidlet.player.id != playerId) {
            Screen.showMessage(Strings.NOT_OWNER);
            return;
        }

        Vector bagOptions = new Vector();

        for(int i = 0; i < inventory.size(); ++i) {
            bagOptions.addElement(new BagSlotOption("",
                new BagSlotAction(), i));
        }

        for(int i = 0; i < cart.size(); ++i) {
            bagOptions.addElement(new CartSlotOption("",
                new CartSlotAction(), i));
        }

        MenuManager.getInstance().reset();
        MenuManager.getInstance().open(new String[]{Strings.TAB_WAREHOUSE, Strings.TAB_BAG},
            new Vector[]{this.buildCartItems(), bagOptions}, null);
    }

    /**
     * Acts only on land maps, and hides the popup before asking.
     */
    public final void confirmLeave() {
        if (Level.mapId == 24 ||
            Level.mapId == 53) {
            Screen.popup.scrollable = false;
            Screen.popup.visible = false;
            Screen.confirm(Strings.LEAVE_CONFIRM, new LeaveAction(this));
        }
    }

    /**
     * Sends the item to target index only when the cart holds that id.
     */
    public static boolean giveFood(short id, int index) {
        if (Item.find(cart, id) == null) {
            return false;
        }

        Scheduler.getInstance().applyItem(playerId, index, id);
        return false;
    }

    /**
     * Lists food (kind 5) of the category or of category 101, in unenlarged popup rows.
     */
    public final void showFoodMenu(byte category) {
        Vector options = new Vector();

        for(int i = 0; i < LandScreen.cart.size(); ++i) {
            Item item = (Item)LandScreen.cart.elementAt(i);
            ItemDef def = findItemDef(item.id);
            if ((def.category == category ||
                def.category == 101) &&
                def.kind == 5) {
                options.addElement(new SellCartOption(def.name + "(" + item.count + ")",
                    new SellCartAction(category, item), def));
            }
        }

        Screen.popup.show(options, Screen.popupFont,
            Level.tileSize * GameScreen.scale,
            Level.tileSize * GameScreen.scale);
    }

    /**
     * A visitor's take floats a mark at the cell and is deferred while Animal.pendingCount is
     * positive. Otherwise the collection is sent at once.
     */
    private void collectProduce(FarmUnit unit, Point cell) {
        if (Animal.stealing &&
            playerId != GameMidlet.player.id) {
            Screen.floatText(Strings.TAKE_MARK, cell.x, cell.y - 25, 1, -1);
            if (Animal.pendingCount > 0) {
                this.queuedTakes.addElement(new ItemCountTask(unit));
                return;
            }

            Scheduler.getInstance().collectUnit(playerId, unit.id);
            return;
        }

        Scheduler.getInstance().collectUnit(playerId, unit.id);
    }

    /**
     * Clears each matching unit's produce at once and then collects it at its category's spawn
     * point. Only units of the selected kind with produce above zero are handled.
     */
    public final void onSelectOption(int category, int selected, Vector cells) {
        if (selected >= 0 &&
            selected < cells.size()) {
            if (GameMidlet.player.id != playerId) {
                Animal.stealing = true;
            }

            // collectProduce adds to queuedTakes while stealing, so the vector has to exist
            // before that call.
            if (Animal.stealing &&
                this.queuedTakes == null) {
                this.queuedTakes = new Vector();
            }

            Point cell = (Point)cells.elementAt(selected);

            for(int i = 0; i < units.size(); ++i) {
                FarmUnit unit = (FarmUnit)units.elementAt(i);
                UnitDef def = NetworkHandler.getUnitDef(unit.defId);
                if (unit.produce > 0 &&
                    cell.tag == unit.defId) {
                    unit.produce = 0;
                    if (category == 1 && def.category == category) {
                        this.collectProduce(unit, FighterEntity.spawnPoint);
                    }

                    if (category == 2 && def.category == category) {
                        this.collectProduce(unit, ArcherEntity.spawnPoint);
                    }
                }
            }
        }

    }

    /**
     * Stores the new money and removes the sold entry from sellItems, or from storage if it is not
     * there. If the menu is open, it is closed and reopened so the lists show the change: the buy
     * menu on its third tab on map 25, and the storage menu otherwise.
     */
    public final void onItemSold(int amount, int money, short id) {
        GameMidlet.player.resources[1] = money;
        Screen.showMessage(Strings.GAINED_PREFIX + amount + Strings.GAINED_SUFFIX);
        Item item;
        if ((item = Item.find(sellItems, id)) == null) {
            Item stored = Item.find(storage, id);
            storage.removeElement(stored);
        } else {
            sellItems.removeElement(item);
        }

        if (Screen.current == MenuManager.getInstance()) {
            MenuManager.getInstance().backItem.action.execute();
            if (Level.mapId == 25) {
                this.showBuyMenu();
                MenuManager.getInstance().selectTab(2);
            } else {
                this.showStorageMenu();
            }
        }

        Screen.refresh();
    }

    /**
     * The gain is the new money minus the money held before. For example, 150 - 120 floats 30 with
     * the unit's current frame cut from its strip. The unit leaves both lists, and the money is
     * stored even for unknown ids.
     */
    public static void onCollected(int unitId, int money) {
        FarmUnit unit;
        if ((unit = findEntity(unitId)) != null) {
            int gained = money - GameMidlet.player.resources[1];
            Level.selectedUnit = null;
            Image strip = Registry.get(NetworkHandler.getUnitDef(unit.defId).frameIds[unit.stage]).image;
            Screen.floatNumber(gained, unit.x, unit.y - 7,
                MathUtil.crop(0, unit.frame * unit.frameHeight, strip.getWidth(),
                    unit.frameHeight, strip), -1);
            units.removeElement(unit);
            Level.units.removeElement(unit);
        }

        GameMidlet.player.resources[1] = money;
    }

    /**
     * Asks the text and passes the category on to the confirm action.
     */
    public final void showTextMenu(byte category, String text) {
        Screen.ask(text, new SellAllAction(category));
    }

    /**
     * Executes the deferred takes in their order, then drops them and resets selection. It empties
     * the plots vector passed to enterLand and posts event 25.
     */
    public final void clearLand() {
        if (this.queuedTakes != null) {
            for(int i = 0; i < this.queuedTakes.size(); ++i) {
                ((Task)this.queuedTakes.elementAt(i)).execute();
            }
        }

        ArcherEntity.selectedIndex = -1;
        Animal.selectedIndex = -1;
        this.queuedTakes = null;
        this.backItem = null;
        plots.removeAllElements();
        EventBus.getInstance().post(25, 0);
    }

    /**
     * Clearing toolSprite makes the next loadImages load the set again. coinImage and
     * itemBadgeSprite are left loaded.
     */
    public static void releaseImages() {
        toolSprite = null;
        buyLandImage = null;
        cutSprite = null;
        cropImages = null;
        wateringSprite = null;
    }

    /**
     * Leaving runs clearLand, so deferred takes are sent on exit.
     */
    public final void onExit() {
        this.clearLand();
        this.queuedTakes = null;
    }

    /**
     * Linear search of units by id, or null.
     */
    public static FarmUnit findEntity(int id) {
        for(int i = 0; i < units.size(); ++i) {
            FarmUnit unit;
            if ((unit = (FarmUnit)units.elementAt(i)).id == id) {
                return unit;
            }
        }

        return null;
    }

    /**
     * Lists the use option first. Food for the selected unit's kind follows, for categories 4 and
     * 1 only, showing the count left after thrown food. Other non-food items come last if their
     * category is the unit's, 101, or 100 when the unit's category is not 4.
     */
    static void showPetMenu(LandScreen screen) {
        Vector options = new Vector();
        // Level.selectedUnit must be one of the land's units, or findEntity returns null here.
        UnitDef def = NetworkHandler.getUnitDef(findEntity(Level.selectedUnit.id).defId);
        options.addElement(new PetOption(Strings.USE, new PetAction()));

        for(int i = 0; i < cart.size(); ++i) {
            Item item = (Item)cart.elementAt(i);
            ItemDef itemDef = findItemDef(item.id);
            if (itemDef.category == def.category &&
                itemDef.kind == 5 &&
                (def.category == 4 || def.category == 1)) {
                // Food not yet eaten is subtracted: category 4 uses group 1, and category 1 uses
                // group 0.
                int count = item.count;
                if (def.category == 4) {
                    count -= thrownFood[1].size();
                } else if (def.category == 1) {
                    count -= thrownFood[0].size();
                }

                options.addElement(new PetItemOption(itemDef.name + "(" + count + ")",
                    new PetItemAction(screen, item, def), itemDef));
            }
        }

        for(int i = 0; i < cart.size(); ++i) {
            Item item = (Item)cart.elementAt(i);
            ItemDef itemDef = findItemDef(item.id);
            if (itemDef.kind != 5 &&
                itemDef.category != 0 &&
                (itemDef.category == def.category ||
                    itemDef.category == 101 ||
                    itemDef.category == 100 && def.category != 4)) {
                options.addElement(new PetSellOption(itemDef.name +
                    "(" + item.count + ")", new PetSellAction(screen,
                    itemDef, item), itemDef));
            }
        }

        int size = Level.tileSize * GameScreen.scale;
        if (Screen.touchScreen) {
            size += size / 3;
        }

        Screen.popup.show(options, Screen.popupFont, size, size);
    }

    /**
     * slot is a position in inventory from showInventoryMenu. The seed's id goes to the server as
     * the crop of the faced plot.
     */
    static void useStoredItem(LandScreen screen, int slot) {
        int index = screen.findPlotIndex(cursor.x, cursor.y);
        if (index < plots.size()) {
            Item item = (Item)inventory.elementAt(slot);
            Scheduler.getInstance().setCrop(playerId, index, item.id);
        }
    }

    /**
     * Lets option actions start an action through the private selectAction.
     */
    static void selectActionFor(LandScreen screen, byte action, int pending) {
        screen.selectAction(action, pending);
    }

    /**
     * A growing crop needs confirmation before the task runs, and an empty or finished plot runs
     * it at once.
     */
    static void showPlotOptions(LandScreen screen, PlacedUnit plot) {
        Task task = new PlotTask(screen);
        if (plot.cropId != -1 &&
            plot.stage < 6) {
            Screen.ask(Strings.REMOVE_CROP_CONFIRM, task);
            return;
        }

        task.execute();
    }

    /**
     * Every type except 3 needs a quantity first and returns after asking. Prices come from crops
     * (type 0), decorations (type 2) or item definitions (type 4), and any other type stays at 0.
     * Totals are unit price times quantity, for example 15 coins times 4 is 60.
     */
    static void showPurchase(LandScreen screen, int id, int type) {
        if (type != 3 &&
            !MenuManager.hasQuantity()) {
            MenuManager.promptQuantity();
            return;
        }

        int quantity = MenuManager.getQuantity();
        int coinPrice = 0;
        int cashPrice = 0;
        if (type == 0) {
            CropDef crop = NetworkHandler.getCrop(id);
            coinPrice = crop.prices[0];
            cashPrice = crop.prices[1];
        } else if (type == 2) {
            coinPrice = NetworkHandler.getDecoration(id).prices[0];
            cashPrice = NetworkHandler.getDecoration(id).prices[1];
        } else {
            ItemDef def;
            if (type == 4 && (def = findItemDef(id)) != null) {
                coinPrice = def.coinPrice;
                cashPrice = def.cashPrice;
            }
        }

        Screen.showPrice(coinPrice * quantity, cashPrice * quantity, new SlotAction(id, quantity, coinPrice),
            new SlotAction2(id, quantity, cashPrice), null);
    }

    /**
     * Asks for confirmation before buying id.
     */
    static void showPurchaseMessage(LandScreen screen, short id) {
        Screen.confirm(Strings.BUY_CONFIRM, new PurchaseAction(id));
    }

    /**
     * Gives option actions the current seed list.
     */
    static Vector getInventory() {
        return inventory;
    }

    /**
     * Drops the selected unit, which tick then reads as no unit selected.
     */
    static void resetSelection() {
        Level.selectedUnit = null;
    }

    /**
     * Reports to the server that a thrown item reached a unit, sent through the shared instance.
     */
    static void onTargetCollected(int itemId, int unitId) {
        Sender.getInstance().sendUseItem(instance, unitId, itemId);
    }
}
