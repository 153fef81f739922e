// Stand-in for the B4A runtime's ListViewWrapper: a ListView of two-line rows, with or without a bitmap, that raises
// eventName_ItemClick(Position, Value) and eventName_ItemLongClick(Position, Value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {

	/** The look of one kind of row: its labels, its image (rows with a bitmap) and its height. */
	public static class TwoLinesLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final LabelWrapper SecondLabel = new LabelWrapper();
		public final ImageViewWrapper ImageView;
		private int itemHeight = Common.DipToCurrent(60);

		TwoLinesLayout(BA ba, boolean withBitmap) {
			int left = Common.DipToCurrent(withBitmap ? 60 : 5);
			Label.Initialize(ba, "");
			Label.SetLayout(left, Common.DipToCurrent(5), ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(28));
			SecondLabel.Initialize(ba, "");
			SecondLabel.SetLayout(left, Common.DipToCurrent(33), ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(22));
			ImageView = withBitmap ? new ImageViewWrapper() : null;
			if (withBitmap) {
				ImageView.Initialize(ba, "");
				ImageView.SetLayout(Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(50), Common.DipToCurrent(50));
			}
		}

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private static class Item {
		TwoLinesLayout layout;
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	public static class SimpleListView extends ListView {
		final ArrayList<Item> items = new ArrayList<Item>();
		TwoLinesLayout twoLines, twoLinesAndBitmap;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position).value;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Item item = items.get(position);
				BALayout row = new BALayout(getContext());
				row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, item.layout.itemHeight));
				addLabel(row, item.layout.Label, item.text1);
				addLabel(row, item.layout.SecondLabel, item.text2);
				if (item.layout.ImageView != null) {
					ImageView iv = new ImageView(getContext());
					iv.setImageBitmap(item.bitmap);
					row.addView(iv, copy(item.layout.ImageView));
				}
				return row;
			}
		};

		public SimpleListView(Context context) {
			super(context);
			setAdapter(adapter);
		}

		/**
		 * Only the template's text size, colour and position carry over to each row in this stub;
		 * B4A's ListView also applies other label settings such as gravity.
		 */
		private void addLabel(BALayout row, LabelWrapper template, CharSequence text) {
			TextView tv = new TextView(getContext());
			tv.setText(text);
			tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getObject().getTextSize());
			tv.setTextColor(template.getObject().getTextColors());
			row.addView(tv, copy(template));
		}

		private static BALayout.LayoutParams copy(ViewWrapper<?> template) {
			return new BALayout.LayoutParams(template.getLeft(), template.getTop(), template.getWidth(), template.getHeight());
		}
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		final SimpleListView lv = new SimpleListView(ba.context);
		lv.twoLines = new TwoLinesLayout(ba, false);
		lv.twoLinesAndBitmap = new TwoLinesLayout(ba, true);
		setObject(lv);
		innerInitialize(ba, eventName);
		final String click = this.eventName + "_itemclick", longClick = this.eventName + "_itemlongclick";
		lv.setOnItemClickListener((parent, view, position, id) -> ba.raiseEvent(lv, click, position, lv.items.get(position).value));
		lv.setOnItemLongClickListener((parent, view, position, id) -> {
			ba.raiseEvent(lv, longClick, position, lv.items.get(position).value);
			return true;
		});
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return getObject().twoLines;
	}

	public TwoLinesLayout getTwoLinesAndBitmap() {
		return getObject().twoLinesAndBitmap;
	}

	private void add(TwoLinesLayout layout, CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		Item item = new Item();
		item.layout = layout;
		item.text1 = text1;
		item.text2 = text2;
		item.bitmap = bitmap;
		item.value = value;
		getObject().items.add(item);
		getObject().adapter.notifyDataSetChanged();
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		add(getObject().twoLines, text1, text2, null, value);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		add(getObject().twoLinesAndBitmap, text1, text2, bitmap, value);
	}

	public void Clear() {
		getObject().items.clear();
		getObject().adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return getObject().items.size();
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}
}
