Label cntApps
ListView lvwApps
