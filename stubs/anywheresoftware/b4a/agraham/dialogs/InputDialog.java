// Stand-in for the Dialogs library's InputDialog: a modal dialog with one line of text to enter. Its FileDialog
// asks for a file name in a folder, listing the files there that end with the filter.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private String input = "";

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	private static EditText edit(BA ba, String text) {
		EditText edit = new EditText(ba.context);
		edit.setSingleLine();
		edit.setText(text);
		return edit;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = edit(ba, input);
		// The icon is ignored in this stub; the Dialogs library shows it.
		int result = Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit), null, positive, cancel, negative);
		input = edit.getText().toString();
		return result;
	}

	public static class FileDialog {
		private String filter = "", path = "", chosenName = "";

		public void setFileFilter(String filter) {
			this.filter = filter;
		}

		public void setFilePath(String path) {
			this.path = path;
		}

		public String getFilePath() {
			return path;
		}

		public void setChosenName(String name) {
			chosenName = name;
		}

		public String getChosenName() {
			return chosenName;
		}

		public int Show(CharSequence title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			// Files appear only as message text here, whereas the Dialogs library's FileDialog
			// gives a list to pick from.
			StringBuilder files = new StringBuilder(path);
			String[] names = new java.io.File(path).list();
			for (String name : names == null ? new String[0] : names)
				if (name.endsWith(filter))
					files.append("\n").append(name);
			EditText edit = edit(ba, chosenName);
			int result = Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(files).setView(edit), null, positive, cancel, negative);
			chosenName = edit.getText().toString();
			return result;
		}
	}
}
