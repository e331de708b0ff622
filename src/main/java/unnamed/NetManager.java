package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameMidlet;

//########## CLASS DECLARATION ##########

/**
 * The connection to the game server. A packet is a type byte, the payload length (unsigned
 * short) and the payload; requests carry ints.
 */
public class NetManager implements Runnable
{
	private static NetManager instance;

	public Listener listener;
	private DataInputStream in;
	private DataOutputStream out;
	private StreamConnection connection;

	//########## MEMBER METHODS ##########

	public static NetManager getInstance()
	{
		if (instance == null)
			instance = new NetManager();

		return instance;
	}

	/**
	 * Connects, logs in and starts reading packets.
	 */
	public void connect(
		String url)
	{
		try
		{
			connection = (StreamConnection)Connector.open(url);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			send(1, new int[0]);
			new Thread(this).start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		try
		{
			while (true)
			{
				byte type = in.readByte();
				byte[] payload = new byte[in.readUnsignedShort()];
				in.readFully(payload);

				synchronized (this)
				{
					listener.handle(new Packet(type, payload));
				}
			}
		}
		catch (IOException e)
		{
			out = null;
		}
	}

	public void close()
	{
		out = null;

		try
		{
			connection.close();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Sends a request; does nothing when not connected.
	 */
	public synchronized void send(
		int type,
		int[] values)
	{
		if (out == null)
			return;

		try
		{
			out.writeByte(type);
			out.writeShort(values.length * 4);

			for (int i = 0; i < values.length; i++)
				out.writeInt(values[i]);

			out.flush();
		}
		catch (IOException e)
		{
			out = null;
		}
	}

	/**
	 * 77: a login flag, then players (id, name key, name). At login the first is this player.
	 */
	public static void handleStatus(
		Packet packet)
		throws IOException
	{
		DataInputStream s = packet.getStream();
		boolean login = s.readBoolean();
		int n = s.readByte();

		for (int i = 0; i < n; i++)
		{
			int id = s.readInt();
			Actor a = login && i == 0 ? GameMidlet.player : ActorRegistry.find(id);

			if (a == null)
			{
				a = new Actor();
				ActorRegistry.players.addElement(a);
			}

			a.id = id;
			a.nameKey = s.readInt();
			a.name = s.readUTF();
		}
	}

	/**
	 * 76: the player's cash, money and points.
	 */
	public static void handleSync(
		Packet packet)
		throws IOException
	{
		GameMidlet.player.resources[0] = packet.getStream().readInt();
		GameMidlet.player.resources[1] = packet.getStream().readInt();
		GameMidlet.player.setPoints(packet.getStream().readInt());
	}
}
