Label cntActs
ListView lvwActs
