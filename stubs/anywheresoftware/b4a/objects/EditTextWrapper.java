// Stand-in for the B4A runtime's EditTextWrapper: an EditText that raises eventName_TextChanged(Old, New).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/**
 * B4A's EditText also has Hint, InputType and PasswordMode, which this stub lacks.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void Initialize(final BA ba, String eventName) {
		final EditText et = new EditText(ba.context);
		setObject(et);
		innerInitialize(ba, eventName);
		final String event = this.eventName + "_textchanged";
		et.addTextChangedListener(new TextWatcher() {
			private String old;

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ba.raiseEvent(et, event, old, s.toString());
			}
		});
	}
}
