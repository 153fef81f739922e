Spinner spnType
Label cntFind
ListView lvwFind
EditText edtFind
Button btnFind text=Find enabled=false
