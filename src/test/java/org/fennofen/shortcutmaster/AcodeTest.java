/*
 * Robolectric tests of the acode secret code explorer, built on AppTest's helpers. installCodes
 * registers each fake app with the shadow package manager, builds a real APK with aapt from a
 * manifest of SECRET_CODE receivers, and keeps its AssetManager in Device.apps.
 * Device.createPackageContext then gives the explorer a context that reads that manifest. explorer
 * installs two such apps with four codes in all, starts main and then acode. The tests check
 * listing and sorting, the three launch methods, favorites and exploring an app.
 */
package org.fennofen.shortcutmaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Secret Code Explorer reads the codes from the manifests of installed test apps, built here with aapt. */
@Config(application = AcodeTest.Device.class)
public class AcodeTest extends AppTest {
	/** The device's other apps: their package contexts read their own manifests. */
	public static class Device extends Application {
		/**
		 * Filled by installCodes; a package missing here gets the normal package context.
		 */
		static final HashMap<String, AssetManager> apps = new HashMap<String, AssetManager>();

		@Override
		public Context createPackageContext(String packageName, int flags) throws android.content.pm.PackageManager.NameNotFoundException {
			final AssetManager assets = apps.get(packageName);
			// The wrapper overrides only getAssets, so everything else comes from the application.
			return assets == null ? super.createPackageContext(packageName, flags) : new ContextWrapper(this) {
				@Override
				public AssetManager getAssets() {
					return assets;
				}
			};
		}
	}

	/** Installs an app whose manifest declares receivers of secret codes: scheme:code, one receiver each. */
	static void installCodes(String pkg, String label, String... codes) throws Exception {
		// Also registers one activity, pkg + ".Main"; the Explore test counts it.
		install(pkg, label, pkg + ".Main");
		StringBuilder receivers = new StringBuilder();
		// Each code is "scheme:host"; for example, "mycode:1234" becomes receiver ".R1234" with
		// scheme mycode and host 1234.
		for (String c : codes)
			receivers.append("<receiver android:name=\".R").append(c.split(":")[1]).append("\"><intent-filter>")
					.append("<action android:name=\"android.provider.Telephony.SECRET_CODE\"/><data android:scheme=\"")
					.append(c.split(":")[0]).append("\" android:host=\"").append(c.split(":")[1]).append("\"/></intent-filter></receiver>");
		File dir = Files.createTempDirectory("apk").toFile();
		File manifest = new File(dir, "AndroidManifest.xml"), apk = new File(dir, "app.apk");
		Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
				+ "\"><application>" + receivers + "</application></manifest>");
		// Requires aapt on the PATH and the framework resources at this path; a nonzero exit fails
		// the test.
		assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start().waitFor());
		// AssetManager's constructor and addAssetPath are reached by reflection.
		AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		Device.apps.put(pkg, assets);
	}

	static acode explorer() throws Exception {
		// Three codes in Codes and one in Alpha, so the explorer should count four.
		installCodes("com.example.codes", "Codes", "android_secret_code:4636", "android_secret_code:0000", "mycode:1234");
		installCodes("com.example.alpha", "Alpha", "android_secret_code:9999");
		startMain();
		return start(acode.class);
	}

	static String rows(acode a) {
		StringBuilder sb = new StringBuilder();
		// Keeps only the first line of each row, which is the code.
		for (int i = 0; i < a._lvwcode.getSize(); i++)
			sb.append(a._lvwcode.getObject().getAdapter().getItem(i).toString().split("\n")[0]).append(',');
		return sb.toString();
	}

	static void action(acode a, String code, String action) {
		ListView lv = a._lvwcode.getObject();
		for (int i = 0; i < lv.getCount(); i++)
			if (lv.getAdapter().getItem(i).toString().startsWith(code + "\n"))
				shadowOf(lv).performItemClick(i);
		quickAction(action);
		idle();
	}

	@Test
	public void listsCountsAndSortsTheDeclaredCodes() throws Exception {
		acode a = explorer();
		// The default order is by code. Sorting by app puts Alpha first, so its 9999 leads.
		assertEquals("0000,1234,4636,9999,", rows(a));
		assertEquals("4 code(s)", a._cntcode.getText());
		menu(a, "Sort by App");
		assertEquals("9999,", rows(a).substring(0, 5));
	}

	@Test
	public void skipsAnAppUninstalledSinceSearchCachedTheAppList() throws Exception {
		// afind runs before Alpha is removed from both the package manager and Device.apps, so
		// acode must skip the missing app and list only 4636.
		installCodes("com.example.codes", "Codes", "android_secret_code:4636");
		installCodes("com.example.alpha", "Alpha", "android_secret_code:9999");
		startMain();
		start(afind.class);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.alpha");
		Device.apps.remove("com.example.alpha");
		assertEquals("4636,", rows(start(acode.class)));
	}

	@Test
	public void launchesByShellBroadcastAndDialer() throws Exception {
		File log = new File("target/am.log");
		log.delete();
		acode a = explorer();
		action(a, "1234", "Launch 0");
		// Launch 0 is expected to write the shell command to target/am.log, which was deleted
		// above.
		assertEquals("am broadcast -a android.provider.Telephony.SECRET_CODE -d mycode://1234\n", Files.readString(log.toPath()));
		action(a, "4636", "Launch 1");
		Intent b = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("android_secret_code://4636", b.getDataString());
		// Drains an earlier started intent so that the next call returns the dialer's.
		nextStarted();
		action(a, "0000", "Launch 2");
		// Method 2 uses the format "*#*#CODE#*#*" from AppTest's settings; each # becomes %23 in
		// the tel URI, and the clipboard gets the raw text.
		assertEquals("tel:*%23*%230000%23*%23*", nextStarted().getDataString());
		ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("*#*#0000#*#*", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void favoriteSavesTheCodeWithItsMethodAndRefusesASlash() throws Exception {
		acode a = explorer();
		// The dialog answers are queued before Favorite runs: item 1 is picked, the name "a/b" is
		// refused and its message dismissed, so nothing is saved.
		pick(1);
		enter("a/b", DialogInterface.BUTTON_POSITIVE);
		click(DialogInterface.BUTTON_POSITIVE);
		action(a, "1234", "Favorite");
		assertNull(main._configmap.GetDefault(main._shortcutskey, null));
		pick(1);
		enter("", DialogInterface.BUTTON_POSITIVE);
		action(a, "1234", "Favorite");
		// With an empty name, the saved label falls back to "Secret Code: 1234".
		assertEquals("com.example.codes/<mycode:1234:1>/Secret Code: 1234|", main._configmap.GetDefault(main._shortcutskey, null));
	}

	@Test
	public void exploreOpensTheActivitiesOfTheCodesApp() throws Exception {
		acode a = explorer();
		// Drains main's earlier intent so that the next call returns the one from Explore.
		nextStarted();
		action(a, "9999", "Explore");
		Intent i = nextStarted();
		assertEquals(aacts.class.getName(), i.getComponent().getClassName());
		aacts acts = org.robolectric.Robolectric.buildActivity(aacts.class, i).setup().get();
		idle();
		// Alpha declares one activity, com.example.alpha.Main.
		assertEquals("Alpha: 1 activity(s)", acts._cntacts.getText());
	}
}
