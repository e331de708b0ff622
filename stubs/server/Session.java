package server;

import static server.FarmServer.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//########## CLASS DECLARATION ##########

/**
 * Part of the game server's stand-in: one game, logged in as player 1, answered from the state.
 */
public class Session implements Runnable
{
	private FarmServer server;
	private DataInputStream in;
	private DataOutputStream stream;
	private Player me;
	private int viewing = 1;
	private boolean question;

	//########## CONSTRUCTORS ##########

	public Session(
		FarmServer server,
		DataInputStream in,
		DataOutputStream stream)
	{
		this.server = server;
		this.in = in;
		this.stream = stream;
	}

	//########## MEMBER METHODS ##########

	public void run()
	{
		try
		{
			while (true)
			{
				int type = in.readByte();
				int[] a = new int[in.readUnsignedShort() / 4];

				for (int i = 0; i < a.length; i++)
					a[i] = in.readInt();

				request(type, a);
			}
		}
		catch (IOException e)
		{
		}
	}

	public void request(
		int type,
		int[] a)
		throws IOException
	{
		synchronized (server)
		{
			if (type == 1)
				me = server.players.get(1);

			if (me != null)
				handle(type, a, a.length > 0 ? server.players.get(a[0]) : null);
		}

		stream.flush();
	}

	private void send(
		int type,
		Object... v)
		throws IOException
	{
		byte[] b = out(v);
		stream.writeByte(type);
		stream.writeShort(b.length);
		stream.write(b);
	}

	//70: a notice about the shown land, with the money (slot 1) or the cash (slot 0)
	private void notice(
		int slot,
		String text)
		throws IOException
	{
		send(70, viewing, slot == 0 ? me.cash : me.money, (byte)slot, text);
	}

