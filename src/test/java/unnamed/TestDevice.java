/*
 * start builds an emulator context from J2SE display, font and input parts over a no-UI display
 * component. It hands that context, with the default device descriptor, to Common.initParams.
 * Calls after the first return at once, so every test's setup may call it.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts MicroEmulator's device without a window, so that images and fonts can be made in tests.
 */
public class TestDevice
{
	private static boolean started;

	public static synchronized void start()
	{
		if (started)
			return;

		started = true;
		// Set before the context below creates its J2SE display and font parts.
		System.setProperty("java.awt.headless", "true");

		EmulatorContext context = new EmulatorContext()
		{
			private NoUiDisplayComponent displayComponent = new NoUiDisplayComponent();
			private InputMethod inputMethod = new J2SEInputMethod();
			private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private FontManager fontManager = new J2SEFontManager();

			public org.microemu.DisplayComponent getDisplayComponent() { return displayComponent; }
			public InputMethod getDeviceInputMethod() { return inputMethod; }
			public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
			public FontManager getDeviceFontManager() { return fontManager; }
			// Resources come from the test class path, and platform requests are refused.
			public InputStream getResourceAsStream(String name) { return TestDevice.class.getResourceAsStream(name); }
			public boolean platformRequest(String url) { return false; }
		};

		Common common = new Common(context);
		// An empty parameter list and the bundled default device descriptor, built as a
		// J2SEDevice.
		common.initParams(new java.util.ArrayList(), new org.microemu.app.util.DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
	}
}
