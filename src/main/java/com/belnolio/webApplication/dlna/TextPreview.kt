package com.belnolio.webApplication.dlna

/**
   * 将文本截断为前 96 个字符。
   */
  val TextPreview: (String) -> CharSequence =
      { s -> s.take(96) }
