package unnamed;

import javax.microedition.midlet.MIDlet;

import main.GameMidlet;

//########## CLASS DECLARATION ##########

public class LicenseCheck
{
	static int[][] expectedKeys = { { 1927, 1960, 1956, 1964 }, { 1951, 1964, 1959, 1965, 1958, 1979 }, { 1933, 1964, 1957, 1964, 1981, 1964, 2020, 1930, 1958, 1959, 1967, 1952, 1979, 1956 }, { 1933, 1964, 1978, 1962, 1979, 1952, 1977, 1981, 1952, 1958, 1959 } };
	static int[][] appPropertyKeys = { { 1928, 1983, 1960, 1981, 1960, 1979, 1945, 1979, 1964, 1956, 1952, 1980, 1956, 2043, 8655, 1964, 1959, 1962, 1958, 1965, 1964 }, { 1964, 1959, 1962, 1958, 1965, 1964 }, { 1924, 1640, 1225, 1952, 2025, 1963, 1960, 1258, 1959, 2025, 1966, 1953, 1964, 1224, 2025, 1981, 1953, 1738, 1956, 2025, 1954, 1964, 1959, 1953, 2045, 1978, 1953, 1960, 1979, 1964, 2023, 1962, 1958, 1956, 2025, 2021, 2025, 1964, 1959, 1962, 1958, 1965, 1964, 2023, 1982, 1960, 1977, 2023, 1978, 1953 }, { 1924, 1958, 1965, 2025, 1963, 1968, 2025, 1964, 1959, 1962, 1958, 1965, 1964 } };
	static GameMidlet gameMidlet;

	//########## CONSTRUCTORS ##########

	public LicenseCheck()
	{
	}

	//########## MEMBER METHODS ##########

	public static void verify(
		GameMidlet gameMidlet)
	{
		LicenseCheck.gameMidlet = gameMidlet;

		//Compare the descriptor properties with the expected values
		if
		(
			!(readAppProperty(expectedKeys[0]).equals(decode(appPropertyKeys[0]))) ||
			!(readAppProperty(expectedKeys[1]).equals(decode(appPropertyKeys[1]))) ||
			!(readAppProperty(expectedKeys[2]).equals(decode(appPropertyKeys[2]))) ||
			!(readAppProperty(expectedKeys[3]).equals(decode(appPropertyKeys[3])))
		)
		{
			StringBuffer s = new StringBuffer();
			s.append("Game");
		}
	}

	/**
	 * Decodes the specified encoded string.
	 */
	public static String decode(
		int[] keys)
	{
		char[] s = new char[keys.length];

		//For each value in the specified encoded string
		for(int i = 0; i < s.length; i++)
		{
			//Add the unencoded value to the string
			s[i] = (char)(keys[i] ^ 0x7C9);
		}

		return new String(s);
	}

	/**
	 * Reads the specified application property. 
	 */
	public static String readAppProperty(
		int[] keys)
	{
		//Return the value of the specified application property
		return ((MIDlet)gameMidlet).getAppProperty("MIDlet-".concat(String.valueOf(decode(keys))));
	}
}
