/*
 * Starts FarmServer on a free loopback port, then starts the game in MicroEmulator's headless
 * launcher with a JAD that points at that port. It waits until the land screen shows, so the
 * licence check, the login and the map loading all run from end to end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.app.Headless;

import main.Screen;
import server.FarmServer;

public class StartTest
{
	@Test
	public void startsThroughTheLicenceCheckAndReachesTheHub() throws Exception
	{
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		FarmServer.start(port);
		File jad = File.createTempFile("farm", ".jad");
		jad.deleteOnExit();
		Files.writeString(jad.toPath(), new String(StartTest.class.getResourceAsStream("/Farm.jad").readAllBytes()).replace(":5555", ":" + port));
		// Cleared so that the later not-null check proves this start set it.
		LicenseCheck.gameMidlet = null;
		Headless.main(new String[] { "--appclassloader", "system", "main.GameMidlet", "--propertiesjad", jad.getPath() });
		for (int i = 0; i < 100 && Screen.current != LandScreen.getInstance(); i++)
			Thread.sleep(100);
		assertNotNull(LicenseCheck.gameMidlet);
		assertEquals(25, Level.mapId);
		assertSame(LandScreen.getInstance(), Screen.current);
	}
}
