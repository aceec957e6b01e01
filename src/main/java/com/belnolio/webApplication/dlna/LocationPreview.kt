package com.belnolio.webApplication.dlna

/** 将 LOCATION 截断为前 96 个字符。 */
  internal val LocationPreview: (String) -> CharSequence =
      { u -> u.take(96) }
