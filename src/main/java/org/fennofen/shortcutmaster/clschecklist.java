package org.fennofen.shortcutmaster;

import anywheresoftware.b4a.BA;

/**
 * Class module: a vertical list of row panels in a scroll view. Each row is held by a panel of
 * this class that raises Row_Click and Row_LongClick, which call the module's subs with the row
 * panel and the item value.
 */
public class clschecklist {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _module = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public String _clicksub = "";
public String _longclicksub = "";
public int _dividerheight = 0;
public anywheresoftware.b4a.objects.collections.List _values = null;
public anywheresoftware.b4a.objects.collections.List _holders = null;
public String  _initialize(BA _ba,Object _callback,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview,String _afterdropsub,String _click,String _longclick,int _divider) throws Exception{
ba = new BA(_ba, this);
_module = _callback;
_sv = _scrollview;
_clicksub = _click;
_longclicksub = _longclick;
_dividerheight = _divider;
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_holders = new anywheresoftware.b4a.objects.collections.List();
_holders.Initialize();
return "";
}
public String  _additem(Object _value,anywheresoftware.b4a.objects.PanelWrapper _row,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _holder = null;
_holder = new anywheresoftware.b4a.objects.PanelWrapper();
_holder.Initialize(ba,"Row");
_holder.AddView((android.view.View)(_row.getObject()),(int) (0),(int) (0),_sv.getWidth(),_height);
_values.Add(_value);
_holders.Add(_holder);
return "";
}
public String  _clearitems() throws Exception{
_values.Clear();
_holders.Clear();
_sv.getPanel().RemoveAllViews();
return "";
}
/**
 * Stacks the rows top to bottom with the divider between them; the scroll panel is as tall as the rows.
 */
public String  _refreshlist() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _holder = null;
int _top = 0;
int _i = 0;
_sv.getPanel().RemoveAllViews();
_top = (int) (0);
for (_i = (int) (0); _i < _holders.getSize(); _i++) {
_holder = (anywheresoftware.b4a.objects.PanelWrapper)(_holders.Get(_i));
_sv.getPanel().AddView((android.view.View)(_holder.getObject()),(int) (0),_top,_sv.getWidth(),_rowpanel(_i).getHeight());
_top = (int) (_top+_rowpanel(_i).getHeight()+_dividerheight);
}
_sv.getPanel().setHeight(_top);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _rowpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row.setObject(((anywheresoftware.b4a.objects.PanelWrapper)(_holders.Get(_index))).GetView((int) (0)).getObject());
return _row;
}
public String  _getsize() throws Exception{
return BA.NumberToString(_values.getSize());
}
/**
 * The height that shows the whole visible list, for a row that fills the screen.
 */
public String  _getrowheight() throws Exception{
return BA.NumberToString(_sv.getHeight());
}
public Object  _getitemat(int _index) throws Exception{
return _values.Get(_index);
}
public int  _indexofitem(Object _value) throws Exception{
return _values.IndexOf(_value);
}
public String  _swapitems(int _index1,int _index2) throws Exception{
Object _value = null;
Object _holder = null;
_value = _values.Get(_index1);
_holder = _holders.Get(_index1);
_values.getObject().set(_index1,_values.Get(_index2));
_holders.getObject().set(_index1,_holders.Get(_index2));
_values.getObject().set(_index2,_value);
_holders.getObject().set(_index2,_holder);
_refreshlist();
return "";
}
public String  _removeitem(Object _value) throws Exception{
int _index = 0;
_index = _values.IndexOf(_value);
if (_index>=0) { 
_values.RemoveAt(_index);
_holders.RemoveAt(_index);
_refreshlist();
 };
return "";
}
/**
 * The caption label: the first label of the row panel.
 */
public anywheresoftware.b4a.objects.LabelWrapper  _getcaption(Object _value) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
int _i = 0;
_row = _rowpanel(_values.IndexOf(_value));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
for (_i = (int) (0); _i < _row.getNumberOfViews(); _i++) {
if (_row.GetView(_i).getObject() instanceof android.widget.TextView) { 
_label.setObject(_row.GetView(_i).getObject());
break;
 };
}
return _label;
}
public String  _getitemname(Object _value) throws Exception{
return _getcaption(_value).getText();
}
public String  _renameitem(Object _value,String _name) throws Exception{
_getcaption(_value).setText(BA.ObjectToCharSequence(_name));
return "";
}
public String  _row_click() throws Exception{
_raiserow(_clicksub);
return "";
}
public String  _row_longclick() throws Exception{
_raiserow(_longclicksub);
return "";
}
/**
 * Calls the module's sub with the row panel and the value of the row that raised the event.
 */
public String  _raiserow(String _sub) throws Exception{
int _i = 0;
for (_i = (int) (0); _i < _holders.getSize(); _i++) {
if (((anywheresoftware.b4a.objects.PanelWrapper)(_holders.Get(_i))).getObject()==anywheresoftware.b4a.keywords.Common.Sender(ba)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_module,_sub,(Object)(_rowpanel(_i)),_values.Get(_i));
return "";
 };
}
return "";
}
}
