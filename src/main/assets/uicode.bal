Spinner spnType
Label cntCode
ListView lvwCode
