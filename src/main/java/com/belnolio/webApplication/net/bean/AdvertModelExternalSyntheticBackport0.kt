package com.belnolio.webApplication.net.bean
