WebView wvHelp
