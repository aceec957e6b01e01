/*
 * Empty view model that gives SplashActivity its BaseMvvmActivity type argument.
 */
package com.belnolio.webApplication.activity.splash

import com.belnolio.comon.base.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel() {
}
