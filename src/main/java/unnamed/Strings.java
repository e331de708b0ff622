/*
 * Fixed display texts and one resource path for the land; the tests select popup options by
 * comparing against these exact texts.
 */
package unnamed;

//########## CLASS DECLARATION ##########

/**
 * The texts that the land shows.
 */
public class Strings
{
	/**
	 * A resource path, not a display text.
	 */
	public static final String LAND_RESOURCES = "/land";
	public static final String SELECT = "Chọn";
	public static final String MENU = "Menu";
	public static final String CLOSE = "Đóng";
	public static final String CANCEL = "Hủy";
	public static final String YES = "Có";
	public static final String NO = "Không";
	public static final String USE = "Dùng";
	public static final String ALREADY_TAKEN = "Đã lấy rồi";
	public static final String TAKE_MARK = "Lấy";
	public static final String NO_SEEDS = "Không có hạt giống";
	public static final String NOTHING_LEFT = "Hết rồi";
	public static final String REMOVE_CROP = "Dọn đất";
	/**
	 * LandTest expects this as the popup title after REMOVE_CROP is chosen on a growing crop.
	 */
	public static final String REMOVE_CROP_CONFIRM = "Cây chưa thu hoạch. Dọn đất?";
	public static final String NEEDS_FOOD = "Đói";
	public static final String NEEDS_WATER = "Khát";
	public static final String IS_SICK = "Bệnh";
	public static final String IS_UNHAPPY = "Buồn";
	public static final String PRODUCT_50_NAME = "Trứng";
	public static final String PRODUCT_51_NAME = "Sữa";
	public static final String PLAYER_NOT_FOUND = "Không tìm thấy người chơi";
	public static final String TAB_LAND = "Đất";
	public static final String TAB_ITEMS = "Vật phẩm";
	public static final String TAB_WAREHOUSE = "Kho";
	public static final String TAB_BAG = "Túi";
	public static final String NOT_OWNER = "Không phải đất của bạn";
	/**
	 * LandTest checks for this popup title after LEAVE is chosen.
	 */
	public static final String LEAVE_CONFIRM = "Rời khỏi nông trại?";
	/**
	 * A gain message is GAINED_PREFIX, then the amount, then GAINED_SUFFIX; LandTest expects a
	 * storage sale of 15 to read that way.
	 */
	public static final String GAINED_PREFIX = "Nhận được ";
	public static final String GAINED_SUFFIX = " xu";
	public static final String CASH_SUFFIX = " lượng";
	public static final String BUY_CONFIRM = "Mua?";
	public static final String SHOP = "Cửa hàng";
	/**
	 * CareTest picks these four care options by text, so each must differ from every other option
	 * in the land menu's popup.
	 */
	public static final String FEED_ALL = "Cho ăn";
	public static final String TREAT_ALL = "Chữa bệnh";
	public static final String TONIC_ALL = "Bơm thuốc";
	public static final String CARE_ALL = "Chăm sóc";
	public static final String LEAVE = "Rời đi";
}