	private void handle(
		int type,
		int[] a,
		Player owner)
		throws IOException
	{
		Plot q = owner != null && type >= 12 && type <= 14 && a[1] >= 0 && a[1] < owner.plots.size() ? owner.plots.get(a[1]) : null;
		Unit u = owner != null && type >= 15 && type <= 16 && a[1] >= 0 && a[1] < owner.units.size() ? owner.units.get(a[1]) : null;
		List<Object> v = new ArrayList<>();
		long now = now();
		int visit = owner == me ? 0 : 1;

		if (type == 1)
		{
			v.add(true);
			v.add((byte)server.players.size());
			//This player (the first) and the others
			for (Player p : server.players.values())
				v.add(out(p.id, p.nameKey, p.name));

			send(77, v.toArray());
			send(55, definitions(false));
			send(56, definitions(true));

			if (!me.mail.isEmpty() || me.mailGold[0] != 0)
			{
				send(51, map(me.mail, true), me.mailGold[0], me.mailGold[1]);

				for (Map.Entry<Integer, Integer> e : me.mail.entrySet())
					add(me.cart, new int[] { e.getKey(), e.getValue() });

				me.money += me.mailGold[0] - me.mailGold[1];
				me.mail.clear();
				me.mailGold = new int[2];
			}

			send(60, map(me.seeds, false), map(me.sell, false), me.money, (byte)me.x, (byte)me.y, map(me.cart, true), map(me.storage, true));
			send(76, me.cash, me.money, me.points);
		}
		else if (type == 10)
		{
			viewing = a[0];
			land(owner);

			//Own land: a hungry unit (not a guard) prompts its food menu
			for (int i = 0; owner == me && i < me.units.size(); i++)
			{
				Unit w = me.units.get(i);

				if (w != null && row(UNITS, w.defId)[1] != 3 && hungry(w))
				{
					send(72, (byte)row(UNITS, w.defId)[1], name(w.defId) + " đang đói. Cho ăn?");
					return;
				}
			}

			//Another's land: takes by and from this player, the plots taken here
			if (owner != null && owner != me)
			{
				for (int i = 0; i < owner.plots.size(); i++)
					if (owner.plots.get(i).taken)
						v.add((byte)i);

				v.add(0, (short)me.takes);
				v.add(1, (short)me.taken);
				v.add(2, (short)(v.size() - 2));
				send(54, v.toArray());
			}
		}
		else if (type == 11)
		{
			if (owner != me)
				notice(1, "Không phải đất của bạn");
			else if (me.plots.size() >= 48)
				notice(1, "Đã đủ đất");
			else
			{
				question = true;
				send(69, "Mua thêm 1 ô đất giá " + me.plots.size() * 10 + " xu?");
			}
		}
		else if (type == 20)
		{
			if (question && a[0] == 1 && me.money < me.plots.size() * 10)
				notice(1, "Không đủ xu");
			else if (question && a[0] == 1)
			{
				me.money -= me.plots.size() * 10;
				me.plots.add(new Plot());
				land(me);
				notice(1, "Đã mua thêm 1 ô đất");
			}

			question = false;
		}
		else if (type == 12 && q != null)
		{
			//The game shows a clear itself: only a refused one is answered
			if (a[2] == -1 && (owner == me || stage(q) == 6))
			{
				owner.plots.set(a[1], new Plot());
				return;
			}

			if (a[2] != -1 && owner == me && q.crop == -1 && take(me.seeds, a[2]))
			{
				q.crop = a[2];
				q.plantedAt = q.wateredAt = now;
				send(64, owner.id, (byte)a[1], (byte)a[2]);
				return;
			}

			send(78, (byte)a[1], plot(q), q.crop == -1 ? out((short)0, (byte)0, (byte)0, false, false, false) : new byte[0]);
		}
		else if (type == 13 && owner != null && row(ITEMS, a[2]) != null && row(ITEMS, a[2])[1] == 5)
		{
			//Food chosen from the prompt's menu (72): every hungry unit of that category eats
			for (int i = 0; i < owner.units.size(); i++)
				if (owner.units.get(i) != null && hungry(owner.units.get(i)) && row(UNITS, owner.units.get(i).defId)[1] == a[1])
					handle(16, new int[] { a[0], i, a[2] }, owner);
		}
		else if (type == 13 && q != null && q.crop != -1)
		{
			//Water, or from the cart 111 (30 minutes' growth), 112 (bugs), 113 (weeds)
			boolean used = a[2] >= 111 && a[2] <= 113 && take(me.cart, a[2]);
			q.wateredAt = a[2] == 100 ? now : q.wateredAt;
			q.plantedAt -= used && a[2] == 111 ? 30 * MIN : 0;
			q.buggy &= !used || a[2] != 112;
			q.weedy &= !used || a[2] != 113;
			send(78, (byte)a[1], plot(q));

			if (used)
				send(65, (byte)a[1], (short)a[2]);
		}
		else if (type == 14)
		{
			//The owner harvests (a quarter less when taken), a visitor takes a quarter once
			int[] c = q == null ? null : row(CROPS, q.crop);
			int n = 0;

			if (c != null && owner == me)
				n = Math.max(1, c[5] * health(q) / 100 - (q.taken ? c[5] / 4 : 0));
			else if (c != null)
				n = Math.max(1, c[5] / 4);

			if (c == null || stage(q) != 5)
				notice(1, "Chưa chín");
			else if (owner != me && q.taken)
				notice(1, "Đã lấy rồi");
			else
			{
				q.harvested |= visit == 0;
				q.taken |= visit == 1;
				me.takes += visit;
				owner.taken += visit;
				me.points += visit == 0 ? n : 1;
				add(me.sell, new int[] { q.crop, n });
				send(74, (byte)a[1], (short)n);
				send(75, me.points, me.money, (owner == me ? "Thu hoạch " : "Lấy được ") + n + " " + name(q.crop));
			}
		}
		else if (type == 15 && u != null)
		{
			tick(u);
			int[] d = row(UNITS, u.defId);

			if (u.produce > 0)
			{
				//The owner takes all, a visitor one
				int n = owner == me ? u.produce : 1;
				u.produce -= n;
				add(me.sell, new int[] { u.defId, n });
				me.takes += visit;
				owner.taken += visit;
				send(66, (byte)a[1], (short)n);
			}
			else if (owner == me && adult(u) && d[5] == 0 && d[1] != 3)
			{
				//A grown unit without produce is sold
				owner.units.set(a[1], null);
				me.money += d[3] * 2;
				me.points += 10;
				send(73, me.id, (byte)a[1], me.money);
			}
			else
				notice(1, "Chưa có gì để thu");
		}
		else if (type == 16 && u != null)
		{
			//Foods of its category feed, 121 and 120 cure ailments 0 and 1, 122 adds 20
			int[] t = row(ITEMS, a[2]);
			int c = row(UNITS, u.defId)[1];
			boolean used = false;

			if (t != null && t[1] == 5)
				used = t[2] == c;
			else if (a[2] == 120)
				used = u.ailments[1];
			else if (a[2] == 121)
				used = u.ailments[0];
			else if (a[2] == 122)
				used = u.condition < 100 && c != 3;

			used &= me.cart.containsKey(a[2]);

			if (used)
			{
				take(me.cart, a[2]);
				u.fedAt = t[1] == 5 ? now : u.fedAt;
				u.ailments[0] &= a[2] != 121;
				u.ailments[1] &= a[2] != 120;
				u.condition = a[2] == 122 ? Math.min(100, u.condition + 20) : u.condition;
			}

			//The item first: a feeding goes on at the unit's answer, with the cart counted
			if (used)
				send(65, (byte)a[1], (short)a[2]);

			send(79, (byte)a[1], unit(u));
		}
		else if (type == 17 || type == 18)
		{
			//Buy seeds, items or decorations (17), or a unit (18), with coins or cash
			int[][] table = DECOS;

			if (type == 18)
				table = UNITS;
			else if (a[0] < 50)
				table = CROPS;
			else if (a[0] < 800)
				table = ITEMS;

			int[] d = row(table, a[0]);

			if (d == null || type == 17 && d[d.length == 3 ? 1 : 3] == 0)
				return;

			int n = type == 17 ? Math.max(1, Math.min(99, a[1])) : 1;
			int cash = a[type == 17 ? 2 : 1];
			int price = n * d[(d.length == 3 ? 1 : 3) + cash];

			if ((cash == 1 ? me.cash : me.money) < price)
			{
				notice(1 - cash, "Không đủ tiền");
				return;
			}

			int value = cash == 1 ? (me.cash -= price) : (me.money -= price);

			if (type == 18)
			{
				Unit b = new Unit();
				b.defId = a[0];
				b.bornAt = b.fedAt = b.producedAt = now;
				me.units.add(b);
				send(71, (byte)a[0], value, (byte)(1 - cash));
			}
			else
			{
				Map<Integer, Integer> m = me.decorations;

				if (table == CROPS)
					m = me.seeds;
				else if (table == ITEMS)
					m = me.cart;

				add(m, new int[] { a[0], n });

				if (a[0] < 800)
					send(62, (short)a[0], (byte)n, value, (byte)(1 - cash));
			}

			notice(1 - cash, "Đã mua " + n + " " + name(a[0]));
		}
		else if (type == 19)
		{
			//All of a crop, produce or stored item: half its price (produce: a twentieth of the unit's)
			Map<Integer, Integer> m = me.sell.containsKey(a[0]) ? me.sell : me.storage;
			int[][] table = ITEMS;

			if (a[0] < 50)
				table = CROPS;
			else if (a[0] < 100)
				table = UNITS;

			int[] t = row(table, a[0]);
			Integer n = t == null ? null : m.remove(a[0]);

			if (n == null)
				notice(1, "Không có gì để bán");
			else
			{
				int value = n * t[3] / (a[0] >= 50 && a[0] < 100 ? 20 : 2);
				me.money += value;
				send(63, value, me.money, (short)a[0]);
			}
		}
		else if (type == 77)
		{
			for (Player p : server.players.values())
				if (p.nameKey == a[0])
					send(77, false, (byte)1, out(p.id, p.nameKey, p.name));
		}
	}

	//61: the owner's land (-1 when unknown), then the extra pen and pond columns
	private void land(
		Player owner)
		throws IOException
	{
		List<Object> v = new ArrayList<>();
		int pen = 0;
		int pond = 0;
		v.add(owner == null ? -1 : owner.id);

		if (owner != null)
		{
			v.add((byte)owner.plots.size());

			for (Plot q : owner.plots)
				v.add(plot(q));

			v.add((byte)owner.units.size());

			for (Unit u : owner.units)
			{
				v.add(unit(u));
				int c = u == null ? 0 : row(UNITS, u.defId)[1];
				pen += c == 1 || c == 2 ? 1 : 0;
				pond += c == 4 ? 1 : 0;
			}
		}

		v.add((byte)(pen / 3));
		v.add((byte)(pond / 3));
		send(61, v.toArray());
	}
}
