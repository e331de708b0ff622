package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

//########## CLASS DECLARATION ##########

/**
 * A packet from the server: its type and its payload.
 */
public class Packet
{
	public byte type;
	private DataInputStream stream;

	//########## CONSTRUCTORS ##########

	public Packet(
		byte type,
		byte[] payload)
	{
		this.type = type;
		stream = new DataInputStream(new ByteArrayInputStream(payload));
	}

	//########## MEMBER METHODS ##########

	public DataInputStream getStream()
	{
		return stream;
	}
}
