// Stand-in for the B4A runtime's Phone: broadcasts, the device shell and the keyboard.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	/**
	 * Runs the command with its arguments (without arguments, the command line is split on white
	 * space), waits for it and returns its exit code; its output and errors go to the builders.
	 */
	public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws IOException, InterruptedException {
		ArrayList<String> words = new ArrayList<String>();
		if (args == null)
			words.addAll(Arrays.asList(command.trim().split("\\s+")));
		else {
			words.add(command);
			words.addAll(Arrays.asList(args));
		}
		Process p = new ProcessBuilder(words).start();
		p.getOutputStream().close();
		String err = read(p.getErrorStream());
		if (stdOut != null)
			stdOut.append(read(p.getInputStream()));
		if (stdErr != null)
			stdErr.append(err);
		return p.waitFor();
	}

	private static String read(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	public void HideKeyboard(ActivityWrapper activity) {
		InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
